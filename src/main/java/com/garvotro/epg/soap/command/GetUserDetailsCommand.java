/*
 * Asks the remote booking service for the user's details and reports the result or any error to
 * the response handler. Unlike the EPGCommand subclasses, it builds its own request against the
 * booking endpoint with REC_ENVELOPE. It also attaches a session cookie taken from the EPGData
 * singleton. The cookie is rebuilt on every execute, so it carries the token held at call time.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.EPGConfiguration;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.record.GetUserDetails;
import com.garvotro.epg.soap.model.record.GetUserDetailsResponse;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

import java.util.HashMap;
import java.util.Map;

public class GetUserDetailsCommand extends Command<GetUserDetailsResponse>{
	private static final String SOAP_ACTION = "GetUserDetails";
    private static final String SOAP_METHOD = "GetUserDetails";
    private static final Class<GetUserDetailsResponse> RESP_CLASS = GetUserDetailsResponse.class;

	public GetUserDetailsCommand(ResponseHandler<GetUserDetailsResponse> respHandler, GetUserDetails req) {
		super(respHandler, req);
	}
	
	@Override
    public void execute(RequestInvoker invoker) {
        try {
        	// The headers map is nested inside the parameters map under the key HttpHeaders and is
        	// passed to the builder with withParameters.
        	Map<String, Object> parameters = new HashMap<>();
        	Map<String, String> headers = new HashMap<String, String>();
        	StringBuffer cookie = new StringBuffer();
        	cookie.append("iPlanetDirectoryPro=");
        	// Any exception while reading the token reaches onFailure before a request is sent. A
        	// null token would be appended as the text null.
        	cookie.append(EPGData.getInstance().getAuthUserData().getSSOToken());
        	cookie.append("; domain=.provider.example; path=/;");
        	headers.put("Cookie", cookie.toString());
        	parameters.put("HttpHeaders", headers);
            // No withIgnoreAttributes call is made here, unlike in buildEPGRequest.
            SoapRequest<GetUserDetailsResponse> req = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl("https://epg.provider.example/epg-service/rbs/RemoteBookingServiceWrapper")
                    .withSchemaNamespace("http://rbsw.provider.example/")
                    .withSoapAction("http://rbsw.provider.example/" + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfiguration.REC_ENVELOPE)
                    .withRequestDateFormatter(EPGConfiguration.REQUEST_DATEFORMAT)
                    .withResponseDateFormatter(EPGConfiguration.RESPONSE_DATEFORMAT)
                    .withParameters(parameters);
                    
            GetUserDetailsResponse response = invoker.invokeRequest(req);
            
            mResponseHandler.onSuccess(response, this);

        } catch (Throwable e) {
            mResponseHandler.onFailure(e, this);
        }
    }

}
