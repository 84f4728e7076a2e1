/*
 * Tracks the EPG data version across calls: the holder keeps the last version read, and the
 * listener is told only when a later check finds a different one.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;

import com.garvotro.epg.utils.EpgReloadHelper;

public class StatusChangeHelper {

    public static void checkForEpgUpdate(Context context, EpgVersionHolder epgVersionHolder, EpgVersionChangedListener listener) {
        long epgVersion = EpgReloadHelper.getEpgDataVersion(context);

        // -1 marks a holder not yet set, so the first check just records the version and never
        // calls the listener.
        if (epgVersionHolder.epgDataVersion == -1) {
            epgVersionHolder.epgDataVersion = epgVersion;
        } else if (epgVersionHolder.epgDataVersion != epgVersion) {
            epgVersionHolder.epgDataVersion = epgVersion;

            listener.onEpgDataChanged();
        }
    }

    public static class EpgVersionHolder {
        public long epgDataVersion = -1;
    }

    public interface EpgVersionChangedListener {
        public void onEpgDataChanged();
    }
}
