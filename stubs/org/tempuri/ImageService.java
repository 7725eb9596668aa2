/*
 * Stand-in for the app's image service (README): lists the images in <root>/<FolderName> with URLs
 * that it serves; another operation or a missing folder gets a SOAP Fault.
 */
package org.tempuri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Arrays;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ImageService {
    static final String NS = "http://tempuri.org/", OPERATION = "GetFilesPathWithFolderName";

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), 8089);
    }

    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String body;
            int status = 200;
            try {
                if (exchange.getRequestMethod().equals("GET")) {
                    File file = new File(root, exchange.getRequestURI().getPath());
                    send(exchange, status, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
                    return;
                }
                body = "<" + OPERATION + "Response xmlns=\"" + NS + "\"><" + OPERATION + "Result><![CDATA[" + list(root, exchange)
                        + "]]></" + OPERATION + "Result></" + OPERATION + "Response>";
            } catch (Exception e) {
                status = 500;
                body = "<v:Fault><faultcode>v:Server</faultcode><faultstring><![CDATA[" + e + "]]></faultstring></v:Fault>";
            }
            send(exchange, status, "text/xml", ("<v:Envelope xmlns:v=\"" + SoapSerializationEnvelope.ENV + "\"><v:Body>" + body + "</v:Body></v:Envelope>").getBytes("UTF-8"));
        });
        server.start();
        return server;
    }

    /**[{"ImageNamePath":"<URL>"}, ...]*/
    static String list(File root, HttpExchange exchange) throws Exception {
        String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        if (!action.equals(NS + OPERATION)) {
            throw new IOException("Unknown operation " + action);
        }
        String folder = SoapSerializationEnvelope.read(exchange.getRequestBody()).getElementsByTagNameNS(NS, "FolderName").item(0).getTextContent();
        File[] files = new File(root, folder).listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)"));
        if (files == null) {
            throw new IOException("No folder " + folder);
        }
        Arrays.sort(files);
        String json = "";
        for (File file : files) {
            json += ",{\"ImageNamePath\":\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + folder + "/" + file.getName() + "\"}";
        }
        return "[" + json.replaceFirst(",", "") + "]";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
