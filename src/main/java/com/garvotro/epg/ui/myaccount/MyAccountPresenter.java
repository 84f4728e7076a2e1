/*
 * Builds the My Account menu from the stored login state and customer type, pushes it to the view,
 * and for primary users later inserts broadband and home phone tiles once a remote package lookup
 * returns. Logout runs in two steps: the push device token is deregistered first, and then the
 * logout endpoint is called from both the success and error callbacks. Push token registration
 * deletes the cached token when the server does not answer "Accepted". The shared state is
 * menuItems, which each buildMenu call replaces and the package callback mutates, and each Rx
 * subscription is handed to addSubscription.
 */
package com.garvotro.epg.ui.myaccount;

import android.os.Bundle;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.source.remote.service.AuthenticationAPIService;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.broadbandpackage.BroadbandPackageAndPhonePackagePair;
import com.garvotro.epg.model.deviceregistration.DeviceDeRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

public class MyAccountPresenter<V extends MyAccountContract.View>
        extends BasePresenter<V> implements MyAccountContract.Presenter<V> {

    private MyAccountAPIService myAccountAPIService;
    private AuthenticationAPIService authenticationAPIService;
    /**
     * A fresh list is created on every buildMenu call, and the package lookup callback later
     * inserts into whichever list is current when its response arrives.
     */
    private List<MyAccountMenuItemDTO> menuItems;
    private static final String TAG = "MyAccountPresenter";
    /**
     * Set once in the constructor and used directly by buildMenu, addBroadbandAndPhoneTile and
     * deRegisterDeviceDuringLogout, while the other methods call getMvpView() from BasePresenter;
     * nothing here ties the two together.
     */
    private MyAccountContract.View view;


    public MyAccountPresenter(MyAccountContract.View view, MyAccountAPIService api, AuthenticationAPIService authenticationAPIService) {
        this.view = view;
        this.authenticationAPIService = authenticationAPIService;
        this.myAccountAPIService = api;
    }


    /**
     * Always returns an empty list, because the real menu reaches the view through
     * showMyAccountMenuItems inside buildMenu. For primary users the package lookup must start
     * after buildMenu, since its callback inserts into menuItems at fixed indices.
     */
    @Override
    public List<MyAccountMenuItemDTO> buildMyAccountMenuItems() {
        if (sharedPreferencesRepository.isPrimaryUser()) {
            buildMenu();
            getBroadbandAndHomePhonePackagePair();
        } else buildMenu();
        return Collections.emptyList();
    }

    /**
     * Picks one of four lists. A user who is not logged in gets help, settings and login (menu ids
     * 22, 30, 1). A logged-in user of type "04" gets five items, other types except "03" get the
     * full menu, and type "03" gets help, settings and logout.
     */
    private void buildMenu() {

        menuItems = new ArrayList<>();
        if (!sharedPreferencesRepository.isUserLoggedIn()) {

            menuItems.add(createMenuItem(resourceProvider.getString(R.string.help_and_support_text_title), R.drawable.ic_support,
                    22));

            menuItems.add(createMenuItem(resourceProvider.getString(R.string.settings_text_title), R.drawable.ic_settings,
                    30));

            menuItems.add(createMenuItem(resourceProvider.getString(R.string.button_login), R.drawable.ic_login,
                    1));

        } else if (!sharedPreferencesRepository.getCustomerType().equalsIgnoreCase("03") && sharedPreferencesRepository.isUserLoggedIn()) {

            // Reached only for a logged-in user whose customer type is not "03". Type "04" gets
            // profile, set-top box, help, settings and logout, with no packages, billing, tech
            // appointments or messaging.
            if (sharedPreferencesRepository.getCustomerType().equalsIgnoreCase("04")) {
                menuItems.add(createMenuItem(resourceProvider.getString(R.string.profile_text_title),
                        R.drawable.ic_profile, 27));

                menuItems.add(createMenuItem(resourceProvider.getString(R.string.stb_select_label),
                        R.drawable.ic_settopbox, 36));

                menuItems.add(createMenuItem(resourceProvider.getString(R.string.help_and_support_text_title),
                        R.drawable.ic_support, 22));


                menuItems.add(createMenuItem(resourceProvider.getString(R.string.settings_text_title),
                        R.drawable.ic_settings, 30));

                menuItems.add(createMenuItem(resourceProvider.getString(R.string.button_logout), R.drawable.ic_logout,
                        0));


            } else {
                // For type "01" this builds nine items: profile, TV packages, billing, set-top
                // box, help, tech appointments, settings, message us and logout. Other types skip
                // billing and tech appointments and get seven.
                menuItems.add(createMenuItem(resourceProvider.getString(R.string.profile_text_title),
                        R.drawable.ic_profile, 27));

                // The bundle travels only with the TV packages item, so that screen receives a
                // CALLED_FROM value marking My Account as the caller.
                Bundle bundle = new Bundle();
                bundle.putString(Extras.CALLED_FROM, Extras.EXTRA_FROM_MYACCOUNT_PAGE);
                menuItems.add(createMenuItemWithBundle(resourceProvider.getString(R.string.tv_packages_tiles),
                        R.drawable.ic_tvpacks, 15, bundle));

                if (sharedPreferencesRepository.getCustomerType().equalsIgnoreCase("01"))
                    menuItems.add(createMenuItem(resourceProvider.getString(R.string.tab_title4),
                            R.drawable.ic_billing, 17));


                menuItems.add(createMenuItem(resourceProvider.getString(R.string.stb_select_label),
                        R.drawable.ic_settopbox, 36));

                menuItems.add(createMenuItem(resourceProvider.getString(R.string.help_and_support_text_title),
                        R.drawable.ic_support, 22));

                if (sharedPreferencesRepository.getCustomerType().equalsIgnoreCase("01"))
                    menuItems.add(createMenuItem(resourceProvider.getString(R.string.myaccount_menu_tech_appointments),
                            R.drawable.ic_tech_appointment, 43));


                menuItems.add(createMenuItem(resourceProvider.getString(R.string.settings_text_title),
                        R.drawable.ic_settings, 30));

                menuItems.add(createMenuItem(resourceProvider.getString(GarvotroFirstHelper.messageUsTitle()),
                        R.drawable.ic_lp_message, 24));

                menuItems.add(createMenuItem(resourceProvider.getString(R.string.button_logout), R.drawable.ic_logout,
                        0));
            }
        } else {

            // Only a logged-in customer of type "03" gets here, since every logged-out user took
            // the first branch.
            menuItems.add(createMenuItem(resourceProvider.getString(R.string.help_and_support_text_title), R.drawable.ic_support,
                    22));

            menuItems.add(createMenuItem(resourceProvider.getString(R.string.settings_text_title),
                    R.drawable.ic_settings, 30));

            menuItems.add(createMenuItem(resourceProvider.getString(R.string.button_logout), R.drawable.ic_logout,
                    0));

        }
        // The list goes to the view before any tiles exist. Later tile insertions modify the
        // presenter's list in place and are followed by showBroadbandAndPhoneTile instead of
        // another call to this method.
        view.showMyAccountMenuItems(menuItems);
    }

    /**
     * Every item carries the same analytics engagement and element keys, so only title, icon and
     * menu id tell items apart.
     */
    private MyAccountMenuItemDTO createMenuItem(String title, int iconId, int menuId) {
        return new MyAccountMenuItemDTO(title, iconId, menuId,
                new AnalyticsUtil.AnalyticsObject("myaccount.navigation.engagement", "a.myaccount.navigation.element"));
    }

    private MyAccountMenuItemDTO createMenuItemWithBundle(String title, int iconId, int menuId, Bundle bundle) {
        return new MyAccountMenuItemDTO(title, iconId, menuId, bundle,
                new AnalyticsUtil.AnalyticsObject("myaccount.navigation.engagement", "a.myaccount.navigation.element"));
    }

    /**
     * The indicator is shown right away and again on subscribe. doFinally hides it whether the
     * call completes or errors, and both outcomes end in the view's onLogoutSuccessOrFail.
     */
    @Override
    public void doLogoutCustomer() {
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Completable logoutCompletable = authenticationAPIService.doLogout().compose(RxUtil.applyCompletableTransformer());
        // show the loading indicator on subscribe
        Completable withLoadingIndicator = logoutCompletable.doOnSubscribe(r -> showLoadingIndicator(r));
        // hide the loading indicator once the logout call is done
        Completable withHideIndicator = withLoadingIndicator.doFinally(() -> hideLoadingIndicator());
        // Supplying an error consumer keeps a failed logout out of RxJava's global error handler.
        Disposable observer = withHideIndicator.subscribe(() -> onLogoutSuccessOrFail(), t -> onLogoutError(t));
        addSubscription(observer);
    }

    @Override
    public void deRegisterDeviceDuringLogout(String token) {
        checkViewAttached();
        view.showLoadingIndicator();

        SingleObserverCallbackWrapper<DeviceRegistrationResponseBody> observer =
                new SingleObserverCallbackWrapper<DeviceRegistrationResponseBody>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(DeviceRegistrationResponseBody response) {
                        // Both branches of this status check, and onError too, call
                        // doLogoutCustomer. The deregistration result therefore never stops
                        // logout; it only makes deregistration run first.
                        if (null != response && null != response.getBody() && "Accepted".equalsIgnoreCase(response.getBody().getStatus())) {
                            MyAccountPresenter.this.doLogoutCustomer();
                        } else {
                            MyAccountPresenter.this.doLogoutCustomer();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyAccountPresenter.this.doLogoutCustomer();
                    }
                };
        myAccountAPIService.deRegisterDeviceFromPNDuringLogout(new DeviceDeRegistrationRequest(token))
                .compose(RxUtil.applySingleSchedulers())
                .subscribe(observer);
        addSubscription(observer);
    }


    /**
     * The response counts as success only when it has a body whose status equals "Accepted",
     * ignoring case. A null response, a missing body, any other status or an error deletes the
     * cached Firebase token, and the view null checks skip that if the view is gone when the
     * callback fires.
     */
    @Override
    public void registerDeviceTokenForPushNotification(String token, String platform) {
        SingleObserverCallbackWrapper<DeviceRegistrationResponseBody> observer =
                new SingleObserverCallbackWrapper<DeviceRegistrationResponseBody>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(DeviceRegistrationResponseBody response) {
                        if ((null == response || null == response.getBody() || !"Accepted".equalsIgnoreCase(response.getBody().getStatus()))
                                && null != MyAccountPresenter.this.getMvpView()) {
                            MyAccountPresenter.this.getMvpView().deleteCachedFirebaseToken();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MyAccountPresenter.this.getMvpView() != null) {
                            MyAccountPresenter.this.getMvpView().deleteCachedFirebaseToken();
                        }
                    }
                };
        myAccountAPIService.registerDeviceToken(new DeviceRegistrationRequest(token, platform))
                .compose(RxUtil.applySingleSchedulers())
                .subscribe(observer);
        addSubscription(observer);
    }


    /**
     * The Disposable parameter exists only to fit doOnSubscribe's Consumer signature and is
     * ignored.
     */
    private void showLoadingIndicator(Disposable disposable) {
        ((MyAccountContract.View) getMvpView()).showLoadingIndicator();
    }

    private void hideLoadingIndicator() {
        ((MyAccountContract.View) getMvpView()).hideLoadingIndicator();
    }

    private void onLogoutSuccessOrFail() {
        ((MyAccountContract.View) getMvpView()).onLogoutSuccessOrFail();
    }

    /**
     * The throwable is dropped, so a failed logout reaches the same view callback as a successful
     * one.
     */
    private void onLogoutError(Throwable e) {
        ((MyAccountContract.View) getMvpView()).onLogoutSuccessOrFail();
    }

    /**
     * With both flags true, broadband goes in at index 3 and phone at index 4, right after it;
     * with only the phone flag, phone takes index 3. In a type "01" menu index 3 holds the set-top
     * box item, so the new tiles land just before it. The view is notified even when both flags
     * are false.
     */
    private void addBroadbandAndPhoneTile(boolean showBroadbandTile, boolean showPhoneTile) {
        if (showBroadbandTile && showPhoneTile) {
            addBroadbandTile();
            addHomePhoneTile(4);
        } else if (showBroadbandTile) addBroadbandTile();
        else if (showPhoneTile) addHomePhoneTile(3);
        view.showBroadbandAndPhoneTile();


    }

    private void addBroadbandTile() {
        menuItems.add(3, createMenuItem(resourceProvider.getString(R.string.broad_band_title),
                R.drawable.ic_broadband, 46));
    }

    /**
     * List.add(index, ...) throws IndexOutOfBoundsException when index exceeds the size. Every
     * menu built above has at least three items, so index 3 is valid, and index 4 is used only
     * after the broadband tile has raised the size to at least four.
     */
    private void addHomePhoneTile(int index) {
        menuItems.add(index, createMenuItem(resourceProvider.getString(R.string.phone_text),
                R.drawable.ic_homephone, 26));
    }

    private void addProvideFeedbackTileHere(List<MyAccountMenuItemDTO> items) {
        Bundle bundle = new Bundle();
        if (null != Inject.getSharedPrefRepo().getGarvotroAccountId())
            bundle.putString(Extras.URL_TO_LOAD, "https://feedback.example/cgi-bin/qwebcorporate.dll?idx=DMF328&Interaction_Type=welcome&account_number=" + Inject.getSharedPrefRepo().getGarvotroAccountId());
        else
            bundle.putString(Extras.URL_TO_LOAD, "https://feedback.example/cgi-bin/qwebcorporate.dll?idx=DMF328&Interaction_Type=welcome");
        bundle.putString(Extras.TITLE_WEBVIEW_ACTIVITY, resourceProvider.getString(R.string.label_provide_feedback));
        items.add(createMenuItemWithBundle(resourceProvider.getString(R.string.label_provide_feedback), R.drawable.ic_provide_feedback,
                41, bundle));
    }

    @Override
    public void getBroadbandAndHomePhonePackagePair() {
        checkViewAttached();
        SingleObserverCallbackWrapper<BroadbandPackageAndPhonePackagePair> observer =
                new SingleObserverCallbackWrapper<BroadbandPackageAndPhonePackagePair>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(BroadbandPackageAndPhonePackagePair broadbandAndPhonePackagePair) {
                        // The response can arrive after the view has detached, and returning here
                        // keeps a stale response from inserting into menuItems or calling the
                        // view.
                        if (!MyAccountPresenter.this.isViewAttached()) return;
                        BroadBandPackageMain broadBandPackageMain = broadbandAndPhonePackagePair.getBroadBandPackageMain();
                        PhonePackageMain phonePackageMain = broadbandAndPhonePackagePair.getPhonePackageMain();
                        // A broadband tile needs an unlimited plan with a non-null current NBN
                        // speed, and a phone tile needs at least one phone service. A null
                        // anywhere along either chain means that tile is left out.
                        boolean showBroadbandTile = broadBandPackageMain != null && broadBandPackageMain.getBody() != null &&
                                broadBandPackageMain.getBody().getUnlimited()
                                && broadBandPackageMain.getBody().getCurrentNbnSpeed() != null;

                        boolean showPhoneTile = phonePackageMain != null && phonePackageMain.getBody() != null
                                && phonePackageMain.getBody().getPhoneServices() != null
                                && !phonePackageMain.getBody().getPhoneServices().isEmpty();
                        addBroadbandAndPhoneTile(showBroadbandTile, showPhoneTile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup adds no tiles and leaves the menu from buildMenu as it
                        // is.
                        super.onError(e);
                        e.getMessage();
                    }

                };
        myAccountAPIService.getBroadbandAndPhonePackagePair(false)
                .compose(RxUtil.applySingleSchedulers())
                .subscribe(observer);
        addSubscription(observer);
    }


}
