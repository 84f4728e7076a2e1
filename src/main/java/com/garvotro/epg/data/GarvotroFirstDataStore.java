/*
 * Holds one user's loyalty eligibility data as a lazily created, process-wide singleton and
 * answers status questions from it. setLoyaltyProfile keeps the response body in memory and passes
 * it to the preference helper, and clearGarvotroFirstDataStore drops both copies. Most queries
 * first require a logged-in user and start from a value read from preferences. They then let the
 * in-memory body override that value, but only when the body's status matches
 * API_RESPONSE_SUCCESS. The opt-out and collection checks read only the in-memory body, and the
 * band colour lookup skips the login check.
 */
package com.garvotro.epg.data;

import android.text.TextUtils;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.source.local.pref.GarvotroFirstPreferenceHelper;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfoBody;
import com.garvotro.epg.utils.Utility;

/**
 * <p>
 * GarvotroFirstDataStore class, hold garvotroFirst user eligibility information
 */

public final class GarvotroFirstDataStore {

    /**
     * Latest response body given to setLoyaltyProfile. It is null until one is set and again after
     * a clear, and then every query except isOptedOutFromGarvotroFirst and isUserInCollection
     * answers from preferences alone.
     */
    private GarvotroFirstInfoBody garvotroFirstInfo;

    /**
     * Shared instance that getInstance creates on first use; resetInstance sets it back to null.
     */
    private static GarvotroFirstDataStore sInstance;

    private GarvotroFirstDataStore() {
    }

    /**
     * Synchronized, so two threads making the first call at the same time get the same object
     * rather than each building one.
     */
    public static synchronized GarvotroFirstDataStore getInstance() {
        if (sInstance == null) {
            initInstance();
        }
        return sInstance;
    }

    /**
     * Always builds a new store, even if one exists, so any body held by the previous instance is
     * lost from memory. Values kept through the preference helper are untouched.
     */
    public static synchronized void initInstance() {
        sInstance = new GarvotroFirstDataStore();
    }

    /**
     * Only drops the reference. The next getInstance builds a store whose body is null, and
     * preference-backed answers stay as they were.
     */
    public static synchronized void resetInstance() {
        sInstance = null;
    }

    /**
     * Lets a caller test for an instance without the side effect of getInstance creating one.
     */
    public static boolean instanceExists() {
        return sInstance != null;
    }

    /**
     * clearGarvotroFirstDataStore
     * Clear GarvotroFirst info and the stored loyalty profile
     */
    public void clearGarvotroFirstDataStore() {
        // Both copies are cleared. Nulling only the field would leave the stored profile with the
        // preference helper.
        garvotroFirstInfo = null;
        GarvotroFirstPreferenceHelper.deleteLoyaltyProfile(EPGApplication.getAppInstance());
    }

    /**
     * setLoyaltyProfile
     * Set GarvotroFirstUser Info into FoxtelfirstDataStore and persist it
     */
    public void setLoyaltyProfile(GarvotroFirstInfoBody garvotroFirstInfo) {
        // The field is set before persisting, so status checks on this instance see the new body
        // at once.
        this.garvotroFirstInfo = garvotroFirstInfo;
        GarvotroFirstPreferenceHelper.persistLoyaltyProfile(EPGApplication.getAppInstance(), garvotroFirstInfo);
    }

    /**
     * @return true if showing foxtelfirst icon
     */
    public boolean showGarvotroFirstIcon() {
        // True for eligible or enrolled users only; opted-out, reactivate-only and logged-out
        // users get false.
        return isEligibleForGarvotroFirst() || isEnrolledForGarvotroFirst();
    }

