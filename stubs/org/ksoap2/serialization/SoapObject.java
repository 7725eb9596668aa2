package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**ksoap2 replacement: a SOAP operation call with its parameters.*/
public class SoapObject {
    final String namespace, name;
    final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name replaces its value here, while ksoap2 keeps both properties.
        properties.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return name + properties;
    }
}
