package com.garvotro.epg.ui.grid;

import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.EPGRuntimeConfig;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.base.BaseFragment;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.ui.grid.channel.ChannelActivity;
import com.garvotro.epg.ui.grid.channel.ChannelFragment;
import com.garvotro.epg.ui.grid.synopsis.SynopsisActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import com.squareup.otto.Subscribe;

/**
 * Implementation of the fragment that holds the EPG Grid View
 */
public class GridViewFragment extends BaseFragment implements StatusChangeHelper.EpgVersionChangedListener {

    private static final String TAG = "GridViewFragment";

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private static final boolean TESTING_FAST_TIME = false;

    /**
     * Shared ribbon drawables and text paints, reassigned by init() on every grid setup; they stay
     * null until the first init with a measured grid.
     */
    public static BitmapDrawable sRibbonTimeOnNow, sRibbonTimeNormal;
    public static Paint sRibbonOnNowTextPaint, sRibbonTimeTextPaint;

    /**
     * The custom GridView component which displays the EPG data
     */
    private GridView mGridView;

    private DateBarPopover mDateBarPopover;
    private GridDateBar mGridDateBar;

    /**
     * Implementation of several objects involved in the administration of the grid view
     */
    private GridSectionHandler mSectionHandler;
    private GridTimeHandler mTimeHandler;
    private GridDataHandler mDataHandler;
    private final GridContext mGridContext;

    /**
     * Listener reference
     */
    private OnTVGuideInteractionListener mListener;

    /**
     * Indicates the current calendar time of the app - handled here to account for slow loading accurately.
     */
    private Calendar mCalendarNow;

    /**
     * The list of channels (rows) of the grid view - a subset depending on the current category
     */
    private List<Channel> mChannels = new ArrayList<>();

    /**
     * The current category id for the EPG grid
     */
    private long mCategoryId;

    /**
     * The rootView of the fragment
     */
    private View mRootView;

    /**
     * Runnable that calls {@link #setCurrentCalendar(Calendar)} to update the current time in the guide
     */
    private Runnable mTimeUpdateTask;

    /**
     * The handler to use for {@link #mTimeUpdateTask}
     */
    private final Handler mHandler = new Handler();

    /**
     * Receiver that listens for the system clock updates
     */
    private BroadcastReceiver mTimeBroadcastReceiver;

    /**
     * Progress indicator view of the grid
     */
    private View mProgressBar;

    /**
     * After the {@link GridViewFragment} has been initialised with laid out grid data.
     */
    private boolean mInitialised = false;

    /**
     * Set in onDestroy; once true, durationToPixels returns 0 and isRequestValid rejects every
     * token.
     */
    private boolean mDestroyed;

    /**
     * Starts with version -1, so the first checkForEpgUpdate only records the version and does not
     * trigger a reload.
     */
    private StatusChangeHelper.EpgVersionHolder mEpgVersionHolder = new StatusChangeHelper.EpgVersionHolder();

    /**
     * Recreated in every onStart and released in onStop.
     */
    private CompositeDisposable disposable;

