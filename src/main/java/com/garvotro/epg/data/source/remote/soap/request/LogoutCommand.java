/*
 * Logs the user out through the auth SOAP service, using the same URL, namespace, envelope and
 * date formats as LoginCommand, then clears the stored account id.
 */
package com.garvotro.epg.data.source.remote.soap.request;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.auth.LogoutUser;
import com.garvotro.epg.model.auth.LogoutUserResponse;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

public class LogoutCommand extends Command<LogoutUserResponse> {

    private static final String SOAP_ACTION = "LogoutUser";
    private static final String SOAP_METHOD = "LogoutUser";

    private static final Class<LogoutUserResponse> RESP_CLASS = LogoutUserResponse.class;

    public LogoutCommand(ResponseHandler<LogoutUserResponse> responseHandler, LogoutUser request) {
        super(responseHandler, request);
    }

    @Override
    public void execute(RequestInvoker requestInvoker) {

        try {
            SoapRequest<LogoutUserResponse> request = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl(ApiConfig.ApiField.GARVOTRO_AUTH_URL.toString())
                    .withSchemaNamespace(ApiConfig.ApiField.GARVOTRO_AUTH_NAMESPACE.toString())
                    .withSoapAction(ApiConfig.ApiField.GARVOTRO_AUTH_SOAPACTION_BASE_URL.toString() + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfig.Envelope.AUTH_ENVELOPE)
                    .withRequestDateFormatter(EPGConfig.EPGDateFormat.SOAP_REQUEST.getDateFormat())
                    .withResponseDateFormatter(EPGConfig.EPGDateFormat.SOAP_RESPONSE.getDateFormat());

            // Unlike LoginCommand, there is no mock path: any exception from building or invoking
            // the request goes to onFailure.
            LogoutUserResponse logoutResponse = requestInvoker.invokeRequest(request);
            mResponseHandler.onSuccess(logoutResponse, this);

            // The id is cleared only after onSuccess returns; if the call throws, the stored id is
            // left unchanged. The empty string later makes the account id parse in LoginCommand's
            // try block fail.
            SampleAppStorage.getInstance(EPGApplication.getAppInstance()).setGarvotroAccountId("");

        } catch (Throwable throwable) {
            // Every throwable is passed on, including errors, so the handler sees exactly what was
            // raised.
            mResponseHandler.onFailure(throwable, this);
        }


    }
}
