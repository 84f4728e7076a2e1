/*
 * Opens the brand's socket connection. It registers the socket with ConnectionsController,
 * attaches this task's callback to the registration and asks SocketManager to connect with a 30
 * second timeout. execute itself never calls success or error.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

/**
 * Task that opens socket connection
 *
 */
public class OpenSocketTask extends BaseAmsAccountConnectionTask {
    private static final String TAG = "OpenSocketTask";

    private final AccountsController mAccountsController;
    private final ConnectionsController mConnectionController;

    private static final int SOCKET_TIMEOUT = 30 * 1000; //30 sec

    public OpenSocketTask(AccountsController accountsController, ConnectionsController connectionsController) {
        mAccountsController = accountsController;
        mConnectionController = connectionsController;
    }

    @Override
    public void execute() {
        AmsConnectionAnalytics.openSocketTaskStart();
        String connectionUrl = mAccountsController.getConnectionUrl(mBrandId);
        // The full URL goes only to debug logging, while the separate logs form of the URL is what
        // is written at info level.
        String connectionUrlForLogs = mAccountsController.getConnectionUrlForLogs(mBrandId);

        LPMobileLog.d(TAG, "Running open socket task. url = " + connectionUrl);
        LPMobileLog.i(TAG, "Running open socket task. url = " + connectionUrlForLogs);

        // The callback is attached before connect is called, so completion is left to the
        // registered socket rather than to this method.
        mConnectionController.registerSocket(mBrandId).setCallback(mCallback);
        SocketManager.getInstance().connect(connectionUrl, SOCKET_TIMEOUT);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
