/*
 * Stand-in for the ksoap2 library's org.ksoap2.serialization.SoapSerializationEnvelope, which Maven
 * Central does not serve. It writes the request object as the Body's element, one child element
 * per property.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/**
	 * A .NET service reads the properties in the request's namespace, given as the default
	 * namespace of the request element; otherwise they are written in no namespace.
	 */
	public boolean dotNet;

	private SoapObject bodyOut;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut == null) {
			return;
		}
		String propertyNamespace = dotNet ? bodyOut.namespace : "";
		if (dotNet) {
			writer.setPrefix("", bodyOut.namespace);
		}
		// Writes no id, c:root or i:type attributes, unlike ksoap2, which adds them by default.
		writer.startTag(bodyOut.namespace, bodyOut.name);
		for (int i = 0; i < bodyOut.propertyNames.size(); i++) {
			Object value = bodyOut.propertyValues.get(i);
			writer.startTag(propertyNamespace, bodyOut.propertyNames.get(i));
			if (value != null) {
				writer.text(value.toString());
			}
			writer.endTag(propertyNamespace, bodyOut.propertyNames.get(i));
		}
		writer.endTag(bodyOut.namespace, bodyOut.name);
	}
}
