/*
 * Logs a user in against the auth SOAP service or, when remote calls are off by feature flag,
 * builds a login response from a locally cached session cookie. execute reports every outcome
 * through the handler's onSuccess and never through onFailure, so a caller learns of a failed
 * login only from the result code inside AuthenticateUserResp. The catch block repeats the cache
 * logic, so any exception in the try, including one from parsing the stored account id, falls back
 * to the cached session.
 */
package com.garvotro.epg.data.source.remote.soap.request;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.FeatureFlags;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.auth.ArrayOfUserAttribute;
import com.garvotro.epg.model.auth.AuthenticateUser;
import com.garvotro.epg.model.auth.AuthenticateUserResp;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.model.auth.UserAttribute;
import com.garvotro.epg.utils.Utility;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

import constants.AppConstants;

public class LoginCommand extends Command<AuthenticateUserResponse> {

    private static final String TAG = LoginCommand.class.getSimpleName();

    private static final String SOAP_ACTION = "AuthenticateUser";
    private static final String SOAP_METHOD = "AuthenticateUser";

    private static final Class<AuthenticateUserResponse> RESP_CLASS = AuthenticateUserResponse.class;

    public LoginCommand(ResponseHandler<AuthenticateUserResponse> responseHandler, AuthenticateUser request) {
        super(responseHandler, request);
    }

    @Override
    public void execute(RequestInvoker requestInvoker) {
        try {
            SoapRequest<AuthenticateUserResponse> request = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl(ApiConfig.ApiField.GARVOTRO_AUTH_URL.toString())
                    .withSchemaNamespace(ApiConfig.ApiField.GARVOTRO_AUTH_NAMESPACE.toString())
                    .withSoapAction(ApiConfig.ApiField.GARVOTRO_AUTH_SOAPACTION_BASE_URL.toString() + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfig.Envelope.AUTH_ENVELOPE)
                    .withRequestDateFormatter(EPGConfig.EPGDateFormat.SOAP_REQUEST.getDateFormat())
                    .withResponseDateFormatter(EPGConfig.EPGDateFormat.SOAP_RESPONSE.getDateFormat());
            // With the flag on, the service's response goes to the handler unchanged; if the call
            // throws, the catch sets result code API and may still attach a cached token.
            if (FeatureFlags.remoteEnabled) {

                AuthenticateUserResponse authenticationResp = requestInvoker.invokeRequest(request);
                mResponseHandler.onSuccess(authenticationResp, this);

            } else {
                // Mock path: the result code starts as OK and is downgraded to API below whenever
                // the cache holds no usable token.
                AuthenticateUserResponse mockResp = new AuthenticateUserResponse();
                AuthenticateUserResp userResp = new AuthenticateUserResp();
                userResp.setResultCode(AuthenticateUserResultCodeEnum.OK);

                String sessionCache = Utility.readLocalCache(EPGApplication.getAppInstance(),
                        AppConstants.LOCAL_CACHE_KEY);
                if (sessionCache != null && !sessionCache.isEmpty()) {
                    // indexOf gives -1 when there is no semicolon, which fails the length test
                    // below and yields API.
                    int semicolon = sessionCache.indexOf(";");
                    // the token starts after the first 20 characters of the cached cookie
                    if ((semicolon - 20) > 30) {
                        // The test needs the semicolon past index 50, so the token is over 30
                        // characters; for example, a semicolon at index 60 gives the 40 characters
                        // from index 20 to 59.
                        userResp.setSSOToken(sessionCache.substring(20, semicolon));
                        ArrayOfUserAttribute userAttributes = new ArrayOfUserAttribute();
                        UserAttribute attr = new UserAttribute();
                        attr.setAttrName("state");
                        attr.setAttrValue("NSW");
                        userAttributes.getUserAttribute().add(attr);
                        userResp.setUserAttributes(userAttributes);
                        // Integer.parseInt throws NumberFormatException on a null, empty or
                        // non-numeric stored id, such as the empty string LogoutCommand writes;
                        // that lands in the catch, which repeats this path with account id 0.
                        mockResp.setAccountId(Integer.parseInt(SampleAppStorage.getInstance(EPGApplication.getAppInstance())
                                .getGarvotroAccountId()));
                        mockResp.setAuthenticateUserResult(userResp);
                        mResponseHandler.onSuccess(mockResp, this);
                    } else {
                        // A cache that is present but too short, or that has no semicolon, counts
                        // as a failed login.
                        userResp.setResultCode(AuthenticateUserResultCodeEnum.API);
                        mockResp.setAuthenticateUserResult(userResp);
                        mResponseHandler.onSuccess(mockResp, this);
                    }
                } else {
                    // An empty or missing cache is likewise reported as code API.
                    userResp.setResultCode(AuthenticateUserResultCodeEnum.API);
                    mockResp.setAuthenticateUserResult(userResp);
                    mResponseHandler.onSuccess(mockResp, this);
                }
            }
        }catch (Throwable throwable) {
            // Fallback for any throwable from the try: a fresh response is built, so nothing set
            // before the exception carries over.
            AuthenticateUserResponse mockResp = new AuthenticateUserResponse();
            AuthenticateUserResp userResp = new AuthenticateUserResp();
            // A failed service request is a failed login; without remoteEnabled the cached session answers.
            userResp.setResultCode(FeatureFlags.remoteEnabled ? AuthenticateUserResultCodeEnum.API : AuthenticateUserResultCodeEnum.OK);
            String sessionCache = Utility.readLocalCache(EPGApplication.getAppInstance(),
                    AppConstants.LOCAL_CACHE_KEY);
            if (sessionCache != null && !sessionCache.isEmpty()) {
                int semicolon = sessionCache.indexOf(";");
                // the token starts after the first 20 characters of the cached cookie
                if ((semicolon - 20) > 30) {
                    // With remote calls on, the result code stays API even though the token,
                    // attributes and account id are still filled in.
                    userResp.setSSOToken(sessionCache.substring(20, semicolon));
                    ArrayOfUserAttribute userAttributes = new ArrayOfUserAttribute();
                    UserAttribute attr = new UserAttribute();
                    attr.setAttrName("state");
                    attr.setAttrValue("NSW");
                    userAttributes.getUserAttribute().add(attr);
                    userResp.setUserAttributes(userAttributes);
                    String accountIdStr = SampleAppStorage.getInstance(EPGApplication.getAppInstance())
                            .getGarvotroAccountId();
                    // Unlike the try block, a bad stored id is caught here and the account id
                    // stays 0 instead of throwing again.
                    int accountId = 0;
                    try {
                        accountId = Integer.parseInt(accountIdStr);
                    } catch (NumberFormatException e) {//do nothing
                    }
                    mockResp.setAccountId(accountId);
                    mockResp.setAuthenticateUserResult(userResp);
                    mResponseHandler.onSuccess(mockResp, this);
                } else {
                    userResp.setResultCode(AuthenticateUserResultCodeEnum.API);
                    mockResp.setAuthenticateUserResult(userResp);
                    mResponseHandler.onSuccess(mockResp, this);
                }

            } else {
                userResp.setResultCode(AuthenticateUserResultCodeEnum.API);
                mockResp.setAuthenticateUserResult(userResp);
                mResponseHandler.onSuccess(mockResp, this);
            }
        }
    }



}
