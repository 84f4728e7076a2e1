/*
 * Fetches site settings for the brand from its acCdnDomain service and uses two properties. The
 * photo-sharing flag is saved to app-level preferences. The minimum SDK version is cached in the
 * connection params and checked against the running SDK. The request callback clears the version
 * field and calls parseConfigurationData, which fills mPhotoSharingEnabled and
 * mMinSdkVersionFromServer. It then either fails with a VERSION error or reports success. An empty
 * response, a failed request and a parse error all let the connection continue.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.SiteSettingsRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks SiteSettings HTTP Request
 */
public class SiteSettingsFetcherTask extends BaseAmsAccountConnectionTask {
    public static final String TAG = "SiteSettingsFetcherTask";
    public static final String SITE_SETTINGS_MIN_VERSION_ID_VALUE = "messaging.android.sdk.min.version";

    private final AccountsController mAccountsController;

    /**
     * Set by parseConfigurationData and cleared before each parse; null means the response had no
     * such property.
     */
    private String mMinSdkVersionFromServer;

    public static final String SITE_SETTINGS_PHOTO_SHARING_ID_VALUE = "messaging.file.sharing.enabled";

    //JSON site settings indices
    public static final String SITE_SETTINGS_PROPERTY_NAME_VALUE = "value";
    public static final String SITE_SETTINGS_PROPERTY_NAME_ID = "id";
    public static final String SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE = "propertyValue";
    /**
     * Photo sharing defaults to enabled; only an explicit "false" value turns it off.
     */
    private boolean mPhotoSharingEnabled = true;

    public SiteSettingsFetcherTask(AccountsController accountsController) {
        mAccountsController = accountsController;
    }

    //private method that parses config and retrieves photo sharing enabled and min SDK version from it
    private boolean parseConfigurationData(String extractedConfigData) {
        // The payload is a JSON array of objects, each with an id and a propertyValue.value, and
        // ids are compared ignoring case. The entry
        // {"id":"messaging.file.sharing.enabled","propertyValue":{"value":"FALSE"}} sets photo
        // sharing to false, while any other value leaves it true.
        try {
            // This reset keeps a false from an earlier response from carrying over to a response
            // that lacks the property.
            mPhotoSharingEnabled = true;
            JSONArray jsonArray = new JSONArray(extractedConfigData);
            JSONObject currentJsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                currentJsonObject = jsonArray.getJSONObject(i);
                String propertyId = currentJsonObject.getString(SITE_SETTINGS_PROPERTY_NAME_ID);
                if (propertyId.equalsIgnoreCase(SITE_SETTINGS_PHOTO_SHARING_ID_VALUE)) {
                    if (currentJsonObject.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE).getString(SITE_SETTINGS_PROPERTY_NAME_VALUE).equalsIgnoreCase("false")) {
                        mPhotoSharingEnabled = false;
                    }
                } else if (propertyId.equalsIgnoreCase(SITE_SETTINGS_MIN_VERSION_ID_VALUE)) {
                    mMinSdkVersionFromServer = currentJsonObject.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE).getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    LPMobileLog.d(TAG, "onSuccess: minSdkVersion from site-settings: " + mMinSdkVersionFromServer);
                }

            }
            LPMobileLog.d(TAG, "onSuccess: site settings enablePhotoSharing is: " + mPhotoSharingEnabled);
        } catch (JSONException e) {
            LPMobileLog.w(TAG,"parseConfigurationData: error fetching photo sharing enabled from site settings. Use default (true)");
            return false;
        }

        // The preference is written only after the whole array parses without error.
        PreferenceManager.getInstance().setBooleanValue("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", mPhotoSharingEnabled);

        return true;
    }

    @Override
    public void execute() {
        LPMobileLog.d(TAG, "Running site settings check task...");
        AmsConnectionAnalytics.siteSettingsFetcherTaskStart();
        String domain = mAccountsController.getServiceUrl(mBrandId, "acCdnDomain");
        new SiteSettingsRequest(domain, mBrandId, new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String result) {
                // An empty or null body skips parsing and the version check, and reports success
                // without the end analytics event.
                if (TextUtils.isEmpty(result)) {
                    mCallback.onTaskSuccess();
                    return;
                }

                // Clearing here keeps a version from an earlier response from being checked again.
                mMinSdkVersionFromServer = null;

                if (parseConfigurationData(result)) {
                    LPMobileLog.d(TAG, "onSuccess: Got photo sharing enable value from site settings: " + mPhotoSharingEnabled);
                } else {
                    // error occurred -> use default true value
                    LPMobileLog.w(TAG, "onSuccess: Cannot get photo sharing enable value from site settings. Use default (true)");
                }

                if (mMinSdkVersionFromServer != null) {
                    LPMobileLog.d(TAG, "onSuccess: Checking SDK version against version from site-settings");
                    // The server version is cached before the validity check, so the cache holds
                    // it even when the check fails.
                    mAccountsController.getConnectionParamsCache(mBrandId).updateAcCdnVersion(mMinSdkVersionFromServer);
                    // A failed check reports a VERSION error and returns before the end analytics
                    // event and onTaskSuccess.
                    if (!VersionUtils.isValidSdkVersion(mMinSdkVersionFromServer)) {
                        String errorMsg = "Current SDK version is smaller than the one from the server (" + mMinSdkVersionFromServer + "). SDK will not connect. Please upgrade SDK. ";
                        mCallback.onTaskError(TaskType.VERSION, new Exception(errorMsg));
                        return;
                    }
                } else {
                    LPMobileLog.w(TAG, "onSuccess: did not get min SDK version from site-settings. Ignore and continue as usual");
                }

                AmsConnectionAnalytics.siteSettingsFetcherTaskEnd();
                mCallback.onTaskSuccess();
            }

            // A failed request still reports success, so no version check is made.
            @Override
            public void onError(Exception e) {
                // if never heard from site-settings, return true and connect.. Means, no-site-settings -> no version check is done
                mCallback.onTaskSuccess();
            }
        }
        ).execute();
    }

    @Override
    public String getName() {
        return TAG;
    }
}
