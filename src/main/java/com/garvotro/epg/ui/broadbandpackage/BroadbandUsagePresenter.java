/*
 * Loads the broadband package through MyAccountAPIService and decides whether the view renders it
 * or reports that none was found. The request runs on the IO scheduler and is observed on the
 * Android main thread. Its observer is tied to getMvpView() and handed to addSubscription after
 * subscribing.
 */
package com.garvotro.epg.ui.broadbandpackage;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BroadbandUsagePresenter<V extends BroadbandUsageContract.View> extends BasePresenter<V>
        implements BroadbandUsageContract.Presenter<V> {

    private MyAccountAPIService myAccountAPIService;

    private BroadbandUsageContract.View view;

    public BroadbandUsagePresenter(BroadbandUsageContract.View view,
                                   MyAccountAPIService myAccountAPIService) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
    }

    /**
     * Loads the customer's broadband package details.
     */
    @Override
    public void getCustomerBroadbandPackageDetails(boolean isPolling) {
        checkViewAttached();
        // The loader is shown before the request and hidden at the end of onSuccessResponse.
        view.showLoadingIndicator();
        Single<BroadBandPackageMain> obBroadBandAPI
                = myAccountAPIService.getBroadbandPacksDetails(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        SingleObserverCallbackWrapper<BroadBandPackageMain> observerBroadband
                = new  SingleObserverCallbackWrapper<BroadBandPackageMain>(getMvpView()) {
            @Override
            public void onSuccessResponse(BroadBandPackageMain broadBandPackageMain) {
                if (!isViewAttached()) {
                    return;
                }
                if(broadBandPackageMain != null){
                    // Data is rendered only when the body exists, its unlimited flag is true and
                    // it has a current NBN speed. Any other non-null response shows the not-found
                    // message.
                    if(broadBandPackageMain.getBody() != null && broadBandPackageMain.getBody().getUnlimited()
                            && broadBandPackageMain.getBody().getCurrentNbnSpeed() != null) {
                        view.setBroadBandPackageDownloadedData(broadBandPackageMain);
                    } else {
                        view.noBroadBandUsageFound();
                    }
                }

                // Runs for both branches and also for a null response, which updates nothing else.
                getMvpView().hideLoadingIndicator();
            }
        };

        obBroadBandAPI.subscribe(observerBroadband);
        addSubscription(observerBroadband);

    }
}
