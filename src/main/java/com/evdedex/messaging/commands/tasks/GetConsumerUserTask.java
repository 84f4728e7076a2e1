/*
 * Socket connection task that makes sure a consumer id is stored for the brand. If one exists, it
 * succeeds at once. Otherwise it sends a consumer profile request and, after a successful
 * response, waits for a consumer-id broadcast for this brand before reporting success. A failed
 * request reports GET_USER with an exception whose message is the tag.
 */
package com.evdedex.messaging.commands.tasks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdedex.api.ams.userprofile.GetUserProfile;
import com.evdedex.api.ams.userprofile.UserProfile;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

public class GetConsumerUserTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = GetConsumerUserTask.class.getSimpleName();
    private final Messaging mController;

    public GetConsumerUserTask(final Messaging controller) {
        mController = controller;
    }

    @Override
    public void execute() {
        String consumerId = mController.amsUsers.getConsumerId(mBrandId);
        if (!TextUtils.isEmpty(consumerId)){
            mCallback.onTaskSuccess();
            return;
        }

        LPMobileLog.i(TAG, "Running get user task...");

        GetUserProfileRequest request = new GetUserProfileRequest(mController, mBrandId, mBrandId, UserProfile.UserType.CONSUMER);
        request.addCallback(new ResponseCallback<GetUserProfile.Response>() {
            // Kept in a field so the receiver's own callback can unregister it after the matching
            // broadcast.
            public LocalBroadcastReceiver receiver;
            @Override
            public void onSuccess(GetUserProfile.Response response) {
                // A successful response alone does not end the task. The task ends when the
                // broadcast for this brand arrives, and broadcasts for other brands are ignored.
                receiver = new LocalBroadcastReceiver.Builder().addAction("BROADCAST_CONSUMER_ID_ACTION").build(new LocalBroadcastReceiver.IOnReceive() {
                    @Override
                    public void onBroadcastReceived(Context context, Intent intent) {
                        String brandId = intent.getStringExtra("BRAND_ID_EXTRA");
                        if (mBrandId.equals(brandId)){
                            receiver.unregister();
                            mCallback.onTaskSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                mCallback.onTaskError(SocketTaskType.GET_USER, new Exception(TAG));
            }
        });
        SocketManager.getInstance().send(request);
    }
}
