/*
 * Fetches an agent's user data over HTTP GET and turns it into a MessagingUserProfile stored
 * through the controller's amsUsers. The service domain is looked up per brand. When a
 * conversation id is given, the conversation is marked as having an update in progress before
 * sending, and the mark is cleared on success or error. After the profile is stored, the
 * conversation is read from the database on a background callback. That callback notifies the
 * controller if this agent is still the one assigned, and optionally asks amsMessages to refresh
 * the UI.
 */
package com.evdedex.messaging.network.http;

import android.text.TextUtils;

import com.evdedex.api.ams.userprofile.UserProfile;
import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AcUserData;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.MessagingUserProfile;

/**
 * Get agent info from ac
 *
 */

public class AgentProfileRequest implements Command{
    /**
     * The placeholders are filled with domain, brand and user id in that order, e.g. domain D,
     * brand 123 and agent 456 give .../api/account/123/configuration/le-users/users/456 on host D.
     */
    private static final String AC_USERS_URL = "https://%s/api/account/%s/configuration/le-users/users/%s";
    private static final int AGENT_REQUEST_TIMEOUT = 30000;
    private final static String TAG = AgentProfileRequest.class.getSimpleName();

    private String mBrand;
    private String mUserId;
    private String mConversationId;
    /**
     * Decides whether updateAgentDetailsUpdated is called once the conversation lookup finishes.
     */
    private boolean mShouldUpdateUI;
    protected final Messaging mController;

    public AgentProfileRequest(Messaging controller, String brand, String agent, String conversationId, boolean shouldUpdateUI) {
        mBrand = brand;
        mUserId = agent;
        mConversationId = conversationId;
        mShouldUpdateUI = shouldUpdateUI;
        mController = controller;
    }

    /**
     * A request has been completed.
     *
     */
    private void onRequestCompleted() {
        // Guarded by the same empty check as onRequestSent, so a mark is cleared only for a
        // conversation that was marked.
        if (!TextUtils.isEmpty(mConversationId)) {
            mController.amsConversations.removeUpdateRequestInProgress(mConversationId);
        }
    }

    /**
     * A request has been sent to the server. Special care is taken when handling conversation updates.
     *
     */
    private void onRequestSent() {
        if (! TextUtils.isEmpty(mConversationId)) {
            mController.amsConversations.addUpdateRequestInProgress(mConversationId);
        }
    }

    /**
     * Execute the AC http request.
     */
    @Override
    public void execute() {
        // Get the domain for the current brand.
        String domain = mController.mAccountsController.getServiceUrl(mBrand, "acCdnDomain");

        // Without an acCdnDomain for the brand, nothing is sent, no conversation is marked, and no
        // callback follows.
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        String url = String.format(AC_USERS_URL, domain, mBrand, mUserId);
        LPMobileLog.d(TAG, "Getting agent details url " + url);

        HttpGetRequest requestUpdate = new HttpGetRequest(url);
        requestUpdate.setTimeout(AGENT_REQUEST_TIMEOUT);
        requestUpdate.setCallback(new ICallback<String, Exception>() {

            @Override
            public void onSuccess(String result) {
                // An empty body is ignored; the in-progress mark is cleared either way.
                onRequestCompleted();
                if(!TextUtils.isEmpty(result)) {
                    LPMobileLog.d(TAG, "onSuccess with agent details " + result);
                    // AcUserData parses the response body; its getters supply every profile field
                    // below.
                    AcUserData userData = new AcUserData(result);
                    final MessagingUserProfile userProfile = new MessagingUserProfile(userData.getFirstName(), userData.getLastName(), UserProfile.UserType.AGENT);
                    userProfile.setNickname(userData.getNickName());
                    userProfile.setBrandID(mBrand);
                    // The employee id is stored in the profile's description field.
                    userProfile.setDescription(userData.getEmployeeId());
                    userProfile.setOriginatorID(mUserId);
                    userProfile.setAvatarUrl(userData.getPictureUrl());
                    userProfile.setEmail(userData.getEmail());

                    // The profile is stored for any non-empty response, even when no conversation
                    // id was given.
                    mController.amsUsers.updateUserProfile(userProfile);

                    if (TextUtils.isEmpty(mConversationId)) {
                        LPMobileLog.d(TAG, "onResult: updating agent details. without conversation id.");
                    }else{
                        // The conversation is read by its server id, and the result is handled in
                        // the post-query callback on a background thread.
                        mController.amsConversations.getConversationByServerIDFromDB(mConversationId).
                                setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Conversation>() {
                                    @Override
                                    public void onResult(Conversation conversation) {
                                        // The controller is notified only if the conversation is
                                        // still assigned to this user. TextUtils.equals also
                                        // treats two nulls as equal.
                                        if(TextUtils.equals(conversation.getAssignedAgentServerId(), mUserId)) {
                                            LPMobileLog.d(TAG, "onResult: Calling agent details callback");
                                            mController.onAgentDetailsChanged(userProfile, conversation.isConversationOpen());
                                        }

                                        LPMobileLog.d(TAG, "got user details ("+ mUserId+") related to conversation: "+mConversationId);

                                        // The UI refresh does not depend on the assignment check
                                        // above; it runs whenever the flag was set.
                                        if (mShouldUpdateUI) {
                                            LPMobileLog.d(TAG, "Updating ui with agent details! ");
                                            mController.amsMessages.updateAgentDetailsUpdated(mBrand, mConversationId);
                                        }
                                    }
                                }).execute();
                    }
                }

            }

            @Override
            public void onError(Exception error) {
                // Failures are only logged; the in-progress mark set in onRequestSent is
                // cleared.
                LPMobileLog.e(TAG, "JSONException " + error);
                onRequestCompleted();
            }
        });

        // The in-progress mark is set before the request starts, so a fast callback's
        // onRequestCompleted cannot run before it.
        onRequestSent();
        HttpHandler.execute(requestUpdate);
    }
}
