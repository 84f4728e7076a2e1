/*
 * Fetches a SuggestPortal document from a URL the caller supplies, sending no SOAP envelope. It
 * shares only its base type with the other EPG commands and does not use buildEPGRequest.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.soap.model.isuggest.SuggestPortal;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;

public class SuggestPortalCommand extends EPGCommand<SuggestPortal> {
    private static final Class<SuggestPortal> RESP_CLASS = SuggestPortal.class;
    private String mUrl;
    
    public SuggestPortalCommand(ResponseHandler<SuggestPortal> respHandler, String url) {
        // No request object goes to the base class; the URL alone defines the call, and no request
        // body is set on the builder.
        super(respHandler, null);
        mUrl = url;
    }
    
    @Override
    public void execute(RequestInvoker invoker) {
        try {
            SoapRequest<SuggestPortal> req = SoapRequest.createRequest(RESP_CLASS)
                    .withUrl(mUrl)
                    .withNoEnvelope();

            SuggestPortal response = invoker.invokeRequest(req);

            mResponseHandler.onSuccess(response, this);

        } catch (Throwable t) {
            mResponseHandler.onFailure(t, this);
        }
    }
}