    /**
     * @return true if user eligible for foxtelfirst enrollment
     */
    public boolean isEligibleForGarvotroFirst() {
        boolean isGarvotroFirstEligible = false;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            // Stored account status is the fallback used when no successful in-memory body exists.
            String garvotroFirstAccountStatus = GarvotroFirstPreferenceHelper.getGarvotroFirstAccountStatusFromPreference(EPGApplication.getAppInstance());
            if (this.garvotroFirstInfo != null) {
                String status = this.garvotroFirstInfo.getStatus();
                // A body whose status is not a success, for example a failed call, leaves the
                // stored value in charge. Example: stored "Eligible", body status failure: the
                // result is true.
                if (!TextUtils.isEmpty(status) && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status)) {
                    // A successful body replaces the fallback even when its account status is
                    // empty. Example: stored "Eligible", successful body with a null account
                    // status: the result is false.
                    garvotroFirstAccountStatus = this.garvotroFirstInfo.getAccountStatus();
                }
            }
            // Compared case-insensitively, so "ELIGIBLE" and "eligible" both match. An empty or
            // null status is never eligible.
            if (!TextUtils.isEmpty(garvotroFirstAccountStatus) && GarvotroFirstConstants.AccountStatus.ELIGIBLE.equalsIgnoreCase(garvotroFirstAccountStatus)) {
                isGarvotroFirstEligible = true;
            }

        }
        return isGarvotroFirstEligible;
    }

    /**
     * @return true if user enrolled for foxtelfirst
     */
    public boolean isEnrolledForGarvotroFirst() {
        // Same precedence as isEligibleForGarvotroFirst, but matching "Enrolled" case-insensitively.
        boolean isGarvotroFirstEnrolled = false;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            String garvotroFirstAccountStatus = GarvotroFirstPreferenceHelper.getGarvotroFirstAccountStatusFromPreference(EPGApplication.getAppInstance());
            if (this.garvotroFirstInfo != null) {
                String status = this.garvotroFirstInfo.getStatus();
                if (!TextUtils.isEmpty(status) && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status)) {
                    garvotroFirstAccountStatus = this.garvotroFirstInfo.getAccountStatus();
                }
            }
            if (!TextUtils.isEmpty(garvotroFirstAccountStatus) &&
                    GarvotroFirstConstants.AccountStatus.ENROLLED.equalsIgnoreCase(garvotroFirstAccountStatus)) {
                isGarvotroFirstEnrolled = true;
            }

        }
        return isGarvotroFirstEnrolled;
    }

    /**
     * @return true if user optedout from foxtelfirst
     */
    public boolean isOptedOutFromGarvotroFirst() {
        boolean isGarvotroFirstOpted = false;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            // Reads only the in-memory profile, with no preference fallback. The status must equal
            // exactly GarvotroFirstConstants.OPT_OUT. Checking for null first avoids a NullPointerException when the Integer is
            // unboxed for the comparison.
            if (this.garvotroFirstInfo != null && this.garvotroFirstInfo.getLoyaltyProfile() != null &&
                    this.garvotroFirstInfo.getLoyaltyProfile().getStatus() != null &&
                    this.garvotroFirstInfo.getLoyaltyProfile().getStatus() == GarvotroFirstConstants.OPT_OUT) {
                isGarvotroFirstOpted = true;
            }
        }
        return isGarvotroFirstOpted;
    }

    /**
     * @return true if user is reactivated  for Foxtelfirst.
     */
    public boolean isReactivatedForGarvotroFirst() {
        // Same precedence as isEligibleForGarvotroFirst, but matching "Reactivate".
        boolean isGarvotroFirstReactivate = false;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            String garvotroFirstAccountStatus = GarvotroFirstPreferenceHelper.getGarvotroFirstAccountStatusFromPreference(EPGApplication.getAppInstance());
            if (this.garvotroFirstInfo != null) {
                String status = this.garvotroFirstInfo.getStatus();
                if (!TextUtils.isEmpty(status) && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status)) {
                    garvotroFirstAccountStatus = this.garvotroFirstInfo.getAccountStatus();
                }
            }
            if (!TextUtils.isEmpty(garvotroFirstAccountStatus) &&
                    GarvotroFirstConstants.AccountStatus.REACTIVATE.equalsIgnoreCase(garvotroFirstAccountStatus)) {
                isGarvotroFirstReactivate = true;
            }
        }
        return isGarvotroFirstReactivate;
    }

    /**
     * @return true if user in foxtelfirst collection
     */
    public boolean isUserInCollection() {
        // Only the in-memory body counts, and unlike the account-status checks this one does not
        // require a successful response status. A null body gives false.
        boolean isGarvotroFirstCollection = false;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            if (this.garvotroFirstInfo != null) {
                String statusReasonCode = this.garvotroFirstInfo.getStatusReasonCode();
                if (!TextUtils.isEmpty(statusReasonCode) &&
                        GarvotroFirstConstants.StatusReasonCode.ACCOUNT_IN_COLLECTION.equalsIgnoreCase(statusReasonCode)) {
                    isGarvotroFirstCollection = true;
                }
            }
        }
        return isGarvotroFirstCollection;
    }

    /**
     * @return foxtelfirstInfo
     */
    public GarvotroFirstInfoBody getGarvotroFirstInfoDTO() {
        // Returns the held reference itself, possibly null, so callers see and share the same
        // object.
        return this.garvotroFirstInfo;
    }

    /**
     * @return user foxtelfirst band id, or GarvotroFirstPreferenceHelper.INVALID_BAND_ID if not logged in
     */

    public int getBandId() {
        // INVALID_BAND_ID when logged out. Otherwise the stored band id, replaced by the response's band id
        // only if the response succeeded and carries a non-null one.
        int bandId = GarvotroFirstPreferenceHelper.INVALID_BAND_ID;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            bandId = GarvotroFirstPreferenceHelper.getGarvotroFirstBandIdFromPreference(EPGApplication.getAppInstance());
            if (this.garvotroFirstInfo != null) {
                String status = this.garvotroFirstInfo.getStatus();
                if (!TextUtils.isEmpty(status) && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status) &&
                        this.garvotroFirstInfo.getLoyaltyProfile() != null &&
                        this.garvotroFirstInfo.getLoyaltyProfile().getBandId() != null) {
                    bandId = this.garvotroFirstInfo.getLoyaltyProfile().getBandId();
                }
            }
        }
        return bandId;
    }

    /**
     * @return user foxtelfirst diamond user or not
     */

    public boolean isDiamondUser() {
        // Assigned only inside the logged-in branch; a logged-out user skips the band comparison
        // entirely.
        int bandId;
        boolean isGarvotroFirstDiamondUser = false;
        if (Utility.isUserLoggedIn(EPGApplication.getAppInstance())) {
            bandId = GarvotroFirstPreferenceHelper.getGarvotroFirstBandIdFromPreference(EPGApplication.getAppInstance());
            if (this.garvotroFirstInfo != null) {
                String status = this.garvotroFirstInfo.getStatus();
                if (!TextUtils.isEmpty(status) && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status) &&
                        this.garvotroFirstInfo.getLoyaltyProfile() != null &&
                        this.garvotroFirstInfo.getLoyaltyProfile().getBandId() != null) {
                    bandId = this.garvotroFirstInfo.getLoyaltyProfile().getBandId();
                }
            }
            // Uses the same band-id precedence as getBandId. Only Band.DIAMOND counts as diamond; a
            // logged-out user is never diamond.
            if (bandId == GarvotroFirstConstants.Band.DIAMOND)
                isGarvotroFirstDiamondUser = true;
        }
        return isGarvotroFirstDiamondUser;
    }

    /**
     * @return user foxtelfirst band dark color
     */

    public String getGarvotroFirstBandColor() {
        // No login check here, unlike the other getters. The stored colour is returned unless a
        // successful body supplies a non-empty dark colour.
        String bandColor = GarvotroFirstPreferenceHelper.getGarvotroFirstBandColorFromPreference(EPGApplication.getAppInstance());
        if (this.garvotroFirstInfo != null) {
            String status = this.garvotroFirstInfo.getStatus();
            if (!TextUtils.isEmpty(status) && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status)) {
                String color = this.garvotroFirstInfo.getBandDarkColor();
                if (!TextUtils.isEmpty(color))
                    bandColor = color;

            }
        }
        return bandColor;
    }

}
