/*
 * Shows a full-screen offline notice as a dialog fragment over an empty layout, and closes once
 * the device reports a connection again. A connectivity receiver is registered in onResume and
 * removed in onPause, so broadcasts are handled only while the screen is in front. The static
 * sThisActivityActive flag is raised in startOfflineActivity and onStart and dropped in onStop,
 * which keeps callers from stacking a second copy.
 */
package com.garvotro.epg.ui.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseFragmentActivity;

import com.garvotro.epg.utils.NetworkUtil;

public class OfflineActivity extends BaseFragmentActivity {

    static final String TAG = OfflineActivity.class.getName();
    public static boolean sThisActivityActive = false;
    private final ConnectivityChangeReceiver mReceiver = new ConnectivityChangeReceiver();

    public static void startOfflineActivity(Context context) {
        if (sThisActivityActive || context == null) {
            return;
        }

        final Intent intent = new Intent(context, OfflineActivity.class);
        context.startActivity(intent);
        // Raised here, before the new activity reaches onStart, so that a second call made in
        // between returns early instead of launching a duplicate, for example from two quick
        // network failures.
        sThisActivityActive = true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_empty;
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the value is already in place during the base class's
        // setup.
        mHideCustomActionBar = true;
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the dialog itself, so the fragment is
        // created only on a fresh start.
        if (savedInstanceState == null) {
            final OfflineFragment fragment = new OfflineFragment();
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReceiver != null) {
            registerReceiver(mReceiver, new IntentFilter(
                    "android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sThisActivityActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        sThisActivityActive = false;
    }

    public class ConnectivityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast fires when a connection is lost as well as when one is gained, so the
            // current state is checked and the screen finishes only when connected.
            if (NetworkUtil.isConnected(OfflineActivity.this)) {
                finish();
            }
        }
    }
}
