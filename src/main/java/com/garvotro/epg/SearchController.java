/*
 * Runs a paged program search, either free text or a predefined search, and fills a program list
 * with the results grouped under day headers. Each newRequest call resets all paging state and
 * then has loadAdditionalPrograms dispatch the first page. loadAdditionalPrograms sends later
 * pages with a rising request number for as long as the server reports more records. Each page
 * arrives in onEpgSuccess, which moves to the UI thread and appends its events to a MergeAdapter.
 * Whenever the day of month advances, it closes the current day's BrowseProgramsAdapter and adds a
 * header view. The list view maps a row back to its Event through getEvent.
 */
package com.garvotro.epg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.merge.MergeAdapter;
import com.garvotro.epg.activity.EPGBaseActivity;
import com.garvotro.epg.adapter.BrowseProgramsAdapter;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.PagedSearchResults;
import com.garvotro.epg.soap.model.PredefinedSearch;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.view.ProgramListView;
import com.zallevo.soap.command.Command;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchController extends EPGResponseHandler<PagedSearchResults> implements SoapRequester {

    /**
     * Number sent with the next page request; it is post-incremented on dispatch, so after the
     * first page has been requested it holds 1.
     */
    private int mRequestNbr;

    private String mSearchString; // for search event

    private PredefinedSearch mSearchItem; // for predefined search

    /**
     * Copied from each accepted response's more-records flag; reset sets it to true so the first
     * page is always requested.
     */
    private boolean mMoreRecords;

    /**
     * Created lazily when the first page is shown and then handed to the list view; null after
     * reset, so a new search gets a new adapter.
     */
    private MergeAdapter mMergeAdapter;

    private ProgramListView mProgramListView;

    private EPGBaseActivity mActivity;

    private EditText mSearchField;

    /**
     * -1 until the first event of a search is placed; otherwise the day of month of the latest day
     * header.
     */
    private int mCurrentDay;

    /**
     * Running count of day headers, stored on each day adapter as it is opened.
     */
    private int mCurrentHeaderIndex;

    /**
     * Collects the events of the day being filled; mCurrentAdapterAdded tracks whether it is
     * already inside the merge adapter, so it is never added twice.
     */
    private BrowseProgramsAdapter mCurrentAdapter;

    private boolean mCurrentAdapterAdded;

    /**
     * Header text such as a full weekday, then month name and day, using the default locale.
     */
    private final DateFormat mDateFormat = new SimpleDateFormat("EEEE',' MMMM d");

    /**
     * Reused for every event only to read its day of month; it is touched only inside the runnable
     * posted to the UI thread.
     */
    private final Calendar mLocalCalendar = Calendar.getInstance();

    /**
     * Upper bound reported as the merge adapter's view type count.
     */
    private static final int MAX_VIEW_COUNT = 32;

    public SearchController(EPGBaseActivity activity, ProgramListView searchListView,
            EditText searchField) {
        super(activity);
        mSearchField = searchField;
        mActivity = activity;
        mProgramListView = searchListView;
    }

    /**
     * Brings back the state of a fresh search; both newRequest overloads call it before storing
     * their query, so the other kind of query is cleared.
     */
    private void reset() {
        mSearchItem = null;
        mSearchString = null;
        mMergeAdapter = null;
        mCurrentDay = -1;
        mRequestNbr = 0;
        mMoreRecords = true;
        mCurrentHeaderIndex = 0;
        mCurrentAdapter = null;
        mCurrentAdapterAdded = false;
    }

    public void newRequest(PredefinedSearch item) {
        reset();
        mSearchItem = item;
        // The title is the predefined search's name; a free-text search passes null instead.
        mProgramListView.refresh(item.getName(), null);
        loadAdditionalPrograms(0);
    }

    public void newRequest(String searchString) {
        reset();
        mSearchString = searchString;
        mProgramListView.refresh(null, null);
        loadAdditionalPrograms(0);
    }

    /**
     * Maps a list position to its Event; returns null for positions out of range and for rows that
     * are not events, such as day header views.
     */
    public Event getEvent(int viewId) {
        if (mMergeAdapter != null && viewId >= 0 && viewId < mMergeAdapter.getCount()) {
            final Object item = mMergeAdapter.getItem(viewId);
            if (item instanceof Event) {
                return (Event) item;
            }
        }
        return null;
    }

    @Override
    public void onEpgSuccess(final PagedSearchResults response, SoapRequester requester) {
        // Predefined-search responses are accepted only when their request id matches the search
        // item's id; free-text responses are always accepted.
        if (mSearchItem == null || response.getRequestId() == mSearchItem.getId()) {
            // Set before the UI work is posted, so a later loadAdditionalPrograms call already
            // sees the new value.
            mMoreRecords = response.isMoreRecordsInd();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mRequestNbr equals 1 only after the first page was dispatched, so the
                    // no-match toast and return to the previous view happen only when the first
                    // page of a text search is empty.
                    if (mSearchString != null && response.getEvents().getEvent().size() == 0
                            && mRequestNbr == 1) {
                        mProgramListView.setProgressVisible(false);
                        Toast.makeText(mActivity, "No matches found for \"" + mSearchString + "\"",
                                Toast.LENGTH_LONG).show();
                        mActivity.getViewSwitcher().showPreviousView();
                    } else {
                        // clear search field
                        mSearchField.setText("");

                        final List<Event> events = response.getEvents().getEvent();
                        // The list view reads its view type count when an adapter is set, so the
                        // anonymous subclass reports the fixed MAX_VIEW_COUNT to cover pieces
                        // added later.
                        if (mMergeAdapter == null) {
                            mMergeAdapter = new MergeAdapter() {

                                @Override
                                public int getViewTypeCount() {
                                    return MAX_VIEW_COUNT;
                                }
                            };
                            mProgramListView.setAdapter(mMergeAdapter);
                        }
                        mProgramListView.setProgressVisible(false);

                        // if there is no current adapter yet, create one
                        if (mCurrentAdapter == null) {
                            mCurrentAdapter = new BrowseProgramsAdapter(mActivity
                                    .getApplicationContext(), mActivity.getEpgController()
                                    .getEpgImageUtil(), new ArrayList<Event>(), true);
                        }
                        // insert events into list view
                        for (Event event : events) {
                            // Worked example: events on the 31st and then the 1st give d=1 < 31,
                            // so mCurrentDay drops to 0, and 1 > 0 then opens a new day header for
                            // the next month.
                            mLocalCalendar.setTime(event.getScheduledDate().getTime());
                            int d = mLocalCalendar.get(Calendar.DAY_OF_MONTH);

                            if (d < mCurrentDay) {
                                mCurrentDay = 0;
                            }

                            // check if event will be added to the same adapter
                            // or if need to create new adapter for new day
                            if (d > mCurrentDay) {
                                // show day header
                                String headerDate = mDateFormat
                                        .format(event.getScheduledDate().getTime());
                                // add date header to adapter
                                View headerView = LayoutInflater.from(mActivity).inflate(
                                        R.layout.program_list_header, null);
                                ((TextView) headerView.findViewById(R.id.header_date))
                                        .setText(headerDate);
                                // set tag, for scrolling
                                headerView.setTag(headerDate);

                                // do not attach current adapter to list view yet, in case
                                // there is another day following
                                if (mCurrentDay == -1) {
                                    // The first day's header is not added as a row; its text goes
                                    // to the list view's initial header. The adapter created above
                                    // stays open for that day.
                                    mProgramListView.setInitialHeaderText(headerDate);
                                } else {
                                    // add current adapter to list
                                    if (!mCurrentAdapterAdded) {
                                        // Closes the previous day: its adapter is added unless the
                                        // end-of-page step already added it, and then the new
                                        // header row follows it.
                                        mMergeAdapter.addAdapter(mCurrentAdapter);
                                    }
                                    // add day header
                                    mMergeAdapter.addView(headerView);

                                    // create new adapter for following day
                                    mCurrentAdapter = new BrowseProgramsAdapter(mActivity
                                            .getApplicationContext(), mActivity.getEpgController()
                                            .getEpgImageUtil(), new ArrayList<Event>(), true);
                                    mCurrentAdapterAdded = false;
                                }

                                // Every new day, including the first, gets the next header index
                                // and its header text on its adapter.
                                mCurrentAdapter.setHeaderDateIndex(mCurrentHeaderIndex++);
                                mCurrentAdapter.setHeaderDate(headerDate);
                                mCurrentDay = d;

                            }

                            // add this event to current adapter
                            mCurrentAdapter.addItem(event);
                        }

                        // if anything to add, append to list view
                        if (mCurrentAdapter.getCount() > 0 && mCurrentAdapterAdded == false) {
                            // Adds the open day adapter at the end of each page so rows show at
                            // once. If the same day continues on the next page,
                            // mCurrentAdapterAdded stops it from being added again, and the events
                            // added later still appear in it.
                            mMergeAdapter.addAdapter(mCurrentAdapter);
                            mCurrentAdapterAdded = true;
                        }
                        mMergeAdapter.notifyDataSetChanged();

                        // When fewer than 20 rows (events plus headers) are shown, the next page
                        // is fetched at once; loadAdditionalPrograms does nothing once
                        // mMoreRecords is false.
                        if (mMergeAdapter.getCount() < 20) {
                            loadAdditionalPrograms(0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onEpgFailure(Throwable t, final Command<?> command, final SoapRequester requester) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EPGErrorHandler.getInstance().showDialog(R.string.server_error,
                        R.string.search_event_error, command, requester);
            }
        });
    }

    /**
     * Dispatches the next page only while more records are expected; the progress indicator is
     * shown first and is hidden again when a page arrives.
     */
    public void loadAdditionalPrograms(int viewId) {
        if (mMoreRecords) {
            try {
                mProgramListView.setProgressVisible(true);
                // A predefined search is sent by its id; otherwise the free-text string is sent.
                // Both use the current request number and then increment it.
                if (mSearchItem != null) {
                    CommandHelper.dispatchPredefinedSearchCommand(mRequestNbr++, mSearchItem
                            .getId(), this);
                } else {
                    CommandHelper.dispatchSearchEventCommand(mSearchString, mRequestNbr++, this);
                }
            } catch (EPGData.NoDataException e) {
                // When local EPG data is missing, the controller is asked to reload it instead of
                // sending a request.
                EPGController.getInstance().reloadMissingEpg(mActivity);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onUserCanceledRequest(Command<?> command) {
        // Cancellation and liveness below are delegated to the owning activity.
        mActivity.onUserCanceledRequest(command);
    }

    @Override
    public boolean isAlive() {
        return mActivity.isAlive();
    }

}
