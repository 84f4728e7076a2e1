package com.zallevo.soap.transport;

import com.zallevo.soap.ResponseParser;
import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.utils.SoapLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.client.HttpResponseException;

/**
 * A transport class knows how to send requests to the web service and how to parse their results. It should define it's own requests and
 * responses accordingly. Though the request class does have parameters as well as header as a dictionary, it can be extended further based on the transport to make the
 * request have more/different properties.
 *
 */
public abstract class Transport {

    protected static final boolean DEBUG = SoapLogger.DEBUG;

    private String mPassword;

    private String mUrl;

    private String mUsername;

    /**
     *
     * @param targetUrl The target SOAP URL used to send requests to the WebService
     */
    public Transport(String targetUrl) {
        // This constructor leaves username and password null, which HttpTransport treats as no
        // Basic authentication.
        mUrl = targetUrl;
        mUsername = null;
        mPassword = null;
    }

    /**
     *
     * @param targetUrl the target SOAP URL used to send requests to the WebService
     * @param username Username used for credentials
     * @param password Password used for credentials
     */
    public Transport(String targetUrl, String username, String password) {
        mUrl = targetUrl;
        mUsername = username;
        mPassword = password;
    }

    /**
     * Displays the response of the web service in plain text. The response can only be seen in this fashion once so you must either save it or
     * pass the stream once this method is finished processing it. You must manage the stream yourself.
     *
     * @param stream The stream to display
     *
     * @return Returns a new InputStream for the caller to manage. Must consume it.
     */
    protected InputStream dumpResponse(InputStream stream) throws IOException {
        // Reads the whole response into memory; line breaks come back as "\n" whatever the server
        // sent.
        InputStreamReader isr = new InputStreamReader(stream, "UTF-8");
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder buffer = new StringBuilder();
        String line = null;

        while ((line = reader.readLine()) != null) {
            buffer.append(line).append("\n");
        }

        SoapLogger.log(getClass(), "Server response: " + buffer.toString());

        // The original stream is closed here, so only the returned copy can be read afterwards.
        reader.close();
        isr.close();
        stream.close();

        return new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
    }

    /**
     * @return The password used for credentials.
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * @return The URL that is used to send requests to the target service.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return The username used for credentials.
     */
    public String getUsername() {
        return mUsername;
    }

    /**
     * Parses the content of the stream into the instance of the class requested.
     *
     * @throws Exception If the response was not a success.
     */
    protected <T> T parseContent(InputStream content, boolean isSuccess, int statusCode, Class<T> objectClass) throws Exception {
        // In debug mode logging consumes the original stream, so parsing must use the copy that
        // dumpResponse returns.
        InputStream responseContent = content;

        if (DEBUG) {
            responseContent = dumpResponse(content);
        }

        ResponseParser parser = new ResponseParser(objectClass);
        // Non-2xx responses throw here, before any parsing, carrying the HTTP status code.
        if (!isSuccess) throw new HttpResponseException(statusCode, "Error response code from web service");

        parser.parseResponse(responseContent);
        // Closed only after a successful parse.
        responseContent.close();

        // Unchecked cast. The parser is built for objectClass, so the result is expected to be of
        // that type.
        return (T) parser.getObject();
    }

    /**
     * Sends the request to the service using the provided envelope object for the body of the request and expecting the response to be in the provided class.
     *
     * @param envelope The envelope that will be used as the body of the request
     * @param objectClass The class that the response should be turned into
     * @param soapAction The SOAP Action to use
     * @param requestParameters Specific Parameters that you might use for deviations from the default behavior of the transport. Each implementation of a transport layer will have its own
     *                          set of KEY_* static variables that may be used for deviations.
     */
    public abstract <T> T sendSoapRequest(SoapEnvelope envelope, Class<T> objectClass, String soapAction, Map<String, Object> requestParameters) throws Exception;

    /**
     * Sets the username and password for this request that can be later retrieved using {@link Transport#getUsername()} and
     * {@link Transport#getPassword()}
     *
     * @param username Username to set
     * @param password Password to set
     */
    public void setCredentials(String username, String password) {
        // Mutable so that one shared transport can be pointed at each request's credentials in
        // turn.
        this.mUsername = username;
        this.mPassword = password;
    }

    public void setUrl(String url) {
        // Mutable for the same reason: a shared transport is retargeted to each request's URL
        // before sending.
        this.mUrl = url;
    }
}
