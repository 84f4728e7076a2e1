/*
 * Stand-in for ExoPlayer 2's player implementation, which no registry here serves. It decodes and
 * renders nothing: each media item counts as empty. prepare() makes the player ready, and once it
 * is ready and asked to play, playback ends at once. Each state change is reported to the
 * listeners' onPlayerStateChanged on the player's looper, as the real player does.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ExoPlayerImpl implements ExoPlayer {

    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaSource> mediaSources = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int mediaItemIndex;
    private long positionMs;

    ExoPlayerImpl(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            reportState();
        }
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        this.mediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs;
    }

    @Override
    public void setMediaSources(List<MediaSource> mediaSources, boolean resetPosition) {
        this.mediaSources.clear();
        this.mediaSources.addAll(mediaSources);
        if (resetPosition) {
            seekTo(0, 0L);
        }
        // A prepared player takes up the new playlist straight away.
        if (playbackState != STATE_IDLE) {
            becomeReady();
        }
    }

    @Override
    public void prepare() {
        if (playbackState == STATE_IDLE) {
            becomeReady();
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaSources.clear();
        playbackState = STATE_IDLE;
    }

    /** Nothing is played, so every playlist lasts no time. */
    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return mediaItemIndex;
    }

    /** An empty playlist has ended as soon as it is prepared. */
    private void becomeReady() {
        playbackState = mediaSources.isEmpty() ? STATE_ENDED : STATE_READY;
        reportState();
    }

    private void reportState() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = playbackState;
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
            }
        });
        // Ready and asked to play: the empty media is over at once.
        if (reportedState == STATE_READY && reportedPlayWhenReady) {
            playbackState = STATE_ENDED;
            reportState();
        }
    }
}
