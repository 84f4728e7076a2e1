/*
 * Stand-in for ExoPlayer 2's MediaMetadata (com.google.android.exoplayer2), which no registry here serves:
 * an item's metadata, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2;

public final class MediaMetadata {

    private MediaMetadata() {
    }
}
