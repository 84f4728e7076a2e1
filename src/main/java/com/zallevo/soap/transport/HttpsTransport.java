/*
 * Runs HttpTransport requests over HTTPS by replacing its clients with HttpsClient instances,
 * whose connection manager registers an SSL socket factory built from optional key and trust
 * stores. The inherited send path calls getHttpClient, which returns the shared default client
 * when no per-request params are given and a fresh client otherwise.
 */
package com.zallevo.soap.transport;

import com.zallevo.soap.utils.SoapLogger;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

public class HttpsTransport extends HttpTransport {

    private boolean mAcceptAllCertificates;

    private HttpClient mDefaultHttpsClient;

    private KeyStore mKeyStore;

    private KeyStore mTrustStore;

    public HttpsTransport(String url, String username, String password) {
        super(url, username, password);
    }

    public HttpsTransport(String url, String username, String password, KeyStore keyStore, KeyStore trustStore) {
        super(url, username, password);
        mKeyStore = keyStore;
        mTrustStore = trustStore;
        // The superclass constructor already called initDefaultClient while both stores were still
        // null, so the default client is rebuilt here to use them.
        initDefaultClient();
    }

    public HttpsTransport(String url, boolean acceptAllSSLCertificates) {
        super(url);
        mAcceptAllCertificates = acceptAllSSLCertificates;
    }

    @Override
    protected HttpClient getHttpClient(HttpParams params, boolean isDefault) {
        // Both the shared and the fresh clients use the same stores; only the params differ.
        return isDefault ? mDefaultHttpsClient : new HttpsClient(params, mKeyStore, mTrustStore);
    }

    @Override
    protected void initDefaultClient() {
        // Overriding this means the parent's plain client is never created for this class.
        mDefaultHttpsClient = new HttpsClient(getDefaultParameters(), mKeyStore, mTrustStore);
    }

    /**
     * Allows us to override the SSL handling of the client.
     *
     */
    class HttpsClient extends DefaultHttpClient {

        private final KeyStore mKeyStore;
        private final KeyStore mTrustStore;

        private HttpParams mParams;

        /**
         * @param params The connection parameters for the client
         * @param keystore contains the valid client certificate for usage and its corresponding private key, set to null if no certificate should be used.
         * @param truststore The trust store, that is, a database of trusted (root) certificate authorities.
         */
        public HttpsClient(HttpParams params, KeyStore keystore, KeyStore truststore) {
            super(params);

            mKeyStore = keystore;
            mTrustStore = truststore;
            mParams = params;
        }

        protected ClientConnectionManager createClientConnectionManager() {
            SchemeRegistry registry = new SchemeRegistry();
            // Plain HTTP on port 80 is registered too, so the client can also reach http URLs.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            try {

                SSLSocketFactory factory = new SSLSocketFactory(mKeyStore, null, mTrustStore);
                registry.register(new Scheme("https", factory, 443));
            } catch (Exception e) {
                SoapLogger.log(getClass(), "createClientConnectionManager", e);
            }

            // Uses the params kept from the constructor.
            return new SingleClientConnManager(mParams, registry);
        }
    }
}
