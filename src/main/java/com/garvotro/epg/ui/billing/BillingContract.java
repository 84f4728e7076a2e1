/*
 * Declares the billing view and presenter pair. The presenter has three fetch calls, for bill
 * summary, direct debit info and payment eligibility, and the view has a show method for each
 * result, with eligibility arriving as a flag plus a reason.
 */
package com.garvotro.epg.ui.billing;

import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.directdebit.DirectDebitInitVO;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface BillingContract {

    interface View extends MVPView {
        void showBillSummaryView(AccountSummaryVO accountSummaryVO);

        void showDirectDebitView(DirectDebitInitVO directDebitInitVO);

        void showRequestForBillExtensionView(boolean canRequestBillExtension, String eligibilityReason);
    }

    interface Presenter<V extends MVPView> extends MVPPresenter<V> {

        void getBillSummary();

        void getDirectDebitInfo();

        void getPaymentEligibility();
    }
}
