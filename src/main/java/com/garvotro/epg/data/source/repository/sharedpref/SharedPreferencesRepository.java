/*
 * Read access to the signed-in customer's profile, login state, region and hashed device id, plus
 * reading and writing payment-due banner markers per banner date and wiping stored customer data.
 */
package com.garvotro.epg.data.source.repository.sharedpref;

public interface SharedPreferencesRepository {

  boolean isPrimaryUser();

  boolean isPlayUser();

  boolean isUserLoggedIn();

  long getRegionId();

  String getRegionStateCode();

  String getCustomerType();

  String getHWID();

  String getUserName();

  String getGarvotroAccountId();

  String getFirstName();

  String getLastName();

  String getEmail();

  String getBlocked();

  String getPaymentAmountDue();

  boolean isStepUpAuthRequired();

  boolean getIncludeNeighbouringRegions();
  String getLastSeenBannerDate(String bannerDate);
  void setBannerNotViewed(String bannerDate);
  void deleteCustomerPrefData();
}
