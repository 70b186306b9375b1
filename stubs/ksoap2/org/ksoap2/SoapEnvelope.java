/*
 * Stand-in for the ksoap2 library's org.ksoap2.SoapEnvelope, which Maven Central does not serve.
 * It holds only what the app sets, and writes a SOAP 1.1 envelope through kxml2.
 */
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * Elements written in the envelope's Header, in order.
	 */
	public Element[] headerOut;

	/**
	 * Only SOAP 1.1 is written, the one version that the app asks for.
	 */
	public SoapEnvelope(int version) {
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("soap", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Header");
		if (headerOut != null) {
			for (Element element : headerOut) {
				element.write(writer);
			}
		}
		writer.endTag(ENV, "Header");
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.flush();
	}

	/**
	 * The Body stays empty here, while ksoap2's SoapEnvelope writes its bodyOut.
	 */
	protected void writeBody(XmlSerializer writer) throws IOException {
	}
}
