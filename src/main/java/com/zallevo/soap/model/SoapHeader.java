package com.zallevo.soap.model;

public class SoapHeader {

    private static final String ROOT_END = SoapSchema.E_END_TAG + "Header>";
    private static final String ROOT_START = SoapSchema.E_START_TAG + "Header>";


    /**
     * Allows you to add custom headers to this SOAPHeader by appending to this method, remember that the StringBuffer is
     * already set up with the SOAP Header tag so no need to re-append in the same instance of this class.
     *
     * @param buffer The buffer that contains the SOAPHeader information.
     */
    public void appendCustomHeaders(StringBuffer buffer) {}

    @Override
    public String toString() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append(ROOT_START);
        // Anything appended here lands between the Header start and end tags; override this method
        // to add header elements.
        appendCustomHeaders(xmlBuffer);
        xmlBuffer.append(ROOT_END);

        return xmlBuffer.toString();
    }
}
