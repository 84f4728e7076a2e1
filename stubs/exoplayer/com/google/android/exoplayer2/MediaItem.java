/*
 * Stand-in for ExoPlayer 2's MediaItem (com.google.android.exoplayer2), which no registry here
 * serves: an item of the playlist, made from its URI.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
