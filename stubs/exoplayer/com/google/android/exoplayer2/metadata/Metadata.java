/*
 * Stand-in for ExoPlayer 2's Metadata (com.google.android.exoplayer2.metadata), which no registry here serves:
 * an item's timed metadata, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2.metadata;

public final class Metadata {

    private Metadata() {
    }
}
