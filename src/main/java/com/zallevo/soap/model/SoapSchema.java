/*
 * Holds the prefixes used to build envelopes: "e" is bound to the SOAP envelope namespace and "s"
 * to the service schema namespace.
 */
package com.zallevo.soap.model;

public class SoapSchema {

    /**
     * The quotes are part of the value so it can follow ENVELOPE_NS_DEF directly.
     */
    public static final String ENVELOPE_NAMESPACE = "\"http://schemas.xmlsoap.org/soap/envelope/\"";

    public static final String ENVELOPE_NS_DEF = "xmlns:e=";
    public static final String ENVELOPE_NS_PREFIX = "e:";

    public static final String E_END_TAG = "</e:";
    public static final String E_START_TAG = "<e:";

    /**
     * Schema tags and namespace
     */
    public static final String SCHEMA_NS_DEF = "xmlns:s=";
    public static final String SCHEMA_NS_PREFIX = "s:";

    public static final String S_END_TAG = "</s:";
    public static final String S_START_TAG = "<s:";
}
