package com.garvotro.epg.foxtelfirst.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.foxtelfirst.data.ContentImage;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoardingVideo;
import com.garvotro.epg.foxtelfirst.utils.ExoPlayerListener;
import com.garvotro.epg.foxtelfirst.utils.ExoPlayerMediaSourceBuilder;
import com.garvotro.epg.utils.ViewUtil;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.ui.PlayerView;

import d5.h0_2;
import d5.n_2;

import h3.t_2;
import h3.u_2;

import j4.q_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import n8.s_2;
import n8.w_2;

import z.a_2;

/**
 * Shows one onboarding page: plays the page's content video when its URL is valid, otherwise shows
 * the fallback image. Fullscreen moves mViewSwitcher out of the parent's ViewPager into a dialog
 * and back.
 */
public class FFOnBoardingVideoFragment extends Fragment {
    private static final String ARG_PARAM_WELCOME_PAGE = "WELCOME_PAGE";
    @BindView
    PlayerView playerView;
    private ExoPlayer player;
    private GarvotroFirstOnBoardingVideo welcomePage;
    @BindView
    ImageView mFullScreenIcon;
    @BindView
    ViewSwitcher mViewSwitcher;
    @BindView
    ImageView videoFallBackImage;
    private Context context;
    private Unbinder unbinder;
    // Our ExoPlayer-related instance data.
    private q_2 mMediaSource;
    /**
     * Saved by releasePlayer and restored by initializePlayer. releasePlayer forces this to false,
     * so a rebuilt player starts paused; the first run starts at window 0, position 0.
     */
    private boolean playWhenReady;
    private int currentWindow = 0;
    private long playbackPosition = 0L;
    // The full-screen dialog.
    private Dialog mFullScreenDialog;
    // If we're in fullscreen mode or not.
    private boolean mExoPlayerFullscreen;

    /**
     * This method will return the media source of video which need to play
     *
     * @return the media source
     */
    private q_2 getMediaSource(){
        // Built once and cached, so retries and re-initialisation reuse the same source.
        // welcomePage must be set by this point.
        if (mMediaSource == null) {
            final ExoPlayerMediaSourceBuilder mediaSourceBuilder = new ExoPlayerMediaSourceBuilder(context);
            mediaSourceBuilder.setUri(Uri.parse(welcomePage.getContentVideo()));
            mMediaSource = mediaSourceBuilder.getMediaSource(false);
        }
        return mMediaSource;
    }


