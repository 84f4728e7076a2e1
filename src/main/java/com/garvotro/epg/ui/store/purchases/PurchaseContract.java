/*
 * Pairs the view and presenter interfaces for the pay-per-view purchase screen. The presenter
 * takes a title and an offer to buy or cancel, and its view side declares two success callbacks
 * and two error callbacks.
 */
package com.garvotro.epg.ui.store.purchases;

import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public class PurchaseContract {

    public interface View extends MVPView {
        void onSuccessOnDemandPurchase();

        void onSuccessCancelPurchase();

        void showOnDemandPurchaseError(String msg);

        void showOnDemandCancelError();
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void doPurchase(PayPerViewTitles program, PayPerViewOffers session);

        void doCancelPurchase(PayPerViewTitles program, PayPerViewOffers session);
    }
}
