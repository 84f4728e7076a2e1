package com.zallevo.soap.transport;

import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.utils.SoapLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.DefaultedHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpTransport extends Transport {

    private static final int HTTP_OK = 200;

    /**
     * Values are in milliseconds: 10 s to wait for data and 5 s to connect.
     */
    private static int DEFAULT_SOCKET_TIMEOUT = 10000;

    private static final int DEFAULT_CONNECTION_TIMEOUT = 5000;

    public static final String KEY_COOKIES = "Cookies";
    public static final String KEY_HEADERS = "HttpHeaders";
    public static final String KEY_PARAMS = "HttpParams";

    private HttpClient mDefaultHttpClient;

    /**
     *
     * @param webserviceUrl The URL of the web service that this transport should use.
     */
    public HttpTransport(String webserviceUrl) {
        super(webserviceUrl);
        // Runs before any subclass constructor body, so an override sees only fields the
        // superclass has already set.
        initDefaultClient();
    }

    public HttpTransport(String webserviceUrl, String username, String password) {
        super(webserviceUrl, username, password);
        initDefaultClient();
    }

    private Object getMapValue(Map<String, Object> requestParameters, String key) {
        if ( requestParameters == null) return null;

        return requestParameters.get(key);
    }

    /**
     * Adds the core default parameters to the connection. Override this if you want to work with
     * default parameters and add more without overriding it in your own code.
     *
     * @param params The parameters to add or set to each connection
     */
    protected void addDefaultParameters(HttpParams params) {
        HttpConnectionParams.setConnectionTimeout(params, DEFAULT_CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, DEFAULT_SOCKET_TIMEOUT);
    }

    /**
     *
     * @return The default connection parameters to use for a client.
     */
    protected final HttpParams getDefaultParameters() {
        HttpParams parameters = new BasicHttpParams();
        addDefaultParameters(parameters);

        return parameters;
    }

    /**
     * Provides a client to use for the given params.
     *
     * @param params The params to be set to the client.
     * @param isDefaultObject Tells you if this call wants a default client, this is called from sendSoapRequest so that the default params are set in the default client which can then be reused.
     * @return The client to use for the request.
     */
    protected HttpClient getHttpClient(HttpParams params, boolean isDefaultObject) {
        // The default client is shared across calls and ignores the params argument. Otherwise a
        // new client is built for each call.
        return isDefaultObject ? mDefaultHttpClient : new DefaultHttpClient(params);
    }

    /**
     * Creates and sets the default client to use for this transport. By default it will simply create a DefaultHttpClient with the default parameters.
     * We do this in order to have an explicit call that we can override so that sub-classes can setup their own default client.
     *
     */
    protected void initDefaultClient() {
        mDefaultHttpClient = new DefaultHttpClient(getDefaultParameters());
    }

    /**
     * Posts the envelope to the target URL and parses the response stream. Status codes in the 200-299 range are
     * treated as success.
     *
     * @param soapEnvelope
     *      The envelope object that will be used as the body of the request.
     * @param requestParameters
     *      Optional extra headers (KEY_HEADERS) and connection parameters (KEY_PARAMS) for the request.
     * @return
     *      The resulting object from parsing the XML stream.
     */
    @Override
    public <T> T sendSoapRequest(SoapEnvelope soapEnvelope, Class<T> objectClass, String soapAction, Map<String, Object> requestParameters) throws Exception {

        InputStream responseContent = null;

        try {
            HttpPost post = new HttpPost(getUrl());
            post.getParams().setParameter(HttpProtocolParams.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            // A null envelope sends a POST without a body.
            if ( soapEnvelope != null ) post.setEntity(new StringEntity(soapEnvelope.toString(), "UTF-8"));

            post.setHeader("Content-type", "text/xml; charset=UTF-8");
            if ( soapAction != null ) post.setHeader("SOAPAction", soapAction);

            // Basic authentication
            if ( getUsername() != null && getPassword() != null ) {
                // Sent only when both username and password are non-null, encoded together as
                // "username:password".
                String base64EncodedCredentials = Base64.getEncoder().encodeToString((getUsername() + ":" + getPassword()).getBytes(StandardCharsets.UTF_8));
                post.addHeader("Authorization", "Basic " + base64EncodedCredentials);
            }

            // Applied after the standard headers. setHeader replaces the first header with the
            // same name, so callers can override Content-type or SOAPAction.
            Map<String, String> headers = (Map<String, String>) getMapValue(requestParameters, KEY_HEADERS);
            if (headers != null) {
                for (String header : headers.keySet()) {
                    post.setHeader(header, headers.get(header));
                }
            }

            HttpParams parameters = (HttpParams) getMapValue(requestParameters, KEY_PARAMS);

            HttpClient client;
            if ( parameters == null ) {
                client = getHttpClient(null, true);
            } else {
                // The caller's params object is left untouched: the defaults only fill in the
                // values it does not set.
                parameters = new DefaultedHttpParams(parameters, getDefaultParameters());
                // A caller-supplied params object means a new client for this request only.
                client = getHttpClient(parameters, false);
            }

            // Only requests that have an envelope are logged.
            if ( DEBUG && soapEnvelope != null ) {
                SoapLogger.log(getClass(), "Url: " + getUrl());
                SoapLogger.log(getClass(), "Request: " + soapEnvelope.toString());

                Header[] requestHeaders = post.getAllHeaders();
                SoapLogger.log(getClass(), "Headers");
                for ( Header header : requestHeaders ) {
                    // Credentials are masked so they never reach the log
                    String headerValue = "Authorization".equalsIgnoreCase(header.getName()) ? "***" : header.getValue();
                    SoapLogger.log(getClass(), header.getName() + ": " + headerValue);
                }
            }

            HttpResponse response = client.execute(post);
            int status = response.getStatusLine().getStatusCode();
            responseContent = response.getEntity() != null ? response.getEntity().getContent() : new ByteArrayInputStream(new byte[0]);

            // If we did not get a successful response then something went wrong and worth logging.
            if ( status != HTTP_OK ) {
                SoapLogger.log(getClass(), "Status: " + status + ", msg: " + response.getStatusLine().getReasonPhrase());
            }

            // Success is the whole 2xx range: 204 / 100 == 2 passes, while 302 / 100 == 3 fails
            // and makes parseContent throw.
            return parseContent(responseContent, status / 100 == 2, status, objectClass);

        } catch (Exception e) {
            SoapLogger.log(getClass(), "sendSoapRequest", e);
            // Rethrown after logging so the caller still receives the original exception.
            throw e;
        }

    }

}
