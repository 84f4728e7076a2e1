package com.garvotro.epg.data.source.remote.json;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This class allows multiple RequestListeners to be implemented by a single
 * instance. Subclasses must override both onAllRequestsSuccessful() and onAnyRequestHasFailed()
 * to specify proper response behaviour.
 *
 * @param <RESULT>
 */
public abstract class MultiRequestListener<RESULT> implements RequestListener<RESULT> {
	
private int requestsRemaining;
    
    private ArrayList<RESULT> results;

    public abstract void onAllRequestsSuccessful(List<RESULT> pResults);
    
    public abstract void onAnyRequestHasFailed(SpiceException pException);
    
    private boolean requestFailedCalled = false;

    /**
     * pRequestsRemaining must equal the number of requests sharing this listener. If any request
     * fails, the count never reaches zero, so onAllRequestsSuccessful is not called.
     */
    public MultiRequestListener(int pRequestsRemaining) {
        requestsRemaining = pRequestsRemaining;
        results = new ArrayList<RESULT>(requestsRemaining);
    }
    
    @Override
    public void onRequestFailure(SpiceException pSpiceException) {
    	//Only call the failure method once
    	if (!requestFailedCalled) {
    		// The flag is set before the callback, so later failures are ignored.
    		requestFailedCalled = true;
    		onAnyRequestHasFailed(pSpiceException);
    	}
    }

    @Override
    public void onRequestSuccess(RESULT pList) {
        requestsRemaining -= 1;
        // Results are kept in arrival order, not dispatch order.
        results.add(pList);
        if (requestsRemaining == 0) {
            onAllRequestsSuccessful(results);
        }
    }

}
