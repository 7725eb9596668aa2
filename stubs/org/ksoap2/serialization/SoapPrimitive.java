package org.ksoap2.serialization;

/**ksoap2 replacement: the text of a SOAP result.*/
public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
