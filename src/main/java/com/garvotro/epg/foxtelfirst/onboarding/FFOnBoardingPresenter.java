/*
 * Loads the onboarding content for the attached view. getOnBoardingDetails shows the loading
 * indicator, requests the details from the API service singleton on the shared single schedulers,
 * and subscribes an observer. That observer passes the body to showOnBoardingDetails and then
 * hides the indicator. The observer is also registered through addSubscription alongside the base
 * presenter's other subscriptions.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoarding;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

/**
 * @param <V> The base view to be attached to the presenter.
 */

public class FFOnBoardingPresenter<V extends FFOnBoardingContract.View> extends BasePresenter<V>
        implements FFOnBoardingContract.Presenter<V>{


    @Override
    public void getOnBoardingDetails() {
        // The attach check comes first because getMvpView is used straight away.
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Single onBoarding = GarvotroFirstAPIService.getInstance()
                .getOnBoardingDetails(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<GarvotroFirstOnBoarding> observer =
                new SingleObserverCallbackWrapper<GarvotroFirstOnBoarding>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(GarvotroFirstOnBoarding response) {
                        // A response that arrives after the view is detached is dropped, and the
                        // indicator is not hidden.
                        if (!FFOnBoardingPresenter.this.isViewAttached()) { return; }
                        // A null response or body leaves the pager without an adapter, but the
                        // loading indicator is still hidden.
                        if (response != null && response.getBody() != null) {
                            FFOnBoardingPresenter.this.getMvpView().showOnBoardingDetails(response.getBody());
                        }
                        FFOnBoardingPresenter.this.getMvpView().hideLoadingIndicator();
                    }
                };
        onBoarding.subscribe(observer);
        // Registering the observer lets it be handled together with the presenter's other
        // subscriptions.
        addSubscription(observer);
    }
}
