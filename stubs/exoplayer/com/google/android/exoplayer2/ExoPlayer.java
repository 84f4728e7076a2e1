/*
 * Stand-in for ExoPlayer 2's ExoPlayer (com.google.android.exoplayer2), which no registry here
 * serves: its Builder and the playlist call that the loyalty onboarding video makes. The player it
 * builds plays nothing (see ExoPlayerImpl).
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

public interface ExoPlayer extends Player {

    void setMediaSources(List<MediaSource> mediaSources, boolean resetPosition);

    final class Builder {

        private final Looper looper;

        /** The player reports its events on the looper of the thread that builds it. */
        public Builder(Context context) {
            Looper current = Looper.myLooper();
            looper = current != null ? current : context.getMainLooper();
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(looper);
        }
    }
}
