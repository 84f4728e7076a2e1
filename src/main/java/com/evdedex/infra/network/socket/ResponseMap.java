package com.evdedex.infra.network.socket;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class suppose to hold a map of responses with the types to be registered on.
 *
 */
public class ResponseMap implements ShutDown {

    /**
     * Prepended to TAG so response-flow log lines share a common prefix. SocketHandler uses it
     * too.
     */
    public static final String RESPONSE_TAG = "FLOW_RESPONSES_";
    private static final String TAG = ResponseMap.class.getSimpleName();

    /**
     * A map that contains general responses ( General messageTypes and handlers that create new instances ).
     */
    private ConcurrentHashMap<String, Class<? extends BaseResponseHandler>> mGeneralMap;

    /**
     * Null until putGeneralHandler is called. While it is null, a message with no handler for its
     * request id gets no handler at all.
     */
    private GeneralResponseHandler generalResponseHandler;

    /**
     * A map that contains response handlers which are related to specific request id.
     */
    private ConcurrentHashMap<Long, BaseResponseHandler> uIDMap;

    public ResponseMap() {
        mGeneralMap = new ConcurrentHashMap<>();
        uIDMap = new ConcurrentHashMap<>();
        generalResponseHandler = null;
    }

    /**
     * Will return the general handler to be used as the response handler of the received messageType.
     *
     * @param messageType - extracted from server response.
     * @return a general handler, will be NULL if no such handler exists.
     */
    private BaseResponseHandler getGeneralHandler(String messageType) {
        if (generalResponseHandler == null) {
            return null;
        } else {
            // The factory is called once per message, and whatever it returns, including null, is
            // passed straight back.
            return generalResponseHandler.createInstance(messageType);
        }
    }

    /**
     * @return first look for a request handler registered to specific requestId,
     * if not exist look for a general response for the received messageType
     * Will return 'null' in case no such response handler found.
     */
    public BaseResponseHandler getRequestIdHandler(String messageType, long requestId) {
        // A handler registered for the request id always wins over the general factory, even when
        // the message type differs from what that handler expects.
        BaseResponseHandler baseResponseHandler = uIDMap.get(requestId);
        if (baseResponseHandler == null) {
            // try to get a general response
            LPMobileLog.d(RESPONSE_TAG + TAG, "Getting general response for message type :" + messageType);
            baseResponseHandler = getGeneralHandler(messageType);
        } else {
            LPMobileLog.d(RESPONSE_TAG + TAG, "Found response in map :" + messageType + " requestId = " + requestId);
        }
        return baseResponseHandler;
    }

    /**
     * Called when a request was already handled by some handler and can be removed from the handler map.
     *
     * @param requestId the unique request id that can be used to remove the handler from the map.
     */
    public void onRequestHandled(long requestId) {
        // An id that is not present is only logged, so a second call for the same id just writes a
        // warning.
        if (uIDMap.containsKey(requestId)) {
            uIDMap.remove(requestId);
            LPMobileLog.d(TAG, "onRequestHandled: " + requestId + ", removing it from map. map = " + Arrays.toString(uIDMap.keySet().toArray()));
        } else {
            LPMobileLog.w(TAG, "onRequestHandled NOT IN MAP! " + requestId + ", map = " + Arrays.toString(uIDMap.keySet().toArray()));
        }
    }

    /**
     * Called when socket is closed (Will call give-up on all waiting handlers).
     */
    public void onSocketClosed() {
        LPMobileLog.d(TAG, "onSocketClosed: sending event to all waiting requests. map = " +
                Arrays.toString(uIDMap.keySet().toArray()));
        // giveUp runs for each handler seen by this iteration. The clear afterwards also drops any
        // handler added while the loop was running, without calling giveUp on it.
        for (BaseResponseHandler responseHandler : uIDMap.values()) {
            responseHandler.giveUp();
        }
        uIDMap.clear();
    }

    /**
     * Registering a general response handler factory that be used in case no other matching
     * response handler was found. (Using message type when creating new instances of responses).
     *
     * @param generalResponseHandler creating a general response handler.
     */
    public void putGeneralHandler(GeneralResponseHandler generalResponseHandler) {
        // Only one factory is kept: a later call replaces the earlier one, and passing null turns
        // general handling off.
        this.generalResponseHandler = generalResponseHandler;
    }


    /**
     * Registering a general response type that in case was found, will trigger a new handler creation.
     *
     * @param messageType     - The message type that will trigger response creation handler creation.
     * @param responseHandler The response class to be used for that specific messageType.
     */
    public void putGeneralHandler(String messageType, Class<? extends BaseResponseHandler> responseHandler) {
        // Check if there is another handler in the mGeneralMap with same key.
        if (mGeneralMap.containsKey(messageType)) {
            mGeneralMap.remove(messageType);
        }
        // A later registration for the same messageType replaces the earlier class.
        mGeneralMap.put(messageType, responseHandler);
    }

    /**
     * Add a response to be watched during handling of incoming events from server.
     *
     * @param requestId       the unique identification of a request.
     * @param responseHandler the handler for response from that request.
     */
    public void putRequestIdHandler(long requestId, BaseResponseHandler responseHandler) {
        // A new handler replaces any earlier one for the same id, and the replaced handler never
        // receives giveUp.
        if (uIDMap.containsKey(requestId)) {
            uIDMap.remove(requestId);
        }
        uIDMap.put(requestId, responseHandler);
    }

    @Override
    public void shutDown() {
        // onSocketClosed runs first so every waiting handler gets giveUp before the maps are
        // emptied.
        onSocketClosed();
        uIDMap.clear();
        mGeneralMap.clear();
    }
}
