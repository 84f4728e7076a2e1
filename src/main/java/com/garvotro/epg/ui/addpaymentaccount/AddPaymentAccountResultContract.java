/*
 * Pairs the view callbacks for a finished or failed direct-debit setup with the presenter call
 * that submits account name, BSB and account number. The presenter is typed to any View of this
 * contract.
 */
package com.garvotro.epg.ui.addpaymentaccount;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public class AddPaymentAccountResultContract {

    public interface View extends MVPView {

        void onErrorBankDirectDebitSetUp();

        void onSuccessBankDirectDebitSetUp();
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void setUpBankDirectDebit(String accountName, String bsbNo, String accountNo);
    }
}
