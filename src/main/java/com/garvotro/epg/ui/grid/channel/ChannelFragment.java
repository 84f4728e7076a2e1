/*
 * Shows one channel's schedule for a single day as a scrolling list of events, with a date bar,
 * day buttons and a channel picker. A load starts in loadEventList, which asks the presenter for
 * events. The presenter answers through onEventSearchSuccessForVisibleGrid or
 * onEventSearchFailureForVisibleGrid. On tablets the events first go through an image search for
 * hero images, and then setEvents fills ChannelListAdapter. purgeExpiredEventsAndScheduleNext then
 * drops finished events and reposts itself on mHandler to run when the top event ends; once
 * today's list runs out it loads the next day. Bus subscribers use mEventDataHoldersById to
 * refresh the recording and reminder icons of visible rows. The lifecycle callbacks register the
 * bus listeners, stop the timer and dispose image requests.
 */
package com.garvotro.epg.ui.grid.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesHit;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesUtil;
import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.ui.base.BaseFragment;
import com.garvotro.epg.ui.customview.MenuPopover;
import com.garvotro.epg.ui.customview.SlidingPanel;
import com.garvotro.epg.ui.grid.DateBarPopover;
import com.garvotro.epg.ui.grid.GridDateBar;
import com.garvotro.epg.ui.grid.synopsis.SynopsisActivity;
import com.garvotro.epg.ui.offline.OfflineActivity;
import com.garvotro.epg.ui.reminder.ReminderReceiver;
import com.garvotro.epg.utils.ChannelIconUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.EventTimeUtil;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.ViewUtil;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the view side of ChannelContract and handles taps on list rows. setPresenter must be
 * called before a load can reach the presenter, because loadEventList makes no request while
 * presenter is null.
 */
public class ChannelFragment extends BaseFragment implements AdapterView.OnItemClickListener, ChannelContract.View {

    /**
     * Intent extra key holding a channel id as a long. It is written when ChannelListActivity is
     * launched and read back in getChannelFromIntent.
     */
    public static final String EXTRA_CHANNEL_ID = "extraChannelId";

    private static final String TAG = ChannelFragment.class.getName();
    /**
     * Identifies the channel list popover. The same tag is given to the MenuPopover constructor
     * and to the open-at-location bus event, so both refer to the same popover.
     */
    private static final String TAG_POPOVER_CHANNEL_LIST = "popoverChannelList";

    /**
     * Bound by ButterKnife in onCreateView. setupChannelView allows the name and number text views
     * to be null and falls back to the channel select button on tablets.
     */
    @BindView(R.id.imageViewChannelLogo)
    ImageView mImageViewChannelLogo;
    @BindView(R.id.textViewChannelName)
    TextView mTextViewChannelName;
    @BindView(R.id.textViewChannelNumber)
    TextView mTextViewChannelNumber;
    @BindView(R.id.buttonFavourite)
    View mButtonFavourite;
    @BindView(R.id.buttonChannelSelect)
    Button mButtonChannelSelect;
    @BindView(R.id.buttonNextDay)
    Button mButtonNextDay;
    @BindView(R.id.buttonPreviousDay)
    Button mButtonPreviousDay;
    @BindView(R.id.buttonChannelSelect1)
    RelativeLayout mButtonChannelSelectPhone;
    @BindView(R.id.layoutProgress)
    View mLayoutProgress;
    @BindView(R.id.listViewEvents)
    ListView mListViewEvents;
    @BindView(R.id.channelViewDateBar)
    GridDateBar mGridDateBar;

    /**
     * Static, so every instance shares it. On tablets onActivityCreated sets it to the landscape
     * hero width and height in pixels.
     */
    private static int[] sHeroImageDims;

    private Channel mChannel;
    private ChannelListFragment mChannelListFragment;
    private MenuPopover mChannelListPopover;
    /**
     * Midnight of the requested day, kept as a single instance and rewritten by each
     * loadEventList. onScroll never lets the date bar show a time earlier than this.
     */
    private final Calendar mCurrentRequestStartOfDayDate = new GregorianCalendar();
    private DateBarPopover mDateBarPopover;
    /**
     * Date of the current request, or null until the first load; purgeExpiredEventsAndScheduleNext
     * returns early while it is null. loadEventList replaces any past date with the current time,
     * so this is never earlier than its load.
     */
    private Calendar mCurrentRequestDate;
    /**
     * True while a request is in flight. It stops the purge timer from starting a second next-day
     * load.
     */
    private boolean mEventsUpdating = false;
    private final ChannelListAdapter mListAdapter = new ChannelListAdapter();
    /**
     * Maps each event id in the current list to its DataHolder. It is rebuilt in setEvents, so bus
     * updates reach only the events on screen; with duplicate ids the last holder wins.
     */
    private final Map<Long, DataHolder> mEventDataHoldersById = new HashMap<>();
    /**
     * The instant that onScroll treats as now when clamping the date bar. It is refreshed on each
     * purge and when the activity is created.
     */
    private Calendar mRightNowCalendar;
    /**
     * First event left after the latest purge, or null when the list is empty.
     */
    private DataHolder mCurrentEventDataHolder;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the fragment.
     */
    private final Handler mHandler = new Handler();
    /**
     * purgeExpiredEventsAndScheduleNext reposts this runnable, so it works as a timer that fires
     * when each top event ends. It is cancelled in onPause and on a failed load.
     */
    private final Runnable mPurgeExpiredEventsRunnable = new Runnable() {
        @Override
        public void run() {
            purgeExpiredEventsAndScheduleNext();
        }
    };
    private ChannelContract.Presenter presenter;

