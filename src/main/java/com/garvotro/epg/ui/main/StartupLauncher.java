/*
 * Runnable whose run calls StartupActivity.trackSdkInitialised and does nothing else.
 */
package com.garvotro.epg.ui.main;

public final class StartupLauncher implements Runnable {

    @Override
    public final void run() {
        StartupActivity.trackSdkInitialised();
    }
}
