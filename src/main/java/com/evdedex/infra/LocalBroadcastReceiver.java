/*
 * Registers one receiver with the app's LocalBroadcastManager for every action added to the
 * Builder, and passes each matching broadcast to the IOnReceive callback. Building the object
 * registers it at once. The outer register and unregister calls hand off to the inner receiver,
 * which holds the manager. With setSingleCallback, the first delivered broadcast also unregisters
 * the receiver from every action.
 */
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to register and unregister LocalBroadcastManager.
 */
public class LocalBroadcastReceiver {

    // consts
    private static final String TAG = LocalBroadcastReceiver.class.getSimpleName();

    // vars
    private LPBroadcastReceiver mLocalBroadcastManager;
    private IOnReceive mReceiver;
    private List<String> mIntentFilters;
    private boolean mSingleCallback;

    private LocalBroadcastReceiver(final Builder builder, final IOnReceive onReceive) {
        mSingleCallback = builder.singleCallback;
        mIntentFilters = builder.intentFilters;
        mReceiver = onReceive;

        mLocalBroadcastManager = new LPBroadcastReceiver();
        // Registration happens inside the constructor, so build() returns a receiver that is
        // already listening. There is no need to call register() separately.
        register();
    }

    /**
     * Interface for returning the callback in the registration.
     */
    public interface IOnReceive {
        void onBroadcastReceived(Context context, Intent intent);
    }

    public static class Builder {
        private List<String> intentFilters = new ArrayList<>();
        private boolean singleCallback;

        public Builder addAction(String action) {
            intentFilters.add(action);
            return this;
        }

        public LocalBroadcastReceiver build(IOnReceive onReceive) {
            return new LocalBroadcastReceiver(this, onReceive);
        }

        public Builder setSingleCallback() {
            this.singleCallback = true;
            return this;
        }
    }

    private class LPBroadcastReceiver extends BroadcastReceiver {

        /**
         * Infra.instance must already be set when the receiver is built, because the manager is
         * looked up from its application context.
         */
        private LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext());

        public LPBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            mReceiver.onBroadcastReceived(context, intent);

            // The callback runs first and only then does the receiver unregister, so a
            // single-callback receiver still delivers exactly one broadcast.
            if (mSingleCallback) {
                unregister();
            }
        }

        public void register() {
            for (String intentAction : mIntentFilters) {
                // Each action gets its own IntentFilter on the same receiver instance, so a single
                // unregisterReceiver call removes all of them.
                broadcastManager.registerReceiver(this, new IntentFilter(intentAction));
            }
        }

        public void unregister() {
            broadcastManager.unregisterReceiver(this);
        }
    }

    public void register() {
        mLocalBroadcastManager.register();
    }

    public void unregister() {
        mLocalBroadcastManager.unregister();
    }
}