    /**
     * Created in onStart and disposed in onStop. requestEventImageUrls skips the image search
     * while it is null, which is the case before the first onStart.
     */
    private CompositeDisposable disposable;

    /**
     * The channel is shown once the fragment's activity is created.
     */
    public static ChannelFragment newInstance(final Channel aChannel) {
        // The channel is stored on the field, not in an arguments Bundle. onActivityCreated calls
        // setChannel only when this field is non-null.
        final ChannelFragment fragment = new ChannelFragment();
        fragment.mChannel = aChannel;
        return fragment;
    }

    /**
     * Returns null when the intent is null or when reading the extra or looking up the channel
     * throws. The exception is swallowed, so setChannel ignores the result. A missing extra gives
     * id 0, which is still looked up.
     */
    private static Channel getChannelFromIntent(final Intent aData) {
        Channel result = null;

        if (aData != null) {
            long id;
            try {
                id = aData.getLongExtra(EXTRA_CHANNEL_ID, 0);
                result = EPGData.getInstance().getChannel(id);
            } catch (Exception e) {
                // Do nothing
            }
        }

        return result;
    }

    /**
     * Clones the request date, so mCurrentRequestDate is left unchanged, then moves the day and
     * sets the time to midnight. For example, a request date at 14:30 with offset 1 gives
     * 00:00:00.000 of the next day. mCurrentRequestDate must be non-null.
     */
    private Calendar getDateAfterDayOffset(final int dayOffset) {
        Calendar result = (Calendar) mCurrentRequestDate.clone();
        result.add(Calendar.DAY_OF_YEAR, dayOffset);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        result.set(Calendar.HOUR_OF_DAY, 0);
        return result;
    }

    /**
     * Returns true only when it hid a visible channel list popover, which consumes the back key.
     * Otherwise it returns false and the key goes on to the next handler.
     */
    private boolean onBackPressed() {
        if (mChannelListPopover != null && mChannelListPopover.isVisible()) {
            mChannelListPopover.setVisible(false);
            return true;
        }

        return false;
    }

    private void loadEventList(final Calendar aCalendar) {
        // Shows the progress spinner and disables the day buttons until the load completes or
        // fails.
        updateFooter(false);
        final Calendar today = Calendar.getInstance();
        Calendar newDate = aCalendar;

        // Any date at or before the current time becomes the current time, so today loads from now
        // onward. A later date keeps its own time; for example, the next-day button passes
        // midnight tomorrow.
        if (today.compareTo(newDate) >= 0) {
            newDate = today;
        }

        mCurrentRequestDate = newDate;
        // Copies the time instead of sharing the instance, then truncates the copy to midnight.
        mCurrentRequestStartOfDayDate.setTime(mCurrentRequestDate.getTime());
        mCurrentRequestStartOfDayDate.set(Calendar.HOUR_OF_DAY, 0);
        mCurrentRequestStartOfDayDate.set(Calendar.MINUTE, 0);
        mCurrentRequestStartOfDayDate.set(Calendar.SECOND, 0);
        mCurrentRequestStartOfDayDate.set(Calendar.MILLISECOND, 0);

        // Each day button is shown only when the adjacent day lies within the schedule. INVISIBLE
        // keeps its space in the layout, so the header does not shift.
        mButtonPreviousDay.setVisibility(EventTimeUtil.dateWithinSchedule(getDateAfterDayOffset(-1)) ? View.VISIBLE : View.INVISIBLE);
        mButtonNextDay.setVisibility(EventTimeUtil.dateWithinSchedule(getDateAfterDayOffset(1)) ? View.VISIBLE : View.INVISIBLE);
        EPGEventBus.post(new GridEvents.EdgeDateUpdated(mCurrentRequestDate, true));

        // The request is made only when both a channel and a presenter are set.
        try {
            // Set before the request and cleared in setEvents, the failure callback or the catch
            // below; while set, the purge timer does not start another load.
            mEventsUpdating = true;
            if (mChannel != null && presenter != null) {

                // Get the account info for the channel we are to display the epg for
                InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo = EPGData.getAccountInfoForChannel
                        (mChannel.getId());

                // Clamps the day offset to at least 0, so no request ever targets a day before
                // today. The account info supplies the bouquet ids the search needs.
                presenter.getEventsSearchForVisibleGrid(mChannel.getId(), Math.max(0,
                        EventTimeUtil.getDayOffsetForDate(mCurrentRequestDate)), 0,
                        accountInfo.getBouquetId(), accountInfo.getSubBouquetId());
            }
        } catch (EPGData.NoDataException e) {
            // When EPG data reports that no data is available, the spinner is removed and the flag
            // is cleared, so a later purge or button tap can try again.
            updateFooter(true);
            mEventsUpdating = false;
        }
    }

