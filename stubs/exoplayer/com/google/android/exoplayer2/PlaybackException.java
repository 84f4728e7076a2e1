/*
 * Stand-in for ExoPlayer 2's PlaybackException (com.google.android.exoplayer2), which no registry
 * here serves: the error that Player.Listener.onPlayerError receives.
 */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {

    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
