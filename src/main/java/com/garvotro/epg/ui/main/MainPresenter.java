/*
 * Presenter for the main screen: each public method starts one Single request from
 * MyAccountAPIService or CustomerRepository, subscribes a SingleObserverCallbackWrapper to it and
 * passes that callback to addSubscription. Results flow back to the attached view through
 * loading-indicator, home-template, overlay-banner, broadband, rating and token callbacks.
 * Callbacks re-check the view before using it, either with isViewAttached or by testing getMvpView
 * for null, because a response can arrive after the screen has gone. Home templates are chosen by
 * the logged-in flag from the base presenter's sharedPreferencesRepository and, for logged-in
 * users, sorted by order.
 */
package com.garvotro.epg.ui.main;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.customer.CustomerRepository;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;
import com.garvotro.epg.model.homescreen.AppRatingPopupContentResponse;
import com.garvotro.epg.model.homescreen.HomeScreenContentResponse;
import com.garvotro.epg.model.homescreen.OverlayBannerResponse;
import com.garvotro.epg.model.homescreen.PageTemplate;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.AdobeTargetUtil;
import com.garvotro.epg.utils.RxUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter<V extends MainContract.View>
        extends BasePresenter<V>
        implements MainContract.Presenter<V> {

    public static final String TAG = MainPresenter.class.getSimpleName();
    private MyAccountAPIService myAccountAPIService;
    private CustomerRepository customerRepository;

    /**
     * mMainView is not stored here. A null customerRepository throws NullPointerException before
     * any field is set.
     */
    public MainPresenter(MainContract.View mMainView,
                         MyAccountAPIService myAccountAPIService,
                         CustomerRepository customerRepository) {
        super();
        if(customerRepository == null){
            throw new NullPointerException("customerRepository cannot be null ");
        }
        this.myAccountAPIService = myAccountAPIService;
        this.customerRepository = customerRepository;
    }

    /**
     * Picks the page templates for the current login state. Logged-in templates are sorted in
     * place by ascending getOrder, so orders 3, 1, 2 come back as 1, 2, 3 and the response's own
     * list is reordered. Logged-out templates are returned as received. A null response or body
     * gives an immutable empty list.
     */
    private List<PageTemplate> getHomeScreenTemplateForUser(HomeScreenContentResponse homeScreenContentResponse) {
        if (homeScreenContentResponse != null && homeScreenContentResponse.getHomeScreenContentResponseBody() != null) {
            if (sharedPreferencesRepository.isUserLoggedIn()) {
                List<PageTemplate> pageTemplateList = homeScreenContentResponse.getHomeScreenContentResponseBody().getLoggedInPageTemplates();
                Collections.sort(pageTemplateList, new Comparator<PageTemplate>() {
                    @Override
                    public int compare(PageTemplate o1, PageTemplate o2) {
                        // Negative when o1 sorts first: order 1 against order 3 gives -2.
                        return o1.getOrder() - o2.getOrder();
                    }
                });
                return pageTemplateList;
            } else {
                return homeScreenContentResponse.getHomeScreenContentResponseBody().getLoggedOutPageTemplates();
            }
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Expects a non-null response, since only its body is null-checked; it passes the number of
     * logged-in templates, not the list, to the prefetch.
     */
    private void prefetchHomeScreenMboxContent(HomeScreenContentResponse homeScreenContentResponse) {
        if (homeScreenContentResponse.getHomeScreenContentResponseBody() != null) {
            List<PageTemplate> pageTemplateList = homeScreenContentResponse.getHomeScreenContentResponseBody().getLoggedInPageTemplates();
            AdobeTargetUtil.prefetchAdobeTargetLocationsForHome(EPGApplication.getAppInstance(), pageTemplateList.size());
        }
    }

    /**
     * API to get app rating popup content
     */
    @Override
    public void getAppRatingPopupContent() {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single observable = myAccountAPIService.getAppRatingPopupContent(false)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<AppRatingPopupContentResponse> callback = new SingleObserverCallbackWrapper<AppRatingPopupContentResponse>(getMvpView()) {

            @Override
            public void onError(Throwable e) {
                // A failure only hides the indicator; unlike an empty success, it does not fall
                // back to the local content.
                if (!MainPresenter.this.isViewAttached()){
                    return;
                }
                MainPresenter.this.getMvpView().hideLoadingIndicator();
            }

            @Override
            public void onSuccessResponse(AppRatingPopupContentResponse appRatingPopupContentResponse) {

                // If the view left before the response, nothing is shown and the indicator is not
                // hidden either.
                if (!MainPresenter.this.isViewAttached()){
                    return;
                }

                // Server content is used only when both the response and its body are non-null.
                if (appRatingPopupContentResponse != null && appRatingPopupContentResponse.getAppRatingPopupContentResponseBody() != null) {
                    MainPresenter.this.getMvpView().showAppRatingPopupContentFromServer(appRatingPopupContentResponse.getAppRatingPopupContentResponseBody());
                } else {
                    // fall back to the locally stored content
                    MainPresenter.this.getMvpView().onErrorShowAppRatingPopupContentFromLocal();
                }
                MainPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        // The request starts on subscribe, and the same callback object is then passed to
        // addSubscription.
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void getCustomerAccountDetails() {
        // Runs without checkViewAttached or a loading indicator, and overrides no onError, so
        // failures are left to SingleObserverCallbackWrapper.
        Single observable = customerRepository
                .getCustomerAccountDetailsAndSave(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<CustomerAccountVO> callback = new SingleObserverCallbackWrapper<CustomerAccountVO>(getMvpView()) {
            @Override
            public void onSuccessResponse(CustomerAccountVO customerAccountVO) {
                // nothing to do here; the repository saves the details
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void getCustomerBroadbandPackageDetails(boolean showFamilyPlans) {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        // Sets the threads itself instead of RxUtil.applySingleSchedulers: the call runs on the io
        // scheduler and the callbacks on the Android main thread.
        Single observable = myAccountAPIService.getBroadbandPacksDetails(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        SingleObserverCallbackWrapper<BroadBandPackageMain> callback = new SingleObserverCallbackWrapper<BroadBandPackageMain>(getMvpView()) {
            @Override
            public void onError(Throwable e) {
                if (!MainPresenter.this.isViewAttached()){
                    return;
                }
                // A failed request reports broadband as unavailable before hiding the indicator.
                MainPresenter.this.getMvpView().isBroadbandAvailable(false);
                MainPresenter.this.getMvpView().hideLoadingIndicator();
            }

            @Override
            public void onSuccessResponse(BroadBandPackageMain broadbandPackageMain) {

                if (!MainPresenter.this.isViewAttached()){
                    return;
                }

                // Reports true only for a non-null body whose getUnlimited is true. A null body
                // reports false, and a null response reports nothing but still hides the
                // indicator.
                if (broadbandPackageMain != null) {
                    if (broadbandPackageMain.getBody() != null && broadbandPackageMain.getBody().getUnlimited()) {
                        MainPresenter.this.getMvpView().isBroadbandAvailable(true);
                    } else {
                        MainPresenter.this.getMvpView().isBroadbandAvailable(false);
                    }
                }
                MainPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);

        getMvpView().showLoadingIndicator();
    }

    @Override
    public void getHomeTemplate() {
        // Shows the indicator before subscribing. No onError is overridden here, so this method
        // does not hide the indicator on failure.
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single observable = myAccountAPIService.getHomeTemplate(false)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<HomeScreenContentResponse> callback = new SingleObserverCallbackWrapper<HomeScreenContentResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(HomeScreenContentResponse homeScreenContentResponse) {
                // Checks getMvpView for null rather than isViewAttached. A null response shows no
                // templates, but the indicator is still hidden when a view is present.
                if (homeScreenContentResponse != null && MainPresenter.this.getMvpView() != null) {
                    MainPresenter.this.getMvpView().showHomeTemplate(getHomeScreenTemplateForUser(homeScreenContentResponse));
                }
                if (MainPresenter.this.getMvpView() != null) {
                    MainPresenter.this.getMvpView().hideLoadingIndicator();
                }
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void getOverlayBannerContent() {
        // Shows no loading indicator; the banner is the only thing this request changes.
        checkViewAttached();
        Single observable = myAccountAPIService.getHomepageOverlayBannerContent(false)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<OverlayBannerResponse> callback = new SingleObserverCallbackWrapper<OverlayBannerResponse>(getMvpView()) {

            // Errors hide the banner rather than leaving it in its previous state.
            @Override
            public void onError(Throwable e) {
                if (MainPresenter.this.getMvpView() != null) {
                    MainPresenter.this.getMvpView().hideOverlayBanner();
                }
            }

            @Override
            public void onSuccessResponse(OverlayBannerResponse overlayBannerResponse) {
                // A missing view, response or body returns without touching the banner, so
                // whatever state it had stays.
                if (MainPresenter.this.getMvpView() == null || overlayBannerResponse == null || overlayBannerResponse.getOverlayBannerResponseBody() == null) {
                    return;
                }

                if (overlayBannerResponse.getOverlayBannerResponseBody().isShowOverlayBanner()) {
                    MainPresenter.this.getMvpView().showOverlayBanner(overlayBannerResponse.getOverlayBannerResponseBody().getOverlayBannerContent());
                } else {
                    MainPresenter.this.getMvpView().hideOverlayBanner();
                }

            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }


    @Override
    public void registerDeviceTokenForPushNotification(String deviceToken, String operatingSystem) {
        // The second argument is sent as the request's operating system.
        DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest(deviceToken, operatingSystem);
        // Starts without checkViewAttached; the view is only looked up when a callback needs to
        // clear the token.
        Single observable = myAccountAPIService.registerDeviceToken(deviceRegistrationRequest)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<DeviceRegistrationResponseBody> callback = new SingleObserverCallbackWrapper<DeviceRegistrationResponseBody>(getMvpView()) {
            @Override
            public void onError(Throwable e) {
                // Any request failure also clears the cached token, the same as a rejected
                // registration.
                if (MainPresenter.this.getMvpView() != null) {
                    MainPresenter.this.getMvpView().deleteCachedFirebaseToken();
                }
            }

            @Override
            public void onSuccessResponse(DeviceRegistrationResponseBody deviceRegistrationResponseBody) {
                // Keeps the token only for a status equal to Accepted ignoring case. ACCEPTED
                // keeps it, while Rejected, a null status, a null body or a null response all
                // clear it.
                if (deviceRegistrationResponseBody == null || deviceRegistrationResponseBody.getBody() == null ||
                        !"Accepted".equalsIgnoreCase(deviceRegistrationResponseBody.getBody().getStatus())) {
                    // registration not accepted: drop the cached token
                    if (MainPresenter.this.getMvpView() != null) {
                        MainPresenter.this.getMvpView().deleteCachedFirebaseToken();
                    }
                }
            }
        };
        observable.subscribe(callback);
        addSubscription(callback);
    }

}
