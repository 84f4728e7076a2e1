package com.garvotro.epg.ui.tvpacks.yoursubscriptions;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvotro.epg.EPGApplication;

/**
 * Only broadcasts the hardship eligibility status, as HardshipEligibleWork does after its request.
 */
public final class HardshipEligibleWorkRunnable implements Runnable {
    @Override
    public final void run() {
        LocalBroadcastManager.getInstance(EPGApplication.getContext()).sendBroadcast(new Intent(HardshipEligibleWork.FINANCIAL_HARDSHIP_ELIGIBILITY_STATUS_ACTION));
    }
}
