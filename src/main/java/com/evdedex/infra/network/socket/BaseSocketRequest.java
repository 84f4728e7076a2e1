package com.evdedex.infra.network.socket;

import com.evdedex.infra.utils.UniqueID;

import java.util.ArrayList;

/**
 * A base class for socket requests.
 *
 */
public abstract class BaseSocketRequest <T,REQUEST extends BaseSocketRequest>{
    // Callbacks notified when the response of this request is received.
    private ArrayList<ResponseCallback<T>> mCallbacks = new ArrayList<>();

    // A unique ID for this request.
    private long mRequestId;

    public BaseSocketRequest() {
        // Each request built this way gets a fresh id from UniqueID. ResponseMap looks handlers up
        // by this id and compares it with the "reqId" field of incoming messages.
        mRequestId = createRequestId();
    }

    public BaseSocketRequest(long requestId){
        mRequestId = requestId;
    }

    /**
     * @return the url this request should be send to.
     */
    protected abstract String getSocketUrl();

    void dispatchError() {
        // Callbacks run in the order they were added, on whatever thread dispatches. In
        // SocketHandler that is the responses queue.
        for (ResponseCallback<T> callback : mCallbacks) {
            callback.onError();
        }
    }

    void dispatchSuccess(T responseData) {
        for (ResponseCallback<T> callback : mCallbacks) {
            callback.onSuccess(responseData);
        }
    }

    /**
     * @return a new unique request id to be used for any kind of requests.
     */
    public static long createRequestId() {
        return UniqueID.getUniqueID();
    }

    /**
     * @return the data associated to the current request (Sent to server).
     */
    public abstract String getData();

    /**
     * @return the name of the request
     */
    public abstract String getRequestName();

    /**
     * @return a response to be called when response from server with correct type is received from server.
     */
    public abstract BaseResponseHandler<T,REQUEST> getResponseHandler();

    /**
     * @return the unique request id associated to the request send to server.
     */
    public long getRequestId() {
        return mRequestId;
    }

    /**
     * Allows overriding the request id.
     * @param requestId setting a request id to the socket request.
     */
    public BaseSocketRequest setRequestId(long requestId ){
        // A handler already stored in ResponseMap under the old id stays under the old id.
        mRequestId = requestId;
        return this;
    }

    /**
     * @return - The {@link REQUEST} instance as {@link BaseSocketRequest}, assume all {@link REQUEST}
     * instance can cast without issue.
     */
    public REQUEST addCallback(ResponseCallback<T> callback) {
        mCallbacks.add(callback);
        // This unchecked cast is only correct when a subclass passes itself as REQUEST. Otherwise
        // the caller gets a ClassCastException when it assigns the result.
        return (REQUEST) this;
    }

    /**
     * @return - The {@link REQUEST} instance as {@link BaseSocketRequest}, assume all {@link REQUEST}
     * instance can cast without issue.
     */
    public REQUEST removeCallback(ResponseCallback<T> callback){
        // ArrayList.remove drops only the first equal entry, so a callback added twice stays
        // registered once.
        mCallbacks.remove(callback);
        return (REQUEST) this;
    }

}
