package com.pelbetro.commonfunctions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlSerializer;

/**
 * Posts a SOAP envelope to the booking service and keeps the reply, as text, in
 * CommonFunctions.currentXMLString for the screen's parser.
 */
public class AndroidHttpTransport {

	private static final int TIMEOUT = 30000;

	private String url;
	private String xmlVersionTag = "";

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void setXmlVersionTag(String xmlVersionTag) {
		this.xmlVersionTag = xmlVersionTag;
	}

	/**
	 * A call that fails (no connection, a time-out, an HTTP error) throws, leaving
	 * currentXMLString as it was; the screen's catch shows the server-error dialog.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		// The tag is written as raw bytes ahead of the envelope; the serializer adds no XML
		// declaration of its own because startDocument is never called.
		request.write(xmlVersionTag.getBytes("UTF-8"));
		KXmlSerializer serializer = new KXmlSerializer();
		serializer.setOutput(request, "UTF-8");
		envelope.write(serializer);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// SOAP 1.1 expects the action in double quotes in the SOAPAction header.
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		request.writeTo(out);
		out.close();

		// Any status other than 200 throws here, so a reply sent with an error status never
		// reaches currentXMLString.
		int status = connection.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new IOException("HTTP " + status + " from " + url);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) != -1) {
			reply.write(buffer, 0, length);
		}
		in.close();
		connection.disconnect();
		// The reply is decoded as UTF-8 whatever charset the server declares.
		CommonFunctions.currentXMLString = reply.toString("UTF-8");
	}
}
