/*
 * Shows the full detail page for one broadcast event, with title, time, channel, hero image,
 * record, reminder and change-channel actions, an expandable synopsis with extra fields, and short
 * lists of other episodes and similar programmes. The event comes in through the arguments and
 * loadProgramView asks the presenter for details. showEventDetails then hands the first result to
 * setEventDetails, which replaces mEvent, fills the page and requests the related lists that come
 * back through showAlternateEpisodes and showYouMayAlsoLikeEvents. The hero image is found through
 * the presenter's image search and loaded by Picasso into a shared Target. Otto bus subscribers
 * keep the record, reminder and channel state current, and setPresenter must be called before the
 * view loads or no network request is made.
 */
package com.garvotro.epg.ui.grid.synopsis;

import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.source.local.db.ReminderDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.EventDetail;
import com.garvotro.epg.model.epg.Genre;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.epg.SubGenre;
import com.garvotro.epg.model.searchandrecommendation.ProgramAndScheduleToEventAdapter;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImages;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesUtil;
import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.model.searchandrecommendation.base.Images;
import com.garvotro.epg.ui.base.BaseFragment;
import com.garvotro.epg.ui.customview.ContentPopover;
import com.garvotro.epg.ui.customview.EventListItemView;
import com.garvotro.epg.ui.customview.SlidingPanel;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.ui.customview.util.CustomTypefaceSpan;
import com.garvotro.epg.ui.grid.StatusChangeHelper;
import com.garvotro.epg.ui.offline.OfflineActivity;
import com.garvotro.epg.ui.reminder.ReminderReceiver;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ChannelIconUtil;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.EventTimeUtil;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.ScreenUtil;
import com.garvotro.epg.utils.TvControlHelper;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import com.squareup.otto.Subscribe;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

/**
 * Acts as the view side of the synopsis contract: it sends requests to the presenter and gets the
 * answers through the show and on-error callbacks. It also receives EPG version changes from
 * StatusChangeHelper through onEpgDataChanged.
 */