    public GridViewFragment() {
        // A retained fragment keeps fields such as mGridContext and mChannels across activity
        // recreation, while its view is inflated again.
        setRetainInstance(true);
        mGridContext = new GridContext();
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static GridViewFragment newInstance(int sectionNumber, Bundle args) {
        GridViewFragment fragment = new GridViewFragment();
        // Callers may pass null and get a fresh Bundle; a non-null bundle is modified in place.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listens to Broadcast Events for a selected Programme
     */
    @Subscribe
    public void OnEventSelected(EPGEvent event) {
        String logTitle = event.getProgramTitle();
        // The event is passed whole as an extra, so EPGEvent has to stay serialisable or
        // parcelable for putExtra to accept it.
        Intent intentSynopsis = new Intent(getActivity(), SynopsisActivity.class);
        intentSynopsis.putExtra(SynopsisActivity.EXTRA_EVENT, event);
        startActivity(intentSynopsis);
    }

    /**
     * Calculates the specific layout dimensions given the current state of the contextual grid parameters.
     * <p>
     * This value will be set as the size of the {@link GridView}
     */
    public void calculateGridDimensions() {

        // Full grid size in pixels: rows times row height, and time slots times slot width. For
        // example, 40 channels at 60 px per row give a height of 2400 px.
        int gridHeight = mGridContext.mVertItemCount * mGridContext.mVertItemPixelHeight;
        int gridWidth = mGridContext.numTimes * mGridContext.mTimeItemPixelWidth;

        mGridView.setGridDimensions(gridWidth, gridHeight);
        mSectionHandler.initialiseGrid(this, gridWidth, gridHeight);

    }

    /**
     * Creates an event with position and size information in pixels for the given event details
     */
    public EventViewWrapper createGridProgram(int lineOffset, EPGEvent event) {

        Calendar startTime = mTimeHandler.getStartCalendar(lineOffset);

        EventViewWrapper eventView = new EventViewWrapper(getActivity());
        eventView.setEvent(event);

        int duration = event.getDuration();
        // Offset in whole minutes from the row start. Integer division truncates toward zero, so
        // an event starting 90 seconds in lands at minute 1, and an event starting before the grid
        // start gets a negative x.
        long startDiff = event.getScheduledDate().getTime() - startTime.getTimeInMillis();
        int timeOffset = (int) (startDiff / (60 * 1000));

        // Width and position both scale minutes by mTimeUnitPixelWidth. At 5 px per minute, a 30
        // minute event is 150 px wide, and one starting 45 minutes in sits at x = 225.
        int w = durationToPixels(duration);


        int x = durationToPixels(timeOffset) + 0;
        int y = lineOffset * mGridContext.mVertItemPixelHeight;

        //events of 20 minutes or less are marked as short events
        if (w <= durationToPixels(20)) {
            eventView.isShortEvent = true;
        }

        // The bounds span exactly one row, from y = lineOffset * row height.
        eventView.setBounds(x, y, x + w, y + mGridContext.mVertItemPixelHeight);

        return eventView;
    }

    /**
     * Converts minutes to pixels at mTimeUnitPixelWidth per minute. It returns 0 after
     * destruction, which gives any event laid out later zero width at x = 0.
     */
    public int durationToPixels(int duration) {
        if (mDestroyed) {
            return 0;
        }

        return duration / 1 * mGridContext.mTimeUnitPixelWidth;
    }

    public List<Channel> getChannels() {
        return mChannels;
    }

    /**
     * Returns the shared instance, not a copy, so callers must not mutate it.
     */
    public Calendar getCurrentCalendar() {
        return mCalendarNow;
    }

    public long getCurrentCategoryId() {
        return mCategoryId;
    }

    public GridDataHandler getDataHandler() {
        return mDataHandler;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public GridContext getGridContext() {
        return mGridContext;
    }

    public int getGridHeight() {
        return mGridContext.mGridHeight;
    }

    public int getGridWidth() {
        return mGridContext.mGridWidth;
    }

    /**
     * Returns the row of the event's channel, or -1 if no row has that channel id. With exactly
     * one row, 0 is returned without comparing ids.
     */
    public int getRowIndex(Event event) {

        if (mChannels.size() == 1) {
            return 0;
        }

        long channelId = event.getChannelId();

        for (int i = 0; i < mChannels.size(); i++) {
            if (channelId == mChannels.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    public GridSectionHandler getSectionHandler() {
        return mSectionHandler;
    }

    /**
     * Every line offset yields the same calendar, the grid's initial start time.
     */
    public Calendar getStartCalendar(int lineOffset) {
        return getGridContext().mInitialStartTime;
    }

    public GridTimeHandler getTimeHandler() {
        return mTimeHandler;
    }

    /**
     * Initialises the grid view with data for the given category id, by first checking to see what channels are there within this category
     *
     * @throws EPGData.NoDataException
     */
    public void initGridWithCategory(long categoryID) throws EPGData.NoDataException {

        //before we can set our channels into the grid we need to know a few things
        //each grid view needs to know what categories he is about so it can draw the channels for that category
        mInitialised = false;
        // Bumping the token makes isRequestValid reject replies to requests made for the previous
        // category, so late data cannot land in the new grid.
        mGridContext.mToken++;
        mCategoryId = categoryID;

        setChannels(EPGData.getInstance().getChannelsForCategory(mCategoryId));

        // A null list ends here with IllegalStateException. reloadGridView and onRefineSelection
        // only catch NoDataException, so this escapes them.
        if (mChannels == null) {
            throw new IllegalStateException("Channels are null!");
        }

        mGridContext.softReset();

        // Before the first measure pass the view reports 0 size. Layout is then deferred until
        // GridViewLayoutChangeListener gets the size and calls reloadGridView, which runs this
        // method again.
        if (mGridView.getWidth() == 0 || mGridView.getHeight() == 0) {
            //wait until measured
        } else {
            // Scroll back to the origin for the new category. init fills the grid context before
            // setup and the visible-section data check run.
            mGridView.scrollTo(0, 0);
            init(mChannels.size());
            mGridView.setup();
            mSectionHandler.checkVisibleSectionsForData(getActivity(), mGridView, disposable);

            //we need a redraw
            mGridView.invalidate();

            // mTimeUpdateTask does nothing until this is true.
            mInitialised = true;

            // Post once right away so the on-now line and date bar update without waiting for the
            // next minute tick.
            mHandler.post(mTimeUpdateTask);
        }
    }

    /**
     * Once a request is made, this should return true. When
     * next opening a category (not within the same Activity), this will change, allowing
     * loading from those prior token requests. i.e. the arriving data will be thrown out once this changes.
     *
     * @return true if the request should be deemed valid, i.e. that it's relevant to the current conditions of the grid
     */
    public boolean isRequestValid(int token) {
        // A request is stale once the fragment is destroyed or once initGridWithCategory has
        // bumped the token since the request was made.
        return !mDestroyed && mGridContext.mToken == token;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSectionHandler = new GridSectionHandler(this);
        mDataHandler = new GridDataHandler(this);
        mTimeHandler = new GridTimeHandler(this);

        mGridView.gridContext = mGridContext;
        mGridView.sectionHandler = mSectionHandler;
        mGridView.setDisposable(disposable);

        EventViewWrapper.init(getActivity());

        // Starts from the wall clock; each time update replaces it through setCurrentCalendar.
        mCalendarNow = new GregorianCalendar();
        mTimeBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Any pending update is dropped before posting a new one, so at most one
                // mTimeUpdateTask waits in the queue.
                mHandler.removeCallbacks(mTimeUpdateTask);
                mHandler.post(mTimeUpdateTask);
            }
        };

        //create task for time changes which might occur every minute - need to update corresponding times on episode blocks
        mTimeUpdateTask = new Runnable() {
            @Override
            public void run() {
                // Skipped until a grid has been laid out, and while the fragment is hidden;
                // onHiddenChanged posts it again when the fragment is shown.
                if (mInitialised && isVisible()) {
                    EPGEventBus.post(new GridEvents.ActualDateChanged(new GregorianCalendar()));
                    setCurrentCalendar(new GregorianCalendar());

                    // The redraw runs on the UI thread, and only while the fragment is attached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //once we have the current time adjusted we can post invalidate to force onDraw to occur on grid view
                                mGridView.updateOnNow(true);
                                mGridView.invalidate();
                                EPGEventBus.post(new GridEvents.EdgeDateUpdated(mGridView.getOnEdgeDate(), true));
                                mGridView.beginOnNowSectionsSlideOff();
                            }
                        });
                    }
                }

            }
        };

        mDateBarPopover = new DateBarPopover(getActivity(), null);
        mDateBarPopover.setDateBar((GridDateBar) getView().findViewById(R.id.gridViewDateBar));

        // Relies on onAttach having set mListener from the host activity.
        mListener.showCoachMarks();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener fails fast with a message naming
        // it. A non-Activity context leaves mListener unset.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            try {
                mListener = (OnTVGuideInteractionListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnTVGuideInteractionListener");
            }

        }
    }

    /**
     * Re-checks the reload conditions on the UI thread when the channel favourites change
     */
    @Subscribe
    public void onChannelFavouritesHaveChanged(EpgReloadEvents.ChannelFavouritesHaveChanged event) {
        Activity activity = getActivity();
        // The check runs on the UI thread and is dropped if the fragment is no longer attached.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkForReloadConditions();
                }
            });
        }
    }



    /**
     * Opens the channel screen for the selected channel, on phone layouts only.
     */
    @Subscribe
    public void onChannelSelected(ChannelEvents.ItemSelected event) {
        FragmentActivity context = getActivity();
        Channel channel = event.getChannel();

        if (!ViewUtil.isTablet(context)) {
            Intent intentChannel = new Intent(context, ChannelActivity.class);
            intentChannel.putExtra(ChannelFragment.EXTRA_CHANNEL_ID, channel.getId());
            startActivity(intentChannel);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid_view, container, false);
        mGridView = (GridView) rootView.findViewById(R.id.gridViewEpg);
        // The size listener triggers the first real layout, since initGridWithCategory waits for a
        // non-zero view size.
        mGridView.setOnSizeChangedListener(new GridViewLayoutChangeListener());
        mProgressBar = rootView.findViewById(R.id.progressBarGrid);
        mRootView = rootView;

        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
    }

    @Override
    public void onEpgDataChanged() {
        // Reloads the current category when checkForEpgUpdate sees a new data version.
        reloadGridView();
    }

    /**
     * Listener for when the date picker is updated - transitions the grid view to the new date
     */
    @Subscribe
    public void onGridActualDateChanged(GridEvents.ActualDateChanged event) {
        setCurrentCalendar(event.getCalendar());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            /**
             * Listener for the hidden change of this fragment - if the fragment is hidden the corresponding date picker popup should be hidden too
             */
            if (mDateBarPopover != null) {
                mDateBarPopover.setVisible(!hidden);
            }
        } else {
            /**
             * Same as above, but when visibility returns.
             */
            if (mDateBarPopover != null) {
                // Visibility is restored only once the popover exists, that is after
                // onActivityCreated.
                mDateBarPopover.setVisible(!hidden);

                //ensure we update the date bar
                mHandler.post(mTimeUpdateTask);

                //ensure grid line is updated
                mGridView.updateOnNow(false);

                internalOnResume(); //refresh the category as this is new grid view
            }
        }
    }

    /**
     * Listener to check for epg changes
     */
    @Subscribe
	public void onNewEpgData(EventDetailsEvents.OnNewEpgData event) {
        Context context = getActivity();
		// The first call only records the version; a later, different version calls
		// onEpgDataChanged.
		StatusChangeHelper.checkForEpgUpdate(context, mEpgVersionHolder, this);

        // The default region alert takes priority. While it is pending it is only cleared, and the
        // profile-not-found toast waits for a later event.
        if (SampleAppStorage.getInstance(getActivity()).getToDisplayDefaultRegionAlert()) {
            SampleAppStorage.getInstance(getActivity()).setToDisplayDefaultRegionAlert(false);
        } else if (SampleAppStorage.getInstance(getActivity()).getToDisplayProfileNotFoundMessage() && !Utility.isUserLoggedIn(getContext())) {
            // Shown once, only for logged-out users, because the flag is cleared right after.
            Toast.makeText(getActivity(), getResources().getString(R.string.profile_not_found), Toast.LENGTH_LONG).show();
            SampleAppStorage.getInstance(getActivity()).setToDisplayProfileNotFoundMessage(false);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        showProgressBar(false);
        mGridView.onPause();

        EPGEventBus.unregister(mGridDateBar);
        EPGEventBus.unregister(mDateBarPopover);
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must pair with the registration made on resume.
        getActivity().unregisterReceiver(mTimeBroadcastReceiver);
    }

    /**
     * Reloads the grid for the newly refined filter
     */
    @Subscribe
    public void onRefineSelection(GridEvents.RefineSelection event) {
        // Missing data is swallowed after the category id and token were already switched and
        // mInitialised cleared, so the time task stays idle until a later successful load.
        try {
            initGridWithCategory(event.getFilterId());
        } catch (EPGData.NoDataException ignored) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

        // Bus registration follows the resume/pause cycle.
        EPGEventBus.register(mGridView);
        EPGEventBus.register(mGridDateBar);
        EPGEventBus.register(mDateBarPopover);

        internalOnResume();

        // ANALYTICS: Entering the EPG Grid / categories
        AnalyticsUtil.analytics(false,
                "Guide - Landing view",
                null);

        // With no channels there is nothing to load, so the progress bar is hidden.
        if (mChannels.size() == 0) {
            showProgressBar(false);
        }

    }

    /**
     * Redraws the grid once a section has been loaded
     */
    public void onSectionLoaded(GridSection section) {

        mGridView.updateOnNow(false);
        // postInvalidate rather than invalidate, so calling this from a worker thread is allowed.
        mGridView.postInvalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();

        // A new container on every start, because onStop releases the previous one.
        disposable = new CompositeDisposable();
        mGridView.setDisposable(disposable);

        // Check if EPG load has happened or not
        EpgReloadHelper.checkForEpgLoad(getActivity());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop() {
        super.onStop();

        RxUtil.unsubscribe(disposable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mGridDateBar = view.findViewById(R.id.gridViewDateBar);
    }

    /**
     * Convenience method for reloading the grid view
     */
    public void reloadGridView() {
        try {
            // Missing data is ignored, and the category id and token have already changed by then.
            initGridWithCategory(getCurrentCategoryId());
        } catch (EPGData.NoDataException ignored) {
        }
    }

    /**
     * Sets the channels within this {@link GridViewFragment}
     */
    public void setChannels(List<Channel> channels) {
        mGridView.setChannels(channels);
        // Read back from the grid view so that both refer to whichever list the view keeps.
        mChannels = mGridView.getChannels();
    }

    /**
     * Update the current calendar of this {@link GridViewFragment}
     */
    public void setCurrentCalendar(Calendar calendarNow) {
        mCalendarNow = calendarNow;
        mGridView.setCurrentCalendar(mCalendarNow);

        // Until mInitialStartTime exists, only the clock is stored and no sections are requested.
        if (mGridContext != null && mGridContext.mInitialStartTime != null) {
            // Whole minutes elapsed since the grid start, mapped to pixels at mSectionWidth per
            // mMinsPerSection. A 1200 px section covering 120 minutes, with 75 minutes elapsed,
            // gives 750. Float division keeps fractional pixels per minute until the final cast
            // truncates.
            long startDiff = mCalendarNow.getTimeInMillis() - mGridContext.mInitialStartTime.getTimeInMillis();
            long diffMins = startDiff / (60 * 1000);
            int calculatedStart = (int) (1.0f * mGridContext.mSectionWidth / mGridContext.mMinsPerSection
                    * diffMins);
            mGridView.setCalculatedGridStart(calculatedStart);

            mSectionHandler.checkVisibleSectionsForData(getActivity(), mGridView, disposable);

            mGridView.timeToUpdateTheData();

        }
    }

    /**
     * Set the progressBar state
     */
    public void showProgressBar(final boolean show) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Uses the public method {@link #initGridWithCategory(long)} to update the grid with the current category id
     */
    private void checkForReloadConditions() {
        // With category id -1, a pending starred update forces a reload even though the id has not
        // changed.
        boolean categoryChangedForStarred = mCategoryId == -1L && ChannelDataHelper.yieldStarredUpdate(getClass());

        long currentFilter = EPGRuntimeConfig.getInstance().getGridRefineSelection(getActivity()).getFilterId();
        // A stored filter overrides the runtime refine selection and is copied into it, so both
        // agree before the comparison with mCategoryId.
        if (SampleAppStorage.getInstance(getActivity()).isFiltered()) {
            currentFilter = SampleAppStorage.getInstance(getActivity()).getFilterId();
            String currentFilterName = SampleAppStorage.getInstance(getActivity()).getFilterName();
            EPGRuntimeConfig.getInstance().getGridRefineSelection(getActivity()).setFilter(currentFilter, currentFilterName);
        }

        // Any failure while switching category is swallowed here, including the
        // IllegalStateException for null channels.
        if (mCategoryId != currentFilter || categoryChangedForStarred) {
            try {
                initGridWithCategory(currentFilter);
            } catch (Exception e) {
                // ignored
            }
        } else {
            // For the same category, reload only when a grid exists and its time range is
            // outdated.
            if (mGridContext.mInitialized) {
                if (mTimeHandler.isOutdated()) {
                    reloadGridView(); //then reload
                }
            }
        }

        mHandler.removeCallbacks(mTimeUpdateTask);
        mHandler.post(mTimeUpdateTask);

        // ACTION_TIME_TICK fires once per minute and reaches only receivers registered at runtime.
        getActivity().registerReceiver(mTimeBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        mGridView.updateOnNow(false);
        mGridView.onResume();
    }

    /**
     * Fills the grid context from resources and the measured view: numLines rows, section sizes
     * and minutes per section. It needs a non-zero view size, which initGridWithCategory checks
     * first.
     */
    private void init(int numLines) {
        mGridContext.mVertItemCount = numLines;
        mGridContext.mTimeItemPixelWidth = GridContext.getTimeScaleWidth(getActivity());
        mGridContext.mTimeUnitPixelWidth = (int) getResources().getDimension(R.dimen.grid_time_unit_width);
        mGridContext.mVertItemPixelHeight = (int) getResources().getDimension(R.dimen.grid_item_height);

        // The casts assume both drawables are bitmaps; any other drawable type throws
        // ClassCastException.
        sRibbonTimeNormal = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.recolor_timer_ribbon);
        sRibbonTimeOnNow = (BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.bg_timeribbon_onnow);

        GridContext.sTimesHeight = sRibbonTimeNormal.getIntrinsicHeight();

        sRibbonOnNowTextPaint = new GridUtil.PaintBuilder(getActivity(), false)
                .colour(R.color.timebar_title_text_colour)
                .textSize(R.dimen.timebar_title_text_size)
                .typeface(BetterTextViewUtil.BetterTextStyle.SEMIBOLD).getPaint();

        sRibbonTimeTextPaint = new GridUtil.PaintBuilder(getActivity(), false)
                .colour(R.color.timebar_title_text_colour)
                .textSize(R.dimen.timebar_title_text_size)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL).getPaint();

        GridContext.sTimesLeftMargin = (int) getResources().getDimension(R.dimen.timebar_item_left_margin);

        GridContext.sChannelSectionWidth = getResources().getDimensionPixelSize(R.dimen.grid_channel_item_width);
        GridContext.sChannelIconMaxDimension = getResources().getDimensionPixelSize(R.dimen.grid_channel_icon_max_dimension);

        // Section sizes must exist before the per-section counts below divide by them.
        mSectionHandler.calculateSectionDimensions(mGridView.getWidth(), mGridView.getHeight());

        // Whole rows and time slots per section, rounded down. Each slot is 30 minutes, so a
        // section with 4 slots spans 120 minutes.
        mGridContext.mVertItemsPerSection = mGridContext.mSectionHeight / mGridContext.mVertItemPixelHeight;
        mGridContext.mTimeItemsPerSection = mGridContext.mSectionWidth / mGridContext.mTimeItemPixelWidth;
        mGridContext.mMinsPerSection = mGridContext.mTimeItemsPerSection
                * 30; //num mins to show

        // setCurrentCalendar runs after the time ranges are set up, so its offset uses the new
        // range.
        mTimeHandler.setupTimeRanges(getView().getWidth());
        setCurrentCalendar(mCalendarNow);
        mGridContext.mInitialized = true;
    }

    private void internalOnResume() {
        // Reset on each resume; sections never filled become eligible to be requested again.
        mGridContext.mLoadCount = 0;
        mSectionHandler.resetAllNonFilledSectionsToNotRequested();

        // Registers for starred updates before checkForReloadConditions asks for them.
        ChannelDataHelper.registerStarredUpdateObserverClass(getClass());

        checkForReloadConditions();

        mHandler.removeCallbacks(mTimeUpdateTask);
        mHandler.post(mTimeUpdateTask);

        getActivity().registerReceiver(mTimeBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        mGridView.updateOnNow(false);
    }

    /**
     * This interface must be implemented by activities that contain
     * this fragment to allow an interaction in this fragment to be
     * communicated to the activity.
     */
    public interface OnTVGuideInteractionListener {
        public void showCoachMarks();
    }

    public interface TimeChangeListener {
        public void updateToTime(Calendar now);
    }

    /**
     * Records the measured size and reloads, completing a layout that initGridWithCategory
     * deferred.
     */
    public class GridViewLayoutChangeListener implements GridView.OnSizeChangedListener {
        /**
         * Occurs when what is likely the grid view gets it's size specified initially.
         */
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            mGridContext.mGridWidth = w;
            mGridContext.mGridHeight = h;
            // Runs on every size change, so a rotation or resize rebuilds the grid for the current
            // category.
            reloadGridView();
        }
    }
}
