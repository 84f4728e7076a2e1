/*
 * Gives callers an Activity and whether it is still alive.
 */
package com.garvotro.epg.data;

import android.app.Activity;

public interface ContentRequester {
    public Activity getActivity();
    public boolean isAlive();
}