public class SynopsisFragment extends BaseFragment implements StatusChangeHelper.EpgVersionChangedListener,
        SynopsisContract.View {

    /**
     * Bundle key under which newInstance stores the Serializable Event; onActivityCreated reads it
     * back into mEvent.
     */
    public static final String KEY_INITIAL_EVENT = "initialEvent";

    /**
     * Height-to-width ratio used to reserve hero space before any image arrives; for a 1080 px
     * wide phone screen the reserved height is (int)(1080 * 0.5625) = 607 px.
     */
    private static final float ZEEBOX_HERO_ASPECT_RATIO = 0.5625f;

    /**
     * Width-to-height ratio for portrait hero requests; a hero 600 px high asks for an image
     * (int)(600 * 0.6666667) = 400 px wide.
     */
    private static final float IMAGE_HERO_ASPECT_RATIO = 0.6666667f;

    /**
     * Tag placed on the hero view for landscape program images; onBitmapLoaded compares the tag by
     * reference to this constant, so the same constant must be set for the height to be resized to
     * the bitmap's ratio.
     */
    private static final String TAG_HERO_IMAGEVIEW_MATCH_PARENT_WIDTH = "mMatchParentWidth";

    private static final String TAG = SynopsisFragment.class.getName();

    /**
     * Static and shared by every instance; onSlidingPanelStateChanged needs it to be non-null
     * before it sets the page-view flag.
     */
    public static String sExternalLastUpdatedSlug;

    /**
     * ButterKnife fills these views in onCreateView, so they are only usable while the view
     * exists; callbacks that may run later check them for null.
     */
    @BindView(R.id.webImageViewSynopsisHero)
    ImageView mWebImageViewSynopsisHero;
    @BindView(R.id.textViewSynopsisChannel)
    TextView mTextViewSynopsisChannel;
    @BindView(R.id.imageViewSynopsisChannelIcon)
    ImageView mImageViewSynopsisChannelIcon;
    @BindView(R.id.textViewSynopsisEventTitle)
    TextView mTextViewSynopsisEventTitle;
    @BindView(R.id.textViewSynopsisEpisodeTitle)
    TextView mTextViewSynopsisEpisodeTitle;
    @BindView(R.id.textViewSynopsisOnNow)
    TextView mTextViewSynopsisOnNow;
    @BindView(R.id.textViewSynopsisEventTime)
    TextView mTextViewSynopsisEventTime;
    @BindView(R.id.textViewSynopsisMoreTimes)
    TextView mTextViewSynopsisMoreTimes;
    @BindView(R.id.textViewSynopsisMetaInfo)
    TextView mTextViewSynopsisMetaInfo;
    @BindView(R.id.layoutSynopsisActionBar)
    LinearLayout mLayoutSynopsisActionBar;
    @BindView(R.id.buttonSynopsisActionReminder)
    TextView mButtonSynopsisActionReminder;
    @BindView(R.id.buttonSynopsisActionRecord)
    TextView mButtonSynopsisActionRecord;
    @BindView(R.id.buttonSynopsisActionChangeChannel)
    TextView mButtonSynopsisActionChangeChannel;
    @BindView(R.id.textViewSynopsisDetail)
    TextView mTextViewSynopsisDetail;
    @BindView(R.id.buttonSynopsisMoreLikeThisMore)
    TextView mButtonSynopsisMoreLikeThisMore;
    @BindView(R.id.layoutSynopsisMoreLikeThisHeader)
    RelativeLayout mLayoutSynopsisMoreLikeThisHeader;
    @BindView(R.id.layoutSynopsisMoreLikeThis)
    LinearLayout mLayoutSynopsisMoreLikeThis;
    @BindView(R.id.layoutSynopsisMoreLikeThisPanel)
    RelativeLayout mLayoutSynopsisMoreLikeThisPanel;
    @BindView(R.id.buttonSynopsisOtherEpisodesMore)
    TextView mButtonSynopsisOtherEpisodesMore;
    @BindView(R.id.layoutSynopsisOtherEpisodesHeader)
    RelativeLayout mLayoutSynopsisOtherEpisodesHeader;
    @BindView(R.id.layoutSynopsisOtherEpisodes)
    LinearLayout mLayoutSynopsisOtherEpisodes;
    @BindView(R.id.layoutSynopsisOtherEpisodesPanel)
    RelativeLayout mLayoutSynopsisOtherEpisodesPanel;
    @BindView(R.id.extraData)
    LinearLayout mExtraData;
    @BindView(R.id.textViewConsumerAdvice)
    TextView mTextViewConsumerAdvice;
    @BindView(R.id.textViewGenre)
    TextView mTextViewGenre;
    @BindView(R.id.textViewSubGenre)
    TextView mTextViewSubGenre;
    @BindView(R.id.textViewColourType)
    TextView mTextViewColourType;
    @BindView(R.id.textViewCast)
    TextView mTextViewCast;
    @BindView(R.id.textViewDirector)
    TextView mTextViewDirector;
    @BindView(R.id.textViewLanguage)
    TextView mTextViewLanguage;
    @BindView(R.id.textViewYearOfProduction)
    TextView mTextViewYearOfProduction;
    @BindView(R.id.textViewCountryOfProduction)
    TextView mTextViewCountryOfProduction;
    /**
     * Row containers for the extra info fields; setField hides a row with GONE when its value is
     * null, so the text views and their rows must be passed as matching pairs.
     */
    @BindView(R.id.layoutConsumerAdvice)
    ViewGroup mLayoutConsumerAdvice;
    @BindView(R.id.layoutGenre)
    ViewGroup mLayoutGenre;
    @BindView(R.id.layoutSubGenre)
    ViewGroup mLayoutSubGenre;
    @BindView(R.id.layoutColourType)
    ViewGroup mLayoutColourType;
    @BindView(R.id.layoutCast)
    ViewGroup mLayoutCast;
    @BindView(R.id.layoutDirector)
    ViewGroup mLayoutDirector;
    @BindView(R.id.layoutLanguage)
    ViewGroup mLayoutLanguage;
    @BindView(R.id.layoutYearOfProduction)
    ViewGroup mLayoutYearOfProduction;
    @BindView(R.id.layoutCountryOfProduction)
    ViewGroup mLayoutCountryOfProduction;

    /**
     * Rows shown inline for each related list; loadEventList puts the count of the rest on the
     * matching "more" button.
     */
    protected static final int MAX_NUM_OTHER_EPISODES_IN_SUMMARY = 3;
    protected static final int MAX_NUM_MORE_LIKE_THIS_IN_SUMMARY = 3;


    /**
     * Starts as the event from the arguments and is replaced by the EventDetail in
     * setEventDetails; getEventDetail and the record button only work after that replacement.
     */
    private Event mEvent;
    /**
     * The full list is kept so the "more" button can pass every episode on, not just the three
     * shown inline.
     */
    private List<? extends Event> mOtherEpisodesEvents;
    /**
     * The full list of adapted search hits, kept for the "more" button in the same way.
     */
    private List<? extends Event> mMoreLikeThisEvents;
    private Channel mEventChannel;
    /**
     * Makes setupEventChannelData run once per loaded event; reset clears it so a new load sets up
     * the channel row again.
     */
    private boolean mSetupChannelStuffForThisEvent;
    /**
     * This and the next three popover fragments are created only on tablets; on phones they stay
     * null and the "more" clicks start SynopsisOverlayActivity instead.
     */
    private EventListFragment mOtherEpisodesFragment;
    private EventListFragment mMoreLikeThisFragment;
    private EventListFragment mMoreTimesFragment;
    private SynopsisMoreInfoFragment mMoreInfoFragment;

    /**
     * Last state reported by the sliding panel; starts OPEN until a SlidingPanelStateChanged event
     * arrives.
     */
    private SlidingPanel.OpenState mPanelOpenState = SlidingPanel.OpenState.OPEN;

    /**
     * One of the conditions read by onSlidingPanelStateChanged before it sets the page-view flag.
     */
    private boolean mReceivedEpisodeDataFromZeebox = false;
    /**
     * Non-null only on tablets; event rows and "more" buttons check it to choose between a popover
     * or bus post and starting a new activity.
     */
    private ContentPopover mContentPopover;

    /**
     * Set once in onSlidingPanelStateChanged so its condition is acted on only a single time per
     * fragment.
     */
    private boolean mSentAnalyticsOpenPageView = false;

    /**
     * Holds the last EPG version seen; StatusChangeHelper compares against it to decide whether
     * onEpgDataChanged must be called.
     */
    private StatusChangeHelper.EpgVersionHolder mEpgVersionHolder = new StatusChangeHelper.EpgVersionHolder();

    /**
     * Set when showMoreTimes gets a usable response; together with mSentMoreTimes it stops
     * updateMoreTimes from asking again.
     */
    private boolean mReceivedMoreTimes = false;
    /**
     * Set before the more-times request and cleared only when account info is missing, so a later
     * updateGeneralInfo can retry.
     */
    private boolean mSentMoreTimes = false;
    /**
     * Measured height of the extra info block, filled by the layout listener in getHeightOfView
     * and used as the end point of animateExtraInfo.
     */
    private int heightOfLayout;
    /**
     * True while the extra info is collapsed; each tap on the synopsis text passes it to
     * animateExtraInfo and then flips it.
     */
    private boolean show = true;

    /**
     * When true, setEventDetails clicks the record button itself once details are in, as though
     * the user had tapped it.
     */
    private boolean simulateRemoteRecordingAction;

    private SynopsisContract.Presenter presenter;

    /**
     * Created in onStart and handed to RxUtil.unsubscribe in onStop; RecordHelper, TvControlHelper
     * and the list rows add their subscriptions to whatever instance is current.
     */
    private CompositeDisposable disposable;

    /**
     * The event is stored only in the arguments; it reaches mEvent in onActivityCreated, so the
     * page fills once the activity exists.
     */
    public static final SynopsisFragment newInstance(Event event) {
        SynopsisFragment fragment = new SynopsisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INITIAL_EVENT, event);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null while mEvent is still the plain event from the arguments; it becomes non-null
     * only after setEventDetails stores the details result.
     */
    private final EventDetail getEventDetail() {
        if (mEvent instanceof EventDetail) {
            return (EventDetail) mEvent;
        }
        return null;
    }

    /**
     * Starts a fresh load for mEvent: it clears the page, requests details, finds the channel,
     * sets the title and then fills the general info.
     */
    private void loadProgramView() {
        // Runs before the activity check so the lists, "more" buttons and detail text always
        // return to their loading state.
        reset();

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Cleared first so that an event whose channel can't be found leaves no channel from an
        // earlier event.
        mEventChannel = null;

        InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo = null;
        // getAccountInfoForChannel throws NoDataException when no EPG data exists for the channel;
        // then neither the details request nor the channel lookup happens, but the title and
        // general info below are still set.
        try {
            accountInfo = EPGData.getAccountInfoForChannel(mEvent.getChannelId());

            if (null != presenter) {
                presenter.getEventDetails(mEvent.getEventId(), accountInfo.getBouquetId(),
                        accountInfo.getSubBouquetId());
            }

            mEventChannel = EPGData.getInstance().getChannel((int) mEvent.getChannelId());
        } catch (EPGData.NoDataException exception) {
            // no EPG data for this channel
        }

        // Premiere events get the coloured, smaller label added after the title by
        // progTitleWithInd.
        if (mEvent.isPremiereInd()) {
            mTextViewSynopsisEventTitle.setText(progTitleWithInd(mEvent.getProgramTitle()));
        } else {
            mTextViewSynopsisEventTitle.setText(mEvent.getProgramTitle());
        }

        // Fills episode, time, more times and meta info; it also sets up the channel row when the
        // lookup above found a channel.
        updateGeneralInfo();

    }


    /**
     * Gets text "[parental rating] [synopsis] [more/less]"
     * Uses a different font for parental rating, synopsis, and more/less
     */
    private SpannableStringBuilder makeText(String rating, String synopsis, String moreOrLess) {
        // Builds the text in three back-to-back ranges. With a 2-character rating, a 4-character
        // synopsis and "More", the rating spans 0–2, the synopsis 2–6 and the last part 6–10. An
        // empty rating gives a 0-length first range.
        Typeface mediumTypeface = BetterTextViewUtil.BetterTextStyle.BOLD.getTypeface(getActivity());
        Typeface regularTypeface = BetterTextViewUtil.BetterTextStyle.NORMAL.getTypeface(getActivity());

        SpannableStringBuilder sb = new SpannableStringBuilder()
                .append(rating)
                .append(synopsis)
                .append(moreOrLess);

        // Each range needs its own span object, because setting a span object that is already
        // attached to a Spannable moves it instead of adding a second one.
        CustomTypefaceSpan boldFont = new CustomTypefaceSpan("proxima", mediumTypeface);
        CustomTypefaceSpan regularFont1 = new CustomTypefaceSpan("proxima", regularTypeface);
        CustomTypefaceSpan regularFont2 = new CustomTypefaceSpan("proxima", regularTypeface);

        TextAppearanceSpan ratingAppearance
                = new TextAppearanceSpan(getActivity(), R.style.FontSynopsisDetailsRatingSpan);
        TextAppearanceSpan synopsisAppearance
                = new TextAppearanceSpan(getActivity(), R.style.FontSynopsisDetailsSynopsisSpan);
        TextAppearanceSpan moreOrLessAppearance
                = new TextAppearanceSpan(getActivity(), R.style.FontSynopsisDetailsMoreInfoSpan);

        // parental rating
        int startRatingIndex = 0;
        // SPAN_EXCLUSIVE_INCLUSIVE makes text typed at the end of a range take on that range's
        // style, while text at its start does not.
        int endRatingIndex = startRatingIndex + rating.length();
        sb.setSpan(ratingAppearance, startRatingIndex, endRatingIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(boldFont, startRatingIndex, endRatingIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // synopsis
        int startSynopsisIndex = endRatingIndex + 0;
        int endSynopsisIndex = startSynopsisIndex + synopsis.length();
        sb.setSpan(synopsisAppearance, startSynopsisIndex, endSynopsisIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(regularFont1, startSynopsisIndex, endSynopsisIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // more/less
        int startMoreInfoIndex = endSynopsisIndex + 0;
        int endMoreInfoIndex = startMoreInfoIndex + moreOrLess.length();
        sb.setSpan(moreOrLessAppearance, startMoreInfoIndex, endMoreInfoIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(regularFont2, startMoreInfoIndex, endMoreInfoIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return sb;
    }

    /**
     * Kept in a field because Picasso holds its Target only weakly; a Target held by a local
     * variable could be collected before the image arrives.
     */
    private Target picassoTargetBitmap = new Target() {


        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // The view may already be unbound when the load ends, so it is checked before the
            // fallback drawable is set.
            if (mWebImageViewSynopsisHero != null) {
                mWebImageViewSynopsisHero.setImageDrawable(getResources().getDrawable(R.drawable.fallback));
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            // Only landscape program images carry the tag. Their height is set to bitmapHeight /
            // bitmapWidth * content width. A 1280x720 bitmap in a view measured at 1080 px with no
            // padding becomes (int)(0.5625 * 1080) = 607 px high.
            if (null != mWebImageViewSynopsisHero && mWebImageViewSynopsisHero.getTag() == TAG_HERO_IMAGEVIEW_MATCH_PARENT_WIDTH) {
                ViewGroup.LayoutParams layoutParams = mWebImageViewSynopsisHero.getLayoutParams();
                mWebImageViewSynopsisHero.setScaleType(ImageView.ScaleType.FIT_XY);
                layoutParams.height = (int) (bitmap.getHeight() * 1.0f
                        / bitmap.getWidth()
                        * (mWebImageViewSynopsisHero.getMeasuredWidth() - mWebImageViewSynopsisHero.getPaddingLeft() - mWebImageViewSynopsisHero.getPaddingRight()));
                mWebImageViewSynopsisHero.setLayoutParams(layoutParams);
            }
            // Applies to both tagged and untagged images; the content description joins the
            // program title and the poster suffix string.
            if (mWebImageViewSynopsisHero != null) {
                mWebImageViewSynopsisHero.setImageBitmap(bitmap);
                mWebImageViewSynopsisHero
                        .setContentDescription(mEvent.getProgramTitle() + getString(R.string.con_des_synopsis_poster_image));
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Shows the progress icon while Picasso works, replacing whatever hero was shown
            // before.
            if (mWebImageViewSynopsisHero != null) {
                mWebImageViewSynopsisHero.setImageDrawable(getResources().getDrawable(R.drawable.ic_synopsis_action_progress));
            }
        }
    };

    /**
     * A null or empty URL is ignored and the hero keeps its current image.
     */
    private void loadHeroImageUsingPicasso(String imageUrl) {
        if (!StringUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl).into(picassoTargetBitmap);
        }
    }

    /**
     * Used when the image search fails or gives nothing usable. A null URL shows the bundled
     * fallback bitmap; any other value is loaded centred through Picasso.
     */
    private void loadZeeBoxImage(String posterUrl) {
        if (posterUrl != null) {
            mWebImageViewSynopsisHero.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            loadHeroImageUsingPicasso(posterUrl);
        } else {
            mWebImageViewSynopsisHero.setImageBitmap(getFallbackImage());
        }
    }

    /**
     * Does nothing without a presenter. The presenter answers through onImageSearchSuccess or
     * onImageSearchFailure and passes posterUrl back to them as the fallback slug.
     */
    private void loadHeroImageForSynopsis(String posterUrl) {
        if (presenter != null) {
            presenter.dispatchImageSearchRequest(ViewUtil.isAppRunningOnTablet(getActivity().getResources()), posterUrl, mEvent.getProgramId());
        }

    }

    /**
     * Decodes the bundled fallback drawable into a Bitmap each time it is called.
     */
    private Bitmap getFallbackImage() {
        return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.fallback);
    }

    /**
     * Returns the title, a space and a label made of the star and premiere strings; only the label
     * is coloured orange and drawn at 75% of the text size.
     */
    private SpannableString progTitleWithInd(String title) {
        String labelString = getResources().getString(R.string.star)
                + getResources().getString(R.string.synopsis_premiere);
        SpannableString premiereLabel = new SpannableString(labelString);

        // Set colour
        int color = ContextCompat.getColor(getActivity(), R.color.garvotro_orange_light);
        premiereLabel.setSpan(new ForegroundColorSpan(color), 0, labelString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Reduce size
        premiereLabel.setSpan(new RelativeSizeSpan(0.75f), 0, labelString.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(TextUtils.concat(title, " "));
        builder.append(premiereLabel);

        return new SpannableString(builder);
    }

    /**
     * On phones the hero width is forced to the screen width; on tablets the width from the layout
     * is kept. The height is width * aspectRatio, so a 720 px phone screen reserves (int)(720 *
     * 0.5625) = 405 px.
     */
    private void preAllocateSpaceForHeroImage(float aspectRatio) {
        ViewGroup.LayoutParams params = mWebImageViewSynopsisHero.getLayoutParams();
        if (!ViewUtil.isTablet(getActivity())) {
            int screenWidth = ScreenUtil.getScreenWidth(getActivity());
            params.width = screenWidth;
        }
        params.height = (int) (params.width * aspectRatio);
        mWebImageViewSynopsisHero.setLayoutParams(params);
        mWebImageViewSynopsisHero.requestLayout();
    }


    /**
     * Reserves hero space, wires the three action buttons, builds the tablet popover parts and
     * loads the event if mEvent is already set. On first creation mEvent is still null here, so
     * that load happens in onActivityCreated; when only the view is rebuilt, mEvent is already set
     * and the load happens here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preAllocateSpaceForHeroImage(ZEEBOX_HERO_ASPECT_RATIO);

        // Recording needs the series link, which only an EventDetail carries, so a tap before
        // details arrive just shows a toast.
        mButtonSynopsisActionRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDetail event = getEventDetail();
                if (event == null) {
                    Toast.makeText(getActivity(), R.string.synopsis_event_details_missing, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (null == getActivity()) {
                    return;
                }
                // The customer type value or the insane-state flag from storage sends the user to
                // the no-device dialog instead of the recording flow.
                if (SampleAppStorage.getInstance(getActivity()).getCustomerType().equalsIgnoreCase("03")
                        || SampleAppStorage.getInstance(getActivity()).getEpgApiInsaneState()) {
                    createNoDeviceAvailableForRecordingDialog().show();
                } else {
                    // A new helper is created for each tap and shares the fragment's current
                    // disposable container; the analytics call is made only on this path.
                    RecordHelper recordHelper = new RecordHelper(disposable);
                    recordHelper.handleRecordRequest(mEvent.getEventId(), mEvent.getProgramId(), mEvent.getProgramTitle(), mEvent.getChannelId(), event.getSeriesLink(), getActivity());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("a.guide.record.program.title", mEvent.getProgramTitle());
                    AnalyticsUtil.analytics(true, "guide.program.view.record", params);
                }
            }
        });
        mButtonSynopsisActionChangeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics call comes before the activity check, so a tap is counted even
                // when nothing else happens.
                Activity activity = getActivity();
                AnalyticsUtil.analytics(true, "guide.change.channel", null);

                if (activity == null) {
                    return;
                }
                if (SampleAppStorage.getInstance(getActivity()).getCustomerType().equalsIgnoreCase("03")
                        || SampleAppStorage.getInstance(getActivity()).getEpgApiInsaneState()) {
                    createNoDeviceAvailableForChangeChannelDialog().show();
                } else {
                    // The callbacks move the button through its states: setChannelChanging
                    // disables it and shows progress, channelChangeFailed re-enables it with the
                    // normal icon, and channelChangeSuccess shows the changed state.
                    TvControlHelper tvControlHelper = new TvControlHelper(new TvControlHelper.ChannelChangeListener() {
                        @Override
                        public void setChannelChanging() {
                            if (getActivity() != null) {
                                mButtonSynopsisActionChangeChannel.setEnabled(false);
                                mButtonSynopsisActionChangeChannel.setText(R.string.synopsis_action_changing_channel);
                                ViewUtil.setTopDrawableForTextView(getActivity(), mButtonSynopsisActionChangeChannel,
                                        R.drawable.ic_synopsis_action_progress);
                            }
                        }

                        @Override
                        public void channelChangeFailed() {
                            AnalyticsUtil.analytics(true, "guide.change.channel.failure", null);
                            // Here the button is re-enabled before the activity check, but only
                            // the icon reset needs the activity.
                            mButtonSynopsisActionChangeChannel.setEnabled(true);
                            if (getActivity() != null) {
                                ViewUtil.setTopDrawableForTextView(getActivity(), mButtonSynopsisActionChangeChannel,
                                        R.drawable.ic_synopsis_action_changechannel);
                            }
                        }

                        @Override
                        public void channelChangeSuccess() {
                            AnalyticsUtil.analytics(true, "guide.change.channel.success", null);
                            final Activity activity = getActivity();
                            if (activity != null) {
                                mButtonSynopsisActionChangeChannel.setText(R.string.synopsis_action_changed_channel);
                                ViewUtil.setTopDrawableForTextView(activity, mButtonSynopsisActionChangeChannel,
                                        R.drawable.ic_synopsis_action_changechannel);
                                mButtonSynopsisActionChangeChannel.setSelected(true);
                                // After 3000 ms the label, enabled state and selection return to
                                // normal; the null check covers a view that was unbound during the
                                // delay.
                                mButtonSynopsisActionChangeChannel.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mButtonSynopsisActionChangeChannel != null) {
                                            mButtonSynopsisActionChangeChannel.setText(R.string.synopsis_action_change_channel);
                                            mButtonSynopsisActionChangeChannel.setEnabled(true);
                                            mButtonSynopsisActionChangeChannel.setSelected(false);
                                        }
                                    }
                                }, 3000);
                            }
                        }
                    }, disposable);
                    tvControlHelper.handleChangeChannel(getActivity(), mEvent.getEventId(), mEvent.getChannelId());
                }
            }
        });
        mButtonSynopsisActionReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionReminder();
            }
        });

        // Popover parts are made only on tablets; their absence on phones is what later makes list
        // and "more" clicks start activities.
        if (ViewUtil.isTablet(getResources())) {
            mMoreInfoFragment = SynopsisMoreInfoFragment.newInstance(false, null);
            mMoreTimesFragment = EventListFragment.newInstance(false, EventListFragment.DisplayType.OTHER_TIMES);
            mMoreLikeThisFragment = EventListFragment.newInstance(false, EventListFragment.DisplayType.MORE_LIKE_THIS);
            mOtherEpisodesFragment = EventListFragment.newInstance(false, EventListFragment.DisplayType.OTHER_EPISODES);
            mContentPopover = new ContentPopover(getActivity(), R.id.synopsis_content_overlay);
            mContentPopover.setAllowedArrowDirections(
                    EnumSet.of(ContentPopover.ArrowDirection.LEFT, ContentPopover.ArrowDirection.RIGHT));
        }
        // Returns at once when mEvent is null, so on first creation the buttons keep their layout
        // state until loadProgramView runs.
        updateEventActions();

        if (null != mEvent) {
            loadProgramView();
        }
    }

    /**
     * Reads the event from the arguments and loads it; by this point the views bound in
     * onCreateView exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mEvent = (Event) bundle.getSerializable(KEY_INITIAL_EVENT);
        }
        if (null != mEvent) {
            loadProgramView();
        }
    }

    /**
     * Inflated with a null parent, so layout_ attributes on the layout's root view are not applied
     * against the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synopsis, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the related-list sections to hidden and the detail text to the loading string;
     * setMoreButtonNumber with 0 makes both "more" buttons INVISIBLE.
     */
    public void reset() {
        mSetupChannelStuffForThisEvent = false;
        setMoreButtonNumber(mButtonSynopsisOtherEpisodesMore, 0, null);
        setMoreButtonNumber(mButtonSynopsisMoreLikeThisMore, 0, null);
        mLayoutSynopsisOtherEpisodesHeader.setVisibility(View.GONE);
        mLayoutSynopsisOtherEpisodesPanel.setVisibility(View.GONE);
        mLayoutSynopsisMoreLikeThisHeader.setVisibility(View.GONE);
        mLayoutSynopsisMoreLikeThisPanel.setVisibility(View.GONE);
        mTextViewSynopsisEpisodeTitle.setVisibility(View.GONE);
        mTextViewSynopsisDetail.setText(R.string.loading);
    }

    /**
     * Re-enables record and change channel after updateRecordView or the channel-change flow may
     * have disabled them.
     */
    private void updateEventDetailActions() {
        mButtonSynopsisActionRecord.setEnabled(true);
        mButtonSynopsisActionChangeChannel.setEnabled(true);


    }

    /**
     * Fills the channel name as "name (digital number)", the icon and the hero image once per
     * event; the flag is set first so a second call does nothing even when the channel is null.
     */
    private void setupEventChannelData() {
        if (mSetupChannelStuffForThisEvent) {
            return;
        }
        mSetupChannelStuffForThisEvent = true;

        if (mEventChannel == null) {
            // With no channel the hero is shrunk to 0x0 by editing its layout params in place,
            // which takes effect on the next layout pass.
            mWebImageViewSynopsisHero.getLayoutParams().width = 0;
            mWebImageViewSynopsisHero.getLayoutParams().height = 0;
        } else {
            mTextViewSynopsisChannel
                    .setText(String.format("%s (%s)", mEventChannel.getChannelName(),
                            mEventChannel.getDigitalNumber()));
            mImageViewSynopsisChannelIcon
                    .setContentDescription(mEventChannel.getChannelName() + getString(R.string.con_des_channel_icon_logo_image));
            Drawable icon = mEventChannel.getIconDrawable();
            if (icon != null) {
                mImageViewSynopsisChannelIcon.setImageDrawable(icon);
            } else {
                // When the channel has no cached drawable, the helper fetches one and the view is
                // updated on the UI thread only if the fragment is still added and the view bound.
                Drawable channelIcon = ChannelIconUtil.fetchChannelIcon(null,
                        mEventChannel);
                if (channelIcon != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (isAdded() && mImageViewSynopsisChannelIcon != null) {
                            mImageViewSynopsisChannelIcon.setImageDrawable(channelIcon);
                        }
                    });
                }
            }
            // The slug passed is null, so a failed or empty image search ends in
            // loadZeeBoxImage(null) and shows the fallback bitmap.
            final String defaultZeeBoxHeroArtSlug = null;
            loadHeroImageForSynopsis(defaultZeeBoxHeroArtSlug);
        }
    }

    /**
     * Needs an activity for time formatting and string lookups; it is called for the first event
     * and again for each details result.
     */
    private void updateGeneralInfo() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        updateEventActions();

        // Shown only when episode info exists; reset has already hidden it, so an event without
        // one keeps it hidden.
        String episodeInfo = mEvent.getEpisodeInfo(false);
        if (episodeInfo != null) {
            mTextViewSynopsisEpisodeTitle.setText(episodeInfo);
            mTextViewSynopsisEpisodeTitle.setVisibility(View.VISIBLE);
        }
        mTextViewSynopsisEventTime.setText(EventTimeUtil.formatEventSynopsisDateTime(mEvent, activity));
        // Requests more times at most once until it succeeds; see the flags in updateMoreTimes.
        updateMoreTimes();
        mTextViewSynopsisMetaInfo.setText(getSynopsisMetaInfo());

        // Channel setup is left for later when the channel is unknown; setEventDetails tries the
        // lookup again.
        if (mEventChannel != null) {
            setupEventChannelData();
        }
    }

    /**
     * Requests other airings of the same program id once per fragment, because reset clears
     * neither guard flag. The link stays hidden until showMoreTimes finds an airing other than
     * this one.
     */
    private void updateMoreTimes() {
        if (mSentMoreTimes || mReceivedMoreTimes || null == presenter) {
            return;
        }

        mSentMoreTimes = true;
        mReceivedMoreTimes = false;

        mTextViewSynopsisMoreTimes.setVisibility(View.GONE);
        InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo;
        try {
            accountInfo = EPGData.getAccountInfoForChannel(mEvent.getChannelId());
            presenter.getMoreTimes(null, Arrays.asList(mEvent.getProgramId()),
                    null, accountInfo.getBouquetId(),
                    accountInfo.getSubBouquetId());
        } catch (EPGData.NoDataException e) {
            // With no account info the request was never made, so the sent flag is cleared and the
            // next updateGeneralInfo call tries again.
            mSentMoreTimes = false;
        }
        // The click handler is set even when the request failed; the link stays GONE unless
        // showMoreTimes makes it visible.
        mTextViewSynopsisMoreTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreTimesClick(v);
            }
        });

    }

    /**
     * Builds a comma-joined line from duration, audio code and the indicator flags, in the order
     * written below. Duration 60, audio "Stereo" and HD give the duration string, then ", Stereo,
     * " and the HD string. Each item after the duration is prefixed with ", " whether or not
     * anything came before it.
     */
    private final String getSynopsisMetaInfo() {
        Context context = getActivity();
        if (null == mEvent || null == context) {
            return "";
        }
        StringBuilder programInfoBuilder = new StringBuilder();
        if (mEvent.getDuration() > 0) {
            programInfoBuilder.append(context
                    .getString(R.string.synopsis_meta_duration, mEvent.getDuration() + ""));
        }
        String audioCode = mEvent.getAudio();
        if (audioCode != null) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(audioCode);
        }

        if (mEvent.isWidescreenInd()) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(context.getString(R.string.synopsis_meta_widescreen));
        }

        if (mEvent.isClosedCaptionInd()) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(context.getString(R.string.synopsis_meta_cc));
        }

        if (mEvent.isSubtitledInd()) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(context.getString(R.string.synopsis_meta_subtitled));
        }

        if (mEvent.isHdInd()) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(context.getString(R.string.synopsis_meta_hd));
        }

        if (mEvent.isLiveInd()) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(context.getString(R.string.synopsis_meta_live));
        }

        if (mEvent.isPremiereInd()) {
            programInfoBuilder.append(", ");
            programInfoBuilder.append(context.getString(R.string.synopsis_meta_premiere));
        }
        return programInfoBuilder.toString();
    }

    /**
     * Refreshes the reminder, change-channel, record and on-now state from mEvent; it runs on
     * load, on each details result and after an EPG data change.
     */
    private void updateEventActions() {

        if (mEvent == null) {
            return;
        }

        ReminderReceiver.setupReminderChannelChangeButtons(mEvent,
                mButtonSynopsisActionReminder, mButtonSynopsisActionChangeChannel);
        updateReminderView(mEvent.getEventId());
        // The starting record state comes only from the local schedule: SUCCESS when the event is
        // scheduled to record and FAIL otherwise, both of which end in the non-working branch of
        // updateRecordView.
        updateRecordView(mEvent.getEventId(), RecordHelper.isScheduledToRecord(mEvent.getEventId()) ?
                EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS :
                EventDetailsEvents.RecordEventStatusChanged.State.FAIL);

        int onNowVisibility = EventTimeUtil.eventIsOnNow(mEvent)
                ? View.VISIBLE
                : View.GONE;

        // The on-now label is also the watch-now button; handleGarvotroGoLaunch does nothing
        // unless the channel is a Go channel.
        mTextViewSynopsisOnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleGarvotroGoLaunch();
            }
        });
        toggleOnNowOrWatchOnGarvotroGo(onNowVisibility);


        // While the event is on now the time line is hidden, so only the on-now label shows where
        // the time would be.
        if (EventTimeUtil.eventIsOnNow(mEvent)) {
            mTextViewSynopsisEventTime.setVisibility(View.GONE);
        } else {
            mTextViewSynopsisEventTime.setVisibility(View.VISIBLE);
        }

        updateEventDetailActions();
    }

    /**
     * Sets visibility first, then text, icon, background and padding by channel type. With no
     * channel only the text is set, so icon, background and padding keep their earlier values.
     */
    private void toggleOnNowOrWatchOnGarvotroGo(int onNowVisibility) {

        mTextViewSynopsisOnNow.setVisibility(onNowVisibility);

        if (mEventChannel != null) {
            if (mEventChannel.isGo()) {
                mTextViewSynopsisOnNow.setText(getString(R.string.synopsis_watch_now));
                mTextViewSynopsisOnNow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_watch_now_24, 0, 0, 0);
                mTextViewSynopsisOnNow.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.orange_rounded_watch_now));
                mTextViewSynopsisOnNow.setPadding(getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_left),
                        getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_top),
                        getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_right),
                        getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_bottom));
            } else {
                mTextViewSynopsisOnNow.setText(getString(R.string.on_now));
                mTextViewSynopsisOnNow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.on_now_image, 0, 0, 0);
                mTextViewSynopsisOnNow.setBackground(null);
                mTextViewSynopsisOnNow.setPadding(getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding),
                        getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_top),
                        getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_right),
                        getResources().getDimensionPixelSize(R.dimen.synopsis_on_now_padding_bottom));
            }
        } else {
            mTextViewSynopsisOnNow.setText(getString(R.string.on_now));
        }
    }

    /**
     * Records the button press, then for Go channels either opens the installed app through its
     * deep link built from the channel tag, or shows a dialog offering the market page.
     */
    private void handleGarvotroGoLaunch() {
        if (mEventChannel == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_name", mEventChannel.getChannelName());
        AnalyticsUtil.analytics(true, "guide.watchnow.button.press", params);
        if (mEventChannel.isGo()) {
            if (Utility.appInstalledOrNot(getActivity(), AppConfig.GARVOTRO_GO_PACKAGE_ID)) {
                Intent launchGarvotro = new Intent(Intent.ACTION_VIEW);
                launchGarvotro.setData(Uri.parse(AppConfig.GARVOTRO_GO_DEEP_LINK_PREFIX + mEventChannel.getChannelTag()));
                launchGarvotro.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(launchGarvotro);
            } else {
                final EPGAlertDialog dialog = new EPGAlertDialog(getActivity(),
                        getString(R.string.garvotro_go_alert_title),
                        getString(R.string.garvotro_go_alert_body_text));
                // configure alert dialog and show
                dialog.setCancelable(true);
                dialog.setButton(0, R.string.label_download,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any exception from starting the market intent, such as no
                                // activity to handle it, is caught and the dialog is closed either
                                // way.
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, AppConfig.GARVOTRO_GO_MARKET_URI);
                                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getActivity().startActivity(browserIntent);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    dialog.dismiss();
                                }

                            }
                        });
                dialog.setButton(1, R.string.cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                dialog.show();
            }
        }
    }

    /**
     * Toggles the reminder: sets one when none is set and clears it otherwise, with a separate
     * analytics event for each.
     */
    private final void actionReminder() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ReminderReceiver.isReminderSet(activity, mEvent)) {
            ReminderReceiver.setReminder(activity, mEvent, null);
            AnalyticsUtil.analytics(true, "guide.program.view.reminder", null);
        } else {
            ReminderReceiver.clearReminder(activity, mEvent);
            AnalyticsUtil.analytics(true, "guide.remove.reminder", null);
        }
    }

    /**
     * Regional EPG data uses one shared title and text; otherwise the change-channel wording is
     * chosen. The only button cancels the dialog.
     */
    private Dialog createNoDeviceAvailableForChangeChannelDialog() {
        int titleResId;
        int textResId;
        if (EPGData.getInstance().isRegional()) {
            titleResId = R.string.austar_no_devices_title;
            textResId = R.string.austar_no_devices_text;
        } else {
            titleResId = R.string.no_devices_to_change_channel_title;
            textResId = R.string.no_devices_to_change_channel_text;
        }
        final EPGAlertDialog dialog = new EPGAlertDialog(getActivity(), titleResId, textResId);
        dialog.setCancelable(true);
        dialog.setButton(0, R.string.dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Same choice as the change-channel dialog but with the recording wording for the non-regional
     * case.
     */
    private Dialog createNoDeviceAvailableForRecordingDialog() {
        int titleResId;
        int textResId;
        if (EPGData.getInstance().isRegional()) {
            titleResId = R.string.austar_no_devices_title;
            textResId = R.string.austar_no_devices_text;
        } else {
            titleResId = R.string.no_devices_to_record_title;
            textResId = R.string.no_devices_to_record_text;
        }
        final EPGAlertDialog dialog = new EPGAlertDialog(getActivity(), titleResId, textResId);
        dialog.setCancelable(true);
        dialog.setButton(0, R.string.dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Sends the query only while a disposable container exists; completion does nothing and the
     * subscription is kept in the container.
     */
    private void doQueryEventCall(String programId, String seasonLink, long channelId) {
        ContentDiscoveryAPIService contentDiscoveryAPI = Inject.getContentDiscoveryAPI();
        if (disposable != null) {
            Completable queryEvent = contentDiscoveryAPI.dispatchQueryEvent(programId, seasonLink, channelId,
                    ViewUtil.isAppRunningOnTablet(getActivity().getResources()))
                    .compose(RxUtil.applyCompletableTransformer());
            disposable.add(queryEvent.subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    // nothing to do on completion
                }
            }));
        }
    }

    /**
     * Fills a related-list section on the UI thread with at most listLength rows and shows its
     * header and panel only when events is non-empty. The title argument is not read here. Nothing
     * happens while the fragment is not visible.
     */
    private void loadEventList(final List<? extends Event> events, final LinearLayout list,
                               final int listLength, final String title, final ViewGroup header, final ViewGroup panel,
                               final TextView moreButton, final View.OnClickListener moreButtonClickListener) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isVisible()) {
                    return;
                }
                list.removeAllViews();
                // The "more" number is events.size() - listLength: 5 events with 3 shown gives 2.
                // With 2 events it gives -1, which setMoreButtonNumber treats like 0 and hides.
                int moreButtonNumber = 0;
                if (events != null && events.size() > 0) {
                    boolean hasProgramEvents = false;

                    // find out if there are any program events
                    for (int i = 0; i < listLength && i < events.size(); i++) {
                        if (events.get(i).getContentType() == Event.ContentType.PROGRAM) {
                            hasProgramEvents = true;
                            break;
                        }
                    }

                    for (int i = 0; i < listLength && i < events.size(); i++) {
                        final Event event = events.get(i);
                        View eventView = LayoutInflater.from(activity)
                                .inflate(R.layout.list_item_synopsis_event, null);
                        // add separator if it is not the first item
                        View separatorTop = eventView.findViewById(R.id.separatorTop);
                        // The top separator is hidden on the first row and shown on the rest; the
                        // bottom separator of the last row is hidden after the loop.
                        separatorTop.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                        EventListItemView eventListItemView = (EventListItemView) eventView
                                .findViewById(R.id.viewEventItem);
                        eventListItemView.setEvent(event, hasProgramEvents, disposable);
                        eventView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Phones open a new SynopsisActivity for the tapped event; tablets
                                // post EventSelected on the bus for the host to handle.
                                if (mContentPopover == null) {
                                    Intent intent = new Intent(getActivity(),
                                            SynopsisActivity.class);
                                    intent.putExtra(SynopsisActivity.EXTRA_EVENT, event);
                                    startActivity(intent);
                                } else {
                                    EPGEventBus.post(new EventDetailsEvents.EventSelected(event));
                                }
                            }
                        });
                        list.addView(eventView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    if (list.getChildCount() > 0) {
                        list.getChildAt(list.getChildCount() - 1)
                                .findViewById(R.id.separatorBottom)
                                .setVisibility(View.INVISIBLE);
                    }
                    moreButtonNumber = (events.size() - listLength);

                    header.setVisibility(View.VISIBLE);
                    panel.setVisibility(View.VISIBLE);
                }
                setMoreButtonNumber(moreButton, moreButtonNumber, moreButtonClickListener);
            }
        });
    }

    /**
     * Shows the full list without the current event, either in a tablet popover or in
     * SynopsisOverlayActivity. The lists are copied into ArrayLists for the intent extras.
     */
    private void onEventListMoreClick(View view, List<? extends Event> events,
                                      SynopsisOverlayActivity.ContentType contentType, EventListFragment fragment,
                                      String fragmentTitle) {
        List<Event> matchingEvents = Arrays.<Event>asList(mEvent);

        if (mContentPopover != null && fragment != null) {
            fragment.setExcludedEventIds(matchingEvents);
            fragment.setEvents(events);
            fragment.setTitle(fragmentTitle);
            int maxWidth = getResources().getDimensionPixelSize(R.dimen.synopsis_popover_width);
            // Popover height is the smaller of the size limit and the fragment's estimated content
            // height, so a short list gets a short popover.
            int maxHeight = Math.min(getResources().getDimensionPixelSize(R.dimen.synopsis_popover_height),
                    fragment.getApproximateContentHeight(getActivity()));

            mContentPopover.setMaxContentSize(new Point(maxWidth, maxHeight));
            mContentPopover.showFragment(fragment, ContentPopover.getFrameForView(view));
        } else {
            Intent intent = new Intent(getActivity(), SynopsisOverlayActivity.class);
            intent.putExtra(SynopsisOverlayActivity.EXTRA_CONTENT_TYPE, contentType);
            intent.putExtra(EventListFragment.EXTRA_EXCLUDED_EVENTS, new ArrayList<Event>(matchingEvents));
            intent.putExtra(EventListFragment.EXTRA_EVENT_LIST, new ArrayList<Event>(events));
            startActivity(intent);
        }
    }

    /**
     * Opens the list of all airings of this program. If the channel has no account info the click
     * is ignored; the fragment or activity loads the airings itself from the program id and
     * bouquet ids.
     */
    private void onMoreTimesClick(View view) {
        ArrayList<String> programIds = new ArrayList<>();
        programIds.add(mEvent.getProgramId());

        InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo = null;
        try {
            accountInfo = EPGData.getAccountInfoForChannel(mEvent.getChannelId());
        } catch (EPGData.NoDataException exception) {
            return;
        }

        List<Event> matchingEvents = Arrays.<Event>asList(mEvent);

        if (mContentPopover != null && mMoreTimesFragment != null) {
            mMoreTimesFragment.setTitle(getResources().getString(R.string.synopsis_more_times));
            mMoreTimesFragment.setHeaderEvent(getActivity(), mEvent);
            mMoreTimesFragment.setExcludedEventIds(matchingEvents);
            mMoreTimesFragment.setEventsByIds(null, programIds, null,
                    accountInfo.getBouquetId(), accountInfo.getSubBouquetId());
            int maxWidth = getResources().getDimensionPixelSize(R.dimen.synopsis_popover_width);
            int maxHeight = Math.min(getResources().getDimensionPixelSize(R.dimen.synopsis_popover_height),
                    mMoreTimesFragment.getApproximateContentHeight(getActivity()));

            mContentPopover.setMaxContentSize(new Point(maxWidth, maxHeight));
            mContentPopover.showFragment(mMoreTimesFragment, ContentPopover.getFrameForView(view));
        } else {
            Intent intent = new Intent(getActivity(), SynopsisOverlayActivity.class);
            intent.putExtra(SynopsisOverlayActivity.EXTRA_CONTENT_TYPE, SynopsisOverlayActivity.ContentType.MORE_TIMES);
            intent.putExtra(EventListFragment.EXTRA_HEADER_EVENT, mEvent);
            intent.putExtra(EventListFragment.EXTRA_EXCLUDED_EVENTS, new ArrayList<Event>(matchingEvents));
            intent.putStringArrayListExtra(EventListFragment.EXTRA_PROGRAM_ID_LIST, programIds);
            intent.putExtra(EventListFragment.EXTRA_BOUQUET_ID, accountInfo.getBouquetId());
            intent.putExtra(EventListFragment.EXTRA_SUB_BOUQUET_ID, accountInfo.getSubBouquetId());
            startActivity(intent);
        }
    }

    /**
     * Counts of 0 or below make the button INVISIBLE, keeping its space in the header, and leave
     * any earlier click listener in place.
     */
    private void setMoreButtonNumber(TextView v, int eventNumber,
                                     View.OnClickListener moreButtonClickListener) {
        if (eventNumber > 0) {
            v.setVisibility(View.VISIBLE);
            v.setText(getActivity().getString(R.string.synopsis_button_more_with_number,
                    eventNumber + ""));
            v.setOnClickListener(moreButtonClickListener);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The presenter passes back the slug it was given, which setupEventChannelData sets to null,
     * so this shows the fallback bitmap.
     */
    @Override
    public void onImageSearchFailure(String defaultZeeBoxHeroArtSlug) {
        loadZeeBoxImage(defaultZeeBoxHeroArtSlug);
    }

    /**
     * Animates the extra info height over 300 ms between 0 and heightOfLayout. Showing makes the
     * block VISIBLE first; hiding leaves it VISIBLE at height 0.
     */
    private void animateExtraInfo(boolean show) {
        ValueAnimator mAnimator;
        if (show) {
            mExtraData.setVisibility(View.VISIBLE);
            mAnimator = ValueAnimator.ofInt(0, heightOfLayout).setDuration(300);
        } else {
            mAnimator = ValueAnimator.ofInt(heightOfLayout, 0).setDuration(300);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Update frames can arrive after the view is unbound, so each frame checks the
                // bound view before resizing it.
                if (mExtraData != null) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    mExtraData.getLayoutParams().height = value.intValue();
                    mExtraData.requestLayout();
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(mAnimator);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();

    }

    /**
     * Uses only the first hit. Programs get a landscape image sized to the hero's layout params
     * and tagged so onBitmapLoaded fits the height. Other content gets a portrait image whose
     * width is height * IMAGE_HERO_ASPECT_RATIO, e.g. 607 px high asks for 404 px wide. A missing
     * URL of either kind falls back to loadZeeBoxImage.
     */
    @Override
    public void onImageSearchSuccess(String defaultZeeBoxHeroArtSlug, SearchImagesResult searchResult) {
        if (searchResult.getHits().isEmpty()) {
            loadZeeBoxImage(defaultZeeBoxHeroArtSlug);
        } else {
            String imageUrl = null;
            // Images of the first hit
            Images images = searchResult.getHits().get(0).getImages();
            SearchImages lbsImages = new SearchImages(images);

            if (mEvent.getContentType() == Event.ContentType.PROGRAM) {
                mWebImageViewSynopsisHero.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mWebImageViewSynopsisHero.setTag(TAG_HERO_IMAGEVIEW_MATCH_PARENT_WIDTH);
                imageUrl = SearchImagesUtil.getLandscapeUrl(lbsImages.getDefaultImages());
                if (imageUrl == null) {
                    loadZeeBoxImage(defaultZeeBoxHeroArtSlug);
                    return;
                }
                imageUrl = SearchImagesUtil.buildRequestUrl(imageUrl, mWebImageViewSynopsisHero.getLayoutParams().width,
                        mWebImageViewSynopsisHero.getLayoutParams().height);
            } else {
                mWebImageViewSynopsisHero.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The tag is cleared so onBitmapLoaded leaves the reserved height alone for
                // portrait images.
                mWebImageViewSynopsisHero.setTag("");
                imageUrl = SearchImagesUtil.getPortraitUrl(lbsImages.getDefaultImages());
                if (imageUrl == null) {
                    loadZeeBoxImage(defaultZeeBoxHeroArtSlug);
                    return;
                }
                imageUrl = SearchImagesUtil.buildRequestUrl(imageUrl, (int) (mWebImageViewSynopsisHero.getLayoutParams().height * IMAGE_HERO_ASPECT_RATIO),
                        mWebImageViewSynopsisHero.getLayoutParams().height);
            }
            if (imageUrl != null) {
                loadHeroImageUsingPicasso(imageUrl);
            } else {
                mWebImageViewSynopsisHero.setImageBitmap(getFallbackImage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A new container is made on every start to pair with the RxUtil.unsubscribe call in onStop,
     * so subscriptions made after a restart have a live container.
     */
    @Override
    public void onStart() {
        super.onStart();
        disposable = new CompositeDisposable();

        EpgReloadHelper.checkForEpgLoad(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtil.unsubscribe(disposable);
    }

    /**
     * Detaches the presenter before the fragment is destroyed so it stops reporting back to this
     * view.
     */
    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes any open popover when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mContentPopover != null) {
            mContentPopover.hide(false);
        }
    }

    /**
     * Lets StatusChangeHelper compare the new EPG version with mEpgVersionHolder; it calls
     * onEpgDataChanged when the version has changed.
     */
    @Subscribe
    public void onNewEpgData(EventDetailsEvents.OnNewEpgData event) {
        StatusChangeHelper.checkForEpgUpdate(getActivity(), mEpgVersionHolder, this);
    }

    /**
     * Checks if the channel of this event no longer exists
     */
    @Override
    public void onEpgDataChanged() {
        try {
            EPGData epgData = EPGData.getInstance();
            if (epgData != null && mEventChannel != null
                    && epgData.getChannel(mEventChannel.getId()) == null) {
                if (!ViewUtil.isTablet(getActivity())) {
                    Toast.makeText(getActivity(), getString(R.string.share_program_not_found),
                            Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
                return;
            }
            updateEventActions();
        } catch (EPGData.NoDataException e) {
            // no EPG data available
        }
    }

    /**
     * Applies a record state change from the bus; updateRecordView itself ignores events for other
     * ids.
     */
    @Subscribe
    public void updateRecordViewFromEvent(EventDetailsEvents.RecordEventStatusChanged event) {
        if (mEvent != null) {
            updateRecordView(event.getId(), event.getState());
        }
    }

    /**
     * Reacts to a reminder change from the bus by rechecking the stored reminder for the shown
     * event.
     */
    @Subscribe
    public void updateReminderViewFromEvent(EventDetailsEvents.ReminderEventStatusChanged event) {
        if (mEvent == null) {
            return;
        }

        updateReminderView(event.getId());
    }

    /**
     * Ignores other event ids. WORKING disables the button and shows progress; any other state
     * restores the record label, re-enables the button and sets its selected state from the local
     * schedule. With mEvent null only the label is reset.
     */
    public void updateRecordView(long eventId, EventDetailsEvents.RecordEventStatusChanged.State state) {
        if (mEvent != null && mEvent.getEventId() != eventId) {
            return;
        }

        if (state == EventDetailsEvents.RecordEventStatusChanged.State.WORKING) {
            mButtonSynopsisActionRecord.setText(R.string.synopsis_action_scheduling);
            mButtonSynopsisActionRecord.setEnabled(false);
            ViewUtil.setTopDrawableForTextView(getActivity(), mButtonSynopsisActionRecord,
                    R.drawable.ic_synopsis_action_progress);
        } else {
            mButtonSynopsisActionRecord.setText(R.string.synopsis_action_record);
            if (mEvent != null && eventId == mEvent.getEventId()) {
                mButtonSynopsisActionRecord.setEnabled(true);
                if (RecordHelper.isScheduledToRecord(eventId)) {
                    ViewUtil.setTopDrawableForTextView(getActivity(), mButtonSynopsisActionRecord,
                            R.drawable.ic_synopsis_action_record);
                    mButtonSynopsisActionRecord.setSelected(true);
                } else {
                    ViewUtil.setTopDrawableForTextView(getActivity(), mButtonSynopsisActionRecord,
                            R.drawable.ic_synopsis_action_record);
                    mButtonSynopsisActionRecord.setSelected(false);
                }
            }
        }
    }

    /**
     * Reloads the reminder map from the database before checking, so the selected state matches
     * what is stored.
     */
    public void updateReminderView(long eventId) {
        ReminderDataHelper.fillMapFromDatabase();

        // Only update for the event shown here
        if (mEvent != null && eventId == mEvent.getEventId()) {
            if (ReminderReceiver.isReminderSet(getActivity(), mEvent)) {
                mButtonSynopsisActionReminder.setSelected(true);
            } else {
                mButtonSynopsisActionReminder.setSelected(false);
            }
        }
    }

    /**
     * Must be set before the view loads; with a null presenter the details, more-times, image and
     * related-list requests are all skipped.
     */
    public void setPresenter(SynopsisContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Gives any ViewModel factory empty creation extras instead of the default ones.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Keeps the full episode list for the "more" button and shows up to three rows; results that
     * arrive while the fragment is not visible or with a null body are dropped.
     */
    @Override
    public void showAlternateEpisodes(ListOfEventDetailsWrapper result) {

        if (!isVisible()) {
            return;
        }
        ListOfEventDetailsWrapper.ListOfEventDetails eventsBean = result.getResult();
        if (null != eventsBean) {
            mOtherEpisodesEvents = eventsBean.getEventDetailList(true);
            View.OnClickListener moreOtherEpisodesButtonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEventListMoreClick(v, mOtherEpisodesEvents,
                            SynopsisOverlayActivity.ContentType.OTHER_EPISODES, mOtherEpisodesFragment,
                            getResources().getString(R.string.other_episodes));
                }
            };
            loadEventList(mOtherEpisodesEvents, mLayoutSynopsisOtherEpisodes,
                    MAX_NUM_OTHER_EPISODES_IN_SUMMARY, null, mLayoutSynopsisOtherEpisodesHeader,
                    mLayoutSynopsisOtherEpisodesPanel, mButtonSynopsisOtherEpisodesMore,
                    moreOtherEpisodesButtonListener);
        }
    }

    /**
     * Only the first detail is used; an empty result replaces the loading text with the
     * missing-details message and shows a toast.
     */
    @Override
    public void showEventDetails(ListOfEventDetailsWrapper result) {
        List<EventDetail> eventDetailList = result.getResult().getEventDetailList(true);
        if (!eventDetailList.isEmpty()) {
            setEventDetails(eventDetailList.get(0));
        } else {
            mTextViewSynopsisDetail.setText(R.string.synopsis_event_details_missing);
            Toast.makeText(getActivity(), R.string.synopsis_event_details_missing, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Counts airings other than the current one: a list of the current event plus one other gives
     * 1 and shows the link. The received flag is set whenever a list comes back, even with a count
     * of 0, so no further request is made.
     */
    @Override
    public void showMoreTimes(GetEventsResponseWrapper result) {
        if (null != result) {
            GetEventsResponseWrapper.GetEventsResponse response = result.getResult();
            if (null != response) {
                List<EPGEvent> eventList = response.getEventList(true);
                if (eventList != null) {
                    int count = 0;
                    for (EPGEvent event : eventList) {
                        if (event.getEventId() != mEvent.getEventId()) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        mTextViewSynopsisMoreTimes.setVisibility(View.VISIBLE);
                    }
                    mReceivedMoreTimes = true;
                }
            }
        }
    }

    /**
     * The detail text leaves its loading state either way; a missing connection opens the offline
     * screen and other errors show a toast.
     */
    @Override
    public void onErrorFetchingEventDetails(ErrorType type) {
        mTextViewSynopsisDetail.setText(R.string.synopsis_event_details_missing);
        if (type == ErrorType.NO_INTERNET_CONNECTION) {
            OfflineActivity.startOfflineActivity(getActivity());
        } else {
            Toast.makeText(getActivity(),
                    R.string.something_went_wrong,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Intentionally empty: the more-times link stays GONE as set by updateMoreTimes.
     */
    @Override
    public void onErrorFetchingMoreTimes(ErrorType type) {

    }

    /**
     * Keeps only hits with a schedule that has not expired, wraps each as an Event, and shows up
     * to three; results arriving while not visible are dropped.
     */
    @Override
    public void showYouMayAlsoLikeEvents(SearchEventScheduleResultNew searchResult) {
        if (!isVisible()) {
            return;
        }
        List<Event> events = new ArrayList<>();
        for (Hit hit : searchResult.getHits()) {
            if (hit.findSoonestNotExpiredSchedule() != null) {
                events.add(new ProgramAndScheduleToEventAdapter(hit, hit.getMetadata()));
            }
        }
        mMoreLikeThisEvents = events;
        loadEventList(mMoreLikeThisEvents, mLayoutSynopsisMoreLikeThis,
                MAX_NUM_MORE_LIKE_THIS_IN_SUMMARY, null, mLayoutSynopsisMoreLikeThisHeader,
                mLayoutSynopsisMoreLikeThisPanel, mButtonSynopsisMoreLikeThisMore,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEventListMoreClick(v, mMoreLikeThisEvents,
                                SynopsisOverlayActivity.ContentType.MORE_LIKE_THIS, mMoreLikeThisFragment,
                                getResources().getString(R.string.you_may_also_like));
                    }
                });
    }

    /**
     * Stores the details as the current event and fills the page on the UI thread. It then
     * optionally clicks record and requests similar programmes and other episodes. The program id
     * is taken from the earlier event when present, so the similar-programme search keeps the
     * original id. If there is no activity or the fragment is not visible, mEvent is still
     * replaced but nothing else happens.
     */
    private void setEventDetails(EventDetail event) {
        final String programId;
        if (mEvent != null && mEvent.getProgramId() != null) {
            programId = mEvent.getProgramId();
        } else {
            programId = event.getProgramId();
        }

        mEvent = event;

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is checked again because the fragment may have been hidden before the
                // runnable runs.
                if (!isVisible()) {
                    return;
                }
                // Show the action bar when details are about to be displayed
                mLayoutSynopsisActionBar.setVisibility(View.VISIBLE);
                EventDetail eventDetail = getEventDetail();
                if (eventDetail == null) {
                    return;
                }

                updateGeneralInfo();

                // Load the channel if it was not available earlier
                if (mEventChannel == null) {
                    try {
                        mEventChannel = EPGData.getInstance().getChannel((int) mEvent.getChannelId());
                        setupEventChannelData();
                    } catch (EPGData.NoDataException e) {
                        // no EPG data for this channel
                    }
                }

                // A non-empty rating gets a trailing space to separate it from the synopsis; an
                // empty one adds nothing.
                final String rating = Event.getParentalRatingToShow(eventDetail.getParentalRating()).length() > 0
                        ? Event.getParentalRatingToShow(eventDetail.getParentalRating()) + " "
                        : "";

                String synopsis = eventDetail.getMergedSynopsis() + " ";
                String more = activity.getString(R.string.synopsis_more_info);
                String less = activity.getString(R.string.synopsis_less_info);

                mTextViewSynopsisDetail.setText(makeText(rating, synopsis, more));
                mTextViewSynopsisDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The first tap expands the extra info and switches the label to the less
                        // string; the next tap collapses it and restores the more string.
                        if (show == true) {
                            animateExtraInfo(show);
                            mTextViewSynopsisDetail.setText(makeText(rating, synopsis, less));
                            show = false;
                        } else {
                            animateExtraInfo(show);
                            mTextViewSynopsisDetail.setText(makeText(rating, synopsis, more));
                            show = true;
                        }
                    }
                });
                // Lets spans in the synopsis text receive taps as links.
                mTextViewSynopsisDetail.setMovementMethod(LinkMovementMethod.getInstance());

                setField(eventDetail.getConsumerAdvice(), mLayoutConsumerAdvice, mTextViewConsumerAdvice);
                String genreCodeValue = eventDetail.getGenreCode();
                Genre genre = null;
                // An unknown or failing genre lookup is swallowed, leaving genre null so the genre
                // row and the sub-genre row are both hidden.
                if (genreCodeValue != null && genreCodeValue.length() > 0) {
                    try {
                        genre = EPGData.getInstance().getGenreByCode(genreCodeValue);
                    } catch (Exception exception) {
                        // unknown genre code
                    }
                }
                String genreName = null;
                if (genre != null) {
                    genreName = genre.getName();
                }
                setField(genreName, mLayoutGenre, mTextViewGenre);

                String subGenreCodeValue = eventDetail.getSubGenreCode();
                SubGenre subGenre = null;
                // Sub-genres are looked up only under a found genre, by the sub-genre code.
                if (genre != null && subGenreCodeValue != null && subGenreCodeValue.length() > 0) {
                    try {
                        subGenre = genre.getSubGenreById().get(subGenreCodeValue);
                    } catch (Exception exception) {
                        // unknown sub genre code
                    }
                }
                String subGenreName = null;
                if (subGenre != null) {
                    subGenreName = subGenre.getName();
                }
                setField(subGenreName, mLayoutSubGenre, mTextViewSubGenre);

                setField(eventDetail.getCountryOfOrigin(), mLayoutCountryOfProduction, mTextViewCountryOfProduction);
                setField(eventDetail.getYearOfProduction(), mLayoutYearOfProduction, mTextViewYearOfProduction);

                setField(eventDetail.getLanguage(), mLayoutLanguage, mTextViewLanguage);
                setFieldList(eventDetail.getDirectors(), mLayoutDirector, mTextViewDirector);

                setFieldList(eventDetail.getActors(), mLayoutCast, mTextViewCast);
                setField(eventDetail.getColourType(), mLayoutColourType, mTextViewColourType);

                // getHeightOfView returns 0 here; the real height is stored by its layout
                // listener, which also hides the extra info block after measuring it.
                setHeight(getHeightOfView(mExtraData));

                updateEventDetailActions();
            }

        });


        // The record click handler needs mEvent to be an EventDetail, which was set above.
        if (isSimulateRemoteRecordingAction()) {
            mButtonSynopsisActionRecord.performClick();
        }

        if (null != presenter) {

            presenter.callYouMayAlsoLike(programId, ViewUtil.isAppRunningOnTablet(getActivity().getResources()));
            InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo;
            try {
                accountInfo = EPGData.getAccountInfoForChannel(mEvent.getChannelId());
                presenter.callAlternateEpisodes(mEvent.getEventId(),
                        accountInfo.getBouquetId(),
                        accountInfo.getSubBouquetId());
            } catch (EPGData.NoDataException e) {
                // no EPG data for this channel
            }
        }
    }

    /**
     * Registers a one-time layout listener and returns the array value at once, which is still 0.
     * On the next layout the listener stores the real height through setHeight, hides the view
     * with GONE and removes itself.
     */
    private int getHeightOfView(final View v) {
        final int[] height = {0};
        // the height is stored once the view has been laid out, then the view is hidden
        ViewTreeObserver observer = v.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                height[0] = v.getHeight();
                setHeight(height[0]);

                v.setVisibility(View.GONE);

                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

        return height[0];

    }

    /**
     * Stores the height animateExtraInfo uses as its expanded size.
     */
    private void setHeight(int height) {

        heightOfLayout = height;


    }

    /**
     * Only null hides the row; an empty string still shows it with empty text.
     */
    private void setField(Object value, View fieldContainer, TextView fieldText) {
        boolean hasValue = (value != null);
        fieldContainer.setVisibility(hasValue ? View.VISIBLE : View.GONE);
        fieldText.setText(hasValue ? value.toString() : null);
    }

    /**
     * Joins items with ", ", so ["A", "B"] gives "A, B". A null or empty list gives an empty
     * builder, which is passed as null and hides the row.
     */
    private void setFieldList(List<? extends Object> objects, View fieldContainer, TextView fieldText) {
        StringBuilder sb = new StringBuilder();
        if (objects != null) {
            boolean first = true;
            for (Object object : objects) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(object.toString());
            }
        }
        setField(sb.length() > 0 ? sb : null, fieldContainer, fieldText);
    }

    /**
     * Read by setEventDetails to decide whether to click the record button once details have
     * loaded.
     */
    public boolean isSimulateRemoteRecordingAction() {
        return simulateRemoteRecordingAction;
    }

    /**
     * Must be set before the details arrive to take effect.
     */
    public void setSimulateRemoteRecordingAction(boolean simulateRemoteRecordingAction) {
        this.simulateRemoteRecordingAction = simulateRemoteRecordingAction;
    }

    /**
     * Stores the new panel state and sets the page-view flag once, when the panel is open, the
     * static slug is set, the episode flag is true and the flag is not yet set.
     */
    @Subscribe
    public void onSlidingPanelStateChanged(CustomViewEvents.SlidingPanelStateChanged event) {

        mPanelOpenState = event.getOpenState();

        if (getActivity() != null && mPanelOpenState == SlidingPanel.OpenState.OPEN
                && sExternalLastUpdatedSlug != null && mReceivedEpisodeDataFromZeebox && !mSentAnalyticsOpenPageView) {
            mSentAnalyticsOpenPageView = true;
        }
    }
}
