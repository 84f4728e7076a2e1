package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.ams.aam.SubscribeExConversations;
import com.evdedex.api.ams.cm.types.ConversationState;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SubscribeExConversationsRequest class.
 *
 * Specific socket request to the lp socket server
 * The request to subscribe to receive conversation list updates
 *
 */

public class SubscribeExConversationsRequest extends BaseAMSSocketRequest<SubscribeExConversations.Response, SubscribeExConversationsRequest> {

    public static final String TAG = SubscribeExConversationsRequest.class.getSimpleName();

    // The request data members
    private long maxLastUpdatedTime = -1;
    private long minLastUpdatedTime = -1;
    /**
     * Default is a one-element array, not an empty one; only the agent constructor or setAgentIds
     * replaces it.
     */
    private String[] agentIds = {""};
    private int maxETTR = 0;
    /**
     * Unless setConvState is called, open, closed and locked conversations are all requested.
     */
    private String[] convState = {ConversationState.OPEN.name(), ConversationState.CLOSE.name(), ConversationState.LOCKED.name()};

    /**
     * Connection Controller during the socket request handling
     */
    private ConnectionsController mConnectionController;

    /**
     * Brand details
     */
    private String brandId;
    private String consumerId;

    /**
     * Constructor to make a new SubscribeExConversations request
     * @param connectionsController  Socket connections controller
     * @param minLastUpdatedTime Time in millis indicates the the time from when to start to receive updates
     * @param brandId EvdeDex platform brand Id
     * @param consumerId The consumer Id
     */
    public SubscribeExConversationsRequest(ConnectionsController connectionsController, long minLastUpdatedTime,
                                           String brandId, String publisher, String consumerId) {

        super(publisher);
        mConnectionController = connectionsController;

        this.minLastUpdatedTime = minLastUpdatedTime;
        this.brandId = brandId;
        this.consumerId = consumerId;
    }

    /**
     *
     * @param connectionsController  Socket connections controller
     * @param minLastUpdatedTime The time from when to receive updates
     * @param agentIds The agent Ids to get updates for
     */
    public SubscribeExConversationsRequest(ConnectionsController connectionsController ,long minLastUpdatedTime,
                                           String brandId, String publisher, String[] agentIds) {

        super(publisher);
        mConnectionController = connectionsController;

        this.minLastUpdatedTime = minLastUpdatedTime;
        this.brandId = brandId;
        this.agentIds = agentIds;

    }

    @Override
    protected String getData() {
        // The fields are read only here, so the chained setters must run before the request data
        // is built. Each constructor fills only one of consumerId and agentIds: the other stays
        // null or keeps its default.
        return new SubscribeExConversations(consumerId, maxLastUpdatedTime, minLastUpdatedTime, agentIds, brandId, maxETTR, convState).toJsonString(getRequestId());
    }

    @Override
    protected String getRequestName() {
        // The request name is the simple class name.
        return TAG;
    }

    @Override
    protected BaseResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest> getResponseHandler() {
        return new BaseResponseHandler<SubscribeExConversations.Response, SubscribeExConversationsRequest>() {

            @Override
            protected SubscribeExConversations.Response parse(JSONObject jsonObject) throws JSONException {
                return new SubscribeExConversations.Response(jsonObject);
            }

            @Override
            protected boolean handle(SubscribeExConversations.Response response) {

                String subscriptionId = response.getBody().subscriptionId;
                // An empty or missing id still counts as handled; no subscription is stored for
                // the brand, so this brand gets no conversation updates from it.
                if(TextUtils.isEmpty(subscriptionId)) {
                    LPMobileLog.w(TAG, "No subscription Id! can't get updates!");
                } else {
                    // subscription Id response
                    mConnectionController.setSubscription(brandId,subscriptionId);
                }
                return true;
            }

            @Override
            public String getAPIResponseType() {
                // Response type name this handler answers to.
                return ".ams.aam.SubscribeExConversations$Response";
            }
        };
    }

    /**
     * Setters return this so they can be chained after a constructor.
     */
    public SubscribeExConversationsRequest setAgentIds(String[] agentIds) {
        this.agentIds = agentIds;
        return this;
    }

    public SubscribeExConversationsRequest setConvState(String[] convState) {
        this.convState = convState;
        return this;
    }

    public SubscribeExConversationsRequest setMaxETTR(int maxETTR) {
        this.maxETTR = maxETTR;
        return this;
    }

    public SubscribeExConversationsRequest setMaxLastUpdatedTime(long maxLastUpdatedTime) {
        this.maxLastUpdatedTime = maxLastUpdatedTime;
        return this;
    }
}
