/*
 * Opens the offer hub web view from the given fragment when the Adobe SDK hands back a link,
 * replacing the current task.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import android.content.Intent;

import com.adobe.marketing.mobile.AdobeCallback;

public final class WelcomeFragmentCallback implements AdobeCallback {
  public final FFWelcomeFragment fragment;

  public WelcomeFragmentCallback(FFWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object offerHubLink) {
    // The cast fails for a non-String result, while null passes through unchanged.
    String offerHubUrl = (String) offerHubLink;
    FFWelcomeFragment.startOfferHubWebView(fragment, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION, offerHubUrl);
  }
}
