/*
 * Runs the two requests behind the landing screen: fetching the page content and creating a
 * loyalty profile. Each method checks that a view is attached, shows the loader, and subscribes a
 * callback wrapper to a Single from the shared API service with the common schedulers. It then
 * registers that observer with the base presenter. Results go back only to a view that is still
 * attached, and a successful profile creation is saved in the shared data store before the view
 * navigates on.
 */
package com.garvotro.epg.foxtelfirst.landing;

import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstFLandingPage;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfo;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

/**
 * The type Garvotro First Landing Page Presenter
 *
 */
public class FFLandingPresenter<V extends FFLandingContract.View> extends BasePresenter<V> implements FFLandingContract.Presenter<V> {

    @Override
    public void getLandingPageDetails() {
        // Called first so the view calls below run only after the base class's attachment check.
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Single single = GarvotroFirstAPIService.getInstance().getLandingPageDetails(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<GarvotroFirstFLandingPage> observer =
                new SingleObserverCallbackWrapper<GarvotroFirstFLandingPage>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(GarvotroFirstFLandingPage response) {
                        // The view may have been detached while the request was running; returning
                        // here skips both rendering and hiding the loader.
                        if (!FFLandingPresenter.this.isViewAttached()) return;

                        // A null response or body shows nothing, but the loader is still hidden
                        // below.
                        if (response != null && response.getBody() != null) {
                            FFLandingPresenter.this.getMvpView().showLandingPageDetails(response.getBody());
                        }
                        FFLandingPresenter.this.getMvpView().hideLoadingIndicator();
                    }
                };
        single.subscribe(observer);
        addSubscription(observer);
    }

    @Override
    public void createLoyaltyProfile() {
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Single single = GarvotroFirstAPIService.getInstance().createLoyaltyProfile(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<GarvotroFirstInfo> observer =
                new SingleObserverCallbackWrapper<GarvotroFirstInfo>(getMvpView()) {
                    @Override
                    public void onError(Throwable e) {
                        // The base wrapper's error handling runs first; only the failure event is
                        // added here.
                        super.onError(e);
                        AnalyticsUtil.buttonClickAnalytics("loyalty-profile-creation-fail", "Garvotro First - Landing view");
                    }

                    @Override
                    public void onSuccessResponse(GarvotroFirstInfo response) {
                        if (!FFLandingPresenter.this.isViewAttached()) return;

                        // Only a non-null body counts as success: it is logged, stored in the
                        // shared singleton, then used to navigate, so the store already holds the
                        // profile when the welcome screen is requested; otherwise the loader is
                        // just hidden.
                        if (response != null && response.getBody() != null) {
                            AnalyticsUtil.buttonClickAnalytics("loyalty-profile-creation-success", "Garvotro First - Landing view");
                            GarvotroFirstDataStore.getInstance().setLoyaltyProfile(response.getBody());
                            FFLandingPresenter.this.getMvpView().navigateToWelcomeScreen();
                        }
                        FFLandingPresenter.this.getMvpView().hideLoadingIndicator();
                    }
                };
        single.subscribe(observer);
        addSubscription(observer);
    }
}
