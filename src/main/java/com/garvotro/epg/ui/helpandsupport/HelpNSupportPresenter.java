/*
 * Loads the support tile list for the help and support screen. It shows the loading indicator,
 * requests the tiles from MyAccountAPIService on the schedulers from RxUtil, and on success gives
 * the response body to the stored view before hiding the indicator through getMvpView(). The
 * observer is registered with addSubscription like the other presenters' requests.
 */
package com.garvotro.epg.ui.helpandsupport;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.support.SupportTileResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class HelpNSupportPresenter<V extends HelpNSupportContract.View>
        extends BasePresenter<V>
        implements HelpNSupportContract.Presenter<V> {

    public static final String TAG = "HelpNSupportPresenter";
    private MyAccountAPIService myAccountAPIService;
    private HelpNSupportContract.View mView;

    public HelpNSupportPresenter(HelpNSupportContract.View mView, MyAccountAPIService myAccountAPIService) {
        this.mView = mView;
        this.myAccountAPIService = myAccountAPIService;
    }

    @Override
    public void getSupportTileList(){
        checkViewAttached();
        // The indicator is shown before the request is built, so it stays visible for the whole
        // fetch.
        mView.showLoadingIndicator();

        Single supportTileListObservable = myAccountAPIService.getSupportTileList(false).compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<SupportTileResponse> supportTileListObserver = new SingleObserverCallbackWrapper<SupportTileResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(SupportTileResponse supportTileResponse) {
                // A detached view returns here before the indicator is hidden, as well as before
                // any tiles are shown.
                if (!HelpNSupportPresenter.this.isViewAttached()) {
                    return;
                }
                // When the response or its body is null, no tiles are shown, but execution still
                // reaches the line that hides the indicator.
                if(supportTileResponse != null && supportTileResponse.getBody() != null) {
                    mView.showSupportTileList(supportTileResponse.getBody());

                }
                HelpNSupportPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };

        supportTileListObservable.subscribe(supportTileListObserver);
        addSubscription(supportTileListObserver);

    }
}
