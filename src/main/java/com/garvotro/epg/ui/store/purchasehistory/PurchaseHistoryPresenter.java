/*
 * Loads the account's main-event list and turns each purchased pay-per-view offer into its own
 * title entry for the purchase-history view. subscribe calls getPurchaseHistory, which shows a
 * loading indicator, requests the list through the account service on RxUtil's schedulers and
 * registers the observer with the base presenter. On success, if the view is still attached, the
 * indicator is hidden and a non-null body goes through handleMainResponse to createUiFromResponse.
 * That method filters the body, caches the result in the OnDemandData singleton and hands the
 * built list to the view; a null body shows the empty view instead.
 */
package com.garvotro.epg.ui.store.purchasehistory;

import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.ondemand.OnDemandBody;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ResourceProvider;
import com.garvotro.epg.utils.RxUtil;

import java.util.ArrayList;

import io.reactivex.Single;

public class PurchaseHistoryPresenter<V extends PurchaseHistoryContract.View> extends BasePresenter<V> implements PurchaseHistoryContract.Presenter<V> {

    private MyAccountAPIService myAccountAPIService;
    /**
     * Set from the constructor and used only to show the loading indicator; the callbacks reach
     * the view through getMvpView() instead.
     */
    private PurchaseHistoryContract.View view;
    private static final String TAG = "PurchaseHistoryPresenter";


    /**
     * Static entry point the success callback uses to pass a non-null response on to
     * createUiFromResponse.
     */
    public static void handleMainResponse(PurchaseHistoryPresenter presenter, OnDemandMain body) {
        presenter.createUiFromResponse(body);
    }

    public PurchaseHistoryPresenter(PurchaseHistoryContract.View view, MyAccountAPIService myAccountAPIService,
                                    ResourceProvider resourceProvider) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;

    }

    private void createUiFromResponse(OnDemandMain body) {
        // The result of OnDemandData.filterPastSession, not the raw body, is what gets cached and
        // scanned below.
        OnDemandMain purchasedMainevents = OnDemandData.filterPastSession(body);
        OnDemandBody onDemandBody = purchasedMainevents.getBody();
        OnDemandData.getInstance().setODMainEvents(purchasedMainevents);

        ArrayList<PayPerViewTitles> payPerViewTitles = new ArrayList<>();
        // A missing or empty event list skips the loops, so the view receives an empty list here
        // rather than showEmptyPurchasedMEView.
        if (onDemandBody != null && onDemandBody.getPayPerViewEvents() != null && !onDemandBody.getPayPerViewEvents().isEmpty()) {
            for (int ppvEventCount = 0; ppvEventCount < onDemandBody.getPayPerViewEvents().size(); ppvEventCount++) {
                if (onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers() != null &&
                        !onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers().isEmpty()) {
                    for (int i = 0; i < onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers().size(); i++) {
                        // An offer counts as purchased only if it has a purchase record whose
                        // offer start time is above zero.
                        if (onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers().get(i) != null &&
                                onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers().get(i).getPurchased() != null &&
                                onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers().get(i).getPurchased().getOfferStartDateTime() > 0) {

                            // Each purchased offer becomes its own single-offer title: an event
                            // with two purchased offers yields two entries that share the event's
                            // type, title, price and discount but each list just one offer.
                            ArrayList<PayPerViewOffers> payPerViewOffers = new ArrayList<>();
                            payPerViewOffers.add(onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPayPerViewOffers().get(i));
                            PayPerViewTitles payPerViewTitles1 = new PayPerViewTitles(
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getType(),
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getOffline(),
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getTitle(),
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getRating(),
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getDescription(),
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getPrice(),
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getImageLink(),
                                    payPerViewOffers,
                                    onDemandBody.getPayPerViewEvents().get(ppvEventCount).getDiscount()

                            );
                            payPerViewTitles.add(payPerViewTitles1);
                        }
                    }
                }

            }
        }
        getMvpView().showPurchasedMEView(payPerViewTitles);
    }

    @Override
    public void getPurchaseHistory(boolean isTileMap) {
        checkViewAttached();

        view.showLoadingIndicator();
        Single onDemandMainObservable =
                myAccountAPIService.getMainEventsList(true)
                        .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<OnDemandMain> onDemandMainObserver =
                new SingleObserverCallbackWrapper<OnDemandMain>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(OnDemandMain body) {
                        // The response can arrive after the view has detached; returning early
                        // avoids calling a view that is gone.
                        if (!PurchaseHistoryPresenter.this.isViewAttached()) return;
                        PurchaseHistoryPresenter.this.getMvpView().hideLoadingIndicator();
                        if (body != null) {
                            handleMainResponse(PurchaseHistoryPresenter.this, body);
                        } else {
                            PurchaseHistoryPresenter.this.getMvpView().showEmptyPurchasedMEView();
                        }

                    }
                };
        onDemandMainObservable.subscribe(onDemandMainObserver);
        // Registers the observer with the base presenter so it is tracked alongside the
        // presenter's other subscriptions.
        addSubscription(onDemandMainObserver);

    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Every subscribe triggers a fresh request, so the history is reloaded each time the
        // presenter is subscribed.
        getPurchaseHistory(false);
    }

}
