/*
 * Gives callers an Activity and whether it is alive and started.
 */
package com.garvotro.epg.data;

import android.app.Activity;

public interface ActivityProvider {
    public Activity getActivity();

    public boolean isAlive();

    public boolean isStarted();
}
