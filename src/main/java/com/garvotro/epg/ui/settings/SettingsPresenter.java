/*
 * Loads the settings screen's sections from the account API and hands them to the view.
 * getSettingsSectionContent shows a loader and subscribes a wrapped observer to the request. On
 * completion the observer either passes the section list on or reports failure, and both outcomes
 * hide the loader. Callbacks that arrive after the view has detached are ignored.
 */
package com.garvotro.epg.ui.settings;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.settings.SettingsResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class SettingsPresenter<V extends SettingsContract.View> extends BasePresenter<V> implements SettingsContract.Presenter<V> {

    private MyAccountAPIService mMyAccountAPIService;
    /**
     * View given at construction; the callbacks use this reference, while getMvpView is only
     * passed to the observer wrapper.
     */
    private SettingsContract.View mView;

    public SettingsPresenter(SettingsContract.View pView, MyAccountAPIService pMyAccountAPIService) {
        mView = pView;
        mMyAccountAPIService = pMyAccountAPIService;
    }

    @Override
    public void getSettingsSectionContent() {
        checkViewAttached();
        mView.showLoadingIndicator();
        Single observable = mMyAccountAPIService.getSettingsScreenContent(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<SettingsResponse> manageWatchListObserverWrapper = new SingleObserverCallbackWrapper<SettingsResponse>(getMvpView()) {
            @Override
            public void onError(Throwable e) {
                // The request can finish after the screen is gone, so the view is not touched
                // then.
                if (!isViewAttached()) {
                    return;
                }

                e.getLocalizedMessage();
                mView.onSettingsSectionContentFetchFailure();
                mView.hideLoadingIndicator();
            }

            @Override
            public void onSuccessResponse(SettingsResponse pSettingsResponse) {
                if (!isViewAttached()) {
                    return;
                }
                // A null response, a null body or an empty section list all count as failure; only
                // a non-empty list reaches the view.
                if (pSettingsResponse != null && pSettingsResponse.getBody() != null && ! pSettingsResponse.getBody().getSections().isEmpty()) {
                    mView.addSettingsSectionsUponContentFetchSuccess(pSettingsResponse.getBody().getSections());
                }
                else {
                    mView.onSettingsSectionContentFetchFailure();
                }


                // Hidden on both branches, after the view has received its content or failure
                // call.
                mView.hideLoadingIndicator();
            }
        };
        observable.subscribe(manageWatchListObserverWrapper);
        // Added after subscribe, so the same observer that receives the result is also handed to
        // addSubscription.
        addSubscription(manageWatchListObserverWrapper);
    }
}
