/*
 * Describes one SOAP call. This includes the request model or parameters, the response class, the
 * endpoint, action and method names, credentials, date formatters, envelope and transport
 * overrides, and parsing options. Each with* method sets one option and returns this so that calls
 * chain, and options never set stay null or false. ResponseParser reads the current request's
 * field-name map and attribute flag while it parses.
 */
package com.zallevo.soap;

import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.transport.Transport;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

public class SoapRequest<T> {

    private SoapEnvelope mCustomEnvelope;
    private Transport mCustomTransport;
    private Map<String, String> mFieldNameMap;
    private Map<String, Object> mParameters;
    private Object mRequest;
    private Class<T> mResponseClass;
    private String mSoapAction;
    private String mSoapMethod;
    private String mUrl;
    private DateFormat mRequestDateFormatter;
    private DateFormat mResponseDateFormatter;
    private boolean mIgnoreAttributes;
    private boolean mSkipEnvelope;
    private String mSchemaNamespace;
    private String mUsername;
    private String mPassword;
    private boolean mAcceptAllCertificates;

    public SoapRequest(Class<T> responseClass) {
        mResponseClass = responseClass;
    }

    /**
     * Lets the type argument be inferred from the class literal; for example,
     * createRequest(User.class) gives a SoapRequest<User>.
     */
    public static <T> SoapRequest<T> createRequest(Class<T> responseClass) {
        return new SoapRequest<>(responseClass);
    }

    public SoapEnvelope getCustomEnvelope() {
        return mCustomEnvelope;
    }

    public Transport getCustomTransport() {
        return mCustomTransport;
    }

    public Map<String, String> getFieldNameMap() {
        return mFieldNameMap;
    }

    public Map<String, Object> getParameters() {
        return mParameters;
    }

    public String getPassword() {
        return mPassword;
    }

    public DateFormat getRequestDateFormatter() {
        return mRequestDateFormatter;
    }

    public Object getRequestModel() {
        return mRequest;
    }

    public Class<T> getResponseClass() {
        return mResponseClass;
    }

    public DateFormat getResponseDateFormatter() {
        return mResponseDateFormatter;
    }

    public String getSchemaNamespace() {
        return mSchemaNamespace;
    }

    public String getSoapAction() {
        return mSoapAction;
    }

    public String getSoapMethod() {
        return mSoapMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public boolean isAcceptAllCertificates() {
        return mAcceptAllCertificates;
    }

    public boolean shouldIgnoreAttributes() {
        return mIgnoreAttributes;
    }

    public boolean shouldSkipEnvelope() {
        return mSkipEnvelope;
    }

    /**
     * Adds the request type only when a model is set and the action only when it is non-null,
     * while the response class line is always added.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (mRequest != null) {
            sb.append("-- Request type: ");
            sb.append(mRequest.getClass().getName());
        }
        sb.append("\n-- Response type: ");
        sb.append(mResponseClass.getName());

        if (mSoapAction != null) {
            sb.append("\n-- SOAP method: ");
            sb.append(mSoapAction);
        }
        return sb.toString();
    }

    public SoapRequest<T> withAcceptAllCertificates(boolean acceptAllCertificates) {
        mAcceptAllCertificates = acceptAllCertificates;
        return this;
    }

    /**
     * Both values are stored as given, with no check for null.
     */
    public SoapRequest<T> withCredentials(String username, String password) {
        mUsername = username;
        mPassword = password;
        return this;
    }

    public SoapRequest<T> withCustomEnvelope(SoapEnvelope customEnvelope) {
        mCustomEnvelope = customEnvelope;
        return this;
    }

    public SoapRequest<T> withCustomTransport(Transport transport) {
        mCustomTransport = transport;
        return this;
    }

    /**
     * Replaces any map built by withFieldNameMapping. Keys are tag names as received, and values
     * are the Java field names.
     */
    public SoapRequest<T> withFieldNameMap(Map<String, String> fieldNameMap) {
        mFieldNameMap = fieldNameMap;
        return this;
    }

    /**
     * The map is keyed by the original tag name because ResponseParser looks names up by the tag
     * it reads; withFieldNameMapping("userId", "UserID") maps tag UserID to field userId. The map
     * is created on first use, and a repeated original name replaces the earlier mapping.
     */
    public SoapRequest<T> withFieldNameMapping(String camelCase, String original) {
        if (mFieldNameMap == null) {
            mFieldNameMap = new HashMap<>();
        }
        mFieldNameMap.put(original, camelCase);
        return this;
    }

    /**
     * When true, ResponseParser skips every attribute in the response.
     */
    public SoapRequest<T> withIgnoreAttributes(boolean ignoreAttributes) {
        mIgnoreAttributes = ignoreAttributes;
        return this;
    }

    /**
     * Only sets the flag; nothing on this class clears it again.
     */
    public SoapRequest<T> withNoEnvelope() {
        mSkipEnvelope = true;
        return this;
    }

    public SoapRequest<T> withParameters(Map<String, Object> parameters) {
        mParameters = parameters;
        return this;
    }

    public SoapRequest<T> withRequest(Object object) {
        mRequest = object;
        return this;
    }

    public SoapRequest<T> withRequestDateFormatter(DateFormat requestDateFormatter) {
        mRequestDateFormatter = requestDateFormatter;
        return this;
    }

    /**
     * Replaces the class given to the constructor, and toString reads it unconditionally.
     */
    public SoapRequest<T> withResponseClass(Class<T> responseClass) {
        mResponseClass = responseClass;
        return this;
    }

    public SoapRequest<T> withResponseDateFormatter(DateFormat responseDateFormatter) {
        mResponseDateFormatter = responseDateFormatter;
        return this;
    }

    public SoapRequest<T> withSchemaNamespace(String namespace) {
        mSchemaNamespace = namespace;
        return this;
    }

    public SoapRequest<T> withSoapAction(String soapAction) {
        mSoapAction = soapAction;
        return this;
    }

    public SoapRequest<T> withSoapMethod(String soapMethod) {
        mSoapMethod = soapMethod;
        return this;
    }

    public SoapRequest<T> withUrl(String url) {
        mUrl = url;
        return this;
    }
}
