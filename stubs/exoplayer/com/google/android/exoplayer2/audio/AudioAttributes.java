/*
 * Stand-in for ExoPlayer 2's AudioAttributes (com.google.android.exoplayer2.audio), which no registry here serves:
 * the audio attributes, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {

    private AudioAttributes() {
    }
}
