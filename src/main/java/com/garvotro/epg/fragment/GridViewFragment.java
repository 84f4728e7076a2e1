/*
 * Builds and fills a scrollable program guide grid: a time header across the top, a column of row
 * items on the left, and a two-way scrolling grid of program cells that is loaded in rectangular
 * sections through SOAP search requests. init sizes the section tables and the pixel starts of
 * each section from the grid values, and createGridView then builds every view on the UI thread.
 * Scroll callbacks from the grid keep the header and the row column aligned, then hand a GridState
 * snapshot to background tasks that compare positions with section starts and request the
 * neighbouring sections. Each response is placed into rows on the UI thread, and a token compared
 * with mToken drops responses from an earlier rebuild. setGridViewManager must run before
 * onActivityCreated, and setGridValues before init, since both are read there.
 */
package com.garvotro.epg.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.epg.GridViewConf;
import com.garvotro.epg.GridViewManager;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.command.SearchEventsCommand;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.ListOfEvents;
import com.garvotro.epg.soap.model.PagedSearchResults;
import com.garvotro.epg.soap.model.SearchEvents;
import com.garvotro.epg.ui.GridTimeScrollView;
import com.garvotro.epg.ui.GridVertListScrollView;
import com.garvotro.epg.ui.ScrollListener;
import com.garvotro.epg.ui.TwoDScrollView;
import com.garvotro.epg.utils.CommandHelper;
import com.zallevo.soap.SoapService;
import com.zallevo.soap.command.Command;
import com.zallevo.utils.ScreenUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as click listener for program cells, as scroll listener for the two-way grid scroller, and
 * as the SoapRequester passed to response handlers, which can query isAlive and report cancelled
 * commands here.
 */
public class GridViewFragment extends Fragment implements View.OnClickListener, ScrollListener, SoapRequester {

    /**
     * Bottom margin in pixels under each row, used both in the row column and in the grid.
     */
    private final int X_MARGIN = 2;

    private Activity mActivity;

    private LinearLayout mProgramGrid;
    private LinearLayout mVertItemList;
    private LinearLayout mTimeList;

    /**
     * Rows per vertical section; a section is the unit that one search request fills.
     */
    private int mVertItemsPerSection = 10;

    /**
     * One layout per row, indexed by the row index the manager returns for an event.
     */
    private RelativeLayout mGridRows[];
    private int mVertItemCount;

    private String[] mTimes;
    private int mTimeItemPixelWidth;
    private int mTimeListPixelWidth;

    /**
     * With the defaults, 672 half-hour items make 14 days, which matches the 14 day-switch slots,
     * and 672 / 8 gives 84 horizontal sections of 4 hours each.
     */
    private int mMaxTimeItems = 672;
    private int mMinsPerSection = 240;
    private int mTimeItemsPerSection = 8;
    /**
     * Index into mDaySwitchXValues of the next midnight boundary; day N ends at
     * mDaySwitchXValues[N].
     */
    private int mCurrentDayIndex;

    private Calendar mInitialStartTime;
    private Calendar mStartTimeCalendar;

    /**
     * True once a section's load has been requested; cleared again on failure, ignore, cancel or
     * missing data, so the section can be requested later.
     */
    private boolean[][] mSectionContent;
    /**
     * Pixel offsets where each horizontal and vertical section begins, compared with scroll
     * positions to decide which sections to load.
     */
    private int[] mSectionStartX;
    private int[] mSectionStartY;
    private Calendar[] mSectionStartTimes;
    /**
     * X positions at which the time header crosses midnight, filled by addTimeMarkers.
     */
    private int[] mDaySwitchXValues;

    private int mCurrentX;
    private int mCurrentY;
    private int mCurrentSectionX;
    private int mCurrentSectionY;
    /**
     * -1 when no jump is pending; otherwise the X a day jump lands on, so the X-scroll task for
     * that exact position skips section handling.
     */
    private int mJumpX = -1;

    private GridVertListScrollView mVerticalScroll;
    private GridTimeScrollView mTimeScroll;

    private RelativeLayout mTopLeftViewArea;

    private GridViewManager mHandler;

    private ProgressBar mProgressBar;
    /**
     * Outstanding section loads, changed only under mLoadLock; the progress bar hides when it
     * drops to zero.
     */
    private int mLoadCount;
    private final Object mLoadLock = new Object();
    /**
     * Generation of the current grid; requests carry the token they were started with and are
     * dropped once it no longer matches.
     */
    private int mToken;

    private Object mDateLock = new Object();
    private Object mUpdateLock = new Object();
    private int mOrientation;

    private TwoDScrollView mGridScroll;
    /**
     * Set while a day jump is running so scroll callbacks only keep the header and column aligned
     * and start no loads.
     */
    private boolean mIgnoreScroll;

    /**
     * Cached grid size, swapped on rotation; -1 means the scroller's live size is used.
     */
    private int mGridWidth;
    private int mGridHeight;

    private boolean mInitialized;

