package org.ksoap2.serialization;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapFault;
import org.w3c.dom.Element;

/**ksoap2 replacement: writes a SOAP 1.1 request and reads its answer.*/
public class SoapSerializationEnvelope {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public boolean dotNet;
    private SoapObject request;
    private Object response;

    /**
     * The version is ignored here, while ksoap2 uses it to pick the envelope namespaces.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /**A SoapPrimitive, or the SoapFault answered.*/
    public Object getResponse() {
        // A fault comes back as a value here, while ksoap2 throws it as a SoapFault.
        return response;
    }

    public String toXml() {
        String method = (dotNet ? "" : "n0:") + request.name;
        String xml = "<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body><" + method + (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + request.namespace + "\">";
        for (String key : request.properties.keySet()) {
            xml += "<" + key + ">" + request.properties.get(key).toString().replace("&", "&amp;").replace("<", "&lt;") + "</" + key + ">";
        }
        return xml + "</" + method + "></v:Body></v:Envelope>";
    }

    /**The SOAP Body in the stream.*/
    public static Element read(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
    }

    public void parse(InputStream in) throws Exception {
        Element body = read(in);
        // A Fault, or the response element with the result in it
        response = body.getElementsByTagNameNS(ENV, "Fault").getLength() > 0
                ? new SoapFault(body.getElementsByTagName("faultcode").item(0).getTextContent(), body.getElementsByTagName("faultstring").item(0).getTextContent())
                : new SoapPrimitive(body.getElementsByTagName("*").item(1).getTextContent());
    }
}
