/*
 * Stand-in for ExoPlayer 2's DeviceInfo (com.google.android.exoplayer2), which no registry here serves:
 * the device's playback facts, a type of Player.Listener's callbacks only. The stand-in player never reports one.
 */
package com.google.android.exoplayer2;

public final class DeviceInfo {

    private DeviceInfo() {
    }
}
