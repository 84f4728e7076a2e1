/*
 * Runs the paged event search for one channel and time window through the EPG API service and
 * reports the outcome to the view given to the constructor. The request is a Single with RxUtil's
 * schedulers applied, and its observer is registered with addSubscription from BasePresenter. Both
 * callbacks return early when isViewAttached is false. An error maps to NO_INTERNET_CONNECTION for
 * NoConnectivityException and to null otherwise, and a null success response is dropped.
 */
package com.garvotro.epg.ui.grid.channel;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.model.epg.PagedSearchResultsWrapper;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class ChannelPresenter<V extends ChannelContract.View> extends BasePresenter<V> implements ChannelContract.Presenter<V> {
    private static final String TAG = "ChannelPresenter";

    /**
     * Callbacks report through this constructor-given view, while the wrapper itself is built with
     * getMvpView.
     */
    private ChannelContract.View view;
    private EPGAPIService epgapiService;

    public ChannelPresenter(ChannelContract.View view, EPGAPIService epgapiService) {
        this.view = view;
        this.epgapiService = epgapiService;
    }

    @Override
    public void getEventsSearchForVisibleGrid(long channelId, int fromTimestamp, int toTimestamp, int pageNumber, int pageSize){
        // Checks attachment before any request is built.
        checkViewAttached();
        try {
            // The int timestamps, page number and page size go to the service unchanged.
            Single observable = epgapiService.getEventsSearchForVisibleGrid(channelId, fromTimestamp, toTimestamp, pageNumber, pageSize)
                    .compose(RxUtil.applySingleSchedulers());

            SingleObserverCallbackWrapper<PagedSearchResultsWrapper> wrapperCallback = new SingleObserverCallbackWrapper<PagedSearchResultsWrapper>(getMvpView()) {
                @Override
                public void onError(Throwable e) {
                    // The view may detach before the request completes, and in that case the
                    // result is dropped.
                    if (!ChannelPresenter.this.isViewAttached()) {
                        return;
                    }
                    if(e instanceof NoConnectivityException)
                        view.onEventSearchFailureForVisibleGrid(ErrorType.NO_INTERNET_CONNECTION);
                    else
                        view.onEventSearchFailureForVisibleGrid(null);

                }

                @Override
                public void onSuccessResponse(PagedSearchResultsWrapper response) {
                    if (!ChannelPresenter.this.isViewAttached()) {
                        return;
                    }
                    // A null response produces no callback at all, neither success nor failure.
                    if (response != null)
                        view.onEventSearchSuccessForVisibleGrid(response);
                }
            };

            observable.subscribe(wrapperCallback);
            // The observer is handed to the base presenter only after subscribe has started the
            // request.
            addSubscription(wrapperCallback);

        } catch (EPGData.NoDataException e) {
            // A NoDataException thrown while the request is built is reported as a failure with a
            // null error type, the same as an error that is not about connectivity.
            view.onEventSearchFailureForVisibleGrid(null);
        }
    }



}
