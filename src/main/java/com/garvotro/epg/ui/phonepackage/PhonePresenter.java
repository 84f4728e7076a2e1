/*
 * Loads the customer's phone package for PhoneContract views. It shows the loading indicator,
 * fetches on an IO thread and delivers to the main thread through a SingleObserverCallbackWrapper.
 * The wrapper is registered with the base presenter's subscriptions.
 */
package com.garvotro.epg.ui.phonepackage;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhonePresenter<V extends PhoneContract.View> extends BasePresenter<V> implements PhoneContract.Presenter<V> {

    private static final String TAG = PhonePresenter.class.getSimpleName();

    /**
     * The view given to the constructor; success callbacks go through it, while hiding the loader
     * goes through getMvpView().
     */
    private PhoneContract.View view;

    private MyAccountAPIService myAccountAPIService;

    public PhonePresenter(PhoneContract.View view, MyAccountAPIService myAccountAPIService) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
    }


    @Override
    public void getCustomerPhonePackageDetails(boolean isForceFresh) {
        // Checked before any view call so an unattached presenter does not touch the view.
        checkViewAttached();
        view.showLoadingIndicator();
        // The flag is passed straight to the API service. The request runs on the IO scheduler and
        // results are observed on the Android main thread, so view updates are on the UI thread.
        Single<PhonePackageMain> listObservable = myAccountAPIService.getCustomerPhonePackage(isForceFresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        SingleObserverCallbackWrapper<PhonePackageMain> callbackWrapper = new SingleObserverCallbackWrapper<PhonePackageMain>(getMvpView()) {
            @Override
            public void onSuccessResponse(PhonePackageMain result) {
                // Drops the result if the view was detached while the request ran, and leaves the
                // loader as it is.
                if (!PhonePresenter.this.isViewAttached()) return;
                if (result != null) {
                    view.setPhonePackageDownloadedData(result);
                }
                // Runs even when the result is null, so the loader is hidden without any data
                // being set.
                PhonePresenter.this.getMvpView().hideLoadingIndicator();
            }
        };

        listObservable.subscribe(callbackWrapper);
        // Added after subscribing so the base presenter tracks this in-flight request.
        addSubscription(callbackWrapper);
    }
}
