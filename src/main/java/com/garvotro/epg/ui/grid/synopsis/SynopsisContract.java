/*
 * Declares the presenter and view sides of the synopsis screen. The presenter takes requests for
 * recording, event details, alternate episodes, poster images, related suggestions and more air
 * times, and the view receives their results or errors. The presenter is typed on the view it
 * works with, so an implementation is attached to a SynopsisContract.View.
 */
package com.garvotro.epg.ui.grid.synopsis;

import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;
import com.garvotro.epg.utils.ErrorType;

import java.util.List;

public interface SynopsisContract {
    interface Presenter<V extends SynopsisContract.View> extends MVPPresenter<V> {
        void handleRecordRequest(Event event);

        void getEventDetails(long eventId, int bouquetId, int subBouquetId);

        void callAlternateEpisodes(long eventId, int bouquetId, int subBouquetId);

        /**
         * The posterUrl given here also appears on both onImageSearchSuccess and
         * onImageSearchFailure.
         */
        void dispatchImageSearchRequest(boolean isAppRunningOnTablet, String posterUrl, String programId);

        void callYouMayAlsoLike(String programId, boolean isAppRunningOnTablet);

        /**
         * Takes three ID lists alongside the same bouquet and sub-bouquet pair that
         * getEventDetails and callAlternateEpisodes take.
         */
        void getMoreTimes(List<String> eventIds, List<String> programIds, List<String> similarIds, int bouquetId, int subBouquetId);
    }

    interface View extends MVPView {
        void showEventDetails(ListOfEventDetailsWrapper listOfEventDetailsResponseWrapper);

        void onErrorFetchingEventDetails(ErrorType errorType);

        void showAlternateEpisodes(ListOfEventDetailsWrapper listOfEventDetailsResponseWrapper);

        void onImageSearchSuccess(String posterUrl, SearchImagesResult searchImagesResult);

        void onImageSearchFailure(String posterUrl);

        void showYouMayAlsoLikeEvents(SearchEventScheduleResultNew searchEventsResultNew);

        void showMoreTimes(GetEventsResponseWrapper eventsResponseWrapper);

        void onErrorFetchingMoreTimes(ErrorType type);
    }
}
