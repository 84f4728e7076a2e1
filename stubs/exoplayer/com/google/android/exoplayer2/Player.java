/*
 * Stand-in for ExoPlayer 2's Player (com.google.android.exoplayer2), which no registry here serves:
 * the playback states, the listener and the calls that the loyalty onboarding video makes.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Receives the player's events. The stand-in player reports onPlayerStateChanged; the other
     * callbacks are offered so that listeners may override them, and do nothing by default.
     */
    interface Listener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onPlayerError(PlaybackException error) {}
        default void onPlayerErrorChanged(PlaybackException error) {}
        default void onPlaybackStateChanged(int playbackState) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onIsLoadingChanged(boolean isLoading) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onDeviceVolumeChanged(int volume, boolean muted) {}
        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onSurfaceSizeChanged(int width, int height) {}
        default void onVideoSizeChanged(VideoSize videoSize) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onPlaybackSuppressionReasonChanged(int reason) {}
        default void onCues(CueGroup cueGroup) {}
        default void onCues(List cues) {}
        default void onMetadata(Metadata metadata) {}
        default void onTracksChanged(Tracks tracks) {}
        default void onTimelineChanged(Timeline timeline, int reason) {}
        default void onAvailableCommandsChanged(Commands availableCommands) {}
        default void onEvents(Player player, Events events) {}
        default void onSeekProcessed() {}
        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onRenderedFirstFrame() {}
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
    }

    /** The commands a player offers (a type of the listener's callbacks only). */
    final class Commands {
        private Commands() {}
    }

    /** The events of one report (a type of the listener's callbacks only). */
    final class Events {
        private Events() {}
    }

    /** A playback position (a type of the listener's callbacks only). */
    final class PositionInfo {
        private PositionInfo() {}
    }

    void addListener(Listener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int mediaItemIndex, long positionMs);

    void prepare();

    void release();

    long getDuration();

    long getCurrentPosition();

    int getCurrentMediaItemIndex();
}