    /**
     * On a load error the request is repeated once; a second error is ignored
     * and the view keeps whatever the request left in it.
     */
    private void loadImageUsingPicasso(final ImageView aImageView, final String imageUrl) {

        // The error drawable is shown when loading fails, and the placeholder is shown while
        // loading.
        RequestCreator request = Picasso.get().load(imageUrl);
        request.error(R.drawable.fallback);
        request.placeholder(R.drawable.ic_synopsis_action_progress);
        request.into(aImageView, new Callback() {
            @Override
            public void onError(Exception e) {
                // Builds the same request again. Its callbacks do nothing, so there are never more
                // than two attempts.
                RequestCreator request = Picasso.get().load(imageUrl);

                request.error(R.drawable.fallback);
                request.placeholder(R.drawable.ic_synopsis_action_progress);
                request.into(aImageView, new Callback() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void purgeExpiredEventsAndScheduleNext() {
        // Nothing has been loaded before the first request, so there is no list to purge or timer
        // to arm.
        if (mPurgeExpiredEventsRunnable == null || mListAdapter == null || mCurrentRequestDate == null) {
            return;
        }

        final Calendar today = Calendar.getInstance();
        if (today.get(Calendar.DAY_OF_YEAR) != mCurrentRequestDate.get(Calendar.DAY_OF_YEAR)
                || today.get(Calendar.YEAR) != mCurrentRequestDate.get(Calendar.YEAR)) {
            // The top entry won't be purged so don't bother checking
            return;
        }

        // Removes events that have already ended from the adapter and remembers the new top event.
        mCurrentEventDataHolder = mListAdapter.purgeExpiredEvents();
        mRightNowCalendar = new GregorianCalendar();

        long timeDifferenceMillis;
        // Delay until the top event ends; for example, 10:00 for 30 minutes at 10:20 gives 600000
        // ms. The adapter returns -1 for a null or empty list, so no timer is set then.
        if ((timeDifferenceMillis = mListAdapter.getCurrentEventEndOffset()) >= 0) {
            mHandler.postDelayed(mPurgeExpiredEventsRunnable, timeDifferenceMillis);
        } else if (mListAdapter.isValidButEmpty() && !mEventsUpdating) {
            loadEventList(getDateAfterDayOffset(1));
        }
    }

    /**
     * Collects program ids in event order. setEvents matches the search hits back to events by
     * program id, not by position.
     */
    private void requestEventImageUrls(final List<? extends Event> aEvents) {
        String[] programIds = new String[aEvents.size()];

        for (int i = 0; i < aEvents.size(); i++) {
            programIds[i] = aEvents.get(i).getProgramId();
        }

        // The service comes from the shared preference repository supplied by Inject.
        ContentDiscoveryAPIService imageSearchService = ContentDiscoveryAPIService.getInstance(Inject.getSharedPrefRepo());

        if (disposable != null) {
            // Tells the image search whether the app runs on a tablet.
            boolean isXlDevice = ViewUtil.isAppRunningOnTablet(this.getResources());
            DisposableSingleObserver<SearchImagesResult> singleObserver = new DisposableSingleObserver<SearchImagesResult>() {
                @Override
                public void onError(Throwable e) {
                    // A failed image search still shows the events, just without hero images.
                    setEvents(aEvents, null);
                }

                @Override
                public void onSuccess(SearchImagesResult searchImagesResult) {
                    setEvents(aEvents, searchImagesResult);
                }
            };

            imageSearchService.getImageSearch(isXlDevice, null, programIds)
                    .compose(RxUtil.applySingleSchedulers()).subscribe(singleObserver);

            // Adding the observer lets onStop dispose it, and a disposed observer receives no
            // later callbacks.
            disposable.add(singleObserver);
        }
    }

    private void setEvents(final List<? extends Event> aEventsList, SearchImagesResult searchImagesResult) {
        // Keyed by hit id; when two hits share an id, the later one replaces the earlier one.
        // Events without a matching hit keep a null hero URL.
        Map<String, SearchImagesHit> hitMap = new HashMap<>();
        if(searchImagesResult != null) {
            for (Hit hit : searchImagesResult.getHits()) {
                SearchImagesHit imagesHit = new SearchImagesHit(hit);
                hitMap.put(imagesHit.getId(), imagesHit);
            }
        }

        // Cleared before refilling, so only events in the new list receive recording and reminder
        // updates.
        mEventDataHoldersById.clear();
        List<DataHolder> dataHolders = new ArrayList<>();
        for (final Event event : aEventsList) {
            DataHolder dataHolder = new DataHolder(event);
            SearchImagesHit hit = hitMap.get(event.getProgramId());
            if(hit != null) {
                setMoeHeroImageForSynopsis(dataHolder, hit);
            }
            dataHolders.add(dataHolder);
            mEventDataHoldersById.put(event.getEventId(), dataHolder);
        }

        // dataHolders is a mutable ArrayList, which purgeExpiredEvents needs because it removes
        // items through the list's iterator.
        mListAdapter.updateEvents(dataHolders);

        // Scrolls to the first event on at the requested time. The result is -1, and the list is
        // not moved, when no event covers that time.
        final int itemIndex = mListAdapter.getItemIndexForDate(mCurrentRequestDate);
        if (itemIndex >= 0) {
            mListViewEvents.setSelection(itemIndex);
        }

        // Drops events that have already ended and starts the end-of-event timer before the
        // spinner is hidden.
        purgeExpiredEventsAndScheduleNext();

        updateFooter(true);
        mEventsUpdating = false;

    }

    /**
     * PROGRAM events use the landscape default image and all other content types use the portrait
     * one. If that URL is missing, the holder keeps its null URL and its default orientation.
     */
    private void setMoeHeroImageForSynopsis(DataHolder dataHolder, SearchImagesHit hit) {
        String url;
        if(dataHolder.event.getContentType() == Event.ContentType.PROGRAM) {
            url = SearchImagesUtil.getLandscapeUrl(hit.getImages().getDefaultImages());
            if(url == null) return;
            dataHolder.mDisplayHeroImageAsLandscape = true;
        } else {
            url = SearchImagesUtil.getPortraitUrl(hit.getImages().getDefaultImages());
            if(url == null) return;
            dataHolder.mDisplayHeroImageAsLandscape = false;
        }

        if(dataHolder.mDisplayHeroImageAsLandscape) {
            // Asks for an image at the same pixel size that loadImageURL gives the hero view for
            // this orientation.
            url = SearchImagesUtil.buildRequestUrl(url,
                    getResources().getDimensionPixelSize(R.dimen.channel_hero_width_landscape),
                    getResources().getDimensionPixelSize(R.dimen.channel_hero_height_landscape));
        } else {
            url = SearchImagesUtil.buildRequestUrl(url,
                    getResources().getDimensionPixelSize(R.dimen.channel_hero_width_portriat),
                    getResources().getDimensionPixelSize(R.dimen.channel_hero_height_portrait));
        }
        dataHolder.mHeroImageUrl = url;
    }

    private void setChannel(final Channel aChannel, boolean aForceSetChannel) {
        // Null channels are ignored. An equal channel is also ignored unless forced;
        // onActivityCreated forces the first display.
        if (aChannel != null && (aForceSetChannel || !aChannel.equals(mChannel))) {
            mChannel = aChannel;

            setupChannelView();
            // Generate list of events
            loadEventList(Calendar.getInstance());
        }
    }

    private void setupChannelView() {
        // On phones the action bar shows the name with the number, for example "News (Ch. 101)".
        if (!ViewUtil.isTablet(getActivity())) {
            getBaseFragmentActivity().setupActionBar(String.format("%s (Ch. %s)", mChannel.getChannelName(), mChannel.getDigitalNumber()));
        }
        if (mTextViewChannelName != null && mTextViewChannelNumber != null) {
            mTextViewChannelName.setText(mChannel.getChannelName());
            mTextViewChannelNumber.setText(String.format("(%s)", mChannel.getDigitalNumber()));
        } else if (ViewUtil.isTablet(getContext())) {
            mButtonChannelSelect.setText(String.format("%s (Ch. %s)", mChannel.getChannelName(), mChannel.getDigitalNumber()));
        }
        mImageViewChannelLogo.setContentDescription(mChannel.getChannelName() + getString(R.string.con_des_channel_icon_logo_image));
        final Animation blink = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        // Disabled until DatabaseRetrievalAsyncTask reports the stored favourite state, so a tap
        // cannot toggle an unknown state.
        mButtonFavourite.setEnabled(false);
        mButtonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                mButtonFavourite.startAnimation(blink);
                mButtonFavourite.setEnabled(false);
                // The selected state comes from the value toggleFavourite returns, not from
                // flipping the current state.
                mButtonFavourite.setSelected(ChannelDataHelper.toggleFavourite(mChannel));
                mButtonFavourite.setEnabled(true);
            }
        });
        // Fetch the channel logo and favourite state in the background

        new DatabaseRetrievalAsyncTask(ChannelFragment.this, mChannel).execute();
    }

    private void updateFooter(boolean aComplete) {
        if (!aComplete) {
            // While loading, the list is hidden only when it is empty, so rows already shown stay
            // visible during a reload.
            if (mListAdapter.getCount() == 0) {
                mListViewEvents.setVisibility(View.GONE);
            }

            // The day buttons are disabled so they cannot be tapped again until updateFooter(true)
            // runs.
            mButtonPreviousDay.setEnabled(false);
            mButtonNextDay.setEnabled(false);
            mLayoutProgress.setVisibility(View.VISIBLE);
        }
        else {
            mListViewEvents.setVisibility(View.VISIBLE);
            mButtonPreviousDay.setEnabled(true);
            mButtonNextDay.setEnabled(true);
            mLayoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view model factories no creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Depends on views bound in onCreateView and on mDateBarPopover from onViewCreated, which
        // the scroll listener uses.
        mRightNowCalendar = new GregorianCalendar();

        // Set up list view
        mListViewEvents.addHeaderView(new View(getActivity()));
        // The empty header shifts list positions by one against adapter indexes, so onScroll and
        // onItemClick subtract getHeaderViewsCount.
        mListViewEvents.setAdapter(mListAdapter);
        mListViewEvents.setOnItemClickListener(this);
        mListViewEvents.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Remembers the last mode posted, so OnNowState is posted only when the mode changes.
            // It starts as ON_NOW.
            private GridDateBar.DisplayOnNowMode mCurrentOnNowMode = GridDateBar.DisplayOnNowMode.ON_NOW;

            @Override
            public void onScrollStateChanged(AbsListView aAdapter, int aScrollState) {
            }

            @Override
            public void onScroll(AbsListView aAdapter, int aFirstVisibleItem, int aVisibleItemCount, int aTotalItemCount) {
                int currentEventIndex;

                // With zero or one event the date bar is not updated while scrolling.
                if (mListAdapter.getCount() > 1) {
                    // Converts a list position to an adapter index; max keeps it at 0 while the
                    // header is visible. For example, first visible position 3 with one header
                    // gives index 2.
                    currentEventIndex = Math.max(0, aFirstVisibleItem - mListViewEvents.getHeaderViewsCount());

                    final DataHolder dataHolder = mListAdapter.getItem(currentEventIndex);
                    final Calendar calendar = Calendar.getInstance();

                    calendar.setTime(dataHolder.event.getScheduledDate());
                    // Not setting the date for the date view if we are earlier than right now - or earlier than start of request date
                    if (calendar.before(mRightNowCalendar)) {
                        calendar.setTime(mRightNowCalendar.getTime());
                    }
                    if (calendar.before(mCurrentRequestStartOfDayDate)) {
                        calendar.setTime(mCurrentRequestStartOfDayDate.getTime());
                    }
                    mDateBarPopover.setDateForText(calendar);
                    final GridDateBar.DisplayOnNowMode onNowMode = EventTimeUtil.eventIsOnNow(dataHolder.event) ?
                            GridDateBar.DisplayOnNowMode.ON_NOW : GridDateBar.DisplayOnNowMode.NORMAL;
                    if (onNowMode != mCurrentOnNowMode) {
                        mCurrentOnNowMode = onNowMode;
                        EPGEventBus.post(new EventDetailsEvents.OnNowState(mCurrentOnNowMode));
                    }
                }
            }
        });
        mButtonPreviousDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                loadEventList(getDateAfterDayOffset(-1));
            }
        });
        mButtonNextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                loadEventList(getDateAfterDayOffset(1));
            }
        });
        if (mChannel != null) {
            setChannel(mChannel, true);
        }

        // Offsets that place the popover arrow against the channel button.
        final int horizontalOffset = (int) getResources().getDimension(R.dimen.popover_actionbar_arrow_offset_x);
        final int verticalOffset = (int) getResources().getDimension(R.dimen.popover_actionbar_arrow_offset_y);

        if (ViewUtil.isTablet(getContext())) {
            mButtonChannelSelect.setVisibility(View.VISIBLE);
            mButtonChannelSelect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View aView) {
                    if (mChannelListPopover != null && mChannelListFragment != null) {
                        final int[] location = new int[2];
                        mButtonChannelSelect.getLocationInWindow(location);
                        // Highlights the current channel in the list before the popover opens.
                        mChannelListFragment.selectChannel(mChannel.getDigitalNumber(), true);
                        // Opens at the button's bottom-right corner plus the offsets. For example,
                        // a button at (100, 20) sized 200 by 48 with offsets 10 and 5 opens at
                        // (310, 73).
                        EPGEventBus.post(new PopoverEvents.MenuPopoverOpenAtLocation(
                                location[0] + mButtonChannelSelect.getWidth() + horizontalOffset,
                                location[1] + mButtonChannelSelect.getHeight() + verticalOffset,
                                TAG_POPOVER_CHANNEL_LIST));
                    }
                }
            });
        } else {
            mButtonChannelSelectPhone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View aView) {
                    // On phones the channel list is a separate activity. Its result comes back
                    // through onActivityResult with the chosen id in EXTRA_CHANNEL_ID.
                    final Intent listActivity = new Intent(getActivity(), ChannelListActivity.class);

                    listActivity.putExtra(EXTRA_CHANNEL_ID, mChannel.getId());
                    startActivityForResult(listActivity, 0);
                }
            });
        }
        if (ViewUtil.isTablet(getActivity())) {
            sHeroImageDims = new int[]{
                    getResources().getDimensionPixelSize(R.dimen.channel_hero_width_landscape),
                    getResources().getDimensionPixelSize(R.dimen.channel_hero_height_landscape)};
        }

        if (ViewUtil.isTablet(getActivity())) {
            mChannelListFragment = ChannelListFragment.newInstance(false);
            // Created only on tablets, so its presence decides the tablet behaviour in
            // onChannelSelected, onResume and onPause.
            mChannelListPopover = new MenuPopover(getActivity(), mChannelListFragment, null, TAG_POPOVER_CHANNEL_LIST, R.id.popover_menu_channel_list);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only an OK result with data changes the channel. The change is not forced, so picking
        // the same channel does not reload.
        if (resultCode == Activity.RESULT_OK && data != null) {
            final Channel channel = getChannelFromIntent(data);
            setChannel(channel, false);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onChannelImageReturned(final ChannelEvents.ImageReturned aImageReturned) {
        // Channels are matched with equals, and then the event's instance, which carries the icon
        // drawable, replaces the stored one.
        if (mChannel != null && mChannel.equals(aImageReturned.getChannel())) {
            mChannel = aImageReturned.getChannel();
            mImageViewChannelLogo.setImageDrawable(mChannel.getIconDrawable());
        }
    }

    @Subscribe
    public void onChannelSelected(final ChannelEvents.ListSelection aChannelSelection) {
        // Acts only when a channel list popover exists, so on phones list selections arriving on
        // the bus are ignored here.
        if (mChannelListPopover != null) {
            setChannel(aChannelSelection.getChannel(), false);
            mChannelListPopover.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        // Inflated without a parent, so the layout's own root layout parameters are not resolved
        // against the container. The ButterKnife unbinder is kept in the inherited field.
        final View channelView = aInflater.inflate(R.layout.fragment_channel, null);
        unbinder = ButterKnife.bind(this, channelView);
        return channelView;
    }

    @Override
    public void onDestroyView() {
        // Takes both popovers out of the popover frame before the fragment's view goes away.
        if (mDateBarPopover != null) {
            mDateBarPopover.removeFromPopoverFrame();
        }
        if (mChannelListPopover != null) {
            mChannelListPopover.removeFromPopoverFrame();
        }

        if (presenter != null) {
            // Detaches the presenter from this view.
            presenter.onDetach();
        }
        super.onDestroyView();
    }

    @Override
    public void onEventSearchFailureForVisibleGrid(ErrorType error) {
        // A null list makes isValidButEmpty false, so the purge timer does not then try to load
        // the next day.
        mListAdapter.updateEvents(null);
        mHandler.removeCallbacks(mPurgeExpiredEventsRunnable);
        updateFooter(true);
        mEventsUpdating = false;

        // Opens the offline screen only for a lost connection. A null error, such as one passed
        // after a bad success response, just clears the list.
        if(error != null && error == ErrorType.NO_INTERNET_CONNECTION) {
            OfflineActivity.startOfflineActivity(getActivity());
        }
    }

    @Override
    public void onEventSearchSuccessForVisibleGrid(PagedSearchResultsWrapper searchResultsWrapper) {
        try {
            List<EPGEvent> epgEvents = searchResultsWrapper.getResult().getEvents();
            // On tablets the hero images are looked up before the list is filled; on phones the
            // events are shown at once.
            if (ViewUtil.isTablet(getActivity())) {
                requestEventImageUrls(epgEvents);
            } else {
                setEvents(epgEvents, null);
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
            // Any exception while reading the result is handled the same way as a failed search
            // with no error type.
            onEventSearchFailureForVisibleGrid(null);
        }
    }

    @Override
    public void onHiddenChanged(final boolean aHidden) {
        super.onHiddenChanged(aHidden);
        // Keeps the date bar popover's visibility in step with this fragment's visibility.
        mDateBarPopover.setVisible(!aHidden);
    }

    @Override
    public void onItemClick(AdapterView<?> aAdapterView, View aView, int aPosition, long id) {
        // Minus number of header views
        aPosition -= mListViewEvents.getHeaderViewsCount();

        // getItemAtPosition works on list positions, so the header count is added back to fetch
        // the item.
        final DataHolder dh = (DataHolder) aAdapterView.getItemAtPosition(aPosition + mListViewEvents.getHeaderViewsCount());

        mListAdapter.setSelectedIndex(aPosition);
        dh.event.getProgramTitle();
        // On tablets the selection is posted on the bus; on phones the event opens in
        // SynopsisActivity.
        if (ViewUtil.isTablet(getResources())) {
            EPGEventBus.post(new EventDetailsEvents.EventSelected(dh.event));
        } else {
            final Intent synopsisIntent = new Intent(getActivity(), SynopsisActivity.class);

            synopsisIntent.putExtra(SynopsisActivity.EXTRA_EVENT, dh.event);
            startActivity(synopsisIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The end-of-event timer stops while the fragment is paused, and onResume starts it again.
        mHandler.removeCallbacks(mPurgeExpiredEventsRunnable);
        EPGEventBus.unregister(mDateBarPopover);
        EPGEventBus.unregister(mGridDateBar);

        if (mChannelListPopover != null) {
            // Hides the channel list popover before it stops receiving bus events.
            mChannelListPopover.setVisible(false);
            EPGEventBus.unregister(mChannelListPopover);
        }
    }

    @Subscribe
    public void onRecordEventStatusChanged(final EventDetailsEvents.RecordEventStatusChanged aEvent) {
        // Only events in the current list are refreshed. The holder updates its icon only if its
        // row still shows that event.
        final DataHolder dataHolder = mEventDataHoldersById.get(aEvent.getId());
        if (dataHolder != null) {
            dataHolder.updateRecordingStatus();
        }
    }

    @Subscribe
    public void onReminderEventStatusChanged(final EventDetailsEvents.ReminderEventStatusChanged aEvent) {
        final DataHolder dataHolder = mEventDataHoldersById.get(aEvent.getId());
        if (dataHolder != null) {
            dataHolder.updateReminderStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes events that ended while the fragment was paused and arms the timer again.
        purgeExpiredEventsAndScheduleNext();
        EPGEventBus.register(mDateBarPopover);
        EPGEventBus.register(mGridDateBar);

        if (mChannelListPopover != null) {
            EPGEventBus.register(mChannelListPopover);
        } else {
            // On phones no row stays highlighted after the fragment resumes.
            mListAdapter.setSelectedIndex(-1);
        }
        // Redraws the rows so the on-now labels and the recording and reminder icons are current.
        mListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onSlidingPanelStateChanged(final CustomViewEvents.SlidingPanelStateChanged aSlidingPanelStateChanged) {
        // Closing the sliding panel removes the row highlight.
        if (aSlidingPanelStateChanged.getOpenState() == SlidingPanel.OpenState.CLOSED && mListAdapter != null) {
            mListAdapter.setSelectedIndex(-1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new container is made on each start, because onStop has already unsubscribed the
        // previous one.
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes image requests still pending, so their callbacks do not run after the fragment
        // stops.
        RxUtil.unsubscribe(this.disposable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, before onActivityCreated, which wires the scroll listener that uses it.
        mDateBarPopover = new DateBarPopover(getActivity(), null);
        mDateBarPopover.setDateBar(mGridDateBar);
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key closes the channel list popover while the root view is receiving
                // key events.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return onBackPressed();
                }
                return false;
            }
        });
    }

    public void setPresenter(ChannelContract.Presenter presenter) {
        // Must be set before loads can reach the presenter.
        this.presenter = presenter;
    }

    @Subscribe
    public void setTimeFromDateBar(GridEvents.UpdateDateRequest aUpdateDateRequest) {
        // Only a fragment whose view is on screen responds, so a hidden fragment ignores requests
        // from the date bar.
        if (getView() != null && getView().isShown()) {
            // Copies the requested time into a new calendar, so the request date does not share an
            // instance with the bus event.
            final Calendar newCalendar = new GregorianCalendar();

            newCalendar.setTime(aUpdateDateRequest.getCalendar().getTime());
            loadEventList(newCalendar);
        }
    }

    /**
     * Per-event row state: the event, the ViewHolder last bound to it in getView, and the hero
     * image URL and orientation. It is an inner class so it can reach the fragment's resources and
     * activity.
     */
    public class DataHolder {
        final Event event;
        ViewHolder viewHolder;
        private boolean mBecameCurrentItem = false;
        private String mHeroImageUrl;
        private boolean mDisplayHeroImageAsLandscape = true;
        private Double mBuzzLevel;

        public DataHolder(final Event aEvent) {
            event = aEvent;
        }

        /**
         * True only when a ViewHolder is attached and is still bound to this event's id. Rows are
         * recycled, so a ViewHolder may already show another event.
         */
        private boolean isViewHolderCurrent(final boolean aRequireHeroImage) {
            return (viewHolder != null) && viewHolder.isCurrent(event.getEventId());
        }

        public void loadImageURL() {
            // Runs only on tablets, and only when a URL is present. getView sets viewHolder before
            // calling this method.
            if (ViewUtil.isTablet(getResources())) {
                if (!StringUtils.isEmpty(mHeroImageUrl)) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.imageViewHero.getLayoutParams();
                    if (mDisplayHeroImageAsLandscape) {
                        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.channel_hero_width_landscape);
                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.channel_hero_height_landscape);
                    } else {
                        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.channel_hero_width_portriat);
                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.channel_hero_height_portrait);
                    }

                    // The view is sized to the hero orientation before Picasso loads into it.
                    viewHolder.imageViewHero.requestLayout();
                    loadImageUsingPicasso(viewHolder.imageViewHero, mHeroImageUrl);
                }
            }
        }

        public void updateRecordingStatus() {
            if (isViewHolderCurrent(false)) {
                // The recording icon is shown only while RecordHelper reports this event as
                // scheduled to record.
                viewHolder.imageViewRecording.setVisibility(RecordHelper.isScheduledToRecord(event.getEventId())? View.VISIBLE : View.GONE);
            }
        }

        public void updateReminderStatus() {
            if (isViewHolderCurrent(false)) {
                // The reminder icon is shown only while ReminderReceiver reports a reminder set
                // for this event.
                viewHolder.imageViewReminder.setVisibility(ReminderReceiver.isReminderSet(getActivity(), event) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Static and holding the fragment only through a weak reference, so a running task does not
     * keep the fragment alive. doInBackground writes the logo and favourite state to fields, and
     * onPostExecute reads them on the main thread.
     */
    public static class DatabaseRetrievalAsyncTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<ChannelFragment> fragmentWeakReference;
        private Channel aChannel;
        private Drawable mChannelLogoImage;
        private boolean mFavourite;

        public DatabaseRetrievalAsyncTask(final ChannelFragment aFragment, Channel channel) {
            fragmentWeakReference = new WeakReference<>(aFragment);
            aChannel = channel;
        }

        @Override
        public Void doInBackground(Void... aParams) {
            // Fetches the channel icon with a null first argument.
            mChannelLogoImage = ChannelIconUtil.fetchChannelIcon(null, aChannel);
            mFavourite = ChannelDataHelper.isFavourite(aChannel);

            return null;
        }

        @Override
        public void onPostExecute(final Void aResult) {
            final ChannelFragment fragment = fragmentWeakReference.get();

            // Does nothing if the fragment has been collected or is being removed.
            if (fragment != null && !fragment.isRemoving()) {
                // A null logo leaves the current image in place.
                if (mChannelLogoImage != null && fragment.mImageViewChannelLogo != null) {
                    fragment.mImageViewChannelLogo.setImageDrawable(mChannelLogoImage);
                }

                if (fragment.mButtonFavourite != null) {
                    fragment.mButtonFavourite.setSelected(mFavourite);
                    // Enables the favourite button, which setupChannelView disabled until the
                    // state was known.
                    fragment.mButtonFavourite.setEnabled(true);
                }
            }
        }
    }

    /**
     * Backs the event list. Index 0 is treated as the current event by getCurrentEventEndOffset
     * and purgeExpiredEvents. mDataHolders is null before the first load and after a failure,
     * which isValidButEmpty tells apart from an empty list.
     */
    public class ChannelListAdapter extends BaseAdapter {
        private int mSelectedIndex = -1;
        private List<DataHolder> mDataHolders;

        @Override
        public int getCount() {
            return mDataHolders != null ? mDataHolders.size() : 0;
        }

        /**
         * Milliseconds until the first event ends: start plus duration in minutes times 60000,
         * minus now. Returns -1 for a null or empty list, and can also be negative if that event
         * has already ended.
         */
        public long getCurrentEventEndOffset() {
            if (mDataHolders != null && mDataHolders.size() > 0) {
                final long now = Calendar.getInstance().getTimeInMillis();
                final Event event = mDataHolders.get(0).event;

                return event.getScheduledDate().getTime() + (long) (event.getDuration() * 60000) - now;
            }

            return -1;
        }

        @Override
        public DataHolder getItem(final int aIndex) {
            return mDataHolders.get(aIndex);
        }

        @Override
        public long getItemId(int aIndex) {
            return getItem(aIndex).event.getEventId();
        }

        /**
         * Linear scan that returns the first event EventTimeUtil reports as on at aCalendar.
         * Returns -1 when the list is null or no event matches.
         */
        public int getItemIndexForDate(final Calendar aCalendar) {
            final int size = mDataHolders != null ? mDataHolders.size() : 0;

            for (int i = 0; i < size; i++) {
                if (EventTimeUtil.eventIsOnAt(mDataHolders.get(i).event, aCalendar)) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            DataHolder dataHolder = getItem(position);
            ViewHolder viewHolder;

            // Child views are looked up once per new row and cached in the tag, and recycled rows
            // reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_channel, null);

                viewHolder = new ViewHolder();
                viewHolder.imageViewRecording = (ImageView) convertView.findViewById(R.id.imageViewRecording);
                viewHolder.imageViewReminder = (ImageView) convertView.findViewById(R.id.imageViewReminder);
                viewHolder.textViewOnNow = (TextView) convertView.findViewById(R.id.textViewOnNow);
                viewHolder.textViewTime = (TextView) convertView.findViewById(R.id.textViewTime);
                viewHolder.textViewProgramTitle = (TextView) convertView.findViewById(R.id.textViewProgramTitle);
                viewHolder.imageViewPremiere = (ImageView) convertView.findViewById(R.id.imageViewPremiere);
                viewHolder.textViewEpisodeTitle = (TextView) convertView.findViewById(R.id.textViewEpisodeTitle);
                viewHolder.textViewParentalRating = (TextView) convertView.findViewById(R.id.textViewParentalRating);
                viewHolder.imageViewHero = (ImageView) convertView.findViewById(R.id.imageViewHero);
                viewHolder.imageViewBuzzIndicator = (ImageView) convertView.findViewById(R.id.imageViewBuzzIndicator);
                viewHolder.layoutZeeing = (ViewGroup) convertView.findViewById(R.id.layoutZeeing);
                viewHolder.imageViewZeeing = (ImageView) convertView.findViewById(R.id.imageViewZeeing);
                viewHolder.textViewZeeing = (TextView) convertView.findViewById(R.id.textViewZeeing);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final Event event = dataHolder.event;
            final boolean isOnNow = EventTimeUtil.eventIsOnNow(event);

            // Records which event this recycled row now shows, which isCurrent checks later.
            viewHolder.itemId = event.getEventId();
            // Points the holder at this row's views so bus updates reach the visible row.
            dataHolder.viewHolder = viewHolder;
            dataHolder.loadImageURL();

            if (mSelectedIndex == position) {
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.gridview_dropdown_row));
            } else {
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.gridview_dropdown_row));
            }
            viewHolder.textViewOnNow.setVisibility(isOnNow ? View.VISIBLE : View.GONE);

            String text = EventTimeUtil.formatEventStartDate(event);

            if (isOnNow) {
                // For an event already running, the start time is placed into the
                // channel_event_started string.
                text = getActivity().getString(R.string.channel_event_started, text);
            }

            viewHolder.textViewTime.setText(text);
            text = event.getProgramTitle();
            viewHolder.textViewProgramTitle.setVisibility(text != null ? View.VISIBLE : View.GONE);
            viewHolder.textViewProgramTitle.setText(text);
            if (event.isPremiereInd()) {
                viewHolder.imageViewPremiere.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageViewPremiere.setVisibility(View.GONE);
            }
            text = event.getEpisodeInfo(false);
            viewHolder.textViewEpisodeTitle.setText(text);
            // An empty episode title uses INVISIBLE so the row keeps its height, while an empty
            // rating below uses GONE.
            viewHolder.textViewEpisodeTitle.setVisibility((text != null && text.length() > 0) ? View.VISIBLE : View.INVISIBLE);
            text = Event.getParentalRatingToShow(event.getParentalRating());
            viewHolder.textViewParentalRating.setText("(" + text + ")");
            viewHolder.textViewParentalRating.setVisibility((text != null && text.length() > 0) ? View.VISIBLE : View.GONE);

            // Sets the icons from the current state, because a recycled row may still show another
            // event's icons.
            dataHolder.updateRecordingStatus();
            dataHolder.updateReminderStatus();

            return convertView;
        }

        public boolean isValidButEmpty() {
            // True only for a loaded list that is empty. A null list, before loading or after a
            // failure, returns false.
            return mDataHolders != null && mDataHolders.size() == 0;
        }

        /**
         * Removes every event whose end time, start plus duration in minutes, is strictly before
         * now. For example, an event from 09:00 for 60 minutes is kept at exactly 10:00:00 and
         * removed after it. Returns the first remaining event or null, and redraws only when
         * something was removed.
         */
        public DataHolder purgeExpiredEvents() {
            if (mDataHolders != null && mDataHolders.size() > 0) {
                final Calendar now = Calendar.getInstance();
                boolean dataChanged = false;

                for (final Iterator<DataHolder> iterator = mDataHolders.iterator(); iterator.hasNext(); ) {
                    final DataHolder dataHolder = iterator.next();
                    final Calendar eventCal = Calendar.getInstance();

                    eventCal.setTime(dataHolder.event.getScheduledDate());
                    eventCal.add(Calendar.MINUTE, dataHolder.event.getDuration());
                    if (now.compareTo(eventCal) > 0) {
                        // Removes through the iterator, which changes the list passed to
                        // updateEvents.
                        iterator.remove();
                        dataChanged = true;
                    }
                }

                if (dataChanged) {
                    notifyDataSetChanged();
                }

                if (mDataHolders.size() > 0) {
                    return mDataHolders.get(0);
                }
            }

            return null;
        }

        public void setSelectedIndex(final int aSelectedIndex) {
            // -1 means no row is selected. The list is redrawn to show the change.
            mSelectedIndex = aSelectedIndex;
            notifyDataSetChanged();
        }

        public void updateEvents(List<DataHolder> aDataHolders) {
            // Keeps the given list itself and accepts null.
            mDataHolders = aDataHolders;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views; itemId is the id of the event the row currently shows.
     */
    public static class ViewHolder {
        long itemId;
        ImageView imageViewHero;
        ImageView imageViewRecording;
        ImageView imageViewPremiere;
        ImageView imageViewBuzzIndicator;
        ImageView imageViewZeeing;
        ImageView imageViewReminder;
        TextView textViewParentalRating;
        TextView textViewOnNow;
        TextView textViewTime;
        TextView textViewProgramTitle;
        TextView textViewEpisodeTitle;
        TextView textViewZeeing;

        ViewGroup layoutZeeing;

        public boolean isCurrent(final long aItemId) {
            // True only when the ids match and every listed view was found in the row. The single
            // & evaluates all operands but gives the same result as &&; the other fields are not
            // checked.
            return (itemId == aItemId) & (imageViewRecording != null) & (imageViewReminder != null)
                    & (textViewOnNow != null) & (textViewTime != null) & (textViewProgramTitle != null)
                    & (textViewEpisodeTitle != null) & (textViewParentalRating != null);
        }
    }
}
