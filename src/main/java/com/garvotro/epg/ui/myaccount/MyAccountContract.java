/*
 * Defines the two sides of the account screen. View receives menu lists, tile refreshes, logout
 * and deregistration outcomes, and a token-cache reset. Presenter builds the menu, logs the
 * customer out, and registers or deregisters the push-notification token.
 */
package com.garvotro.epg.ui.myaccount;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface MyAccountContract {

    interface View extends MVPView {

        void showBroadbandAndPhoneTile();

        void showMyAccountMenuItems(List<MyAccountMenuItemDTO> myAccountMenuItems);

        void onLogoutSuccessOrFail();

        void onDeRegisterDeviceSuccessOrFail();

        void deleteCachedFirebaseToken();

    }

    interface Presenter<V extends View> extends MVPPresenter<V> {
        List<MyAccountMenuItemDTO> buildMyAccountMenuItems();

        void getBroadbandAndHomePhonePackagePair();

        void doLogoutCustomer();

        void deRegisterDeviceDuringLogout(String token);

        void registerDeviceTokenForPushNotification(String token, String platformName);
    }
}
