package com.zallevo.soap.command;

import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;

/**
 * Base for queued work: execute hands the request to a RequestInvoker, and subclasses decide how
 * the response reaches mResponseHandler.
 */
public abstract class Command<T> {

    protected Object mRequest;
    protected ResponseHandler<T> mResponseHandler;

    // How many times we've tried executing this command.
    protected int mFailureCount;

    // When set to true the command will know to ignore the web service response.
    protected boolean mIgnoreResponse;

    /**
     * @param responseHandler response callbacks
     * @param request Request object. This can be the actual model associated to the request or something more custom depending on the implementation of the Command classes.
     */
    protected Command(ResponseHandler<T> responseHandler, Object request) {
        mResponseHandler = responseHandler;
        mRequest = request;
    }

    public abstract void execute(RequestInvoker invoker);

    public int getFailureCount() {
        return mFailureCount;
    }

    public Object getRequest() {
        return mRequest;
    }

    /**
     * Counts failed attempts; only resetFailureCount sets it back to zero.
     */
    public void incrementFailureCount() {
        mFailureCount++;
    }

    public void resetFailureCount() {
        mFailureCount = 0;
    }

    /**
     * Sets the flag that tells the command to ignore the web service response or not.
     * @param shouldIgnore set to true if you want to ignore this request.
     */
    public void setIgnoreResponse(boolean shouldIgnore) {
        mIgnoreResponse = shouldIgnore;
    }

    /**
     * Tells the caller if the response for this request should be processed or entirely ignored when the command has been executed.
     *
     * @return true if it should be ignored
     */
    public boolean shouldIgnoreResponse() {
        return mIgnoreResponse;
    }

    @Override
    public String toString() {
        // Only the class name, so debug logs of a command never include the request contents.
        return getClass().getName();
    }
}
