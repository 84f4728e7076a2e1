/*
 * Watches Android connectivity changes and turns them into local broadcasts of
 * CONNECTION_CONNECTED or CONNECTION_DISCONNECTED. Building the service registers an inner
 * receiver on the application context from Infra.instance, so that context has to exist first, and
 * shutDown unregisters it. The receiver remembers the last reported state and broadcasts only when
 * a fresh isNetworkAvailable check differs from it.
 */
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.utils.LocalBroadcast;

public class InternetConnectionService implements ShutDown {

    final public static String BROADCAST_INTERNET_CONNECTION_CONNECTED = "CONNECTION_CONNECTED";
    final public static String BROADCAST_INTERNET_CONNECTION_DISCONNECTED = "CONNECTION_DISCONNECTED";


    private final static String TAG = InternetConnectionService.class.getSimpleName();
    private ConnectionReceiver mConnectionReceiver;

    InternetConnectionService(){
        registeredReceiver();
    }

    /**
     * A network that is still connecting counts as available because isConnectedOrConnecting is
     * used. With no active network or no application context, the result is false.
     */
    public static boolean isNetworkAvailable(){
        boolean isConnected = false;
        Context context = Infra.instance.getApplicationContext();
        if (context != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
            LPMobileLog.d(TAG, "isNetworkAvailable: isConnected = " + isConnected );
            LPMobileLog.d(TAG, "isNetworkAvailable: networkInfo = " + activeNetworkInfo );
        }
        else
        {
            LPMobileLog.d(TAG, "isNetworkAvailable: app context is null!" );
        }
        return isConnected;
    }

    /**
     * An existing receiver is reused, but register runs on every call, even when the receiver
     * already existed.
     */
    public void registeredReceiver(){
        if (mConnectionReceiver == null) {
            mConnectionReceiver = new ConnectionReceiver();
            LPMobileLog.d(TAG, "creating new receiver");
        }
        mConnectionReceiver.register(Infra.instance.getApplicationContext());
    }

    @Override
    public void shutDown() {
        unRegisteredReceiver();
    }

    /**
     * The field is nulled after unregistering, so a repeated call or a later shutDown does
     * nothing, and the next registeredReceiver builds a fresh receiver.
     */
    public void unRegisteredReceiver(){
        if (mConnectionReceiver != null) {
            LPMobileLog.d(TAG, "unRegisteredReceiver");
            Infra.instance.getApplicationContext().unregisterReceiver(mConnectionReceiver);
            mConnectionReceiver = null;
        }
    }

    private class ConnectionReceiver extends BroadcastReceiver
    {
        private final IntentFilter intentFilter;
        private boolean lastConnectionState;  // keep updated to not send unnecessary intents.

        public ConnectionReceiver()
        {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }

        private void sendUpdateIntent(boolean connected)
        {
            LocalBroadcast.sendBroadcast(connected ? BROADCAST_INTERNET_CONNECTION_CONNECTED : BROADCAST_INTERNET_CONNECTION_DISCONNECTED);
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Returns early on a null intent, which registerReceiver may hand back when no sticky
            // connectivity broadcast is held, and on any other action.
            if (intent == null || (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) == false))
                return;

            boolean isConnected = InternetConnectionService.isNetworkAvailable();
            LPMobileLog.d(TAG, "isConnected " + isConnected );
            LPMobileLog.d(TAG, "lastConnectionState " + lastConnectionState );
            // Only a change is sent. For example, if the stored state is true and another
            // connectivity event still finds a network, nothing is sent; a later false sends one
            // DISCONNECTED and stores false.
            if (lastConnectionState != isConnected) {
                lastConnectionState = isConnected;
                sendUpdateIntent(isConnected);
                LPMobileLog.i(TAG, "Getting broadcast with action " + intent.getAction() + ", connected = " + lastConnectionState);
            }
        }

        // Register the receiver, and call onReceive() to handle the network status at first run
        public void register(Context context)
        {
            // registerReceiver returns the current sticky connectivity intent, if there is one,
            // and that intent is fed to onReceive below.
            Intent i = context.registerReceiver(this, intentFilter);
            // The state is seeded just before onReceive, so that first call broadcasts only if
            // availability changed between the two checks; normally nothing is sent at start-up.
            lastConnectionState = InternetConnectionService.isNetworkAvailable();
            this.onReceive(context, i); // start with the first state
            LPMobileLog.d(TAG, "RegisteredReceiver, currentStatus = " + i );
            LPMobileLog.d(TAG, "RegisteredReceiver, lastConnectionState = " + lastConnectionState );
        }

    }
}
