/*
 * Stand-in for ExoPlayer 2's DefaultMediaSourceFactory (com.google.android.exoplayer2.source),
 * which no registry here serves: makes the media source of a media item.
 */
package com.google.android.exoplayer2.source;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;

public final class DefaultMediaSourceFactory {

    public DefaultMediaSourceFactory(Context context) {
    }

    public MediaSource createMediaSource(MediaItem mediaItem) {
        return () -> mediaItem;
    }
}
