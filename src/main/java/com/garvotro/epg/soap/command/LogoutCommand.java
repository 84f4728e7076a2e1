/*
 * Ends a user session through the authentication service. The request is built the same way as in
 * LoginCommand, with the same endpoint, namespace and AUTH_ENVELOPE. Only the LogoutUser action,
 * the method and the response class differ. No SSO cookie is sent, and success or any thrown error
 * goes to the response handler.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.EPGConfiguration;
import com.garvotro.epg.soap.model.auth.LogoutUser;
import com.garvotro.epg.soap.model.auth.LogoutUserResponse;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

public class LogoutCommand extends Command<LogoutUserResponse> {
    private static final String SOAP_ACTION = "LogoutUser";
    private static final String SOAP_METHOD = "LogoutUser";
    private static final Class<LogoutUserResponse> RESP_CLASS = LogoutUserResponse.class;

    public LogoutCommand(ResponseHandler<LogoutUserResponse> respHandler, LogoutUser req) {
        super(respHandler, req);
    }

    @Override
    public void execute(RequestInvoker invoker) {
        try {
            // The endpoint, namespace and envelope repeat those in LoginCommand as separate
            // literals, so a change in one class does not reach the other.
            SoapRequest<LogoutUserResponse> req = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl("https://epg.provider.example/epg-service/auth/AuthenticationService")
                    .withSchemaNamespace("http://authentication.provider.example/")
                    .withSoapAction("http://authentication.provider.example/" + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfiguration.AUTH_ENVELOPE)
                    .withRequestDateFormatter(EPGConfiguration.REQUEST_DATEFORMAT)
                    .withResponseDateFormatter(EPGConfiguration.RESPONSE_DATEFORMAT);
                    
            LogoutUserResponse response = invoker.invokeRequest(req);
            
            mResponseHandler.onSuccess(response, this);

        } catch (Throwable e) {
            // Any Throwable, including one thrown from onSuccess, is reported here rather than
            // passed on to whoever called execute.
            mResponseHandler.onFailure(e, this);
        }
    }

}
