package org.ksoap2.transport;

import java.net.*;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**ksoap2 replacement: POSTs a SOAP 1.1 envelope and reads the answer into it.*/
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * Only Content-Type and SOAPAction headers are set, while ksoap2's transport also sends
     * headers such as User-Agent.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        connection.getOutputStream().write(envelope.toXml().getBytes("UTF-8"));
        // A Fault comes with status 500.
        envelope.parse(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream());
        connection.disconnect();
    }
}
