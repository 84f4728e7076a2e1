/*
 * Authenticates a user against the authentication service. Execute builds the request by hand
 * rather than through EPGCommand, using the authentication endpoint, its namespace and
 * AUTH_ENVELOPE. It then invokes the request on the supplied invoker and passes the response or
 * error to the handler. No cookie is attached, so the call does not read any session data from
 * EPGData.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.EPGConfiguration;
import com.garvotro.epg.soap.model.auth.AuthenticateUser;
import com.garvotro.epg.soap.model.auth.AuthenticateUserResponse;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

public class LoginCommand extends Command<AuthenticateUserResponse> {
    private static final String SOAP_ACTION = "AuthenticateUser";
    private static final String SOAP_METHOD = "AuthenticateUser";
    private static final Class<AuthenticateUserResponse> RESP_CLASS = AuthenticateUserResponse.class;

    public LoginCommand(ResponseHandler<AuthenticateUserResponse> respHandler, AuthenticateUser req) {
        super(respHandler, req);
    }

    @Override
    public void execute(RequestInvoker invoker) {
        try {
            // The action and the method share the name AuthenticateUser, and the action URI is the
            // authentication namespace followed by that name. Attributes are not set to be ignored
            // here, unlike in buildEPGRequest.
            SoapRequest<AuthenticateUserResponse> req = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl("https://epg.provider.example/epg-service/auth/AuthenticationService")
                    .withSchemaNamespace("http://authentication.provider.example/")
                    .withSoapAction("http://authentication.provider.example/" + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfiguration.AUTH_ENVELOPE)
                    .withRequestDateFormatter(EPGConfiguration.REQUEST_DATEFORMAT)
                    .withResponseDateFormatter(EPGConfiguration.RESPONSE_DATEFORMAT);
                    
            AuthenticateUserResponse response = invoker.invokeRequest(req);
            
            mResponseHandler.onSuccess(response, this);

        } catch (Throwable e) {
            mResponseHandler.onFailure(e, this);
        }
    }

}
