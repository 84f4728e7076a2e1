/*
 * Fetches one user's profile over the socket and stores it. Callers chain setUserId, and for
 * agents setServerConversationId and setShouldUpdateUI, before sending, because getData and the
 * handler read those fields only when they run. The reply is tagged with the user type given at
 * construction, wrapped as a MessagingUserProfile for the brand and saved through the users store.
 * For an agent, the conversation is then loaded from the database in the background to notify
 * agent-detail listeners and refresh message views.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.ams.cm.types.ConversationState;
import com.evdedex.api.ams.userprofile.GetUserProfile;
import com.evdedex.api.ams.userprofile.UserProfile;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.MessagingUserProfile;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get user details request
 */
public class GetUserProfileRequest extends BaseAMSSocketRequest<GetUserProfile.Response, GetUserProfileRequest> {

    private static final String TAG = GetUserProfile.class.getSimpleName();
    private final String mBrandId;
    /**
     * Defaults to an empty string, which is sent as is if setUserId is never called.
     */
    private String mUserId = "";
    /**
     * Empty by default; used only in the agent branch, to find the conversation and to tag the
     * message-view refresh.
     */
    private String serverConversationId = "";
    private boolean mShouldUpdateUI = true;
    private UserProfile.UserType mType;
    private final Messaging mController;

    public GetUserProfileRequest(Messaging controller, String brandId, String connectionUrl, UserProfile.UserType userType) {
        // The socket URL is resolved from the brand id through the accounts controller.
        super(controller.mAccountsController.getConnectionUrl(brandId));
        this.mController = controller;
        this.mBrandId = brandId;
        mType = userType;
    }

    @Override
    protected String getData() {
        GetUserProfile getUserProfile = new GetUserProfile(mUserId);
        return getUserProfile.toJsonString(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    @Override
    protected BaseResponseHandler<GetUserProfile.Response, GetUserProfileRequest> getResponseHandler() {
        return new BaseResponseHandler<GetUserProfile.Response, GetUserProfileRequest>() {

            @Override
            public String getAPIResponseType() {
                return ".ams.userprofile.GetUserProfile$Response";
            }

            @Override
            protected boolean handle(GetUserProfile.Response response) {
                // The type is set on the parsed body before wrapping, so the stored profile
                // records the user type given at construction.
                response.getBody().setUserType(mType);
                final MessagingUserProfile userProfile = new MessagingUserProfile(response.getBody());
                userProfile.setBrandID(mBrandId);
                mController.amsUsers.updateUserProfile(userProfile);
                // Only agent profiles trigger the conversation lookup; other user types are just
                // stored.
                if (mType == UserProfile.UserType.AGENT) {
                    // Update the agent details of this conversation
                    mController.amsConversations.getConversationByServerIDFromDB(serverConversationId)
                            .setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Conversation>() {

                                @Override
                                public void onResult(Conversation conversation) {
                                    // The listener is told only if the conversation is still
                                    // assigned to this same user and still OPEN, so a profile for
                                    // a reassigned agent or a closed conversation is not reported
                                    // as the current agent.
                                    if (TextUtils.equals(conversation.getAssignedAgentServerId(), mUserId) && (conversation.getState() == ConversationState.OPEN)) {
                                        LPMobileLog.d(TAG, "onResult: Calling agent details callback");
                                        mController.onAgentDetailsChanged(userProfile, conversation.isConversationOpen());
                                    }
                                    LPMobileLog.d(TAG, "got user details (" + mUserId + ") related to conversation: " +
                                            serverConversationId);
                                    // Runs whether or not the assignment check above passed; only
                                    // mShouldUpdateUI gates it.
                                    if (mShouldUpdateUI)
                                        mController.amsMessages.updateAgentDetailsUpdated(mBrandId, serverConversationId);
                                }

                            }).execute();
                }
                return true;
            }

            @Override
            protected GetUserProfile.Response parse(JSONObject r) throws JSONException {
                return new GetUserProfile.Response(r);
            }

        };
    }

    /**
     * Set the conversation ID where this user has been changed
     *
     * @param serverConversationId ID of the conversation
     */
    public GetUserProfileRequest setServerConversationId(String serverConversationId) {
        this.serverConversationId = serverConversationId;
        return this;
    }

    /**
     * Set true to notify to UI about agent details change
     *
     * @param shouldUpdateUI whether to notify the UI
     */
    public GetUserProfileRequest setShouldUpdateUI(boolean shouldUpdateUI) {
        mShouldUpdateUI = shouldUpdateUI;
        return this;
    }

    /**
     * Set the user id to get his details
     *
     * @param userId UserId
     */
    public GetUserProfileRequest setUserId(String userId) {
        // Must be set before the request is sent; the handler also compares it with the
        // conversation's assigned agent.
        mUserId = userId;
        return this;
    }


}
