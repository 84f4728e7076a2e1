/*
 * Declares the view and presenter interfaces for setting up a card direct debit: the presenter
 * takes the card details, all as strings, and the view is told of success or of error.
 */
package com.garvotro.epg.ui.directdebit;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

/**
 * This specifies the contract between the view and the presenter.
 */

public interface SetUpDirectDebitCardContract {

    interface View extends MVPView {

        void onSuccessCardDirectDebitSetUp();

        void onErrorCardDirectDebitSetUp();
    }

    interface Presenter<V extends View> extends MVPPresenter<V> {

        void setUpCardDirectDebit(String cardHolderName, String cardNumber,
                                  String cardExpireMonth, String cardExpireYear,
                                  String cvc);

    }
}
