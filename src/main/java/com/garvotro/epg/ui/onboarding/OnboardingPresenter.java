/*
 * Loads onboarding content for the onboarding view. getOnboardingScreenContent shows a loading
 * indicator, then subscribes to the service call with the shared schedulers applied. A successful
 * response with at least one screen is sorted and filtered, then handed to the view together with
 * the exit-journey config; any other response, or an error, makes the view show its error state.
 * The observer is registered with the base presenter after subscribing.
 */
package com.garvotro.epg.ui.onboarding;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.onboarding.OnboardingResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class OnboardingPresenter<V extends OnboardingContract.View> extends BasePresenter<V>
        implements OnboardingContract.Presenter<V> {

    private static final String TAG = "OnboardingPresenter";

    private MyAccountAPIService myAccountAPIService;
    /**
     * The view passed to the constructor is used for content and error calls, while
     * hideLoadingIndicator goes through getMvpView().
     */
    private OnboardingContract.View mOnboardingView;

    public OnboardingPresenter(OnboardingContract.View onboardingView, MyAccountAPIService myAccountAPIService) {
        mOnboardingView = onboardingView;
        this.myAccountAPIService = myAccountAPIService;
    }

    @Override
    public void getOnboardingScreenContent() {
        checkViewAttached();
        mOnboardingView.showLoadingIndicator();
        fetchContentFromAem();
    }

    /**
     * Fetches the onboarding screens content from AEM
     */
    private void fetchContentFromAem() {
        // The compose step applies the schedulers from RxUtil.applySingleSchedulers to the call.
        Single observable = myAccountAPIService.getOnboardingContent(false)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<OnboardingResponse> observer = new SingleObserverCallbackWrapper<OnboardingResponse>(getMvpView()) {

            @Override
            public void onSuccessResponse(OnboardingResponse response) {

                // The response can arrive after the view has gone, so every view call is skipped
                // in that case.
                if (!OnboardingPresenter.this.isViewAttached()) {
                    return;
                }
                // Only a non-null body with one or more screens counts as content. Filtering
                // afterwards can still leave the list empty, for example when the only screen has
                // a type that is removed for this user.
                if (response != null && response.getBody() != null && response.getBody().getOnboardingScreens() != null && response.getBody().getOnboardingScreens().size() >= 1) {
                    // The helper sorts and filters the response's own list in place and returns
                    // that same list.
                    mOnboardingView.showOnboardingScreensContent(response.getBody().getExitJourneyConfig(), OnboardingScreenFilterHelper.sortAndFilterOnboardingScreensList(response));
                } else {
                    mOnboardingView.errorLoadingOnboardingScreens();
                }
                OnboardingPresenter.this.getMvpView().hideLoadingIndicator();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.getMessage();
                // The same detach check applies on error, so a late failure touches no view.
                if (!OnboardingPresenter.this.isViewAttached()) {
                    return;
                }

                mOnboardingView.errorLoadingOnboardingScreens();
            }
        };

        observable.subscribe(observer);
        // The observer is added after subscribing, so the base presenter holds the live
        // subscription.
        addSubscription(observer);
    }


}
