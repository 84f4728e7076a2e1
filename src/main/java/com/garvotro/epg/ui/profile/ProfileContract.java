/*
 * Defines both sides of the profile screens: a presenter that fetches the account and sends
 * billing or contact updates, and a view that exposes the form values through getters and receives
 * the loaded account and update success.
 */
package com.garvotro.epg.ui.profile;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;
import com.garvotro.epg.ui.profile.dto.CustomerAccountDTO;

public interface ProfileContract {
    interface Presenter<V extends View> extends MVPPresenter<V> {

        void getCustomerAccountInformation();

        void updateCustomerAccountBillingDetails();

        void updateCustomerAccountContactDetails();
    }

    interface View extends MVPView {

        /**
         * A view may return null for fields it lacks; the presenter's payload builders skip most
         * null or empty values.
         */
        String getEmail();

        String getBillingAddress1();

        String getBillingAddress2();

        String getBillingCity();

        String getBillingPostalCode();

        String getBillingState();

        String getPhoneNumber1();

        String getPhoneNumber2();

        void showCustomerInformation(CustomerAccountDTO customerAccountDTO);

        void onSuccessProfileInfoUpdate();

    }
}
