/*
 * Stand-in for ExoPlayer 2's PlaybackParameters (com.google.android.exoplayer2), which no registry here serves:
 * the playback speed and pitch, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
