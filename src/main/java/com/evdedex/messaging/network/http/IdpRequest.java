/*
 * Obtains a JWT from an identity provider with one POST request. If authentication params are
 * present and report authenticated, the request goes to the v2.0 authenticate endpoint. Its body
 * carries either the host app's JWT as id_token or an auth code with a redirect_uri, and the
 * answer's "token" field is returned. Otherwise the request goes to the v1.0 signup endpoint with
 * no body, and the "jwt" field is returned. Both paths share the same headers and 30 second
 * timeout. Empty bodies, JSON errors and transport errors all reach mCallback.onError as an
 * Exception whose message includes the request URL.
 */
package com.evdedex.messaging.network.http;

import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.LPAuthenticationParams;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.network.http.request.HttpPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Perform an Id Provider request.
 *
 */

public class IdpRequest implements Command {

    public static final String TAG = IdpRequest.class.getSimpleName();

    private static final int IDP_REQUEST_TIMEOUT = 30 * 1000;
    /**
     * Used as redirect_uri in the auth-code flow when the host app supplies none.
     */
    private static final String DEFAULT_REDIRECT_URI = "https://evdedex.net";
    /**
     * Left null by the four-argument constructor, which makes execute take the signup path.
     */
    private LPAuthenticationParams mLPAuthenticationParams = null;
    private String mIdpDomain;
    private String mBrandId;
    private String mHostVersion;

    private ICallback mCallback;

    private static final String SIGNUP = "signup";
    private static final String AUTHENTICATE = "authenticate";

    /**
     * Delegates the shared fields first, then adds the params that enable the v2 flow.
     */
    public IdpRequest(String idpDomain, String brandId, LPAuthenticationParams lpAuthenticationParams, String hostVersion, ICallback callback){
        this(idpDomain, brandId, hostVersion, callback);
        mLPAuthenticationParams = lpAuthenticationParams;
    }

    public IdpRequest(String idpDomain, String brandId, String hostVersion, ICallback callback) {
        mIdpDomain = idpDomain;
        mBrandId = brandId;
        mCallback = callback;
        mHostVersion = hostVersion;
    }

    /**
     * Identifies the client: sdkVersion from the host version, platformVer from the SDK_INT
     * number, device from the model name, and applicationId from the brand id.
     */
    private void addHeaders(HttpPostRequest request){
        request.addHeader("sdkVersion", mHostVersion);
        request.addHeader("platform", "Android");
        request.addHeader("platformVer", String.valueOf(Build.VERSION.SDK_INT));
        request.addHeader("device", Build.MODEL);
        request.addHeader("applicationId", mBrandId);
    }

