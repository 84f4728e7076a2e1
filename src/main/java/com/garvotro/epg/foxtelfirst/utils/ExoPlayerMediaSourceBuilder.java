package com.garvotro.epg.foxtelfirst.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Builds the media source of the onboarding video from its URI; setUri must be called before
 * getMediaSource.
 */
public class ExoPlayerMediaSourceBuilder {

    private final Context context;
    private Uri uri;

    public ExoPlayerMediaSourceBuilder(Context context) {
        this.context = context;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * @param preview whether the source is for a preview; the default factory picks the source
     *                type from the URI alone, so both give the same source.
     */
    public MediaSource getMediaSource(boolean preview) {
        return new DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(uri));
    }
}
