/*
 * Cancels the brand's ex-conversation subscription over the socket when ConnectionsController
 * holds a subscription id. It sends an UnSubscribeExConversationsRequest with the connection URL
 * and that id, and maps the response to onTaskSuccess or an UN_SUBSCRIBE error. With no id there
 * is nothing to cancel, and it reports success at once.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.ReqBody;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.UnSubscribeExConversationsRequest;

/**
 * Task that unsubscribes from ex-conversation
 *
 */
public class UnsubscribeExConversationTask extends BaseAmsSocketConnectionTask {
    public static final String TAG = UnsubscribeExConversationTask.class.getSimpleName();

    final protected Messaging mController;

    public UnsubscribeExConversationTask(Messaging messagingController) {
        mController = messagingController;
    }

    @Override
    public void execute() {
        String subscriptionId = mController.mConnectionController.getSubscriptionId(mBrandId);
        // Only null counts as no subscription here; any non-null id is sent.
        if (subscriptionId != null) {
            LPMobileLog.i(TAG, "Running UnsubscribeExConversation task...");

            UnSubscribeExConversationsRequest unSubscribeExConversationsRequest = new UnSubscribeExConversationsRequest(mController.mAccountsController.getConnectionUrl(mBrandId), subscriptionId);

            //add callback - will be called on response
            unSubscribeExConversationsRequest.addCallback(new ResponseCallback<ReqBody.StringResp>() {
                @Override
                public void onSuccess(ReqBody.StringResp arg) {
                    mCallback.onTaskSuccess();
                }

                @Override
                public void onError() {
                    mCallback.onTaskError(SocketTaskType.UN_SUBSCRIBE, new Exception(TAG));
                }
            });

            // The result is reported only through the callback attached above, once the response
            // arrives.
            SocketManager.getInstance().send(unSubscribeExConversationsRequest);
        }
        else {
            LPMobileLog.d(TAG, "Cannot find subscriptionId for brand " + mBrandId);
            // A missing subscription is treated as success, so it does not stop the flow that runs
            // this task.
            mCallback.onTaskSuccess();
        }
    }
}