    private boolean mDestroyed;

    /**
     * The manager must already be set, since it is told that the grid is ready once the activity
     * is available.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = getActivity();

        mHandler.onGridViewReady();
    }

    /**
     * The fragment registers itself as the grid's scroll listener here, so every grid scroll
     * drives header sync and section loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grid_view, container, false);

        mVertItemList = (LinearLayout) view.findViewById(R.id.vertitemlist);
        mTimeList = (LinearLayout) view.findViewById(R.id.timelist);

        mVerticalScroll = (GridVertListScrollView) view.findViewById(R.id.vertscroller);
        mTimeScroll = (GridTimeScrollView) view.findViewById(R.id.timescroller);

        mProgramGrid = (LinearLayout) view.findViewById(R.id.programgrid);

        mGridScroll = (TwoDScrollView) view.findViewById(R.id.gridscroll);
        mGridScroll.setScrollListener(this);

        mProgressBar = (ProgressBar) view.findViewById(R.id.gridprogbar);
        mProgressBar.setIndeterminate(true);

        mTopLeftViewArea = (RelativeLayout) view.findViewById(R.id.topLeftView);

        return view;
    }

    /**
     * Must run before init, which sizes the section arrays from these values.
     */
    public void setGridValues(int vertItemsPerSection, int maxTimeItems, int minsPerSection, int timeItemsPerSection) {
        mVertItemsPerSection = vertItemsPerSection;
        mMaxTimeItems = maxTimeItems;
        mMinsPerSection = minsPerSection;
        mTimeItemsPerSection = timeItemsPerSection;
    }

