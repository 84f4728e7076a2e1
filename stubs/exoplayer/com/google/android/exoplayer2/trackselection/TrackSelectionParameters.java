/*
 * Stand-in for ExoPlayer 2's TrackSelectionParameters (com.google.android.exoplayer2.trackselection), which no registry here serves:
 * the track selection parameters, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionParameters {

    private TrackSelectionParameters() {
    }
}
