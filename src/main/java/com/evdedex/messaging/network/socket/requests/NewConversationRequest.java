/*
 * Opens a new conversation on the server for a target that so far has only a temporary server id.
 * getData sends a ConsumerRequestConversation with the app id, TTR type, brand and skill set
 * through the chained setters. A successful reply swaps the temporary id for the real one in the
 * conversation and message stores, resends the messages queued while waiting, and fires the
 * conversation-started event. Two things instead mark the conversation closed and all its messages
 * as ERROR: a string reply with code 400 or above, or losing the request to a socket close while
 * the conversation still waits for it.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.ReqBody;
import com.evdedex.api.ams.cm.ConsumerRequestConversation;
import com.evdedex.api.ams.cm.types.ConversationState;
import com.evdedex.api.ams.cm.types.RequestConversation;
import com.evdedex.api.ams.types.TTRType;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.MessageTimeoutQueue;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewConversationRequest:
 * This socket request is for opening the conversation.
 * This request contains the required params to build the body result for the "RequestConversation" API.
 */
public class NewConversationRequest extends BaseAMSSocketRequest<RequestConversation.Response, NewConversationRequest> {

    private static final String TAG = NewConversationRequest.class.getSimpleName();

    /**
     * Empty by default and sent as is unless setAppId is called; the same holds for skill.
     */
    private String appId = "";
    /**
     * Used in the outgoing request and, on success, as the stored conversation's TTR type.
     */
    private TTRType ttrType = TTRType.NORMAL;
    private String skill = "";


    // Members
    private final Messaging mController;
    private final String mBrandId;
    private final String mTargetId;
    /**
     * The placeholder server id under which the conversation and its messages are stored until the
     * server returns the real one.
     */
    private String mTempConversationID;


    public NewConversationRequest(Messaging controller, String targetId, String brandId, String tempServerIdConversation) {
        // The connection URL is looked up from the brand id at construction.
        super(controller.mAccountsController.getConnectionUrl(brandId));

        mController = controller;
        mBrandId = brandId;
        mTargetId = targetId;
        mTempConversationID = tempServerIdConversation;
    }


    /**
     * Closes the conversation that still carries the temporary id, passing false to
     * updateClosedConversation. It also sets every message stored under the target and temporary
     * id to ERROR.
     */
    private void failConversationAnsMessages() {
        ConversationData conversationData = new ConversationData();
        conversationData.requestId = getRequestId();
        conversationData.conversationId = mTempConversationID;
        conversationData.brandId = mBrandId;
        conversationData.targetId = mTargetId;
        // Indicate that the conversation failed
        mController.amsConversations.updateClosedConversation(conversationData, false).execute();
        // For each of the messages, update their state to ERROR
        mController.amsMessages.updateAllMessagesStateByConversationID(mTargetId, mTempConversationID, MessagingChatMessage.MessageState.ERROR);
    }

    /**
     * Is this request is the one we are waiting for?
     */
    private boolean isConversationWaitingForResponse() {
        // Check if the conversation of this target still holds the temp server id
        return mController.amsConversations.getConversation(mTargetId) != null &&
                mController.amsConversations.getConversation(mTargetId).getConversationServerId().equals(mTempConversationID);
    }


