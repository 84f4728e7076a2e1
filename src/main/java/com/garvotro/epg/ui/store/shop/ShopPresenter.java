/*
 * Fetches shop data for a ShopContract view: broadband package details, main event titles and shop
 * menu tiles. Each fetch is an RxJava Single that runs off the main thread, is observed on it, and
 * has its observer registered through addSubscription. Each fetch first calls checkViewAttached
 * and shows the loading indicator, and its success handler returns early once the view has
 * detached. Main events have past sessions filtered out and are then cached, sorted and shown, or
 * reported as no upcoming events or as a service error.
 */
package com.garvotro.epg.ui.store.shop;

import androidx.annotation.NonNull;

import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.model.shop.shopbottomlistmodel.ShopTileMenuResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.ui.store.PPVTitleComparator;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


public class ShopPresenter<V extends ShopContract.View> extends BasePresenter<V>
        implements ShopContract.Presenter<V> {

    public static final String TAG = ShopPresenter.class.getSimpleName();

    private MyAccountAPIService myAccountAPIService;

    /**
     * This reference is separate from getMvpView. The main event and menu tile fetches report
     * through it, while the broadband fetch reports through getMvpView.
     */
    private ShopContract.View mShopView;

    public ShopPresenter(ShopContract.View mShopView, MyAccountAPIService myAccountAPIService) {
        this.mShopView = mShopView;
        this.myAccountAPIService = myAccountAPIService;
    }

    @Override
    public void getCustomerBroadbandPackageDetails(boolean isRefresh) {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        // The request runs on the io scheduler, and results arrive on the main thread, where the
        // view calls are made.
        Single<BroadBandPackageMain> broadBandPackageMainObservable = myAccountAPIService.
                getBroadbandPacksDetails(isRefresh).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        SingleObserverCallbackWrapper<BroadBandPackageMain> broadBandPackageMain = new SingleObserverCallbackWrapper<BroadBandPackageMain>(getMvpView()) {

            @Override
            public void onSuccessResponse(@NonNull BroadBandPackageMain broadBandPackageMain) {
                if (!ShopPresenter.this.isViewAttached()) {
                    return;
                }

                if (null != broadBandPackageMain) {
                    // Broadband counts as available only when the body exists and getUnlimited is
                    // true. A missing body, a false flag, a null response or an error all report
                    // false.
                    if(broadBandPackageMain.getBody()!=null &&  broadBandPackageMain.getBody().getUnlimited()) {
                        ShopPresenter.this.getMvpView().isBroadbandAvailable(true);
                    } else {
                        ShopPresenter.this.getMvpView().isBroadbandAvailable(false);
                    }
                } else {
                    ShopPresenter.this.getMvpView().isBroadbandAvailable(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ShopPresenter.this.getMvpView().isBroadbandAvailable(false);
            }
        };
        // Subscribing starts the request. addSubscription then hands the observer to the base
        // presenter's subscription tracking.
        broadBandPackageMainObservable.subscribe(broadBandPackageMain);
        addSubscription(broadBandPackageMain);
    }

    /**
     * This method will fetch all the main events title list
     */
    @Override
    public void getMainEventList() {
        checkViewAttached();
        mShopView.showLoadingIndicator();
        Single<OnDemandMain> onDemandMainObservable = myAccountAPIService.getMainEventsList(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<OnDemandMain> onDemandMainSingleObserverCallbackWrapper = new SingleObserverCallbackWrapper<OnDemandMain>(getMvpView()) {
            @Override
            public void onSuccessResponse(OnDemandMain onDemandMain) {
                if (!ShopPresenter.this.isViewAttached()) {
                    return;
                }
                // A null response does nothing here. With no onError override, failures go to the
                // wrapper's default handling.
                if (null != onDemandMain) {
                    //handle response of boxoffice tiles
                    handleMainEventResponse(onDemandMain);
                }
            }
        };
        onDemandMainObservable.subscribe(onDemandMainSingleObserverCallbackWrapper);
        addSubscription(onDemandMainSingleObserverCallbackWrapper);
    }

    /**
     * This method will fetch the Shop Tile list
     */
    @Override
    public void getShopMenuTileList() {
        checkViewAttached();
        mShopView.showLoadingIndicator();
        Single<ShopTileMenuResponse> shopTileMenuObservable = myAccountAPIService.getShopTileList(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<ShopTileMenuResponse> shopTileMenuResponseSingleObserverCallbackWrapper = new SingleObserverCallbackWrapper<ShopTileMenuResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(ShopTileMenuResponse shopTileMenuResponse) {
                if (!ShopPresenter.this.isViewAttached()) {
                    return;
                }

                // Tiles are shown only when both the response and its body exist; in every other
                // case, and on any error, shopError is reported.
                if (null != shopTileMenuResponse && shopTileMenuResponse.getBody() != null) {
                    getShopView().showShopTilesList(shopTileMenuResponse.getBody());
                } else {
                    getShopView().shopError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                getShopView().shopError();
            }
        };
        shopTileMenuObservable.subscribe(shopTileMenuResponseSingleObserverCallbackWrapper);
        addSubscription(shopTileMenuResponseSingleObserverCallbackWrapper);
    }

    private ShopContract.View getShopView() {
        return mShopView;
    }

    /**
     * This method will sort main event list and pass to view to display screen accordingly
     */
    private void handleMainEventResponse(OnDemandMain onDemandMain) {
        createUiFromResponse(onDemandMain);
    }


    /**
     * Past sessions are filtered out before any check, so a list made up only of past events
     * counts as having no upcoming events. The first check applies only when the body and event list are present.
     */
    private void createUiFromResponse(OnDemandMain onDemandMain) {
        // Outcomes: a body with an empty event list calls noUpcomingEvents. A non-empty list whose
        // first title has offers is cached, sorted and shown. A null body, a null list or a first
        // title without offers gives SERVICE_ERROR. Only the first title's offers are checked.
        OnDemandMain filteredOnDemandMain = OnDemandData.filterPastSession(onDemandMain);
        if(filteredOnDemandMain.getBody() != null && filteredOnDemandMain.getBody().getPayPerViewEvents() != null &&
                filteredOnDemandMain.getBody().getPayPerViewEvents().isEmpty()){
            mShopView.noUpcomingEvents();
        } else if(filteredOnDemandMain.getBody() != null && filteredOnDemandMain.getBody().getPayPerViewEvents() != null &&
                !filteredOnDemandMain.getBody().getPayPerViewEvents().isEmpty() &&
                filteredOnDemandMain.getBody().getPayPerViewEvents().get(0).getPayPerViewOffers() != null) {
            // The filtered response is cached in OnDemandData before the view receives it.
            OnDemandData.getInstance().setODMainEvents(filteredOnDemandMain);
            ArrayList<PayPerViewTitles> ppvTitles = filteredOnDemandMain.getBody().getPayPerViewEvents();
            // Collections.sort reorders the list object returned by the body in place rather than
            // a copy.
            Collections.sort(ppvTitles, new PPVTitleComparator());
            mShopView.showMainEventList(ppvTitles);
        } else {
            mShopView.showServiceError(ErrorType.SERVICE_ERROR);
        }
    }

}
