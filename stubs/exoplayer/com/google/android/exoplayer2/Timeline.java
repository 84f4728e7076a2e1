/*
 * Stand-in for ExoPlayer 2's Timeline (com.google.android.exoplayer2), which no registry here serves:
 * the playlist's timeline, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2;

public final class Timeline {

    private Timeline() {
    }
}
