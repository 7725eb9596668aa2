package com.zenreRio;

/**
 * SOAP settings for the image-path service; SOAP_ACTION is NAMESPACE followed by METHOD_NAME.
 */
public class Constant {


    /**SOAP Action parameter*/

    public static String SOAP_ACTION="http://tempuri.org/GetFilesPathWithFolderName";

    /**Server NAMESPACE*/
    public static String NAMESPACE="http://tempuri.org/";

    /**Server Method*/
    public static String METHOD_NAME="GetFilesPathWithFolderName";
}
