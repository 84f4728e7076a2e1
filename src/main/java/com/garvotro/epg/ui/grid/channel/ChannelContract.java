package com.garvotro.epg.ui.grid.channel;

import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;
import com.garvotro.epg.utils.ErrorType;

/**
 * Contract between the channel detail view and its presenter for paged event searches.
 */
public interface ChannelContract {

    interface View extends MVPView {

        /**
         * Called with the results of a successful event search for the visible grid.
         */
        void onEventSearchSuccessForVisibleGrid(PagedSearchResultsWrapper pagedSearchResultsWrapper);

        /**
         * errorType is NO_INTERNET_CONNECTION for lost connectivity and null for any other
         * failure.
         */
        void onEventSearchFailureForVisibleGrid(ErrorType errorType);
    }

    /**
     * Results arrive through the view's visible-grid callbacks rather than as a return value.
     */
    interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * For searching event data based on a start and end date/time. When this happens the view will update that section.
         */
        void getEventsSearchForVisibleGrid(long channelId, int startTime, int endTime, int pageNumber, int pageSize);
    }
}
