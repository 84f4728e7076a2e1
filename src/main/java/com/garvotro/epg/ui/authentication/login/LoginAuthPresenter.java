/*
 * Runs the login, logout and login-content requests for a LoginAuthContract.View and turns their
 * results and exceptions into view callbacks. Each public method first checks that the view is
 * attached and builds an Rx source with RxUtil's schedulers. It then subscribes an observer and
 * hands the disposable to addSubscription. The callbacks check isViewAttached before touching the
 * view, because a response can arrive after the screen has detached. The view is reached both
 * through the constructor's view field and through BasePresenter's getMvpView, and the callbacks
 * use both.
 */
package com.garvotro.epg.ui.authentication.login;

import com.garvotro.core.exception.CustomerAccountDetailsException;
import com.garvotro.core.exception.CustomerProfileNotFound;
import com.garvotro.core.exception.NoConnectivityException;
import com.garvotro.epg.data.source.remote.network.Session;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.customer.CustomerDetails;
import com.garvotro.epg.data.source.repository.customer.CustomerRepository;
import com.garvotro.epg.model.auth.login.LoginContentResponse;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import org.apache.commons.lang3.StringUtils;

public class LoginAuthPresenter<V extends LoginAuthContract.View> extends BasePresenter<V> implements LoginAuthContract.Presenter<V> {

    private static final String TAG = LoginAuthPresenter.class.getSimpleName();

    /**
     * Set once in the constructor. Callbacks that use it are guarded by isViewAttached, which
     * checks BasePresenter's attachment and not this field.
     */
    private LoginAuthContract.View view;

    private AuthenticationAPIService apiService;

    private CustomerRepository customerRepository;

    private MyAccountAPIService myAccountAPIService;

    public LoginAuthPresenter(LoginAuthContract.View view,
                              MyAccountAPIService myAccountAPIService,
                              AuthenticationAPIService authenticationAPIService,
                              CustomerRepository customerRepository) {
        this.view = view;
        this.myAccountAPIService = myAccountAPIService;
        this.apiService = authenticationAPIService;
        this.customerRepository = customerRepository;
    }// end of login auth presenter


    @Override
    public void doLogin(String username, String password) {
        checkViewAttached();

        // Emits one Boolean, where true means the credentials were accepted.
        Single<Boolean> reactiveSourceSingleObserver = apiService.doLogin(username, password).compose(RxUtil.applySingleSchedulers());

        DisposableSingleObserver disposableSingleObserver = new DisposableSingleObserver<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }

