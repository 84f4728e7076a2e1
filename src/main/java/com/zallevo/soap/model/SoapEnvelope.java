package com.zallevo.soap.model;

import com.zallevo.soap.utils.XMLHelper;

public class SoapEnvelope {

    protected static final String ROOT_END = SoapSchema.E_END_TAG + "Envelope>";
    protected static final String ROOT_START = SoapSchema.E_START_TAG + "Envelope ";

    protected SoapHeader mHeader;
    protected SoapBody mBody;
    protected String mSchemaNamespace;
    protected String mCachedStartTag;

    public SoapEnvelope() {}

    public SoapEnvelope(String schemaNS) {
        mSchemaNamespace = schemaNS;
    }

    public SoapBody getBody() {
        if (mBody == null) mBody = new SoapBody();
        return mBody;
    }

    /***
     * Can add additional attributes to the SOAP Envelope element
     *
     * @return any custom attributes
     */
    protected String getCustomAttributes() {
        // Appended directly after the envelope namespace with no separator, so an override must
        // start with a space.
        return "";
    }

    protected String getEndTag() {
        return ROOT_END;
    }

    public SoapHeader getHeader() {
        if (mHeader == null) mHeader = new SoapHeader();
        return mHeader;
    }

    public String getNamespace() {
        return mSchemaNamespace;
    }

    protected String getStartTag() {
        // Built once and cached until the namespace is changed; the namespace and custom attributes
        // are read only when it is built.
        if (mCachedStartTag == null) {
            StringBuffer xmlBuffer = new StringBuffer();

            xmlBuffer.append(XMLHelper.DECLARATION);
            // ROOT_START ends in a space so the namespace attributes can follow it directly.
            xmlBuffer.append(ROOT_START);
            xmlBuffer.append(SoapSchema.SCHEMA_NS_DEF);
            xmlBuffer.append(XMLHelper.quoteString(mSchemaNamespace));
            xmlBuffer.append(' ');
            xmlBuffer.append(SoapSchema.ENVELOPE_NS_DEF);
            xmlBuffer.append(SoapSchema.ENVELOPE_NAMESPACE);
            xmlBuffer.append(getCustomAttributes());
            xmlBuffer.append('>');

            mCachedStartTag = xmlBuffer.toString();
        }

        return mCachedStartTag;
    }

    /**
     * Sets the body of the envelope. Uses default SOAP body object implementation if not set.
     *
     * @param body The body that should be used for the envelope, or null to go back to using the default implementation
     */
    public void setBody(SoapBody body) {
        mBody = body;
    }

    public void setHeader(SoapHeader header) {
        mHeader = header;
    }

    public void setNamespace(String schemaNamespace) {
        mSchemaNamespace = schemaNamespace;
        mCachedStartTag = null;
    }

    @Override
    public String toString() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append(getStartTag());
        // The header is always written, even when empty as <e:Header></e:Header>. A missing header
        // or body is created by its getter.
        xmlBuffer.append(getHeader());
        xmlBuffer.append(getBody());
        xmlBuffer.append(getEndTag());

        return xmlBuffer.toString();
    }
}