    /**
     * Set application id.
     *
     * @param appId Application ID.
     *
     * @return this
     */
    public NewConversationRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }


    /**
     * Set skill.
     *
     * @param skill Skill String
     * @return this
     */
    public NewConversationRequest setSkill(String skill) {
        this.skill = skill;
        return this;
    }


    /**
     * Set the TTR type.
     *
     * @param lpConversationType The TTR type.
     * @return this
     */
    public NewConversationRequest setTtrType(TTRType lpConversationType) {
        this.ttrType = lpConversationType;
        return this;
    }


    @Override
    protected String getData() {
        // Read when the request is serialized, so setters called after construction but before
        // sending are included.
        ConsumerRequestConversation consumerRequestConversation = new ConsumerRequestConversation(appId, ttrType, mBrandId, skill);
        return consumerRequestConversation.toJsonString(getRequestId());

    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    @Override
    protected BaseResponseHandler<RequestConversation.Response, NewConversationRequest> getResponseHandler() {
        return new BaseResponseHandler<RequestConversation.Response, NewConversationRequest>() {
            @Override
            public String getAPIResponseType() {
                return ".ams.cm.types.RequestConversation$Response";
            }

            @Override
            public BaseResponseHandler getResponseByExpectedType(String expectedType) {
                // Picks the string handler when the expected type is ".ReqBody$StringResp" and
                // otherwise keeps this handler, so the lookup never yields null.
                BaseResponseHandler expectedHandler = getSupportedResponseHandler(expectedType);
                return (expectedHandler != null) ? expectedHandler : this;
            }

            @Override
            protected BaseResponseHandler getSupportedResponseHandler(String expectedType) {
                if (TextUtils.equals(expectedType, ".ReqBody$StringResp")) {
                    return new BaseResponseHandler<ReqBody.StringResp, NewConversationRequest>() {

                        @Override
                        public String getAPIResponseType() {
                            return ".ReqBody$StringResp";
                        }

                        @Override
                        protected boolean handle(ReqBody.StringResp response) {
                            boolean handled = false;
                            LPMobileLog.i(TAG, "Received String response (" + response.code + ").");
                            // Only error codes fail the conversation. For example, 404 closes it,
                            // errors its messages and returns true. A code of 200 leaves
                            // everything as is and returns false, so the reply counts as
                            // unhandled.
                            if (response.code >= 400) {
                                LPMobileLog.w(TAG, "Bad response (" + response.code + ") for newConversationRequest, Changing all messages of this conversation to error state");
                                failConversationAnsMessages();
                                handled = true;
                            }

                            return handled;
                        }

                        @Override
                        protected ReqBody.StringResp parse(JSONObject r) throws JSONException {
                            return new ReqBody.StringResp(r);
                        }
                    };
                }
                // Other types go to the base lookup; a null result there makes
                // getResponseByExpectedType keep this handler.
                return super.getSupportedResponseHandler(expectedType);
            }

            @Override
            protected void giveUp() {
                super.giveUp();
                // If no conversation exists for the target, or its id was already replaced by a
                // real one, the lost request is ignored and nothing is failed.
                if (isConversationWaitingForResponse()) {
                    LPMobileLog.i(TAG, getRequestId() + ": Request lost (socket closed) for newConversationRequest, Changing all messages of this conversation to error state");
                    failConversationAnsMessages();
                }
            }

            @Override
            protected boolean handle(RequestConversation.Response response) {
                // Update the current conversation's "conversationServerId" with the new server id.
                final ConversationData conversationData = new ConversationData();
                // The reply's request id and the new conversation id are copied in. State OPEN and
                // last server sequence 0 describe a conversation that has just started.
                conversationData.requestId = response.reqId;
                conversationData.conversationId = response.getBody().conversationId;
                conversationData.targetId = mTargetId;
                conversationData.conversationTTRType = ttrType;
                conversationData.state = ConversationState.OPEN;
                conversationData.lastServerSequence = 0;
                // Captured as a final local for use inside the database callback below.
                final String convId = conversationData.conversationId;
                LPMobileLog.i(TAG, "new conversation created. " + conversationData.conversationId);


                // Update conversation and messages DB
                mController.amsConversations.updateCurrentConversationServerID(mTempConversationID, conversationData)
                        .setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Conversation>() {

                            // Runs in the background once the conversation row has its real server
                            // id. The steps inside use executeSynchronously, so messages move to
                            // the new id before the temporary id is deleted and before anything is
                            // resent.
                            @Override
                            public void onResult(Conversation conversation) {

                                // Update all messages of this conversation from temp server id to the real id
                                mController.amsMessages.updateMessagesConversationServerID(mTempConversationID, conversationData.conversationId)
                                        .executeSynchronously();

                                // Starts only after the message update above has completed.
                                mController.amsConversations.deleteTempConversationServerID(mTempConversationID)
                                        .executeSynchronously();

                                LPMobileLog.d(TAG, "Finished updating messages with server id");
                                // Send all Pending messages
                                for (SendMessageRequest sendMsgRequest : conversation.getPendingData().getPendingMessages()) {
                                    // Each message queued while the id was temporary gets the real
                                    // conversation id before it is sent.
                                    sendMsgRequest.setConversationId(convId);
                                    SocketManager.getInstance().send(sendMsgRequest);
                                    // Each sent message is registered in the timeout queue as a
                                    // PUBLISH. It is keyed by its request id narrowed to int,
                                    // together with the brand, conversation id and event id.
                                    mController.amsMessages.mMessageTimeoutQueue.add(MessageTimeoutQueue.MessageType.PUBLISH,
                                            (int) sendMsgRequest.getRequestId(),
                                            mBrandId,
                                            convId, sendMsgRequest.getEventId());
                                }
                            }
                        }).execute();


                // The started event is raised from the handler itself, not from the database
                // callback, with the close reason explicitly null.
                LPConversationData lpConversationData = new LPConversationData(conversationData.conversationId);
                lpConversationData.setCloseReason(null); // Init close reason as null
                mController.mEventsProxy.onConversationStarted(lpConversationData);


                // Returns true whatever the later database steps do.
                return true;
            }

            @Override
            protected RequestConversation.Response parse(JSONObject r) throws JSONException {
                return new RequestConversation.Response(r);
            }
        };
    }
}
