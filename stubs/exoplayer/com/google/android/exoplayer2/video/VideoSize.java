/*
 * Stand-in for ExoPlayer 2's VideoSize (com.google.android.exoplayer2.video), which no registry here serves:
 * the video size, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2.video;

public final class VideoSize {

    private VideoSize() {
    }
}
