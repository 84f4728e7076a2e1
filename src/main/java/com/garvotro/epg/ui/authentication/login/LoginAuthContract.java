/*
 * Declares the two roles in the login flow. The presenter takes credential, logout and
 * content-fetch requests, and it answers on the view through the success and failure callbacks
 * declared here.
 */
package com.garvotro.epg.ui.authentication.login;

import com.garvotro.epg.model.auth.login.LoginContentResponseBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;
import com.garvotro.epg.utils.ErrorType;

public interface LoginAuthContract {

    interface View extends MVPView {
        void showUserProfileAccessRestrictMessage();

        void onLoginAuthSuccess();

        void onCustomerDetailsFailure();

        void onLoginAuthFailure(ErrorType errorType);

        void onLogoutSuccessOrFail();

        void onLoginContentFetchFailure();

        void onLoginContentFetchSuccess(LoginContentResponseBody loginContentResponseBody);

    }

    /**
     * The type parameter ties a presenter to a view implementing this contract, so its callbacks
     * can be called without casts.
     */
    interface Presenter<V extends LoginAuthContract.View> extends MVPPresenter<V> {
        void doLogin(String username, String password);

        void doLoginWithCustomerInfo(String username, String password);

        void doLogout();

        void fetchLoginContent();

    }
}
