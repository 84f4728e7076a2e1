/*
 * Static helpers that fill android.media.metrics builders: a fixed player name, an off track
 * state, and a track width.
 */
package com.garvotro.epg.ui.reminder;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsHelper {

    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        // Returns the same builder so calls can be chained.
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static void setDefaultTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
