/*
 * Requests auto-suggest results for a query and hands them to the search view. dispatchAutoSuggest
 * checks that a view is attached, runs the service call with RxUtil's shared schedulers, and adds
 * the observer to the base presenter's subscriptions. Results and connectivity failures go to the
 * view given to the constructor, and only while the base presenter still reports a view attached.
 */
package com.garvotro.epg.ui.search;

import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class SearchPresenter<V extends SearchContract.View> extends BasePresenter<V>
        implements SearchContract.Presenter<V> {

    public static final String TAG = "SearchPresenter";

    private SearchContract.View view;
    private ContentDiscoveryAPIService contentDiscoveryAPIService;

    public SearchPresenter(SearchContract.View view, ContentDiscoveryAPIService contentDiscoveryAPIService) {
        this.view = view;
        this.contentDiscoveryAPIService=contentDiscoveryAPIService;
    }

    /**
     * Static accessor used by the anonymous observer. It returns the view passed to the
     * constructor, not getMvpView().
     */
    public static SearchContract.View getSearchView(SearchPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void dispatchAutoSuggest(String query, boolean isAppRunningOnTablet) {

        checkViewAttached();

        Single observable = contentDiscoveryAPIService.getAutoSuggestResult(query, isAppRunningOnTablet).compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<AutoSuggestResult> singleObserver = new SingleObserverCallbackWrapper<AutoSuggestResult>(getMvpView()) {
            @Override
            public void onError(Throwable e) {
                e.getMessage();

                // Once the view has detached, nothing is reported. Only NoConnectivityException
                // reaches the view as NO_INTERNET_CONNECTION, and any other error ends here
                // without a view callback.
                if (!SearchPresenter.this.isViewAttached()) {
                    return;
                }else if ((e instanceof NoConnectivityException)) {
                    getSearchView(SearchPresenter.this).onSearchError(ErrorType.NO_INTERNET_CONNECTION);
                }

            }

            @Override
            public void onSuccessResponse(AutoSuggestResult autoSuggestResult) {

                if (!SearchPresenter.this.isViewAttached()) {
                    return;
                }

                // A null result produces no view callback.
                if(autoSuggestResult!=null) {
                    getSearchView(SearchPresenter.this).showAutoSuggestResult(autoSuggestResult);
                }
            }
        };
        observable.subscribe(singleObserver);

        addSubscription(singleObserver);
    }




}