                // Only NoConnectivityException maps to the no-internet type. Every other
                // throwable, unexpected ones included, is shown as a service error.
                if (e instanceof NoConnectivityException) {
                    view.onLoginAuthFailure(ErrorType.NO_INTERNET_CONNECTION);
                } else {
                    view.onLoginAuthFailure(ErrorType.SERVICE_ERROR);
                }

            }

            @Override
            public void onSuccess(Boolean isLoginSuccess) {
                if (!isViewAttached()) {
                    return;
                }

                // A false result gets the same service-error type as a thrown exception, so the
                // view cannot tell the two cases apart.
                if (isLoginSuccess) {
                    view.onLoginAuthSuccess();

                } else {
                    view.onLoginAuthFailure(ErrorType.SERVICE_ERROR);

                }

            }
        };

        reactiveSourceSingleObserver.subscribe(disposableSingleObserver);
        addSubscription(disposableSingleObserver);

    }// end of doLogin


    @Override
    public void doLoginWithCustomerInfo(String username, String password) {
        checkViewAttached();

        getMvpView().showLoadingIndicator();

        // The emitted CustomerDetails value is not read here, because success only triggers
        // onLoginAuthSuccess.
        Single<CustomerDetails> reactiveSourceSingleObserver = apiService.doLoginWithCustomerInfo(username, password).compose(RxUtil.applySingleSchedulers());

        DisposableSingleObserver disposableSingleObserver = new DisposableSingleObserver<CustomerDetails>() {
            // Reports the failure only when the view is attached, and the exception type picks the
            // callback: no connectivity, profile not found and account-details errors each have
            // their own, and anything else is a service error. Whether the view is attached or
            // not, a logout is then sent when both session cookies are non-empty.
            @Override
            public void onError(Throwable e) {
                // With no view attached, only the session logout below runs.
                if (!isViewAttached()) {
                    // No screen to notify.
                } else if (e instanceof NoConnectivityException) {
                    view.onLoginAuthFailure(ErrorType.NO_INTERNET_CONNECTION);
                } else if (e instanceof CustomerProfileNotFound) {
                    getMvpView().showUserProfileAccessRestrictMessage();
                } else if (e instanceof CustomerAccountDetailsException) {
                    getMvpView().onCustomerDetailsFailure();
                } else {
                    getMvpView().onLoginAuthFailure(ErrorType.SERVICE_ERROR);
                }

                // If login flow fails, kill the session
                if (!StringUtils.isEmpty(Session.getDpropCookie()) &&
                        !StringUtils.isEmpty(Session.getIPlanetDirectoryProCookie())) {
                    //Do logout
                    apiService.doLogout().compose(RxUtil.applyCompletableTransformer()).subscribe(new DisposableCompletableObserver() {
                        // The result of this logout is ignored on both paths. It is also not
                        // passed to addSubscription, so it is not disposed along with the
                        // presenter's other requests.
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }

            }

            @Override
            public void onSuccess(CustomerDetails customerDetails) {
                if (!isViewAttached()) {
                    return;
                }

                getMvpView().onLoginAuthSuccess();
            }
        };

        reactiveSourceSingleObserver.subscribe(disposableSingleObserver);
        addSubscription(disposableSingleObserver);

    }// end on doLoginWithCustomerInfo


    @Override
    public void doLogout() {
        checkViewAttached();

        Completable sourceCompletableObserver = apiService.doLogout().compose(RxUtil.applyCompletableTransformer());

        // The loading indicator is shown at subscribe time and hidden on terminate, which covers
        // both completion and error. Every step goes through a helper below that checks attachment
        // first.
        Disposable logoutDisposable = sourceCompletableObserver
                .doOnSubscribe(this::showLoadingIndicatorIfAttached)
                .doOnTerminate(this::hideLoadingIndicatorIfAttached)
                .subscribe(this::onLogoutCompletionIfAttached, this::onLogoutErrorIfAttached);
        addSubscription(logoutDisposable);

    }// end of doLogout


    @Override
    public void fetchLoginContent() {
        checkViewAttached();

        // The indicator shown here is hidden by both callbacks below once they have notified the
        // view, but only while the view is still attached.
        view.showLoadingIndicator();

        Single<LoginContentResponse> reactiveSourceSingleObserver = myAccountAPIService.getLoginContent(false).compose(RxUtil.applySingleSchedulers());

        // onError is overridden here, so this code chooses the failure callback, while results
        // arrive through onSuccessResponse.
        SingleObserverCallbackWrapper<LoginContentResponse> disposableSingleObserver = new SingleObserverCallbackWrapper<LoginContentResponse>(getMvpView()) {

            @Override
            public void onError(Throwable e) {
                if (!LoginAuthPresenter.this.isViewAttached()) {
                    return;
                }
                LoginAuthPresenter.this.view.onLoginContentFetchFailure();
                LoginAuthPresenter.this.getMvpView().hideLoadingIndicator();
            }

            @Override
            public void onSuccessResponse(LoginContentResponse loginContentResponse) {
                if (!LoginAuthPresenter.this.isViewAttached()) {
                    return;
                }

                // A null response or a null body counts as a failure, the same as an error.
                if (loginContentResponse != null && loginContentResponse.getBody() != null) {
                    LoginAuthPresenter.this.view.onLoginContentFetchSuccess(loginContentResponse.getBody());
                } else {
                    LoginAuthPresenter.this.view.onLoginContentFetchFailure();
                }

                LoginAuthPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };

        reactiveSourceSingleObserver.subscribe(disposableSingleObserver);
        addSubscription(disposableSingleObserver);


    }// end of fetchLoginContent


    /**
     * Takes a Disposable only so it fits doOnSubscribe's consumer, and the argument is unused.
     */
    private void showLoadingIndicatorIfAttached(Disposable disposable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoadingIndicator();
    }


    /**
     * doOnTerminate runs this before the subscriber's completion or error callback, so the
     * indicator is hidden before onLogoutSuccessOrFail reaches the view.
     */
    private void hideLoadingIndicatorIfAttached() throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoadingIndicator();
    }

    /**
     * This method and onLogoutErrorIfAttached call the same view method, so the view takes the
     * same step whether logout succeeded or failed.
     */
    private void onLogoutCompletionIfAttached() throws Exception {

        if (!isViewAttached()) {
            return;
        }

        if (getMvpView() != null) {
            getMvpView().onLogoutSuccessOrFail();
        }

    }

    private void onLogoutErrorIfAttached(Throwable e) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        if (getMvpView() != null) {
            getMvpView().onLogoutSuccessOrFail();
        }

    }
}
