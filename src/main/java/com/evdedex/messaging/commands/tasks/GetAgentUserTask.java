/*
 * Socket connection task that starts an agent profile request for the assigned agent of the
 * brand's open conversation. It succeeds at once when the connection already has agent details
 * marked updated. Every other path marks them updated and reports success, including after
 * starting the request, without waiting for that request to complete.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.network.http.AgentProfileRequest;

public class GetAgentUserTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = GetAgentUserTask.class.getSimpleName();
    private final Messaging mController;

    public GetAgentUserTask(final Messaging controller) {
        mController = controller;
    }

    @Override
    public void execute() {
        // finishTaskSuccessfully sets this flag, so the lookup below runs at most once while the
        // flag stays set.
        boolean userUpdated = mController.mConnectionController.getConnection(mBrandId).isAgentDetailsUpdated();

        if (userUpdated) {
            mCallback.onTaskSuccess();
            return;
        }

        LPMobileLog.i(TAG, "Running get updated user task...");

        Conversation conversation = mController.amsConversations.getConversation(mBrandId);
        if (conversation == null || !conversation.isConversationOpen()) {
            finishTaskSuccessfully("No active conversation");
            return;
        }

        String assignedAgentServerId = conversation.getAssignedAgentServerId();
        // An open conversation with no assigned agent still counts as success and sets the flag.
        if (!TextUtils.isEmpty(assignedAgentServerId)){
            AgentProfileRequest request = new AgentProfileRequest(mController, conversation.getTargetId(), assignedAgentServerId, conversation.getConversationServerId(), false);
            request.execute();
        } else {
            finishTaskSuccessfully("No assigned agent for current conversation");
            return;
        }

        finishTaskSuccessfully("Bringing assigned agent details...");
    }

    private void finishTaskSuccessfully(String message) {
        LPMobileLog.d(TAG, message);
        mController.mConnectionController.getConnection(mBrandId).setAgentDetailsUpdated(true);

        mCallback.onTaskSuccess();
    }
}
