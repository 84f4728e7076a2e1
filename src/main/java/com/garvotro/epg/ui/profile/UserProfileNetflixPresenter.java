/*
 * Fetches a partner token for the profile screen. getNetflixToken shows the view's loader,
 * subscribes a callback wrapper to the service's Single and registers that wrapper with the base
 * presenter. When the request completes, the callback reports success only for a non-empty token
 * and reports failure otherwise or on error. It hides the loader in both cases.
 */
package com.garvotro.epg.ui.profile;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.netflixbob.NetflixResponseBody;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Single;

/**
 * Class for functions related to Netflix
 */
public class UserProfileNetflixPresenter<V extends UserProfileNetflixContract.View> extends BasePresenter<V> implements UserProfileNetflixContract.Presenter<V> {

    private static final String TAG = "UserProfileNetflixPresenter";
    /**
     * Set once in the constructor and used by the callbacks, separately from the view attached
     * through onAttach.
     */
    private UserProfileNetflixContract.View mView;
    private MyAccountAPIService myAccountAPIService;


    public UserProfileNetflixPresenter(UserProfileNetflixContract.View view, MyAccountAPIService myAccountAPIService) {
        mView = view;
        this.myAccountAPIService = myAccountAPIService;
    }


    /**
     * Retrieve token from NetFlix APIs
     */
    @Override
    public void getNetflixToken() {
        // Requires the view to have been attached first; UserProfileActivity attaches it in
        // initPresenter.
        checkViewAttached();
        mView.showLoadingIndicator();
        Single<NetflixResponseBody> netflixResponseBodySingle = myAccountAPIService
                .getNetflixToken(false).compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<NetflixResponseBody> netflixResponseBodySingleObserverCallbackWrapper = new SingleObserverCallbackWrapper<NetflixResponseBody>(getMvpView()) {
            @Override
            public void onError(Throwable e) {
                // Drops the response when the view is no longer attached, so no callback reaches
                // it.
                if(!UserProfileNetflixPresenter.this.isViewAttached()) {
                    return;
                }
                String error = e.getMessage();
                mView.onNetflixTokenRetrievalFailed();
                UserProfileNetflixPresenter.this.getMvpView().hideLoadingIndicator();
            }

            @Override
            public void onSuccessResponse(NetflixResponseBody netflixResponse) {
                    if(!UserProfileNetflixPresenter.this.isViewAttached()) {
                        return;
                    }
                    // A null body, a null token and an empty string all count as failure; for
                    // example, a token of "" reaches onNetflixTokenRetrievalFailed.
                    if(netflixResponse != null && netflixResponse.getBody() != null && netflixResponse.getBody().getToken() != null &&
                            !StringUtils.isEmpty(netflixResponse.getBody().getToken())) {
                        mView.onNetflixTokenRetrievalSuccess(netflixResponse.getBody().getToken());
                    } else {
                        mView.onNetflixTokenRetrievalFailed();
                    }
                    UserProfileNetflixPresenter.this.getMvpView().hideLoadingIndicator();
                }
        };

        netflixResponseBodySingle
                .subscribe(netflixResponseBodySingleObserverCallbackWrapper);
        // Registering the wrapper adds this request to the subscription list kept by
        // BasePresenter.
        addSubscription(netflixResponseBodySingleObserverCallbackWrapper);
    }
}
