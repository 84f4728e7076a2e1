/*
 * Defines the calls between the billing notification screen and its presenter. The presenter side
 * takes a device token to register the device, fetch settings or send updated settings. The view
 * side receives the fetched list, a request to forget the cached token hash, and callbacks for a
 * failed fetch and for a failed or successful update.
 */
package com.garvotro.epg.ui.settings.billingnotifications;

import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettings;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

// The contract to update billing notifications currently set up.
public interface BillingNotificationsContract {

    // view interface for handling view related events
    interface View extends MVPView {
        void showBillingNotificationSettingsList(List<BillingNotificationSettings> billingNotificationSettingsList);

        /**
         * The activity answers by storing 0 as the token hash, so the next check registers the
         * device again.
         */
        void deleteCachedFirebaseToken();

        void onErrorReceivingNotificationSettingsList();
        void onFailureBillingNotificationSettingsUpdated();
        void onSuccessBillingNotificationSettingsUpdated();
    }

    interface Presenter<V extends BillingNotificationsContract.View> extends MVPPresenter<V> {
        /**
         * The activity passes "Android" as deviceType here and in
         * updateBillingNotificationSettings.
         */
        void registerDeviceTokenForPushNotificationAndFetchSettings(String deviceToken, String deviceType);

        void getBillingNotificationSettingsList(String deviceToken);

        void updateBillingNotificationSettings(String deviceToken, String deviceType, List<BillingNotificationSettings> billingNotificationSettingsList);
    }
}
