/*
 * Socket connection task that sends a clock request for the brand over its connection URL and maps
 * the outcome to the task callback. Any response counts as success, and an error reports GET_CLOCK
 * with a generic exception.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.api.GetClock;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.general_requests.ClockRequest;

public class GetClockTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = GetClockTask.class.getSimpleName();
    private final Messaging mController;

    public GetClockTask(final Messaging controller) {
        mController = controller;
    }

    @Override
    public void execute() {
        LPMobileLog.i(TAG, "Running get clock task...");

        ClockRequest request = new ClockRequest(mController.mConnectionController, mController.mAccountsController.getConnectionUrl(mBrandId), mBrandId);
        request.addCallback(new ResponseCallback<GetClock.Response>() {
            @Override
            public void onSuccess(GetClock.Response response) {
                mCallback.onTaskSuccess();
            }

            @Override
            public void onError() {
                mCallback.onTaskError(SocketTaskType.GET_CLOCK, new Exception("get clock error"));
            }
        });
        // The task ends only through the callback above, so it stays pending until the socket
        // answers.
        SocketManager.getInstance().send(request);
    }
}
