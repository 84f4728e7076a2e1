/*
 * Runs the two unenrol network calls and turns each response into one view callback. Each method
 * checks that the view is attached and shows the loading indicator. It then subscribes a wrapper
 * observer to a Single on RxUtil's schedulers and registers that observer with the base presenter.
 * On success the observer tests the response and calls the success or failure method on the view
 * given to the constructor, then hides the indicator.
 */
package com.garvotro.epg.foxtelfirst.unenroll;

import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolPageContent;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class FFUnenrolPresenter<V extends FFUnenrolContract.View> extends BasePresenter<V> implements FFUnenrolContract.Presenter<V> {

    private GarvotroFirstAPIService ffAPIService;
    private FFUnenrolContract.View mUnenrollView;

    public FFUnenrolPresenter(FFUnenrolContract.View unenrolView, GarvotroFirstAPIService garvotroFirstAPIService) {
        this.mUnenrollView = unenrolView;
        this.ffAPIService = garvotroFirstAPIService;
    }

    @Override
    public void doDeleteLoyaltyProfile(String loyaltyProfileId) {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single single = ffAPIService.doUnenrolByDeletingFFProfileID(loyaltyProfileId)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<GarvotroFirstUnenrolResponse> observer = new SingleObserverCallbackWrapper<GarvotroFirstUnenrolResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(GarvotroFirstUnenrolResponse response) {
                // A response that arrives after detach is dropped, so neither callback runs and
                // the indicator is not hidden here.
                if (!FFUnenrolPresenter.this.isViewAttached()) return;

                // Success needs a non-null response, body and status, with the status matching the
                // success constant ignoring case. Any other response, including a null status,
                // counts as a failure.
                if (response != null && response.getBody() != null && response.getBody().getStatus() != null && response.getBody().getStatus().equalsIgnoreCase(GarvotroFirstConstants.API_RESPONSE_SUCCESS)) {
                    mUnenrollView.onLoyaltyProfileDeletedSuccessfully(response.getBody());
                } else {
                    mUnenrollView.onLoyaltyProfileDeletionFailed();
                }
                FFUnenrolPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        single.subscribe(observer);
        // Added after subscribe, so the base presenter's subscription list holds this call.
        addSubscription(observer);
    }

    @Override
    public void getUnenrolPageContent() {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single single = ffAPIService.getContentForUnenrolPage(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<GarvotroFirstUnenrolPageContent> observer = new SingleObserverCallbackWrapper<GarvotroFirstUnenrolPageContent>(getMvpView()) {
            @Override
            public void onSuccessResponse(GarvotroFirstUnenrolPageContent response) {
                if (!FFUnenrolPresenter.this.isViewAttached()) return;

                // Content counts as fetched whenever a body is present; its fields are checked
                // only by the view.
                if (response != null && response.getBody() != null) {
                    mUnenrollView.onUnenrolContentFetchSuccess(response.getBody());
                } else {
                    mUnenrollView.onUnenrolContentFetchFailure();
                }
                FFUnenrolPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        single.subscribe(observer);
        addSubscription(observer);
    }

}
