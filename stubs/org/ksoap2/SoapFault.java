package org.ksoap2;

import java.io.IOException;

/**ksoap2 replacement: a SOAP Fault that the service answered.*/
public class SoapFault extends IOException {
    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
