/*
 * Subscribes over the socket to the brand's conversation updates since the last known update time.
 * An originator id is required. execute builds a SubscribeExConversationsRequest, attaches a
 * response callback that maps the response to onTaskSuccess or a SUBSCRIBE error, and sends the
 * request through SocketManager.
 */
package com.evdedex.messaging.commands.tasks;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.evdedex.api.ams.aam.SubscribeExConversations;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.SubscribeExConversationsRequest;

/**
 * Task that subscribes to ex-conversation
 *
 */
public class SubscribeExConversationsTask extends BaseAmsSocketConnectionTask {
    private static final String TAG = SubscribeExConversationsTask.class.getSimpleName();

    final protected Messaging mController;

    public SubscribeExConversationsTask(@NonNull Messaging messagingController) {
        mController = messagingController;
    }

    @Override
    public void execute() {
        LPMobileLog.i(TAG, "Running SubscribeExConversation task...");

        String originatorId = mController.getOriginatorId(mBrandId);

        if (!TextUtils.isEmpty(originatorId)) {
            long lastUpdateTime = mController.mConnectionController.getLastUpdateTime(mBrandId);
            // clockDiff is subtracted from the last update time: 1,000,000 and 250 give 999,750. A
            // lastUpdateTime of 0 gives 0 whatever the diff is.
            long clockDiff = mController.mConnectionController.getClockDiff(mBrandId);

            // on first connection (no last update time) subscribe from time 0
            long subscribeFromTime = lastUpdateTime != 0 ? lastUpdateTime - clockDiff : 0;

            SubscribeExConversationsRequest subscribeExConversationsRequest =
                    new SubscribeExConversationsRequest(mController.mConnectionController,
                            subscribeFromTime, mBrandId,
                            mController.mAccountsController.getConnectionUrl(mBrandId),
                            originatorId);

            //add callback - will be called on response
            subscribeExConversationsRequest.addCallback(new ResponseCallback<SubscribeExConversations.Response>() {
                @Override
                public void onSuccess(SubscribeExConversations.Response arg) {
                    mCallback.onTaskSuccess();
                }

                @Override
                public void onError() {
                    mCallback.onTaskError(SocketTaskType.SUBSCRIBE, new Exception(TAG));
                }
            });

            // The send returns at once; the task result arrives only through the callback attached
            // above.
            SocketManager.getInstance().send(subscribeExConversationsRequest);
        } else {
            // An empty or null originator id reports a SUBSCRIBE error without sending anything.
            mCallback.onTaskError(SocketTaskType.SUBSCRIBE, new Exception(TAG + ": no originator id"));
        }
    }

    @NonNull
    protected SubscribeExConversationsRequest getSubscribeExConversationsRequest(String originatorId,
                                                                         long lastUpdateTime,
                                                                         long clockDiff) {
        // Builds the same request but subtracts clockDiff with no zero check, so a lastUpdateTime
        // of 0 with a clockDiff of 250 gives -250.
        return new SubscribeExConversationsRequest(mController.mConnectionController,
                lastUpdateTime - clockDiff, mBrandId,
                mController.mAccountsController.getConnectionUrl(mBrandId),
                originatorId);
    }
}
