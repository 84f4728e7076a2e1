/*
 * Pairs the MFA screen's callbacks with the presenter's requests: each presenter call starts one
 * network check, and its outcome comes back through the View methods, either a success callback or
 * errorCode carrying a string code.
 */
package com.garvotro.epg.ui.mfa;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface InitializeMFAContract {
    interface View extends MVPView {
        void mfaRequiredSuccess(String maskedNumber);
        void optGenerateSuccess();
        void validateOtpSuccess();
        /**
         * Receives codes such as "2001", "3001" or "4001", or an empty string, and the
         * implementing screen chooses what to show from them.
         */
        void errorCode(String errorType);
        void mfaIsEligible(Boolean isEligible);
        void visibleView();
    }

    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getMFARequiredApi();

        void callOtpGenerate(String phoneNumber);

        void callValidateOtp(String otpCode, String otpReference);

        void getIsELigbile();
    }
}
