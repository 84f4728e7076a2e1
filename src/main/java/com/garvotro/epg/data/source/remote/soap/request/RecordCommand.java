/*
 * Sends a Record booking action to the recording service over SOAP, with the session cookie
 * attached as an HTTP header, and passes the parsed BookActionResponse or any throwable to the
 * handler.
 */
package com.garvotro.epg.data.source.remote.soap.request;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.model.rbs.BookAction;
import com.garvotro.epg.model.rbs.BookActionResponse;
import com.garvotro.epg.utils.AuthenticationCookieHelper;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;
import com.zallevo.soap.transport.HttpTransport;

import java.util.HashMap;
import java.util.Map;

public class RecordCommand extends Command<BookActionResponse> {


    private static final String SOAP_ACTION = "Record";
    private static final String SOAP_METHOD = "Record";

    private static final Class<BookActionResponse> RESP_CLASS = BookActionResponse.class;


    public RecordCommand(ResponseHandler<BookActionResponse> responseHandler, BookAction request) {
        super(responseHandler, request);
    }

    @Override
    public void execute(RequestInvoker requestInvoker) {

        try {
            SoapRequest<BookActionResponse> request;


            //Bind http header
            Map<String, Object> parameters = new HashMap<String, Object>();
            // Header name to value; the transport reads this map from the parameters under
            // HttpTransport.KEY_HEADERS.
            Map<String, String> map = new HashMap<>();
            // The cookie is fetched each time execute runs, not when the command is constructed.
            map.put("Cookie", AuthenticationCookieHelper.getCookie());
            parameters.put(HttpTransport.KEY_HEADERS, map);
            // Built like the auth commands, but with the RBS URL and its matching namespace,
            // action base and envelope, plus the header parameters.
            request = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl(ApiConfig.ApiField.GARVOTRO_RBS_URL.toString())
                    .withSchemaNamespace(ApiConfig.ApiField.GARVOTRO_RBSW_NAMESPACE.toString())
                    .withSoapAction(ApiConfig.ApiField.GARVOTRO_RBS_SOAPACTION_BASE_URL.toString() + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfig.Envelope.RBS_ENVELOPE)
                    .withRequestDateFormatter(EPGConfig.EPGDateFormat.SOAP_REQUEST.getDateFormat())
                    .withResponseDateFormatter(EPGConfig.EPGDateFormat.SOAP_RESPONSE.getDateFormat())
                    .withParameters(parameters);


            BookActionResponse response = requestInvoker.invokeRequest(request);
            mResponseHandler.onSuccess(response, this);
        } catch (Throwable throwable) {
            // Any throwable, whether from fetching the cookie, building the request or invoking
            // it, reaches onFailure.
            mResponseHandler.onFailure(throwable, this);
        }

    }


}
