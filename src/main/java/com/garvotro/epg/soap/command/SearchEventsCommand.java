/*
 * Runs an EPG event search and tags the resulting PagedSearchResults with the id given at
 * construction before handing them to the handler. It also carries two section values that execute
 * never reads. The handler receives the command itself, so it can read those values back through
 * the getters.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.soap.model.PagedSearchResults;
import com.garvotro.epg.soap.model.SearchEvents;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;

public class SearchEventsCommand extends EPGCommand<PagedSearchResults> {
    private static final String SOAP_ACTION = "SearchEvents";
    private static final String SOAP_METHOD = "SearchEventsIn";
    private static final Class<PagedSearchResults> RESP_CLASS = PagedSearchResults.class;
    /**
     * Both section fields stay 0 until setSectionFlags is called.
     */
    private int mSectionX;
    private int mSectionY;
    private long mRequestId;

    public SearchEventsCommand(ResponseHandler<PagedSearchResults> respHandler, SearchEvents req, long id) {
        super(respHandler, req);
        mRequestId = id;
    }
    
    /**
     * The parameters come in Y-then-X order, the reverse of the field declarations. For example,
     * setSectionFlags(2, 5) makes getSectionY return 2 and getSectionX return 5.
     */
    public void setSectionFlags(int secY, int secX) {
    	mSectionY = secY;
        mSectionX = secX;
    }

    public int getSectionY() {
        return mSectionY;
    }

    public int getSectionX() {
        return mSectionX;
    }
    
    @Override
    public void execute(RequestInvoker invoker) {
        try {
            SoapRequest<PagedSearchResults> params =
                    buildEPGRequest(RESP_CLASS, SOAP_ACTION).withSoapMethod(SOAP_METHOD);
            PagedSearchResults response = invoker.invokeRequest(params);
            response.setRequestId(mRequestId);
            mResponseHandler.onSuccess(response, this);
        } catch (Throwable e) {
            mResponseHandler.onFailure(e, this);
        }
    }
}