    @NonNull
    private HttpPostRequest getHttpPostRequestForIDPV2() {

        JSONObject JsonObject = null;
        // When both a host JWT and an auth key are set, the JWT flow wins.
        if(!TextUtils.isEmpty(mLPAuthenticationParams.getHostAppJWT())) {
            JsonObject = getBodyForIDPJwtFlow(JsonObject);
        } else if (!TextUtils.isEmpty(mLPAuthenticationParams.getAuthKey())) {
            JsonObject = getBodyForIDPAuthCodeFlow(JsonObject);
        }

        // Only the field names are logged, the values are credentials
        LPMobileLog.d(TAG, "Idp json body: " + JsonObject.names());

        // E.g. brand 123 gives .../api/account/123/app/default/authenticate?v=2.0 on the IdP
        // domain.
        String url = String.format("https://%s/api/account/%s/app/default/%s?v=2.0", mIdpDomain, mBrandId, AUTHENTICATE);

        final HttpPostRequest httpPostRequest = new HttpPostRequest(url);
        httpPostRequest.setBody(new LPJSONObjectBody(JsonObject));
        httpPostRequest.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String result) {

                LPMobileLog.d(TAG, "onSuccess, response length: " + (result == null ? 0 : result.length()));

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonResponse = new JSONObject(result);
                        // getString throws JSONException when "token" is absent, so a reply
                        // without it ends in onError with the URL in the message.
                        String jwt = jsonResponse.getString("token");
                        mCallback.onSuccess(jwt);

                    } catch (JSONException e) {
                        LPMobileLog.d(TAG, "JSONException: " + e.getMessage());
                        String errorResult = "idp url = " + httpPostRequest.getUrl() + ". Exception " + e.getMessage();
                        mCallback.onError(new Exception(errorResult));
                    }
                } else {
                    String errorResult = "idp url = " + httpPostRequest.getUrl() + ". Exception empty response";
                    LPMobileLog.d(TAG, errorResult);
                    mCallback.onError(new Exception(errorResult));
                }
            }

            @Override
            public void onError(Exception error) {
                String errorResult = "idp url = " + httpPostRequest.getUrl() + ". Exception " + error.getMessage();
                LPMobileLog.d(TAG, errorResult);
                mCallback.onError(new Exception(errorResult));
            }
        });

        return httpPostRequest;
    }

    @NonNull
    private JSONObject getBodyForIDPJwtFlow(JSONObject JsonObject) {
        try {
            JsonObject = new JSONObject();
            JsonObject.put("id_token", mLPAuthenticationParams.getHostAppJWT());
        } catch (JSONException e) {
            // do nothing
        }
        return JsonObject;
    }

    @NonNull
    private JSONObject getBodyForIDPAuthCodeFlow(JSONObject JsonObject) {

        try {
            JsonObject = new JSONObject();
            JsonObject.put("code", mLPAuthenticationParams.getAuthKey());

            String redirectUri = mLPAuthenticationParams.getHostAppRedirectUri();
            // Both null and empty redirect URIs fall back to the default.
            if (TextUtils.isEmpty(redirectUri)) {
                redirectUri = DEFAULT_REDIRECT_URI;
            }
            JsonObject.put("redirect_uri", redirectUri);

        } catch (JSONException e) {
            // do nothing
        }

        return JsonObject;
    }

    @NonNull
    private HttpPostRequest getHttpPostRequestForSignUp() {
        // create URL
        String url = String.format("https://%s/api/account/%s/%s?v=1.0", mIdpDomain, mBrandId, SIGNUP);

        final HttpPostRequest httpPostRequest = new HttpPostRequest(url);
        httpPostRequest.setCallback(new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String result) {

                LPMobileLog.d(TAG, "onSuccess, response length: " + (result == null ? 0 : result.length()));

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonResponse = new JSONObject(result);
                        // The signup reply names its field "jwt", whereas the v2 reply uses
                        // "token".
                        String jwt = jsonResponse.getString("jwt");
                        mCallback.onSuccess(jwt);

                    } catch (JSONException e) {
                        LPMobileLog.d(TAG, "JSONException: " + e.getMessage());
                        String errorResult = "idp url = " + httpPostRequest.getUrl() + ". Exception " + e.getMessage();
                        mCallback.onError(new Exception(errorResult));
                    }
                } else {
                    String errorResult = "idp url = " + httpPostRequest.getUrl() + ". Exception empty response";
                    LPMobileLog.d(TAG, errorResult);
                    mCallback.onError(new Exception(errorResult));
                }
            }

            @Override
            public void onError(Exception error) {
                String errorResult = "idp url = " + httpPostRequest.getUrl() + ". Exception " + error.getMessage();
                LPMobileLog.d(TAG, errorResult);
                mCallback.onError(new Exception(errorResult));
            }
        });

        return httpPostRequest;
    }


    @Override
    public void execute() {

        HttpPostRequest httpPostRequest;
        // Both a non-null params object and isAuthenticated() are required for the v2 request;
        // anything else signs up.
        if(mLPAuthenticationParams != null && mLPAuthenticationParams.isAuthenticated()){
            httpPostRequest = getHttpPostRequestForIDPV2();
        }else{
            httpPostRequest = getHttpPostRequestForSignUp();
        }

        LPMobileLog.d(TAG, "IDP request url : "+httpPostRequest.getUrl());

        // set timeout
        httpPostRequest.setTimeout(IDP_REQUEST_TIMEOUT);

        // Timeout and headers are applied after the branch, so both request kinds get them.
        addHeaders(httpPostRequest);

        // execute an http request
        HttpHandler.execute(httpPostRequest);
    }
}
