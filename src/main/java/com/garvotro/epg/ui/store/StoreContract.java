/*
 * Defines the store screen's view and presenter contract. The presenter fetches the main events
 * and the overdue balance and looks events up by id. The view gets the event list, the overdue
 * banner or its absence, or an empty-events signal.
 */
package com.garvotro.epg.ui.store;

import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface StoreContract {
    interface View extends MVPView {
        void showMainEventList(List<PayPerViewTitles> pvodMainEventPayPerViewOffers);

        void showOverDueBanner(AccountSummaryVO accountSummary);

        void noOverDueBalance();

        void noUpcomingEvents();
    }

    interface Presenter<V extends MVPView> extends MVPPresenter<V> {
        void getMainEventList();

        void checkOverDueBalance();

        /**
         * StoreHomeFragment treats a negative result as not found and opens nothing.
         */
        int findMainEventById(int programOrEventId);
    }
}
