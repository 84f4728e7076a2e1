/*
 * Stand-in for ExoPlayer 2's Tracks (com.google.android.exoplayer2), which no registry here serves:
 * the tracks of an item, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2;

public final class Tracks {

    private Tracks() {
    }
}
