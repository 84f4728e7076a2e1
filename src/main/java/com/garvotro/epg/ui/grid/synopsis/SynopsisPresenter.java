/*
 * Presenter for the synopsis screen that loads event details, more airing times, alternate
 * episodes, "you may also like" recommendations and poster image searches. Every request follows
 * the same steps: check that a view is attached, build a Single from a remote service, apply the
 * shared schedulers from RxUtil, subscribe a SingleObserverCallbackWrapper and register it with
 * addSubscription. Results go to the view stored by the constructor after a fresh isViewAttached
 * check, because the response can arrive after the screen has detached. Null results are dropped
 * without a callback, and each request reports errors to the view differently.
 */
package com.garvotro.epg.ui.grid.synopsis;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import java.util.List;

import io.reactivex.Single;

public class SynopsisPresenter<V extends SynopsisContract.View>
        extends BasePresenter<V>
        implements SynopsisContract.Presenter<V> {

    private static final String TAG = "SynopsisPresenter";
    private EPGAPIService epgapiService;
    private ContentDiscoveryAPIService contentDiscoveryAPIService;
    /**
     * Callbacks render into this reference, while each observer wrapper is built with
     * getMvpView(); the two are set independently, through the constructor and through
     * BasePresenter.
     */
    private SynopsisContract.View view;

    public SynopsisPresenter(SynopsisContract.View view, EPGAPIService epgapiService, ContentDiscoveryAPIService contentDiscoveryAPIService) {
        this.view = view;
        this.epgapiService = epgapiService;
        this.contentDiscoveryAPIService = contentDiscoveryAPIService;
    }

    @Override
    public void getEventDetails(long eventId, int bouquetId, int subBouquetId) {
        // Runs BasePresenter's attachment check before the request is built, so nothing is sent
        // for a presenter without a view.
        checkViewAttached();
        Single eventDetailsObservable = epgapiService.getEventDetailsForSynopsisView(eventId, bouquetId, subBouquetId)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<ListOfEventDetailsWrapper> eventDetailsObserver = new SingleObserverCallbackWrapper<ListOfEventDetailsWrapper>(getMvpView()) {
            @Override
            public void onSuccessResponse(ListOfEventDetailsWrapper eventDetailsList) {
                // This runs asynchronously after the request completes, so the view may have
                // detached in the meantime; returning here avoids touching a screen that is gone.
                if (!SynopsisPresenter.this.isViewAttached()) {
                    return;
                }
                if(eventDetailsList != null) {
                    view.showEventDetails(eventDetailsList);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.getMessage();
                if (!SynopsisPresenter.this.isViewAttached()) {
                    return;
                }
                // Connectivity failures map to NO_INTERNET_CONNECTION and every other throwable
                // maps to SERVICE_ERROR, so an attached view always hears about a failed details
                // load.
                if(throwable instanceof NoConnectivityException) {
                    view.onErrorFetchingEventDetails(ErrorType.NO_INTERNET_CONNECTION);
                } else {
                    view.onErrorFetchingEventDetails(ErrorType.SERVICE_ERROR);
                }
            }
        };
        eventDetailsObservable.subscribe(eventDetailsObserver);
        // Registering the observer with BasePresenter keeps it tracked with the presenter's other
        // running requests.
        addSubscription(eventDetailsObserver);
    }

    @Override
    public void getMoreTimes(List<String> eventIds, List<String> programIds, List<String> similarIds, int bouquetId, int subBouquetId) {
        checkViewAttached();
        Single moreTimesObservable =
                epgapiService.getMoreTimes(eventIds, programIds, similarIds, bouquetId, subBouquetId)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<GetEventsResponseWrapper> moreTimesObserver =
                new SingleObserverCallbackWrapper<GetEventsResponseWrapper>(getMvpView()) {
            @Override
            public void onSuccessResponse(GetEventsResponseWrapper moreTimesList) {
                if (!SynopsisPresenter.this.isViewAttached()) {
                    return;
                }
                if(moreTimesList != null) {
                    view.showMoreTimes(moreTimesList);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.getMessage();
                if (!SynopsisPresenter.this.isViewAttached()) {
                    return;
                }
                // Only connectivity failures reach the view here; any other error leaves the
                // more-times section with neither data nor an error callback.
                if(throwable instanceof NoConnectivityException) {
                    view.onErrorFetchingMoreTimes(ErrorType.NO_INTERNET_CONNECTION);
                }
            }
        };
        moreTimesObservable.subscribe(moreTimesObserver);
        addSubscription(moreTimesObserver);
    }

    @Override
    public void handleRecordRequest(Event event) {

    }

    @Override
    public void callAlternateEpisodes(long eventId, int bouquetId, int subBouquetId) {
        checkViewAttached();
        Single getAlternateEpisodesObservable =
                epgapiService.getAlternateEpisodes(eventId, bouquetId, subBouquetId)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<ListOfEventDetailsWrapper> alternateEpisodesObserver =
                new SingleObserverCallbackWrapper<ListOfEventDetailsWrapper>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(ListOfEventDetailsWrapper alternateEpisodeEventsWrapper) {
                        if (!SynopsisPresenter.this.isViewAttached()) {
                            return;
                        }
                        if(alternateEpisodeEventsWrapper != null) {
                            view.showAlternateEpisodes(alternateEpisodeEventsWrapper);
                        }
                    }

                    // Failures are not passed to the view, so on error the alternate-episodes
                    // section simply never receives data.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.getMessage();
                    }
                };
        getAlternateEpisodesObservable.subscribe(alternateEpisodesObserver);
        addSubscription(alternateEpisodesObserver);

    }

    @Override
    public void callYouMayAlsoLike(String programId, boolean isAppRunningOnTablet) {
        checkViewAttached();
        Single getEventsObservable =
                contentDiscoveryAPIService.getYouMayAlsoLike(programId, isAppRunningOnTablet)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<SearchEventScheduleResultNew> youMayAlsoLikeObserver =
                new SingleObserverCallbackWrapper<SearchEventScheduleResultNew>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(SearchEventScheduleResultNew eventsWrapper) {
                        if (!SynopsisPresenter.this.isViewAttached()) {
                            return;
                        }
                        if(eventsWrapper != null) {
                            view.showYouMayAlsoLikeEvents(eventsWrapper);
                        }
                    }

                    // As with alternate episodes, errors end here without any view callback.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.getMessage();
                    }
                };
        getEventsObservable.subscribe(youMayAlsoLikeObserver);
        addSubscription(youMayAlsoLikeObserver);
    }

    @Override
    public void dispatchImageSearchRequest(boolean isAppRunningOnTablet, String posterUrl, String programId) {
        checkViewAttached();
        Single searchImagesResultObservable = contentDiscoveryAPIService.getImageSearch(isAppRunningOnTablet, posterUrl, programId).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<SearchImagesResult> searchImagesResultObserver = new SingleObserverCallbackWrapper<SearchImagesResult>(getMvpView()) {
            @Override
            public void onSuccessResponse(SearchImagesResult searchImagesResult) {
                if (!SynopsisPresenter.this.isViewAttached()) {
                    return;
                }
                if(searchImagesResult != null) {
                    // posterUrl is passed back so the view can tell which image a result belongs
                    // to when several searches are in flight.
                    view.onImageSearchSuccess(posterUrl, searchImagesResult);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.getMessage();
                // Unlike the other error paths, every failure type is reported, keyed by the
                // requested poster URL.
                if (!SynopsisPresenter.this.isViewAttached()) {
                    return;
                }
                view.onImageSearchFailure(posterUrl);
            }
        };
        searchImagesResultObservable.subscribe(searchImagesResultObserver);
        addSubscription(searchImagesResultObserver);
    }
}
