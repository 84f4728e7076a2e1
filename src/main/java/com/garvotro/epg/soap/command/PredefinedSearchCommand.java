/*
 * Runs a predefined EPG search: execute builds the shared EPG request with the
 * GetPredefinedSearchResultsIn method and invokes it. It then stamps the caller's id onto the
 * returned PagedSearchResults and passes them to the handler.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.soap.model.GetPredefinedSearchResultsIn;
import com.garvotro.epg.soap.model.PagedSearchResults;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;

public class PredefinedSearchCommand extends EPGCommand<PagedSearchResults> {
	private static final String SOAP_ACTION = "GetPredefinedSearchResults";
    private static final String SOAP_METHOD = "GetPredefinedSearchResultsIn";
    private static final Class<PagedSearchResults> RESP_CLASS = PagedSearchResults.class;
    /**
     * The id given at construction is copied onto every successful result, so the handler can
     * match results to the request that produced them.
     */
    private long mRequestId;
    
    public PredefinedSearchCommand(ResponseHandler<PagedSearchResults> respHandler, GetPredefinedSearchResultsIn req, long id) {
		super(respHandler, req);
		mRequestId = id;
	}


	@Override
	public void execute(RequestInvoker invoker) {
		try {
            SoapRequest<PagedSearchResults> params =
                    buildEPGRequest(RESP_CLASS, SOAP_ACTION).withSoapMethod(SOAP_METHOD);
            PagedSearchResults response = invoker.invokeRequest(params);
            // A null response would throw here and be reported through onFailure instead of
            // onSuccess.
            response.setRequestId(mRequestId);
            mResponseHandler.onSuccess(response, this);
        } catch (Throwable e) {
            mResponseHandler.onFailure(e, this);
        }
	}
    
    

}
