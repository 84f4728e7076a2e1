package com.garvotro.epg.ui.tvpacks.yoursubscriptions;

/**
 * Only forwards to HardshipEligibleWork$doWork$1.broadcastEligibilityStatus().
 */
public final class HardshipEligibleWorkRunnable implements Runnable {
    @Override
    public final void run() {
        HardshipEligibleWork$doWork$1.broadcastEligibilityStatus();
    }
}
