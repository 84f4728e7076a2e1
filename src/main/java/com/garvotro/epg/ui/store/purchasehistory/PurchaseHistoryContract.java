/*
 * Defines both sides of the purchase-history screen: the presenter fetches the history with a
 * retry flag, and the view receives either the purchased list or the empty state.
 */
package com.garvotro.epg.ui.store.purchasehistory;

import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface PurchaseHistoryContract {
    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getPurchaseHistory(boolean retry);
    }

    public interface View extends MVPView {

        public void showPurchasedMEView(List<PayPerViewTitles> list);

        public void showEmptyPurchasedMEView();

    }
}
