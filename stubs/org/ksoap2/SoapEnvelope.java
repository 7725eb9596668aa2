package org.ksoap2;

/**ksoap2 replacement: the SOAP version constant.*/
public class SoapEnvelope {
    public static final int VER11 = 110;
}
