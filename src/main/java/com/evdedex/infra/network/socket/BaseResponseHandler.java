package com.evdedex.infra.network.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  A base class for handling responses coming from server after socket request.
 *  You can use this handler when you wish to have some callback without the need
 *  of creating request.
 *
 */
public abstract class BaseResponseHandler <DATA, REQUEST extends BaseSocketRequest>{
    /**
     * The request of this handler. Will be NULL if no request object is related to this response.
     * Both Generic Handler and "request specific" handlers can have a request object.
     */
    private REQUEST mBaseSocketRequest;

    /**
     * Using this method to decide by returned value how to use this response handler:
     * <p>
     * Default implementation is to NOT parse and send to the current handler.
     * <p>
     * 1. Return new instance of a RequestRelatedResponseHandler in case you want the
     * response to relate to the current case.
     * 2. return same instance {@code this} in case response type is unknown but current response related to the expectedType.
     * 3. return fixed new instance of other {@link BaseResponseHandler} handler, in rare use cases,
     * when you also receiving some request id in the response but server didn't inject the request id.
     *
     * @param expectedType  - contains the expectedType of this response
     * @return a handler suppose to be for this response.
     */
    public BaseResponseHandler getResponseByExpectedType(String expectedType) {
        // Returning this means a message whose type differs from getAPIResponseType is still
        // parsed and handled by this same handler. An override that returns null makes
        // SocketHandler log the message as lost instead.
        return this;
    }

    /**
     * @return The relevant messageType for the response handler.
     */
    public abstract String getAPIResponseType();

    /**
     * Method to return an implementation of BaseResponseHandler in case this static handler
     * support different messageType object returns from server.
     *
     * A Single request/response can have multiple response from server.
     *
     * @param messageType receiving a messageType from server
     * @return The implementation of another handler in case is supported by this instance of {@link BaseResponseHandler}
     */
    public BaseResponseHandler getSupportedResponseHandler(String messageType) {
        // Null by default, meaning this handler offers no alternative handler for any other
        // messageType.
        return null;
    }

    <T extends REQUEST> void init(T baseSocketRequest) {
        // If response handler relates to request than we bound those objects together.
        mBaseSocketRequest = baseSocketRequest;
    }

    /**
     * When a request cannot be executed due to socket disconnect for example,
     * this method will be called and by implementation, the handler can take action.
     */
    public void giveUp() {

    }

    /**
     * Called when parsing a server response had failed for some reason.
     */
    protected void onParsingError() {

    }

    /**
     * @param data - data parsed from server response.
     * @return true if the request still exist and should be removed from response map.
     */
    public abstract boolean handle(DATA data);

    /**
     * @return the response data parsed.
     * @param jsonObject - the json object returned from server.
     */
    public abstract DATA parse(JSONObject jsonObject) throws JSONException;

    /**
     * @return The original request this response related to.
     *  Will be 'null' in case response is a general response (Generic Handler).
     */
    protected REQUEST getRequest() {
        // Null unless init bound a request. When it is set, SocketHandler dispatches success to
        // the request before calling handle, and dispatches errors to it on parse failure.
        return mBaseSocketRequest;
    }
}
