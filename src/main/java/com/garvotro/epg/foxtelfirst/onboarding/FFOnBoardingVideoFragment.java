/*
 * Plays an onboarding page's video with ExoPlayer, or shows a fallback image when the video URL is
 * not valid. The page data arrives as a parcelable argument set by newInstance and is read in
 * onCreate. Lifecycle callbacks build and release the player, saving its window and position so a
 * rebuilt player resumes there, while the media source is built once and reused. Fullscreen moves
 * the view switcher that holds the player out of its page into a fullscreen dialog and back again,
 * flipping the activity's orientation; both directions act only when the parent fragment is an
 * FFOnBoardingFragment.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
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
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;
import java.util.List;

public class FFOnBoardingVideoFragment extends Fragment {
    /**
     * Bundle key for the parcelable page, shared by newInstance, which writes it, and onCreate,
     * which reads it.
     */
    private static final String ARG_PARAM_WELCOME_PAGE = "WELCOME_PAGE";
    @BindView(R.id.ff_welcome_video_view)
    PlayerView playerView;
    private ExoPlayer player;
    private GarvotroFirstOnBoardingVideo welcomePage;
    @BindView(R.id.exo_fullscreen_icon)
    ImageView mFullScreenIcon;
    @BindView(R.id.viewFlipper)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.fallbackImgView)
    ImageView videoFallBackImage;
    private Context context;
    private Unbinder unbinder;
    // Our ExoPlayer-related instance data.
    private MediaSource mMediaSource;
    /**
     * Starts false and releasePlayer sets it back to false, so a rebuilt player waits to be told
     * to play; only retryVideoPlay requests playback here.
     */
    private boolean playWhenReady;
    /**
     * Filled by releasePlayer and applied by seekTo in initializePlayer; for example, a player
     * released 42000 ms into item 0 makes the next player seek to item 0 at 42000 ms.
     */
    private int currentWindow = 0;
    private long playbackPosition = 0L;
    // The full-screen dialog.
    private Dialog mFullScreenDialog;
    // If we're in fullscreen mode or not.
    private boolean mExoPlayerFullscreen;
    // Where mViewSwitcher sat in its page layout before going fullscreen.
    private ViewGroup mSwitcherParent;
    private int mSwitcherIndex;
    private ViewGroup.LayoutParams mSwitcherParams;

    /**
     * This method will return the media source of video which need to play
     *
     * @return the media source
     */
    private MediaSource getMediaSource(){
        // Built on first use and cached, so every player created after a release reuses this
        // source; welcomePage must already be set.
        if (mMediaSource == null) {
            final ExoPlayerMediaSourceBuilder mediaSourceBuilder = new ExoPlayerMediaSourceBuilder(context);
            mediaSourceBuilder.setUri(Uri.parse(welcomePage.getContentVideo()));
            mMediaSource = mediaSourceBuilder.getMediaSource(false);
        }
        return mMediaSource;
    }


    /**
     * Mirrors openFullscreenDialog, which records the switcher's page parent and index. The view
     * must be detached from the dialog before it is re-added there, because a view may have only one parent. Nothing
     * happens when the parent fragment is not FFOnBoardingFragment.
     */
    private void closeFullscreenDialog() {
        ViewGroup viewPager = getViewpager();
        if (viewPager != null) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ViewGroup) mViewSwitcher.getParent()).removeView(mViewSwitcher);
            // Re-inserted at its recorded index with its original layout params, so the page looks
            // as before and drops the MATCH_PARENT params the dialog gave it.
            mSwitcherParent.addView(mViewSwitcher, mSwitcherIndex, mSwitcherParams);
            mExoPlayerFullscreen = false;
            mFullScreenDialog.dismiss();
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_expand));
        }
    }

    private ViewPager getViewpager() {
        // Also false when there is no parent fragment, so in that case both fullscreen directions
        // do nothing.
        if (getParentFragment() instanceof FFOnBoardingFragment) {
            return ((FFOnBoardingFragment) getParentFragment()).getViewPager();
        }
        return null;
    }

    public void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    private void initFullscreenDialog() {
        // A new dialog for each created view; its content stays empty until openFullscreenDialog
        // adds the switcher.
        mFullScreenDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                // Returns the switcher to its page before super closes the dialog, so the player
                // view is back in the layout once the dialog is gone.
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
        // A URL that isValidUrl rejects leaves player null and takes the fallback branch.
        if(URLUtil.isValidUrl(welcomePage.getContentVideo())) {
            player = new ExoPlayer.Builder(context).build();

            player.setPlayWhenReady(playWhenReady);
            playerView.setPlayer(player);

            player.addListener(new ExoPlayerListener(playerView, context, player));
            // Seeks before the sources are set; passing resetPosition false below keeps this seek,
            // so playback resumes at the saved window and position.
            player.seekTo(currentWindow, playbackPosition);
            MediaSource mediaSource = getMediaSource();
            player.setMediaSources(Collections.singletonList(mediaSource), false);
            player.prepare();
        }else {
            // Shows the switcher's last child, whatever the number of children.
            mViewSwitcher.setDisplayedChild(mViewSwitcher.getChildCount() - 1);
            setVideoFallBackImage(welcomePage.getContentImage());
        }
    }

    /**
     * This method will release videoPlayer
     */
    private void releasePlayer() {
        if (player != null) {
            // Read before release, and player is nulled afterwards, so pauseVideo and
            // retryVideoPlay skip a released instance.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentMediaItemIndex();
            playWhenReady = false;
            player.release();
            player = null;
        }
    }

    /**
     * This method will initiate  retry - video play
     */
    private void retryVideoPlay() {
        if (player != null) {
            MediaSource mediaSource = getMediaSource();
            List<MediaSource> mediaSources = Collections.singletonList(mediaSource);
            // Unlike initializePlayer, resetPosition is true here, so a retry starts from the
            // source's default position instead of the saved one.
            player.setMediaSources(mediaSources, true);
            player.prepare();
            player.setPlayWhenReady(true);
            // Clears the error text and paints the shutter black while the source reloads.
            playerView.setCustomErrorMessage(null);
            playerView.setShutterBackgroundColor(Color.BLACK);
        }
    }

    public GarvotroFirstOnBoardingVideo getWelcomePage() {
        return welcomePage;
    }

    /**
     * The only place the arguments are set, so the fragment must be created here: initializePlayer
     * reads welcomePage without a null check.
     */
    public static FFOnBoardingVideoFragment newInstance(GarvotroFirstOnBoardingVideo welcomePage) {
        FFOnBoardingVideoFragment fragment = new FFOnBoardingVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_WELCOME_PAGE, welcomePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the player, dialog and image loads, and cast to Activity to change orientation,
        // so the host must be an Activity.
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
        unbinder = ButterKnife.bind(this, mView);
        // Built in onCreateView so each view gets its own dialog.
        initFullscreenDialog();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still on screen so its window does not outlive the fragment.
        if (mFullScreenDialog != null && mFullScreenDialog.isShowing()) {
            mFullScreenDialog.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Null when no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Up to Marshmallow (M) the player lives from onResume to onPause; above M it lives from
        // onStart to onStop.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player == null check also re-runs initialisation above M when no player exists, for
        // example after an invalid URL.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            releasePlayer();
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models made by the default factory receive no extras, so the fragment's arguments
        // are not passed to them.
        return CreationExtras.Empty.INSTANCE;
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
            // Records mViewSwitcher's page parent and index; closeFullscreenDialog puts it back
            // there.
            mSwitcherParent = (ViewGroup) mViewSwitcher.getParent();
            // Saves the index and params that closeFullscreenDialog needs to restore the layout.
            mSwitcherIndex = mSwitcherParent.indexOfChild(mViewSwitcher);
            mSwitcherParams = mViewSwitcher.getLayoutParams();
            mSwitcherParent.removeView(mViewSwitcher);
            // MATCH_PARENT params make the switcher fill the whole dialog.
            mFullScreenDialog.addContentView(mViewSwitcher, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fullscreen_skrink));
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
        if (contentImage != null) {
            String imgUrl;
            // Tablets use the tablet portrait URL; all other devices use the phone one.
            if (ViewUtil.isAppRunningOnTablet(context.getResources())) {
                imgUrl = contentImage.getTabletPortrait();
            } else {
                imgUrl = contentImage.getPhonePortrait();
            }

            RequestCreator request;
            // An empty or invalid URL loads the bundled drawable directly; a valid one shows that
            // drawable as a placeholder while it loads.
            if (!TextUtils.isEmpty(imgUrl) && URLUtil.isValidUrl(imgUrl)) {
                request = Picasso.get().load(imgUrl);
                request.placeholder(R.drawable.fallback_foxtelfirst);
            } else {
                request = Picasso.get().load(R.drawable.fallback_foxtelfirst);
            }
            // fit scales the image to the ImageView's measured size, which defers the load until
            // the view is laid out.
            request.fit();
            request.into(videoFallBackImage, null);
        }
    }


    @OnClick({R.id.exo_fullscreen_button, R.id.exo_error_message})
    public void handleClick(View view) {
        // Both ids are routed here by the view binding: the fullscreen button toggles the dialog,
        // and tapping the error message retries playback.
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
