/*
 * Books a recording through the remote booking service. Like GetUserDetailsCommand, it bypasses
 * EPGCommand and targets the booking endpoint with REC_ENVELOPE. It sends the session token from
 * EPGData as an iPlanetDirectoryPro cookie inside the HttpHeaders parameter. The cookie is built
 * fresh on each execute, and the result or error goes to the response handler.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.EPGConfiguration;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.record.Record;
import com.garvotro.epg.soap.model.record.RecordResponse;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

import java.util.HashMap;
import java.util.Map;

public class RecordCommand extends Command<RecordResponse>{
	private static final String SOAP_ACTION = "Record";
    private static final String SOAP_METHOD = "Record";
    private static final Class<RecordResponse> RESP_CLASS = RecordResponse.class;

	public RecordCommand(ResponseHandler<RecordResponse> respHandler, Record req) {
		super(respHandler, req);
	}
	
	@Override
    public void execute(RequestInvoker invoker) {
        try {
        	Map<String, Object> parameters = new HashMap<String, Object>();
        	Map<String, String> headers = new HashMap<String, String>();
        	// The cookie is the token placed between a fixed name prefix and a domain and path
        	// suffix. With the token abc it reads iPlanetDirectoryPro=abc, followed by the domain
        	// and path attributes.
        	StringBuffer cookie = new StringBuffer();
        	cookie.append("iPlanetDirectoryPro=");
        	// If the session data cannot be read, the exception skips the network call and goes
        	// straight to onFailure.
        	cookie.append(EPGData.getInstance().getAuthUserData().getSSOToken());
        	cookie.append("; domain=.provider.example; path=/;");
        	headers.put("Cookie", cookie.toString());
        	parameters.put("HttpHeaders", headers);
            // Unlike the EPG commands, no withIgnoreAttributes flag is set, and the SOAP method is
            // chained here directly.
            SoapRequest<RecordResponse> req = SoapRequest.createRequest(RESP_CLASS)
                    .withRequest(mRequest)
                    .withUrl("https://epg.provider.example/epg-service/rbs/RemoteBookingServiceWrapper")
                    .withSchemaNamespace("http://rbsw.provider.example/")
                    .withSoapAction("http://rbsw.provider.example/" + SOAP_ACTION)
                    .withSoapMethod(SOAP_METHOD)
                    .withCustomEnvelope(EPGConfiguration.REC_ENVELOPE)
                    .withRequestDateFormatter(EPGConfiguration.REQUEST_DATEFORMAT)
                    .withResponseDateFormatter(EPGConfiguration.RESPONSE_DATEFORMAT)
                    .withParameters(parameters);
                    
            RecordResponse response = invoker.invokeRequest(req);
            
            mResponseHandler.onSuccess(response, this);

        } catch (Throwable e) {
            mResponseHandler.onFailure(e, this);
        }
    }

}
