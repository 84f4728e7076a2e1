/*
 * Answers customer, login, region and device questions by delegating to
 * SampleAppStorage.getInstance, RegionDataHelper and Utility helpers, and reads the user name
 * straight from the default SharedPreferences. The user name also prefixes the per-date
 * payment-due banner keys, so a banner marker is only found again while the same user name is
 * stored. deleteCustomerPrefData clears local data and two cache entries, then drops the
 * MyAccountAPIService cache.
 */
package com.garvotro.epg.data.source.repository.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.utils.EncodingUtil;
import com.garvotro.epg.utils.UUIDHelper;
import com.garvotro.epg.utils.Utility;

import constants.AppConstants;

public class SharedPreferencesRepositoryImpl implements SharedPreferencesRepository {

  /**
   * Default preferences of the given context; only getUserName reads them directly.
   */
  private SharedPreferences prefs;
  private Context mContext;

  public SharedPreferencesRepositoryImpl(Context context) {
    // Failing fast here lets every method pass mContext to the helpers without its own null check.
    if (context == null) {
      throw new NullPointerException("context cannot be null");
    }
    this.mContext = context;
    this.prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
  }

  @Override
  public boolean isPrimaryUser() {
    // Customer type PRIMARY ("01") counts only while logged in, so a stored type left over after logout is
    // ignored.
    return Utility.isUserLoggedIn(mContext) && SampleAppStorage.getInstance(
        mContext).getCustomerType().equalsIgnoreCase(AppConfig.PRIMARY);
  }

  @Override
  public boolean isPlayUser() {
    // Same rule as isPrimaryUser, but for customer type PLAY ("03").
    return Utility.isUserLoggedIn(mContext) && SampleAppStorage.getInstance(
        mContext).getCustomerType().equalsIgnoreCase(AppConfig.PLAY);
  }

  @Override
  public boolean isUserLoggedIn() {
    return Utility.isUserLoggedIn(mContext);
  }

  @Override
  public long getRegionId() {
    return RegionDataHelper.getRegionId(mContext);
  }

  @Override
  public String getRegionStateCode() {
    return RegionDataHelper.getRegionStateCode(mContext);
  }

  @Override
  public String getCustomerType() {
    return SampleAppStorage.getInstance(mContext).getCustomerType();
  }

  @Override
  public String getUserName() {
    // Falls back to an empty string when no user name is stored, which leaves the banner keys with
    // no user prefix.
    return prefs.getString(SampleAppStorage.APP_USER_NAME, "");
  }

  @Override
  public String getGarvotroAccountId() {
    return SampleAppStorage.getInstance(mContext).getGarvotroAccountId();
  }

  @Override
  public String getFirstName() {
    return SampleAppStorage.getInstance(mContext).getFirstName();
  }

  @Override
  public String getLastName() {
    return SampleAppStorage.getInstance(mContext).getLastName();
  }

  @Override
  public String getEmail() {
    return SampleAppStorage.getInstance(mContext).getEmail();
  }

  @Override
  public String getBlocked() {
    // Derived only from login state: a logged-in user gets "NO", a logged-out one "YES".
    String isBlocked = isUserLoggedIn() ? "NO" : "YES";
    return isBlocked;
  }

  @Override
  public String getPaymentAmountDue() {
    return Utility.readLocalCache(mContext, "Pay_Amt_D");
  }

  @Override
  public boolean isStepUpAuthRequired() {
    return Utility.isStepUpAuthRequired(mContext);
  }

  @Override
  public boolean getIncludeNeighbouringRegions() {
    return RegionDataHelper.getIncludeNeighbouringRegions(mContext);
  }

  @Override
  public String getHWID() {
    String uuid = "";
    try {
      // Only the MD5 hash of the device UUID leaves this method; an exception from either step
      // falls back to the constant below instead of propagating.
      uuid = UUIDHelper.getUUID(mContext);
      uuid = EncodingUtil.getMd5Hash(uuid);
    } catch (Exception ignored) {
      // MD5 hash of an empty string
      uuid = EncodingUtil.MD5_OF_NULL;
    }
    return uuid;
  }

  @Override
  public String getLastSeenBannerDate(String bannerDate) {
    // Key example: user "ann" and bannerDate "d1" read the entry "annPAYMENT_DUE_BANNERd1";
    // setBannerNotViewed builds the same key, so both must keep the same pattern.
    return Utility.readLocalCache(mContext.getApplicationContext(),
        getUserName() + "PAYMENT_DUE_BANNER" + bannerDate);
  }

  @Override
  public void setBannerNotViewed(String bannerDate) {
    // The stored value is the key plus "NOT_VIEWED", so after this call
    // getLastSeenBannerDate("d1") for "ann" returns "annPAYMENT_DUE_BANNERd1NOT_VIEWED".
    Utility.writeLocalCache(mContext,
        getUserName() + "PAYMENT_DUE_BANNER" + bannerDate,
        getUserName() + "PAYMENT_DUE_BANNER" + bannerDate + "NOT_VIEWED");
  }

  @Override
  public void deleteCustomerPrefData() {
    // Local preferences go first, then the cache entries under the app cache key and the cookie
    // token name, and last the API service's own cache.
    Utility.clearLocalPrefData(mContext);
    Utility.removeLocalCacheItem(mContext, AppConstants.LOCAL_CACHE_KEY);
    Utility.removeLocalCacheItem(mContext, AppConfig.COOKIE_DPROP_TOKEN_NAME);
    MyAccountAPIService myAccountAPIService = MyAccountAPIService.getInstance();
    myAccountAPIService.removeCache();
  }
}
