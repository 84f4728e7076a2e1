/*
 * Loads the EPG events for one grid section and places them in the grid as tiles. requestData
 * takes the section's time window from its X coordinate and its channel rows from its Y
 * coordinate. It groups those channels by the account that serves them, sends one search request
 * per account, and zips the replies into a single event list. Replies come back through
 * onRequestResult and errors through onRequestError. Both lower the load count in GridContext that
 * requestData raised, so the progress bar is hidden when the last outstanding load ends. Replies
 * whose request id the controller no longer accepts are dropped and the grid is left unchanged.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.util.Pair;
import android.widget.Toast;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.R;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.DateRangeAsString;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.utils.RxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GridDataHandler {
    private static final String TAG = GridDataHandler.class.getName();

    /**
     * Grid fragment that supplies the channel list, row indexes, new tile views, neighbour
     * sections and the request id check.
     */
    private final GridViewFragment mController;

    /**
     * Shared grid state: section start times, minutes per section, row counts and the outstanding
     * load counter.
     */
    private final GridContext mGridContext;

    public GridDataHandler(GridViewFragment controller) {
        mController = controller;
        mGridContext = controller.getGridContext();
    }

    /**
     * A reply fills the section only while requestId is still valid. A stale reply returns at once
     * and leaves the section's data state untouched.
     */
    private void handleSuccess(final List<? extends EPGEvent> data, final GridSection section, final int requestId) {
        if (!mController.isRequestValid(requestId)) {
            return;
        }

        try {
            if (!mController.isRequestValid(requestId)) {
                return;
            }

            //Plugging data into the grid
            updateGrid(data, section);
            section.setDataState(GridSection.SectionDataState.HAS_DATA);
            mController.onSectionLoaded(section);
        } catch (Throwable e) {
            // Errors while filling the grid are ignored, the section still counts as loaded
        }
        section.setDataState(GridSection.SectionDataState.HAS_DATA);
    }

    /**
     * Flattens the zipped replies by casting each one to PagedSearchResultsWrapper and appending
     * its events in reply order. A reply with a null result adds nothing, so replies of 3 events
     * and of a null result give a list of 3.
     */
    private static List mergeEventResults(Object[] argObjects) throws Exception {
        final LinkedList epgEvents = new LinkedList();
        for (final Object o : argObjects) {
            final PagedSearchResultsWrapper searchResult = (PagedSearchResultsWrapper) o;
            if (searchResult.getResult() != null) {
                epgEvents.addAll(searchResult.getResult().getEvents());
            }
        }

        return epgEvents;
    }

    /**
     * An empty list still ends the load and marks the section loaded.
     */
    private void onRequestResult(GridSection section, int requestId, List data) throws Exception {
        // The count is lowered before the validity check, so a stale reply still releases its
        // share of the load.
        reduceLoadCount();
        handleSuccess(data, section, requestId);
    }

    private void onRequestError(Context context, GridSection section, Throwable throwable) throws Exception {
        // Only a connectivity failure shows a toast. Any error marks the section NO_DATA and
        // releases its share of the load count.
        if (throwable instanceof NoConnectivityException) {
            Toast.makeText(context, context.getResources().getString(R.string.network_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        section.setDataState(GridSection.SectionDataState.NO_DATA);
        reduceLoadCount();
    }

    /**
     * The progress bar is hidden when the count reaches zero. It pairs with the increment in
     * requestData; a reset can zero the count while requests are out, so it stops at zero.
     */
    private void reduceLoadCount() {
        mGridContext.mLoadCount = Math.max(0, mGridContext.mLoadCount - 1);
        if (mGridContext.mLoadCount == 0) {
            mController.showProgressBar(false);
        }
    }

    /**
     * For each event, the code first looks in the same row of the left neighbour section for a
     * tile with the same event id, then in the right one. A tile found there is added to this
     * section as well, so an event that crosses a section boundary reuses that tile. Otherwise a
     * new tile is created.
     */
    private void updateGrid(final List<? extends EPGEvent> data, GridSection section) {
        EventViewWrapper potentialTile;

        final GridSection sectionToLeft = mController.getSectionHandler().getSectionToLeft(section);
        final GridSection sectionToRight = mController.getSectionHandler().getSectionToRight(section);

        for (final EPGEvent event : data) {
            // The controller picks the row for the event, and the same index is used to search the
            // neighbours' rows.
            int rowIdx = mController.getRowIndex(event);
            potentialTile = null;
            List<EventViewWrapper> row;

            if (sectionToLeft != null) {
                row = sectionToLeft.getRow(mGridContext, rowIdx);

                if (row != null) {
                    for (final EventViewWrapper tile : row) {
                        if (tile.getEvent().getEventId() == event.getEventId()) {
                            potentialTile = tile;
                            break;
                        }
                    }
                }
            }

            if (potentialTile == null) {
                if (sectionToRight != null) {
                    row = sectionToRight.getRow(mGridContext, rowIdx);

                    if (row != null) {
                        for (final EventViewWrapper tile : row) {
                            if (tile.getEvent().getEventId() == event.getEventId()) {
                                potentialTile = tile;
                                break;
                            }
                        }
                    }
                }
            }

            if (potentialTile == null) {
                section.addSectionView(mController.createGridProgram(rowIdx, event), rowIdx, mGridContext);
            } else {
                section.addSectionView(potentialTile, rowIdx, mGridContext);
            }
        }
    }


    public void requestData(final Context context, final GridSection section, final int aRequestId, CompositeDisposable disposables) {
        try {
            section.setDataState(GridSection.SectionDataState.FETCHING_DATA);

            // Raised once per call. The reply, the error, the no-request branch and the
            // NoDataException branch each lower it again.
            mGridContext.mLoadCount++;

            if (mController.getChannels().size() > 0) {
                mController.showProgressBar(true);
            }

            // The start comes from the section's column and the end is mMinsPerSection minutes
            // later. For example, a 10:00 start with 120 minutes per section requests 10:00 to
            // 12:00.
            final Calendar localCal = mGridContext.mSectionStartTimes[section.getGridCoordX()];

            final Calendar localEndCal = Calendar.getInstance();

            localEndCal.setTime(localCal.getTime());

            localEndCal.add(Calendar.MINUTE, mGridContext.mMinsPerSection);

            // Both bounds are sent as UTC timestamps with milliseconds and a literal Z suffix.
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            final DateRangeAsString range = new DateRangeAsString();
            range.setStartDate(newFormat.format(localCal.getTime()));
            range.setEndDate(newFormat.format(localEndCal.getTime()));

            // Rows run from gridCoordY × mVertItemsPerSection up to that value plus
            // mVertItemsPerSection, capped at mVertItemCount. For example, Y=2 with 10 rows per
            // section and 25 items gives rows 20 to 24.
            int rowIndex = section.getGridCoordY() * mGridContext.mVertItemsPerSection;

            int endIndex = mGridContext.mVertItemCount > (rowIndex + mGridContext.mVertItemsPerSection) ? rowIndex + mGridContext.mVertItemsPerSection : mGridContext.mVertItemCount;

            //Get already known devices. These will be on the EPGData Model
            final LinkedList<Long> channelIds = new LinkedList<Long>();

            List<Channel> allChannels = mController.getChannels();

            // rowIndex indexes allChannels directly, so the channel list must hold at least
            // endIndex entries.
            for (; rowIndex < endIndex; rowIndex++) {
                channelIds.add(allChannels.get(rowIndex).getId());
            }

            final HashMap<DeviceInfo, List<Long>> channelDevices = new HashMap<DeviceInfo, List<Long>>();

            final Iterator<Long> channelIdsIterator = channelIds.iterator();

            final EPGData epgData = EPGData.getInstance();

            // A channel with a known device is moved out of channelIds into that device's group.
            // Whatever is left in channelIds has no device. The device used is whichever one the
            // set's iterator yields first.
            while (channelIdsIterator.hasNext()) {
                final Long channelId = channelIdsIterator.next();

                final Set<DeviceInfo> devices = epgData.getDevicesForChannelId(channelId);
                if (devices != null && !devices.isEmpty()) {

                    //if a channel is available on multiple devices, the request goes through the first one.
                    final DeviceInfo device = devices.iterator().next();

                    // Groups are keyed by DeviceInfo, so channels on the same device share one
                    // request.
                    List<Long> channels = channelDevices.get(device);

                    if (channels == null) {
                        channels = new LinkedList<Long>();
                        channelDevices.put(device, channels);
                    }

                    channels.add(channelId);

                    channelIdsIterator.remove();
                }
            }

            final LinkedList<Pair<InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo, List<Long>>> allMessages = new LinkedList<>();

            // Each device group becomes one message carrying that device's account info.
            for (final Map.Entry<DeviceInfo, List<Long>> entry : channelDevices.entrySet()) {
                allMessages.add(new Pair<InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo, List<Long>>(entry.getKey().getAccountInfo(), entry.getValue()));
            }


            //Add channel ids that EPGData has no device for, these go through the account of the static EPG data
            if (!channelIds.isEmpty()) {
                allMessages.add(new Pair<InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo, List<Long>>(epgData.getStaticEpgData().getAccountInfo(), channelIds));
            }

            final ArrayList observables = new ArrayList<>();

            // Each message becomes one search call for its channel ids over the shared date range,
            // using the account's bouquet and sub-bouquet ids.
            for (final Pair<InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo, List<Long>> message : allMessages) {
                final InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo account = message.first;
                final EPGAPIService service = EPGAPIService.getInstance(Inject.getSharedPrefRepo());
                observables.add(service.getSearchEvents(message.second, range, null, account.getBouquetId(), account.getSubBouquetId()).toObservable());
            }
            // Nothing is subscribed when no requests were built or disposables is null; the load
            // then ends here.
            if (!observables.isEmpty() && disposables != null && !disposables.isDisposed()) {

                // Combine the results of all requests into one list of events, apply the
                // schedulers, then subscribe with the result and error callbacks.
                disposables.add(Observable.zip((List<Observable<?>>) observables, objects -> mergeEventResults(objects))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(
                                data -> onRequestResult(section, aRequestId, data),
                                throwable -> onRequestError(context, section, throwable)));
            } else {
                // Reached when nothing was built to request or disposables was null or disposed.
                // The increment made above is undone here, since no reply will arrive.
                reduceLoadCount();
            }

        } catch (EPGData.NoDataException noDataException) {
            // Handled like a failed request: the section is marked empty and its share of the load
            // count is released.
            section.setDataState(GridSection.SectionDataState.NO_DATA);
            reduceLoadCount();
        }
    }

}
