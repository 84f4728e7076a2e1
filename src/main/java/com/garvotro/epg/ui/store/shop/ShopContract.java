/*
 * Pairs the shop presenter's three requests (broadband details, main events, menu tiles) with the
 * view callbacks that take their results or their fallbacks.
 */
package com.garvotro.epg.ui.store.shop;

import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.model.shop.shopbottomlistmodel.ShopTileMenuResponseBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface ShopContract {
    interface Presenter<V extends ShopContract.View> extends MVPPresenter<V> {
        /**
         * ShopActivity always passes false here.
         */
        void getCustomerBroadbandPackageDetails(boolean isFromRetry);

        void getMainEventList();

        void getShopMenuTileList();

    }

    interface View extends MVPView {
        void isBroadbandAvailable(boolean isAvailable);

        void noUpcomingEvents();

        void shopError();

        void showMainEventList(List<PayPerViewTitles> connectTitlesList);

        void showShopTilesList(ShopTileMenuResponseBody responseBody);

    }
}
