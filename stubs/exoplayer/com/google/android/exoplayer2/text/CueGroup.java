/*
 * Stand-in for ExoPlayer 2's CueGroup (com.google.android.exoplayer2.text), which no registry here serves:
 * a group of subtitle cues, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2.text;

public final class CueGroup {

    private CueGroup() {
    }
}
