/*
 * Updates a PlayerView and sends analytics events in response to ExoPlayer playback callbacks.
 * When playback fails, it replaces the view's error text with a string resource and hides the
 * controls. When the player reaches the ready state with playWhenReady set, it reports an
 * in-progress event with the duration in seconds and shows the controls again. When playback ends,
 * it reports an end-of-video event. Every other callback has an empty body, so the three
 * constructor arguments are read only by onPlayerError and onPlayerStateChanged.
 */
package com.garvotro.epg.foxtelfirst.utils;

import android.content.Context;

import com.garvotro.epg.R;
import com.garvotro.epg.utils.AnalyticsConstants;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExoPlayerListener implements Player.Listener {
    private static final String TAG = "ExoPlayerListener";

    /**
     * The constructor stores these references without null checks, so a null view, context or
     * player fails only on the first error or ready callback that uses it.
     */
    private ExoPlayer mPlayer;
    private PlayerView mPlayerView;
    private Context mContext;

    public ExoPlayerListener(PlayerView playerView, Context context, ExoPlayer exoPlayer) {
        mContext = context;
        mPlayerView = playerView;
        mPlayer = exoPlayer;
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The PlayerView shows this resource text in place of its own error text for the failed
        // playback.
        mPlayerView.setCustomErrorMessage(mContext.getString(R.string.video_play_error_msg));
        mPlayerView.setUseController(false);
        // From here on the buffering spinner appears only while the player intends to play, not
        // while it is paused.
        mPlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
    }

    /**
     * onPlaybackStateChanged and onPlayWhenReadyChanged are empty, so all state-driven analytics
     * and controller changes happen in this combined callback.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {
            // A ready but paused player sends nothing. The callback runs whenever either argument
            // changes, so resuming from a pause while ready sends the in-progress event again.
            if (playWhenReady) {
                // Video playing event
                HashMap<String, String> map = new HashMap<>();
                // The link name here matches the action name passed to AnalyticsUtil.analytics
                // below, while the end event uses a different action name.
                map.put(AnalyticsConstants.CONTEXTDATA_KEY_LINK_NAME, "Sample Rewards - Onboarding View:video-player");
                map.put(AnalyticsConstants.CONTEXTDATA_KEY_SCREENNAME, "Sample Rewards - Onboarding View");
                map.put(AnalyticsConstants.GarvotroFirst.ContextDataKey.VIDEO_STATUS, "IN_PROGRESS_VIDEO");
                // toSeconds truncates rather than rounds, so a 95,400 ms video reports "95". The
                // value depends on getDuration having a known duration at the moment the player
                // becomes ready.
                map.put(AnalyticsConstants.GarvotroFirst.ContextDataKey.VIDEO_DURATION,
                        String.valueOf(TimeUnit.MILLISECONDS.toSeconds(mPlayer.getDuration())));
                AnalyticsUtil.analytics(true, "Sample Rewards - Onboarding View:video-player", map);

                // Re-enables the controller that onPlayerError turned off, once real playback has
                // started.
                mPlayerView.setUseController(true);
            }

        } else if (playbackState == Player.STATE_ENDED) {
            // Video ends Event
            HashMap<String, String> map = new HashMap<>();
            // The end event carries only the status key, with no screen name, link name or
            // duration. It fires regardless of playWhenReady.
            map.put(AnalyticsConstants.GarvotroFirst.ContextDataKey.VIDEO_STATUS, "END_OF_VIDEO");
            AnalyticsUtil.analytics(true, "samplerewards.onboarding.carousel.video", map);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    public void onCues(CueGroup cueGroup) {

    }

    @Override
    @Deprecated
    public void onCues(List cues) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

    }

    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

    }

    @Override
    @Deprecated
    public void onSeekProcessed() {

    }

    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {

    }
}
