/*
 * Fetches event details: execute takes the shared EPG request, sets the GetEventDetailsIn method,
 * invokes it on the given invoker and passes the ListOfEventDetails result, or any error, to the
 * response handler.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.soap.model.EventRequest;
import com.garvotro.epg.soap.model.ListOfEventDetails;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;

public class GetEventDetailsCommand extends EPGCommand<ListOfEventDetails> {
    private static final String SOAP_ACTION = "GetEventDetails";
    private static final String SOAP_METHOD = "GetEventDetailsIn";
    private static final Class<ListOfEventDetails> RESP_CLASS = ListOfEventDetails.class;

    public GetEventDetailsCommand(ResponseHandler<ListOfEventDetails> respHandler, EventRequest req) {
        super(respHandler, req);
    }

    @Override
    public void execute(RequestInvoker invoker) {
        // Throwable is caught, so a failure while building the request, during the call, or even
        // inside onSuccess ends in onFailure for this command.
        try {
            SoapRequest<ListOfEventDetails> params =
                    buildEPGRequest(RESP_CLASS, SOAP_ACTION).withSoapMethod(SOAP_METHOD);
            ListOfEventDetails response = invoker.invokeRequest(params);
            mResponseHandler.onSuccess(response, this);

        } catch (Throwable e) {
            mResponseHandler.onFailure(e, this);
        }
    }
}
