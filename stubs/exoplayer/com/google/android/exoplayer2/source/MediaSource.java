/*
 * Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2.source), which no registry
 * here serves: a playlist entry, which here only carries its media item.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {

    MediaItem getMediaItem();
}
