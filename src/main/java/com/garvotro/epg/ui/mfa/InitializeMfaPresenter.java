/*
 * Runs the MFA network steps (eligibility, cache clear plus required check, OTP generation, OTP
 * validation) and turns each reply into a call on the screen. Every request shows the loading
 * indicator first, subscribes a SingleObserverCallbackWrapper, and registers it with
 * addSubscription so BasePresenter tracks it. Replies that succeed also update shared MFASingleton
 * flags that the activity reads on its next start. The activity drives the order: eligibility
 * first, then the required check, then generate and validate from the verify fragment.
 */
package com.garvotro.epg.ui.mfa;

import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.model.mfa.cacheclear.ClearCacheResponse;
import com.garvotro.epg.model.mfa.iseligible.IsEligibleResponse;
import com.garvotro.epg.model.mfa.isrequired.ISRequiredResponse;
import com.garvotro.epg.model.mfa.otpgenerate.OtpGenerateResponse;
import com.garvotro.epg.model.mfa.otpvalidate.ValidateOtpResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class InitializeMfaPresenter<V extends InitializeMFAContract.View> extends BasePresenter<V>
        implements InitializeMFAContract.Presenter<V> {
    public static final String TAG = "InitializeMfaPresenter";
    private MFAApiService mfaApiService;
    /**
     * Screen held directly from the constructor; callbacks use it rather than getMvpView, so it
     * must be the same object later passed to onAttach.
     */
    private InitializeMFAContract.View mMFAView;

    public InitializeMfaPresenter(InitializeMFAContract.View mfaView, MFAApiService mfaApiService) {
        this.mMFAView = mfaView;
        this.mfaApiService = mfaApiService;
    }


    @Override
    public void callOtpGenerate(String phoneNumber) {
        checkViewAttached();
        mMFAView.showLoadingIndicator();
        Single apiCall = mfaApiService.getOtpGenerate(false, phoneNumber).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<OtpGenerateResponse> observerCallbackWrapper =
                new SingleObserverCallbackWrapper<OtpGenerateResponse>(getMvpView()) {
                    // A transport failure is reported as "3001", the same code as a refused
                    // generation, so the verify fragment shows its OTP generation error either
                    // way.
                    @Override
                    public void onError(Throwable e) {
                        mMFAView.hideLoadingIndicator();
                        mMFAView.errorCode("3001");
                    }

                    @Override
                    public void onSuccessResponse(OtpGenerateResponse response) {
                        // A reply that arrives after the view detaches is dropped, and the loading
                        // indicator is then left as it was.
                        if (!InitializeMfaPresenter.this.isViewAttached()) {
                            return;
                        }
                        String defaultErrorCode = "3001";
                        if (response != null && response.getBody() != null) {
                            if (response.getBody().getStatus()) {
                                mMFAView.optGenerateSuccess();
                            } else {
                                // A refused request forwards the server's error code, or "3001"
                                // when the body carries none.
                                mMFAView.errorCode(response.getBody().getErrorCode() != null ? response.getBody().getErrorCode() : defaultErrorCode);
                            }
                        } else {
                            mMFAView.errorCode("3001");
                        }
                        mMFAView.hideLoadingIndicator();
                    }
                };
        // Subscribing starts the request; adding the observer afterwards lets BasePresenter cancel
        // it while it is still in flight.
        apiCall.subscribe(observerCallbackWrapper);
        addSubscription(observerCallbackWrapper);

    }

    @Override
    public void callValidateOtp(String phoneNumber, String otpCode) {
        checkViewAttached();
        mMFAView.showLoadingIndicator();
        Single apiCall = mfaApiService.getValidateOtp(false, phoneNumber, otpCode).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<ValidateOtpResponse> observerCallbackWrapper =
                new SingleObserverCallbackWrapper<ValidateOtpResponse>(getMvpView()) {
                    @Override
                    public void onError(Throwable e) {
                        // "4001" makes the activity mark the OTP field as wrong, so a network
                        // failure looks the same to the user as a rejected code.
                        mMFAView.errorCode("4001");
                        mMFAView.hideLoadingIndicator();
                    }

                    @Override
                    public void onSuccessResponse(ValidateOtpResponse response) {
                        if (!InitializeMfaPresenter.this.isViewAttached()) {
                            return;
                        }
                        String defaultErrorCode = "4001";
                        if (response != null && response.getBody() != null) {
                            if (response.getBody().getStatus()) {
                                // The session time is stored before validateOtpSuccess, because
                                // that callback ends the activity through navigationClick.
                                MFASingleton.setMFADone(true, response.getBody().getSessionTime());
                                mMFAView.validateOtpSuccess();
                            } else {
                                mMFAView.errorCode(response.getBody().getErrorCode() != null ? response.getBody().getErrorCode() : defaultErrorCode);
                            }
                        } else {
                            mMFAView.errorCode("4001");
                        }
                        mMFAView.hideLoadingIndicator();
                    }
                };
        apiCall.subscribe(observerCallbackWrapper);
        addSubscription(observerCallbackWrapper);
    }


    @Override
    public void getIsELigbile() {
        checkViewAttached();
        mMFAView.showLoadingIndicator();
        Single apiCall = mfaApiService.getMFAEligible(false).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<IsEligibleResponse> observerCallbackWrapper =
                new SingleObserverCallbackWrapper<IsEligibleResponse>(getMvpView()) {
                    @Override
                    public void onError(Throwable e) {
                        // Setting mFADown records that the MFA service failed, and the screen is
                        // made visible before the wrapper's own error handling runs.
                        MFASingleton.mFADown = true;
                        mMFAView.visibleView();
                        super.onError(e);
                        mMFAView.hideLoadingIndicator();
                    }

                    @Override
                    public void onSuccessResponse(IsEligibleResponse response) {
                        if (!InitializeMfaPresenter.this.isViewAttached()) {
                            return;
                        }
                        // Only a body whose status is true reports eligible; a null reply, a null
                        // body or a false status all report false, so the activity then navigates
                        // on without MFA.
                        if (response != null && response.getBody() != null && response.getBody().getStatus()) {
                            mMFAView.mfaIsEligible(response.getBody().getStatus());
                        } else {
                            mMFAView.mfaIsEligible(false);
                        }
                        mMFAView.hideLoadingIndicator();
                    }
                };
        apiCall.subscribe(observerCallbackWrapper);
        addSubscription(observerCallbackWrapper);
    }


    @Override
    public void getMFARequiredApi() {
        checkViewAttached();
        mMFAView.showLoadingIndicator();
        // Two passes: the first runs the cache clear and re-enters this method, the second asks
        // whether MFA is required, and each pass shows the loading indicator again.
        if (!MFASingleton.fetchClearMFA) {
            // Clear the cache once before asking whether MFA is required
            Single apiCall = mfaApiService
                    .getClearRadisCache(false).compose(RxUtil.applySingleSchedulers());
            SingleObserverCallbackWrapper<ClearCacheResponse> observerCallbackWrapper =
                    new SingleObserverCallbackWrapper<ClearCacheResponse>(getMvpView()) {
                        @Override
                        public void onError(Throwable e) {
                            // The flag is set before re-entering, which sends the call to the
                            // required branch and stops it looping; a failed clear still goes on
                            // to the check.
                            MFASingleton.fetchClearMFA = true;
                            InitializeMfaPresenter.this.getMFARequiredApi();
                        }

                        @Override
                        public void onSuccessResponse(ClearCacheResponse response) {
                            MFASingleton.fetchClearMFA = true;
                            InitializeMfaPresenter.this.getMFARequiredApi();
                        }
                    };
            apiCall.subscribe(observerCallbackWrapper);
            addSubscription(observerCallbackWrapper);
        } else {
            Single apiCall = mfaApiService.getMFARequired(false).compose(RxUtil.applySingleSchedulers());
            SingleObserverCallbackWrapper<ISRequiredResponse> observerCallbackWrapper =
                    new SingleObserverCallbackWrapper<ISRequiredResponse>(getMvpView()) {
                        @Override
                        public void onError(Throwable e) {
                            MFASingleton.mFADown = true;
                            // Same failure path as the eligibility call: mark the service down,
                            // show the container, then hide the loader.
                            mMFAView.visibleView();
                            super.onError(e);
                            mMFAView.hideLoadingIndicator();
                        }

                        @Override
                        public void onSuccessResponse(ISRequiredResponse response) {
                            if (!InitializeMfaPresenter.this.isViewAttached()) {
                                return;
                            }
                            String defaultErrorCode = "";
                            if (response != null && response.getBody() != null) {
                                // The verify screen opens only when MFA is required and a masked
                                // number is present to show there.
                                if (response.getBody().isMFARequired() && response.getBody().getMaskedNumber() != null) {
                                    mMFAView.mfaRequiredSuccess(response.getBody().getMaskedNumber());
                                } else {
                                    // Any other outcome forwards the body's error code, or an
                                    // empty string without one; for example "2002" opens the
                                    // service-down screen, while "" finishes MFA with a zero
                                    // session time.
                                    mMFAView.errorCode(response.getBody().getErrorCode() != null ? response.getBody().getErrorCode() : defaultErrorCode);
                                }
                            } else {
                                mMFAView.errorCode("");
                            }
                            mMFAView.hideLoadingIndicator();
                        }
                    };
            apiCall.subscribe(observerCallbackWrapper);
            addSubscription(observerCallbackWrapper);
        }
    }

}