    public void fillTopLeftView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mTopLeftViewArea.addView(view, params);
    }

    public void setTopLeftVisibility(int visibility) {
        mTopLeftViewArea.setVisibility(visibility);
    }

    public void hideTopLeftView() {
        mTopLeftViewArea.setVisibility(View.GONE);
    }

    public void setGridViewManager(GridViewManager manager) {
        mHandler = manager;
    }

    /**
     * The scroll runs 200 ms later on the scroller's message queue, so this can be called from any
     * thread.
     */
    public void scrollGridTo(final int x, final int y) {
        mGridScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGridScroll.scrollTo(x, y);
            }
        }, 200);
    }

    /**
     * Lets the manager rebuild when the grid start has aged past half an hour, or when no grid has
     * been built yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(isOutdated())
            mHandler.onGridViewOutdated();
    }

    /**
     * After this, ignoreRequest drops every response and durationToPixels returns 0 without
     * touching resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mDestroyed = true;

        CommandHelper.clearCommands();
    }

    public Calendar getInitialStartTime() {
        return mInitialStartTime;
    }

    public int getVerticalItemCount() {
        return mVertItemCount;
    }

    public Calendar[] getSectionStartTimes() {
        return mSectionStartTimes;
    }

    public int getCurrentDayIndex() {
        return mCurrentDayIndex;
    }

    /**
     * Example: a start of 10:00 checked at 10:31 gives 31 minutes, more than 30, so true; with no
     * start time yet it is also true.
     */
    public boolean isOutdated() {
        if(mInitialStartTime != null) {
            long now = System.currentTimeMillis();
            long curStart = mInitialStartTime.getTimeInMillis();
            long halfHour = 30 * 60 * 1000;

            return (now - curStart) > halfHour;
        }

        return true;
    }

    /**
     * Runs the full rebuild under mUpdateLock so it cannot interleave with onNewSection reading or
     * marking the section tables.
     */
    public void updateGrid(boolean clearImages, int vertItemCount, int token) {
        synchronized (mUpdateLock) {
            reset(clearImages);
            init(vertItemCount);
            requestInitialData(token);
        }
    }

    public void requestInitialData(int token) {
        new RequestDataAsyncTask().execute(token);
    }

    /**
     * View creation is posted to the UI thread because init can run elsewhere; mInitialized turns
     * true only after the rows exist, and reset does nothing until then.
     */
    public void createGridView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createTimeList();
                mTimeScroll.setVisibility(View.VISIBLE);

                createVertItemList();
                mVerticalScroll.setVisibility(View.VISIBLE);

                createGridRows();
                mInitialized = true;
            }
        });
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Clears all views and positions and raises the progress bar; a later init and request must
     * follow to show a grid again.
     */
    public void reset(boolean clearImages) {
        if(mInitialized) {
            mTimeList.removeAllViews();

            if(clearImages) {
                int children = mVertItemList.getChildCount();
                for(int i=0; i<children; i++) {
                    // The cast to BitmapDrawable holds only if each row's icon is a bitmap; any
                    // other drawable type throws ClassCastException here.
                    ImageView imgView = (ImageView) mVertItemList.getChildAt(i).findViewById(R.id.channel_icon);
                    Drawable drawable = imgView.getDrawable();
                    if(drawable != null) {
                        // Detaching the callback unlinks the drawable from its view before its
                        // bitmap is recycled.
                        drawable.setCallback(null);
                        BitmapDrawable bitDraw = (BitmapDrawable) drawable;
                        bitDraw.getBitmap().recycle();
                    }
                }
            }

            mVertItemList.removeAllViews();
            mProgramGrid.removeAllViews();

            // All three scrollers go back to the origin so header, row column and grid stay
            // aligned for the next build.
            mGridScroll.scrollTo(0, 0);
            mVerticalScroll.scrollTo(0, 0);
            mTimeScroll.scrollTo(0, 0);

            mCurrentY = 0;
            mCurrentX = 0;
            mJumpX = -1;
            mCurrentDayIndex = 0;

            mCurrentSectionY = 0;
            mCurrentSectionX = 0;

            mLoadCount = 0;

            mProgressBar.setVisibility(View.VISIBLE);

            mInitialized = false;

            System.gc();
        }
    }

    public void setToken(int token) {
        mToken = token;
    }

    private boolean ignoreRequest(int token) {
        return mDestroyed || (mToken != token);
    }

    /**
     * Example: 25 rows at 10 per section give 2 sections plus a rest of 5, so 3; 20 rows give 2; 0
     * rows still give 1 so the tables are never empty.
     */
    public void init(int vertItemCount) {
        mProgressBar.setVisibility(View.VISIBLE);

        // -1 makes the next configuration change count as an orientation change.
        mOrientation = -1;
        mGridWidth = -1;
        mGridHeight = -1;

        mVertItemCount = vertItemCount;

        mTimeItemPixelWidth = GridViewConf.getTimeScaleWidth(getActivity());

        mDaySwitchXValues = new int[14];

        int numSectionsY = (mVertItemCount / mVertItemsPerSection);
        int rest = (mVertItemCount % mVertItemsPerSection);
        if(numSectionsY == 0) {
            numSectionsY = 1;
        } else if(rest > 0) {
            ++numSectionsY;
        }

        // Integer division, so time items beyond the last full section get no section of their
        // own.
        int numSectionsX = (mMaxTimeItems / mTimeItemsPerSection);

        mSectionStartY = new int[numSectionsY];
        mSectionStartX = new int[numSectionsX];
        mSectionContent = new boolean[numSectionsY][numSectionsX];

        mSectionStartTimes = new Calendar[numSectionsX];

        mGridRows = new RelativeLayout[mVertItemCount];

        // Relies on the manager's setupTimeRanges call, made first inside addTimeMarkers, to leave
        // mInitialStartTime and mTimes set, since the marker loop reads both.
        addTimeMarkers();

        createGridView();
    }

    /**
     * On rotation the cached size is swapped, because the scroller may not be measured for the new
     * orientation yet; the first time, the current height is taken as the new width and the width
     * as the new height. Sections are then re-checked on this thread so the larger visible area
     * gets loaded.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(mOrientation != newConfig.orientation) {

            if(mGridWidth > 0 && mGridHeight > 0) {
                int newWidth = mGridHeight;
                mGridHeight = mGridWidth;
                mGridWidth = newWidth;
            } else {
                mGridWidth = mGridScroll.getHeight();
                mGridHeight = mGridScroll.getWidth();
            }

            mOrientation = newConfig.orientation;

            if(EPGData.getInstance().hasData()) {
                handleNewSectionY(getCurrentState(), false);
                handleNewSectionX(getCurrentState(), false);
            }
        }
    }

    private int getGridWidth() {
        return mGridWidth <= 0 ? mGridScroll.getWidth() : mGridWidth;
    }

    private int getGridHeight() {
        return mGridHeight <= 0 ? mGridScroll.getHeight() : mGridHeight;
    }

    /**
     * Rounds down in place to the half hour: 14:47:12 becomes 14:30:00.000, 14:05 becomes 14:00.
     */
    public void toPrevTimeMarker(Calendar cal) {
        int minutes = cal.get(Calendar.MINUTE);
        if(minutes < 30) {
            cal.set(Calendar.MINUTE, 0);
        } else {
            cal.set(Calendar.MINUTE, 30);
        }
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Whole half-hour steps, truncated: 10:00 to 11:45 is 105 minutes, so 3 items.
     */
    public int itemsBetweenTimes(Calendar first, Calendar next) {
        long start = first.getTimeInMillis();
        long end = next.getTimeInMillis();

        int minutes = (int) ((end - start)/(1000*60));
        int items = minutes/30;

        return items;
    }

    /**
     * Stores the given objects themselves, so addTimeMarkers later writes labels into the caller's
     * times array; slot 0 keeps whatever the caller put there.
     */
    public void setTimeValues(Calendar initialStartTime, Calendar startTime, String[] times) {
        mInitialStartTime = initialStartTime;
        mStartTimeCalendar = startTime;
        mTimes = times;
        // mSectionStartTimes must already be allocated by init, so this can only run after init
        // has sized the tables.
        mSectionStartTimes[0] = Calendar.getInstance();
        mSectionStartTimes[0].setTime(mInitialStartTime.getTime());
    }

    /**
     * Steps a calendar forward 30 minutes per time item, writing each label and each section's
     * pixel start and start time. Example: with 8 items per section and item width w, item 8 opens
     * section 1 at x = 8w and at start + 4 h. A midnight is recorded only when a step lands
     * exactly on 00:00, so a start that is not on a half-hour mark records none.
     */
    private void addTimeMarkers() {

        mHandler.setupTimeRanges();

        Calendar cal = Calendar.getInstance();
        cal.setTime(mInitialStartTime.getTime());

        final String[] times = mTimes;
        final int[] sectionStartX = mSectionStartX;

        int dayCount = 0;
        int currentX = 0;
        int currentSection = 0;

        sectionStartX[0] = 0;

        for(int i=1; i<mTimes.length; i++) {

            cal.add(Calendar.MINUTE, 30);
            times[i] = GridViewConf.TIME_FORMAT.format(cal.getTime());
            currentX += mTimeItemPixelWidth;

            if(i % mTimeItemsPerSection == 0) {
                currentSection++;
                sectionStartX[currentSection] = currentX;
                mSectionStartTimes[currentSection] = Calendar.getInstance();
                mSectionStartTimes[currentSection].setTime(cal.getTime());
            }

            if(cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0) {
                mDaySwitchXValues[dayCount++] = currentX;
            }
        }

        // With 672 items the loop already fills section 83, the last of 84, so this is skipped;
        // otherwise only one more slot gets the last step's position and time, and later slots
        // stay unset.
        if(currentSection != (mSectionStartTimes.length - 1)) {
            currentSection++;
            sectionStartX[currentSection] = currentX;
            mSectionStartTimes[currentSection] = Calendar.getInstance();
            mSectionStartTimes[currentSection].setTime(cal.getTime());
        }
    }

    public void insertTopLeftView(RelativeLayout view) {

    }

    /**
     * The optional padding view takes the row column's width so the labels sit above their grid
     * columns; when present, the top-left area is hidden.
     */
    private void createTimeList() {
        final String[] times = mTimes;

        View topLeft = mHandler.getTimeListPaddingView();
        if(topLeft != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources()
                    .getDimension(R.dimen.grid_vert_item_width), ViewGroup.LayoutParams.FILL_PARENT);
            mTimeList.addView(topLeft, params);

            mTopLeftViewArea.setVisibility(View.GONE);
        }

        for (int i = 0; i < times.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    mTimeItemPixelWidth, ViewGroup.LayoutParams.FILL_PARENT);
            params.rightMargin = 0;

            View view = LayoutInflater.from(mActivity).inflate(R.layout.grid_time_item, null);

            TextView text = (TextView) view.findViewById(R.id.time);
            text.setText(times[i]);

            mTimeList.addView(view, params);
            mTimeListPixelWidth += mTimeItemPixelWidth;
        }
    }

    /**
     * Section Y starts are multiples of the row height: with 10 rows per section and height h,
     * section 1 starts at 10h.
     */
    private void createVertItemList() {

        int currentSection = -1;
        int currentY = 0;
        int height = (int) getResources().getDimension(R.dimen.grid_item_height);

        for (int i = 0; i < mVertItemCount; i++) {
            View view = mHandler.createVerticalItemView(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, height);
            params.bottomMargin = X_MARGIN;

            mVertItemList.addView(view, params);

            if(i % mVertItemsPerSection == 0) {
                mSectionStartY[++currentSection] = currentY;
            }

            currentY += height;
        }
    }

    private void createGridRows() {

        // Every row is as wide as the whole time header, one time-scale width per label.
        int width = (GridViewConf.getTimeScaleWidth(getActivity())) * mTimes.length;
        LinearLayout.LayoutParams params;

        for (int i = 0; i < mVertItemCount; i++) {
            RelativeLayout relLayout = new RelativeLayout(mActivity);
            relLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            relLayout.setBackgroundResource(R.drawable.grid_gradient_background);

            params = new LinearLayout.LayoutParams(width, (int) getResources().getDimension(R.dimen.grid_item_height));
            params.bottomMargin = X_MARGIN;
            mProgramGrid.addView(relLayout, params);

            mGridRows[i] = relLayout;
        }

    }

    /**
     * mLoadCount goes up here and comes down on the UI thread after success, when a response
     * cannot be processed, when there is no channel data, or in onIgnoredCommand. The progress bar
     * hides when the count reaches 0 or the command queue is empty.
     */
    public void requestData(final int sectionY, final int sectionX, final int token) {

        try {
            synchronized (mLoadLock) {
                ++mLoadCount;
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            });

            // Any EPGData.NoDataException thrown in this block is caught below, which releases the
            // count raised above through onSectionNotLoaded.
            final SearchEvents searchEvent = mHandler.createSearchEventRequest(sectionY, sectionX);

            SearchEventsCommand command = new SearchEventsCommand(new EPGResponseHandler<PagedSearchResults>(this) {
                @Override
                public void onEpgSuccess(final PagedSearchResults response, SoapRequester service) {

                    // Drops responses that belong to an earlier grid or arrive after destruction.
                    if(ignoreRequest(token))
                        return;

                    try {
                        final ListOfEvents eventList = response.getEvents();
                        final List<Event> events = eventList.getEvent();

                        mStartTimeCalendar.setTime(searchEvent.getDateRange().getEndDate().getTime());

                        // The first section starts vertical prefetching from a state anchored at
                        // section 0; any other section is reported to the manager instead.
                        if(sectionY == 0 && sectionX == 0) {
                            GridState state = getCurrentState();
                            state.mCurSecY = 0;
                            state.mCurSecX = 0;
                            handleNewSectionY(state, false);
                        } else {
                            mHandler.onSectionLoaded(sectionY, sectionX);
                        }

                        // Views change only on the UI thread; the token is checked again because a
                        // rebuild may start between response and run.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                if(ignoreRequest(token))
                                    return;

                                try {
                                    boolean noneLoading;
                                    synchronized (mLoadLock) {
                                        noneLoading = --mLoadCount == 0;
                                    }

                                    if (noneLoading || CommandHelper.isEmptyCommandQueue()) {
                                        mProgressBar.setVisibility(View.INVISIBLE);
                                    }

                                    mSectionContent[sectionY][sectionX] = true;

                                    // When the section to the left is loaded, events starting
                                    // before this request's start date were already drawn there,
                                    // so updateGrid skips them.
                                    boolean filterPrevShows = false;

                                    if (sectionX != 0) {
                                        filterPrevShows = mSectionContent[sectionY][sectionX - 1];
                                    }

                                    updateGrid(events, searchEvent.getDateRange().getStartDate(), filterPrevShows);

                                } catch (Throwable t) {
                                }
                            }
                        });

                    } catch (Throwable t) {
                        // Any failure while reading the response ends the load as not loaded.
                        onSectionNotLoaded(sectionY, sectionX);
                    }
                }

                @Override
                public void onEpgFailure(Throwable t, Command<?> command, SoapRequester service) {
                    // Clearing the flag lets a later scroll request this section again.
                    mSectionContent[sectionY][sectionX] = false;
                }

                @Override
                public void onIgnoredCommand(Command<?> command) {
                    mSectionContent[sectionY][sectionX] = false;
                    synchronized (mLoadLock) {
                        --mLoadCount;
                    }
                }

            }, searchEvent, 0);

            // The section indices travel with the command so onUserCanceledRequest can clear the
            // right cell.
            command.setSectionFlags(sectionY, sectionX);

            SoapService.getInstance().newRequest(command);

        } catch (EPGData.NoDataException e) {
            onSectionNotLoaded(sectionY, sectionX);
        }
    }

    /**
     * Ends a section's load that brought no events: the section can be requested again, and the
     * progress bar hides when no other load is out.
     */
    private void onSectionNotLoaded(int sectionY, int sectionX) {
        mSectionContent[sectionY][sectionX] = false;
        final boolean noneLoading;
        synchronized (mLoadLock) {
            noneLoading = --mLoadCount == 0;
        }
        if (noneLoading) {
            // Posted through the progress bar because this can run on a background thread.
            mProgressBar.post(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * The previous row index is handed back to the manager with each event, starting at -1; rows
     * outside the table are skipped. The first event after a skipped one gets a start divider when
     * it does not begin at the row's left edge.
     */
    private void updateGrid(List<Event> events, Calendar prevEnd, boolean filterInProgress) {
        if (mGridRows != null) {
            int rowIndex = -1;
            boolean firstFiltered = false;

            for (Event event : events) {

                if (filterInProgress && event.getScheduledDate().before(prevEnd)) {
                    firstFiltered = true;
                    continue;
                }

                rowIndex = mHandler.getRowIndex(event, rowIndex);

                if (rowIndex >= 0 && rowIndex < mGridRows.length) {
                    addGridItem(mGridRows[rowIndex], event, firstFiltered, getStartCalendar(rowIndex));
                }

                firstFiltered = false;
            }
        }
    }

    public Calendar getStartCalendar(int index) {
        return mHandler.getStartCalendar(index);
    }

    /**
     * Width comes from duration and the left margin from the start offset to the row's start time.
     * Example with u pixels per minute: a 90-minute show starting 30 minutes before the row start
     * gets width 60u and margin 0; one starting 45 minutes after gets margin 45u.
     */
    private void addGridItem(RelativeLayout row, Event event, boolean showStartDivider, Calendar startCalendar) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.grid_program_item, null);
        view.setTag(event);
        view.setOnClickListener(this);

        int duration = event.getDuration();
        int width = durationToPixels(duration);

        int leftMargin;
        Calendar start = event.getScheduledDate();
        if (start.before(startCalendar)) {
            int diffMinutes = (int) ((startCalendar.getTimeInMillis() - start.getTimeInMillis()) / (1000 * 60));
            width -= durationToPixels(diffMinutes);
            leftMargin = 0;
        } else {
            leftMargin = (int) ((start.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60));
            leftMargin = durationToPixels(leftMargin);
        }

        // The first cell in a row always gets a divider; the divider widens the cell by 2 and
        // moves it 2 left so it overlaps the edge before it.
        if ((showStartDivider && leftMargin > 0) || (row.getChildCount() == 0)) {
            view.findViewById(R.id.start_divider).setVisibility(View.VISIBLE);
            leftMargin -= 2;
            width += 2;
        }

        TextView programTitle = (TextView) view.findViewById(R.id.program_title);
        TextView episodeTitle = (TextView) view.findViewById(R.id.episode_title);

        // Cells no wider than ScreenUtil.toPixels(60) show only the short-program indicator
        // instead of titles.
        if(width <= ScreenUtil.toPixels(60)) {
            programTitle.setVisibility(View.GONE);

            episodeTitle.setVisibility(View.GONE);

            ImageView shortProgIndicator = (ImageView) view.findViewById(R.id.short_program_indicator);
            shortProgIndicator.setVisibility(View.VISIBLE);
        } else {
            programTitle.setText(event.getProgramTitle());

            if (episodeTitle != null) {
                episodeTitle.setText(event.getEpisodeTitle());
            }
        }

        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(width,
                ViewGroup.LayoutParams.FILL_PARENT);
        relParams.leftMargin = leftMargin;

        row.addView(view, relParams);
    }

    /**
     * Clamps indices into the table, for example sectionX -1 becomes 0, and marks the flag under
     * mUpdateLock before requesting, so concurrent scroll tasks cannot request the same section
     * twice. The given token only decides whether to act; the request itself carries mToken.
     */
    private void onNewSection(int sectionY, int sectionX, boolean updateSection, int token) {

        synchronized (mUpdateLock) {
            if (ignoreRequest(token))
                return;

            if (sectionY < 0) {
                sectionY = 0;
            } else if (sectionY >= mSectionContent.length) {
                sectionY = mSectionContent.length - 1;
            }

            if (sectionX < 0) {
                sectionX = 0;
            } else if (sectionX >= mSectionContent[sectionY].length) {
                sectionX = mSectionContent[sectionY].length - 1;
            }

            if (updateSection) {
                mCurrentSectionY = sectionY;
                mCurrentSectionX = sectionX;
            }

            if (!mSectionContent[sectionY][sectionX]) {
                mSectionContent[sectionY][sectionX] = true;
                requestData(sectionY, sectionX, mToken);
            }
        }
    }

    /**
     * Single-axis callbacks build on the stored position and section indices.
     */
    @Override
    public void onScrollY(int y) {
        GridState state = getCurrentState();
        state.mNewY = y;

        onScrollY(y, state);
    }

    @Override
    public void onScrollX(int x) {
        GridState state = getCurrentState();
        state.mNewX = x;

        onScrollX(x, state);
    }


    /**
     * Header and row column always follow the grid, even while a jump suppresses loading.
     */
    @Override
    public void onScrollTo(int x, int y) {

        mVerticalScroll.scrollTo(0, y);
        mTimeScroll.scrollTo(x, 0);

        if (!mIgnoreScroll) {
            GridState state = new GridState();
            state.mNewX = x;
            state.mNewY = y;
            state.mCurSecX = mCurrentSectionX;
            state.mCurSecY = mCurrentSectionY;
            state.mToken = mToken;

            onScrollX(x, state);
            onScrollY(y, state);
            checkDiagonalSection(state);
        }
    }

    private GridState getCurrentState() {
        GridState state = new GridState();
        state.mNewX = mCurrentX;
        state.mNewY = mCurrentY;
        state.mCurSecX = mCurrentSectionX;
        state.mCurSecY = mCurrentSectionY;
        state.mToken = mToken;

        return state;
    }

    /**
     * New positions are the stored ones plus the delta, clamped at zero.
     */
    @Override
    public void onScrollBy(int x, int y) {
        mVerticalScroll.scrollBy(0, y);
        mTimeScroll.scrollBy(x, 0);

        if (!mIgnoreScroll) {
            int newX = mCurrentX + x;
            if (newX < 0) {
                newX = 0;
            }
            int newY = mCurrentY + y;
            if (newY < 0) {
                newY = 0;
            }

            GridState state = new GridState();
            state.mNewX = newX;
            state.mNewY = newY;
            state.mCurSecX = mCurrentSectionX;
            state.mCurSecY = mCurrentSectionY;
            state.mToken = mToken;

            onScrollX(newX, state);
            onScrollY(newY, state);
            checkDiagonalSection(state);
        }
    }

    /**
     * The position is stored on the calling thread; the section work runs in a background task on
     * a snapshot.
     */
    private void onScrollY(int y, GridState state) {
        mCurrentY = y;
        new HandleYScrollAsyncTask().execute(state);
    }

    private void onScrollX(int x, GridState state) {
        mCurrentX = x;
        new HandleXScrollAsyncTask().execute(state);
    }

    /**
     * Example with sections 800 px wide and a 1000 px grid, so an 850 px lookahead: at x = 0 in
     * section 0, 850 passes 800 and section 1 is loaded without becoming current; at x = 900
     * section 1 is loaded and made current. Moving left of the current start makes the previous
     * section current.
     */
    private void handleNewSectionX(GridState state, boolean checkY) {
        if (state.mNewX < mSectionStartX[state.mCurSecX]) {
            onNewSection(state.mCurSecY, state.mCurSecX - 1, true, state.mToken);
        } else if(state.mCurSecX < mSectionStartX.length - 1) {

            boolean load = false;
            boolean update = false;

            if (state.mNewX > mSectionStartX[state.mCurSecX + 1]) {
                load = true;
                update = true;
            } else if ((state.mNewX + (int) (getGridWidth() * 0.85f)) > mSectionStartX[state.mCurSecX + 1]
                    && !mSectionContent[state.mCurSecY][state.mCurSecX + 1]) {
                load = true;
            }

            if (load) {
                onNewSection(state.mCurSecY, state.mCurSecX + 1, update, state.mToken);

                if (checkY) {
                    handleNewSectionY(state, false);
                }
            }
        }
    }

    /**
     * state.mCurSecY is advanced when a boundary is crossed, so the prefetch scan starts from the
     * new section. The scan skips loaded sections but stops at the last index; once the last
     * section is current, nothing further is prefetched.
     */
    private void handleNewSectionY(GridState state, boolean checkX) {

        // Scrolled above the current section's start, so the section above becomes current.
        if (state.mNewY < mSectionStartY[state.mCurSecY]) {
            onNewSection(state.mCurSecY - 1, state.mCurSecX, true, state.mToken);
        } else if (state.mCurSecY < mSectionStartY.length - 1) {

            boolean loaded = false;

            if (state.mNewY > mSectionStartY[state.mCurSecY + 1]) {
                onNewSection(state.mCurSecY + 1, state.mCurSecX, true, state.mToken);
                loaded = true;
                ++state.mCurSecY;
            }

            // Example with starts 0, 10h and 20h and section 0 current: if section 1 is loaded the
            // scan moves to 2, the last index, and stops there whether or not it is loaded;
            // onNewSection then does nothing for a loaded section.
            int nextNonLoaded = state.mCurSecY + 1;
            while (nextNonLoaded < mSectionStartY.length - 1
                    && mSectionContent[nextNonLoaded][state.mCurSecX]) {
                ++nextNonLoaded;
            }

            // Requests the found section once the bottom of the lookahead, 85% of the grid height
            // below the position, passes its start.
            if (nextNonLoaded < mSectionStartY.length
                    && (state.mNewY + (int) (getGridHeight() * 0.85f)) > mSectionStartY[nextNonLoaded]) {
                onNewSection(nextNonLoaded, state.mCurSecX, false, state.mToken);
                loaded = true;
            }

            if (loaded && checkX) {
                handleNewSectionX(state, false);
            }
        }
    }

    /**
     * Loads the section down and to the right, which neither axis handler reaches because each
     * keeps the other axis at the current section; the current section does not change.
     */
    private void checkDiagonalSection(GridState state) {
        if (state.mCurSecX < mSectionStartX.length - 1
                && state.mCurSecY < mSectionStartY.length - 1
                && (state.mNewX + (int) (getGridWidth() * 0.85f)) > mSectionStartX[state.mCurSecX + 1]
                && (state.mNewY + (int) (getGridHeight() * 0.85f)) > mSectionStartY[state.mCurSecY + 1]
                && !mSectionContent[state.mCurSecY + 1][state.mCurSecX + 1]) {
            onNewSection(state.mCurSecY + 1, state.mCurSecX + 1, false, state.mToken);
        }
    }

    public void setCurrentDay(int index) {
        mCurrentDayIndex = index;
    }

    /**
     * Runs under mDateLock so it cannot interleave with onJumpToDay, and moves at most one day per
     * call.
     */
    private void checkDateChanged(int x, int token) {

        synchronized (mDateLock) {
            if (hasScrolledToNextDay(x)) {
                mHandler.onScrolledNextDay(token);
                ++mCurrentDayIndex;
            } else if (hasScrolledToPrevDay(x)) {
                mHandler.onScrolledPrevDay(token);
                --mCurrentDayIndex;
            }
        }
    }

    /**
     * The index stays below 13, so with 14 slots the last read is slot 12. Example: at index 0
     * with the first midnight at 2400 px, x = 2400 switches to the next day.
     */
    private boolean hasScrolledToNextDay(int x) {

        return mCurrentDayIndex < 13 && mCurrentDayIndex < mDaySwitchXValues.length && x >= mDaySwitchXValues[mCurrentDayIndex];
    }

    /**
     * Moving back needs x to fall before the previous midnight.
     */
    private boolean hasScrolledToPrevDay(int x) {

        if (mCurrentDayIndex == 0) {
            return false;
        }

        return x < mDaySwitchXValues[mCurrentDayIndex - 1];
    }

    /**
     * jump = time-unit width in pixels per minute × 1440 × offset; with 2 px per minute one day is
     * 2880 px. mJumpX marks the landing position so the scroll callback there does not repeat
     * section work, which JumpAsyncTask does instead, and the day index is set directly instead of
     * through checkDateChanged.
     */
    public void onJumpToDay(int offset) {

        synchronized (mDateLock) {
            mIgnoreScroll = true;

            int minutesInDay = 24 * 60;
            int jump = (int) getResources().getDimension(R.dimen.grid_time_unit_width) * minutesInDay * offset;

            mJumpX = mCurrentX + jump;

            mCurrentDayIndex += offset;

            mGridScroll.scrollJump(jump);

            mCurrentX += jump;

            GridState state = getCurrentState();
            state.mJumpOffset = (offset);

            new JumpAsyncTask().execute(state);
        }
    }

    /**
     * Program cells carry their Event as the tag; only RelativeLayout views are treated as cells.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof RelativeLayout) {
            mHandler.loadProgramView((Event) view.getTag());
        }
    }

    /**
     * Minutes times the time-unit width: 30 minutes at 4 px per minute gives 120 px.
     */
    public int durationToPixels(int duration) {
        return mDestroyed ? 0 : (int) (duration/1) * ((int)(getResources().getDimension(R.dimen.grid_time_unit_width)));
    }

    /**
     * Clears the cancelled section's flag from the indices stored on the command, and hides the
     * progress bar whatever other loads are still out.
     */
    @Override
    public void onUserCanceledRequest(Command<?> command) {
        if(command instanceof SearchEventsCommand) {
            SearchEventsCommand searchCom = (SearchEventsCommand) command;
            mSectionContent[searchCom.getSectionY()][searchCom.getSectionX()] = false;
        }

        mProgressBar.post(new Runnable() {

            @Override
            public void run() {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean isAlive() {
        return !mDestroyed;
    }

    /**
     * Marks section 0,0 before requesting so scroll tasks started meanwhile do not request it
     * again.
     */
    private class RequestDataAsyncTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... token) {
            mSectionContent[0][0] = true;

            requestData(0, 0, token[0]);

            return null;
        }

    }

    private class HandleYScrollAsyncTask extends AsyncTask<GridState, Void, Void> {

        @Override
        protected Void doInBackground(GridState... state) {
            try {
                handleNewSectionY(state[0], true);
            } catch (Throwable t) {
            }
            return null;
        }

    }

    private class HandleXScrollAsyncTask extends AsyncTask<GridState, Void, Void> {

        @Override
        protected Void doInBackground(GridState... state) {

            GridState scrollState = state[0];
            // The token read here is the current one, not the snapshot's, so day changes are
            // reported for the grid in place when the task runs.
            int token = mToken;

            try {
                // The first X task at the jump landing position clears the marker and does no
                // section work.
                if (scrollState.mNewX != mJumpX) {
                    handleNewSectionX(scrollState, true);
                } else {
                    mJumpX = -1;
                }

                checkDateChanged(scrollState.mNewX, token);
            } catch (Throwable t) {
            }
            return null;
        }

    }

    private class JumpAsyncTask extends AsyncTask<GridState, Void, Void> {

        @Override
        protected Void doInBackground(GridState... state) {

            GridState scrollState = state[0];

            try {
                // Six sections per day matches the default of 8 half-hour items, 4 hours, per
                // section; the result is clamped into the table.
                int newSection = scrollState.mCurSecX + scrollState.mJumpOffset*6;

                if(newSection >= mSectionStartX.length) {
                    newSection = mSectionStartX.length - 1;
                }

                if(newSection < 0) {
                    newSection = 0;
                }

                onNewSection(scrollState.mCurSecY, newSection, true, scrollState.mToken);

                // The snapshot is moved to the landed section so the following checks work from
                // there.
                scrollState.mCurSecX = newSection;

                handleNewSectionY(scrollState, false);
                handleNewSectionX(scrollState, false);
                checkDiagonalSection(scrollState);

                // Scroll handling resumes on both paths, so a failure here cannot leave loading
                // suppressed.
                mIgnoreScroll = false;
            } catch (Throwable t) {
                mIgnoreScroll = false;
            }
            return null;
        }

    }

    /**
     * A snapshot of scroll position, section indices, jump offset and token handed to background
     * tasks; the handlers may advance its section indices without touching the fragment's own
     * fields.
     */
    private class GridState {
        public int mNewY;
        public int mNewX;
        public int mCurSecX;
        public int mCurSecY;
        public int mJumpOffset;
        public int mToken;
    }
}
