/*
 * Builds the SOAP Body element, wrapping an operation element with the "s:" prefix around an
 * already rendered parameters string, all inside "e:Body" tags.
 */
package com.zallevo.soap.model;

public class SoapBody {

    protected static final String ROOT_END = SoapSchema.E_END_TAG + "Body>";
    protected static final String ROOT_START = SoapSchema.E_START_TAG + "Body>";

    protected String mOperationName;
    protected String mParameters;


    public SoapBody() {}

    public SoapBody(String methodName, String parameters) {
        mOperationName = methodName;
        mParameters = parameters;
    }

    /**
     * Replaces both values so one body object can be reused from request to request.
     */
    public void setValues(String methodName, String parameters) {
        mOperationName = methodName;
        mParameters = parameters;
    }

    @Override
    public String toString() {
        StringBuilder xmlBuffer = new StringBuilder();

        xmlBuffer.append(ROOT_START);
        xmlBuffer.append(SoapSchema.S_START_TAG);
        xmlBuffer.append(mOperationName);
        xmlBuffer.append('>');
        // Null parameters produce an empty operation element, e.g. "GetUser" gives
        // "<e:Body><s:GetUser></s:GetUser></e:Body>".
        if (mParameters != null) xmlBuffer.append(mParameters);
        xmlBuffer.append(SoapSchema.S_END_TAG);
        xmlBuffer.append(mOperationName);
        xmlBuffer.append('>');

        xmlBuffer.append(ROOT_END);

        return xmlBuffer.toString();
    }
}
