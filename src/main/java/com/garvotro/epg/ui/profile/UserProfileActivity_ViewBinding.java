/*
 * Wires UserProfileActivity's views and click handler for ButterKnife. The constructor looks up
 * each required view under the given root, casts it into the activity's annotated field, and gives
 * the seven tappable views a debouncing listener that forwards to onClick, keeping each of those
 * views in a field. unbind reverses this: it nulls the activity's fields and clears each listener,
 * and it may run only once.
 */
package com.garvotro.epg.ui.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

/**
 * Holds the target and the tappable views until unbind clears them.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * These seven views are kept only so that unbind can remove their click listeners.
   */
  private View accountHolderInformationView;

  private View billingAddressView;

  private View userNameView;

  private View marketingPreferencesView;

  private View netflixBobView;

  private View garvotroFirstView;

  private View accountDeleteView;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the window's decor view as root, so any id anywhere in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the field's type, naming the field in the message. A bad layout therefore fails
    // at binding time rather than later.
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutForAccountDetails = Utils.castView(Utils.findRequiredView(source, R.id.layout_for_account_details, "field 'mLayoutForAccountDetails'"), R.id.layout_for_account_details, "field 'mLayoutForAccountDetails'", LinearLayout.class);
    target.mMarketingPreferenceLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_marketing_preferences, "field 'mMarketingPreferenceLayout'"), R.id.layout_marketing_preferences, "field 'mMarketingPreferenceLayout'", LinearLayout.class);
    target.mNetflixBOBLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_netflix_bob, "field 'mNetflixBOBLayout'"), R.id.layout_netflix_bob, "field 'mNetflixBOBLayout'", LinearLayout.class);
    target.mGarvotroFirstLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_garvotro_first, "field 'mGarvotroFirstLayout'"), R.id.layout_garvotro_first, "field 'mGarvotroFirstLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_account_holder_information_title, "field 'mTxtAccountHolderInformation' and method 'onClick'");
    target.mTxtAccountHolderInformation = Utils.castView(view, R.id.txt_account_holder_information_title, "field 'mTxtAccountHolderInformation'", TextView.class);
    accountHolderInformationView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all instances, so a second
    // tap on any bound view is dropped until the main thread re-enables it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_billing_address_title, "field 'mTxtBillingAddress' and method 'onClick'");
    target.mTxtBillingAddress = Utils.castView(view, R.id.txt_billing_address_title, "field 'mTxtBillingAddress'", TextView.class);
    billingAddressView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_username_title, "field 'mTxtUserNameTitle' and method 'onClick'");
    target.mTxtUserNameTitle = Utils.castView(view, R.id.txt_username_title, "field 'mTxtUserNameTitle'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_marketing_preferences_section_view, "field 'mTxtMarketingPreferences' and method 'onClick'");
    target.mTxtMarketingPreferences = Utils.castView(view, R.id.txt_marketing_preferences_section_view, "field 'mTxtMarketingPreferences'", TextView.class);
    marketingPreferencesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_netflix_bob_section_view, "field 'mTxtviewNetflixBOB' and method 'onClick'");
    target.mTxtviewNetflixBOB = Utils.castView(view, R.id.txt_netflix_bob_section_view, "field 'mTxtviewNetflixBOB'", TextView.class);
    netflixBobView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_garvotro_first_section_view, "field 'mTxtviewGarvotroFirst' and method 'onClick'");
    target.mTxtviewGarvotroFirst = Utils.castView(view, R.id.txt_garvotro_first_section_view, "field 'mTxtviewGarvotroFirst'", TextView.class);
    garvotroFirstView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete tile has no field in the activity, so only its listener is bound and the lookup
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.txt_account_delete_section_view, "method 'onClick'");
    accountDeleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call throws because target was already cleared. target is nulled before the fields,
    // so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why UserProfileActivity checks mLayoutLoading and mNetflixBOBLayout
    // for null before using them.
    target.mLayoutLoading = null;
    target.mLayoutForAccountDetails = null;
    target.mMarketingPreferenceLayout = null;
    target.mNetflixBOBLayout = null;
    target.mGarvotroFirstLayout = null;
    target.mTxtAccountHolderInformation = null;
    target.mTxtBillingAddress = null;
    target.mTxtUserNameTitle = null;
    target.mTxtMarketingPreferences = null;
    target.mTxtviewNetflixBOB = null;
    target.mTxtviewGarvotroFirst = null;

    // Removing each listener drops the anonymous class, which captures the activity, from its
    // view.
    accountHolderInformationView.setOnClickListener(null);
    accountHolderInformationView = null;
    billingAddressView.setOnClickListener(null);
    billingAddressView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    marketingPreferencesView.setOnClickListener(null);
    marketingPreferencesView = null;
    netflixBobView.setOnClickListener(null);
    netflixBobView = null;
    garvotroFirstView.setOnClickListener(null);
    garvotroFirstView = null;
    accountDeleteView.setOnClickListener(null);
    accountDeleteView = null;
  }
}