    /**
     * Mirrors openFullscreenDialog, which removes child 0. The view must be detached from the
     * dialog before it is re-added at index 0, because a view may have only one parent. Nothing
     * happens when the parent fragment is not FFOnBoardingFragment.
     */
    private void closeFullscreenDialog() {
        ViewGroup viewPager = getViewpager();
        if (viewPager != null) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ViewGroup) mViewSwitcher.getParent()).removeView(mViewSwitcher);
            viewPager.addView(mViewSwitcher, 0);
            mExoPlayerFullscreen = false;
            mFullScreenDialog.dismiss();
            Object ignored = a_2.a;
            mFullScreenIcon.setImageDrawable(a_2.c_2.b(context, R.drawable.ic_fullscreen_expand));
        }
    }

    /**
     * Returns null unless hosted by FFOnBoardingFragment, which turns fullscreen toggling into a
     * no-op.
     */
    private ViewPager getViewpager() {
        if (getParentFragment() instanceof FFOnBoardingFragment) {
            return ((FFOnBoardingFragment) getParentFragment()).getViewPager();
        }
        return null;
    }

    public void pauseVideo() {
        if (player != null) {
            ((ExoPlayerImpl) player).h0(false);
        }
    }

    private void initFullscreenDialog() {
        mFullScreenDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                // Back in fullscreen first restores the view to the pager and resets the
                // orientation; only then does the default handling run.
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog();

                super.onBackPressed();
            }
        };
    }

    /**
     * This method will initialise the player and load video
     */
    private void initializePlayer() {
        // welcomePage must be non-null here. Without it this line throws.
        if(URLUtil.isValidUrl(welcomePage.getContentVideo())) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            o_2.e(!builder.t);
            builder.t = true;
            ExoPlayerImpl exoPlayer = new ExoPlayerImpl(builder);
            player = exoPlayer;

            exoPlayer.h0(playWhenReady);
            playerView.setPlayer(player);

            exoPlayer.l.a(new ExoPlayerListener(playerView, context, player));
            ((BasePlayer) player).P(currentWindow, playbackPosition, false);
            q_2 mediaSource = getMediaSource();
            exoPlayer.n0();
            exoPlayer.f0(Collections.singletonList(mediaSource), false);
            exoPlayer.prepare();
        }else {
            // Assumes the last child of the switcher is the fallback image view.
            mViewSwitcher.setDisplayedChild(mViewSwitcher.getChildCount() - 1);
            setVideoFallBackImage(welcomePage.getContentImage());
        }
    }

    /**
     * This method will release videoPlayer
     */
    private void releasePlayer() {
        // Position and window are read before teardown. player is set to null at the end, so
        // pauseVideo, retryVideoPlay and onResume all treat the player as gone.
        if (player != null) {
            playbackPosition = ((ExoPlayerImpl) player).M();
            currentWindow = ((ExoPlayerImpl) player).u();
            playWhenReady = false;
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
            Integer.toHexString(System.identityHashCode(exoPlayer));
            int sdkInt = h0_2.a;
            HashSet<String> registeredNames = u_2.a;
            synchronized (u_2.class) {
                HashSet<String> lockedNames = u_2.a;
            }
            n_2.d();
            exoPlayer.n0();
            // Below 21, a separately held AudioTrack is released and cleared here.
            if (h0_2.a < 21) {
                AudioTrack audioTrack = exoPlayer.P;
                if (audioTrack != null) {
                    audioTrack.release();
                    exoPlayer.P = null;
                }
            }
            exoPlayer.z.a();
            StreamVolumeManager volumeManager = exoPlayer.B;
            StreamVolumeManager.VolumeChangeReceiver receiver = volumeManager.e;
            if (receiver != null) {
                // A failed unregister is logged and ignored. The field is still cleared so
                // unregistering is not attempted again.
                try {
                    volumeManager.a.unregisterReceiver(receiver);
                } catch (RuntimeException e) {
                    n_2.f("Error unregistering stream volume receiver", e);
                }
                volumeManager.e = null;
            }
            AudioFocusManager audioFocusManager = exoPlayer.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            // Ask the playback thread to release and wait for it
            ExoPlayerImplInternal internalPlayer = exoPlayer.k;
            boolean released;
            synchronized (internalPlayer) {
                // An already released internal player, or a dead playback thread, counts as
                // released without waiting.
                if (!internalPlayer.G && internalPlayer.q.getThread().isAlive()) {
                    internalPlayer.o.e(7);
                    internalPlayer.f0(new t_2(internalPlayer), internalPlayer.C);
                    released = internalPlayer.G;
                } else {
                    released = true;
                }
            }
            // Listeners are notified only when the wait ended without the internal player
            // reporting release.
            if (!released) {
                exoPlayer.l.e(10, new d3.j_2(2));
            }
            exoPlayer.l.d();
            exoPlayer.i.a();
            exoPlayer.t.c(exoPlayer.r);
            h3.h0_2 playbackInfo = exoPlayer.i0.e(1);
            exoPlayer.i0 = playbackInfo;
            h3.h0_2 resetPlaybackInfo = playbackInfo.a(playbackInfo.b);
            exoPlayer.i0 = resetPlaybackInfo;
            resetPlaybackInfo.p = resetPlaybackInfo.r;
            exoPlayer.i0.q = 0L;
            exoPlayer.r.release();
            exoPlayer.h.b();
            exoPlayer.d0();
            Surface surface = com.garvotro.epg.R;
            if (surface != null) {
                surface.release();
                com.garvotro.epg.R = null;
            }
            exoPlayer.c0 = q4.c_2.i;
            player = null;
        }
    }

    /**
     * This method will initiate  retry - video play
     */
    private void retryVideoPlay() {
        // Triggered by tapping the error message. Does nothing without a player. Rebuilds playback
        // from the cached source, starts playing and clears the error text.
        if (player != null) {
            q_2 mediaSource = getMediaSource();
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) player;
            exoPlayer.n0();
            List<q_2> mediaSources = Collections.singletonList(mediaSource);
            exoPlayer.n0();
            exoPlayer.f0(mediaSources, true);
            exoPlayer.prepare();
            exoPlayer.h0(true);
            playerView.setCustomErrorMessage(null);
            playerView.setShutterBackgroundColor(Color.BLACK);
        }
    }

    public GarvotroFirstOnBoardingVideo getWelcomePage() {
        return welcomePage;
    }

    /**
     * The page is passed as a parcelable argument, and onCreate restores it from there.
     */
    public static FFOnBoardingVideoFragment newInstance(GarvotroFirstOnBoardingVideo param1) {
        FFOnBoardingVideoFragment fragment = new FFOnBoardingVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_WELCOME_PAGE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later cast to Activity for orientation changes, so the host must be an Activity.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            welcomePage = getArguments().getParcelable(ARG_PARAM_WELCOME_PAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_ff_onboarding_video, container, false);
        unbinder = ButterKnife.b(mView, this);
        // The dialog is created on each view creation and needs the context from onAttach.
        initFullscreenDialog();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a still-showing dialog so its window does not outlive the fragment.
        if (mFullScreenDialog != null && mFullScreenDialog.isShowing()) {
            mFullScreenDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When h0_2.a is 23 or less, the player lives from onResume to onPause; above 23 it lives
        // from onStart to onStop.
        if (h0_2.a <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player == null check also re-runs initialisation above 23 when no player exists, for
        // example after an invalid URL.
        if (h0_2.a <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (h0_2.a > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (h0_2.a > 23) {
            releasePlayer();
        }
    }

    @Override
    public a1.a_2 getDefaultViewModelCreationExtras() {
        return a1.a_2.a_3.b;
    }

    private void toggleToFullScreenMode(View view) {
        if (!mExoPlayerFullscreen) {
            openFullscreenDialog();
        } else {
            closeFullscreenDialog();
        }
    }

    private void openFullscreenDialog() {
        ViewGroup viewPager = getViewpager();
        if (viewPager != null) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Assumes mViewSwitcher is child 0 of the pager; closeFullscreenDialog puts it back at
            // that index.
            viewPager.removeViewAt(0);
            mFullScreenDialog.addContentView(mViewSwitcher, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            Object ignored = a_2.a;
            mFullScreenIcon.setImageDrawable(a_2.c_2.b(context, R.drawable.ic_fullscreen_skrink));
            mExoPlayerFullscreen = true;
            mFullScreenDialog.show();
        }
    }



    /**
     * This method will load video fallback image
     *
     * @param contentImage image object
     */
    private void setVideoFallBackImage(ContentImage contentImage) {
        // A null image leaves the image view unchanged.
        if (contentImage != null) {
            String imgUrl;
            if (ViewUtil.isAppRunningOnTablet(context.getResources())) {
                imgUrl = contentImage.getTabletPortrait();
            } else {
                imgUrl = contentImage.getPhonePortrait();
            }

            w_2 request;
            // An empty or invalid URL loads only the bundled fallback_foxtelfirst drawable.
            if (!TextUtils.isEmpty(imgUrl) && URLUtil.isValidUrl(imgUrl)) {
                request = s_2.d().f(imgUrl);
                request.f(R.drawable.fallback_foxtelfirst);
            } else {
                request = s_2.d().e(R.drawable.fallback_foxtelfirst);
            }
            request.c = true;
            request.d(videoFallBackImage, null);
        }
    }


    @OnClick
    public void onJoinInGarvotroFirst(View view) {
        // Both bound views route here; any other id is ignored.
        switch (view.getId()) {
            case R.id.exo_fullscreen_button:
                toggleToFullScreenMode(view);
                break;
            case R.id.exo_error_message:
                retryVideoPlay();
                break;
        }
    }
}
