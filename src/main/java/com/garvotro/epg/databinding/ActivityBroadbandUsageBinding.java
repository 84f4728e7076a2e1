/*
 * Wraps the inflated activity_broadband_usage layout in an object that holds typed references to
 * twenty-five of its descendant views plus the root LinearLayout. Callers either use one of the
 * two inflate overloads or pass an already inflated tree to bind, and both routes end in bind.
 * bind looks up every required ID in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first absent ID. Once built, the binding only exposes the views
 * and keeps no other state.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityBroadbandUsageBinding {
  /**
   * Root of the inflated tree, reached only through getRoot or getRootLayout. bind fills it by
   * casting the passed view to LinearLayout, so a tree with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView broadbandScroll;

  /**
   * Fields typed BetterButton, EpgTextview or BetterTextView rely on casts in bind. Those casts
   * succeed only if the layout declares that class, or a subclass of it, for the matching ID.
   */
  @NonNull
  public final BetterButton btnChat;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivMeter;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout llSpeedinfo;

  @NonNull
  public final LinearLayout llTestspeed;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlAvcid;

  @NonNull
  public final RelativeLayout rlUnlimited;

  @NonNull
  public final BetterTextView tvAvcidValue;

  @NonNull
  public final EpgTextview tvDisclaimer;

  @NonNull
  public final EpgTextview tvModemHeader;

  @NonNull
  public final EpgTextview tvModemTitle;

  @NonNull
  public final EpgTextview tvNbnSpeed;

  @NonNull
  public final EpgTextview tvSpeedDescription;

  @NonNull
  public final EpgTextview tvSpeedLevel;

  @NonNull
  public final EpgTextview tvTestMyInternetSpeed;

  @NonNull
  public final BetterTextView tvTierSpeed;

  @NonNull
  public final EpgTextview tvUnderstandNbnSpeed;

  @NonNull
  public final EpgTextview tvUnlimitedHeader;

  @NonNull
  public final BetterTextView tvUnlimitedTitle;

  /**
   * Kept as a plain View, so bind applies no cast for this ID and any view class in the layout is
   * accepted.
   */
  @NonNull
  public final View vTestMyInternetSpeed;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found; the constructor just stores the references.
   */
  private ActivityBroadbandUsageBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView broadbandScroll, @NonNull BetterButton btnChat,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivMeter,
      @NonNull ImageView ivUnlimited, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout llSpeedinfo,
      @NonNull LinearLayout llTestspeed, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout rlAvcid, @NonNull RelativeLayout rlUnlimited,
      @NonNull BetterTextView tvAvcidValue, @NonNull EpgTextview tvDisclaimer,
      @NonNull EpgTextview tvModemHeader, @NonNull EpgTextview tvModemTitle,
      @NonNull EpgTextview tvNbnSpeed, @NonNull EpgTextview tvSpeedDescription,
      @NonNull EpgTextview tvSpeedLevel, @NonNull EpgTextview tvTestMyInternetSpeed,
      @NonNull BetterTextView tvTierSpeed, @NonNull EpgTextview tvUnderstandNbnSpeed,
      @NonNull EpgTextview tvUnlimitedHeader, @NonNull BetterTextView tvUnlimitedTitle,
      @NonNull View vTestMyInternetSpeed) {
    this.rootView = rootView;
    this.broadbandScroll = broadbandScroll;
    this.btnChat = btnChat;
    this.fragmentContainer = fragmentContainer;
    this.ivMeter = ivMeter;
    this.ivUnlimited = ivUnlimited;
    this.layoutLoading = layoutLoading;
    this.linearLayout2 = linearLayout2;
    this.llSpeedinfo = llSpeedinfo;
    this.llTestspeed = llTestspeed;
    this.llTop = llTop;
    this.rlAvcid = rlAvcid;
    this.rlUnlimited = rlUnlimited;
    this.tvAvcidValue = tvAvcidValue;
    this.tvDisclaimer = tvDisclaimer;
    this.tvModemHeader = tvModemHeader;
    this.tvModemTitle = tvModemTitle;
    this.tvNbnSpeed = tvNbnSpeed;
    this.tvSpeedDescription = tvSpeedDescription;
    this.tvSpeedLevel = tvSpeedLevel;
    this.tvTestMyInternetSpeed = tvTestMyInternetSpeed;
    this.tvTierSpeed = tvTierSpeed;
    this.tvUnderstandNbnSpeed = tvUnderstandNbnSpeed;
    this.tvUnlimitedHeader = tvUnlimitedHeader;
    this.tvUnlimitedTitle = tvUnlimitedTitle;
    this.vTestMyInternetSpeed = vTestMyInternetSpeed;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for code that needs only the generic
    // type.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBroadbandUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and nothing is
    // attached; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadbandUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, even when attachToParent is true. Passing
    // parent still lets it build layout params suited to that parent, and the addView below does
    // the attaching. With attachToParent true, parent must be non-null because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.activity_broadband_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing ID throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBroadbandUsageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single error exit. Each lookup stores its ID in id before searching,
    // and any null result breaks out, so id then holds the first missing view in the order listed.
    // Example: if btn_chat is absent, broadbandScroll is found, id becomes R.id.btn_chat, the
    // lookup returns null, and the break carries that ID to the message.
    missingId: {
      id = R.id.broadbandScroll;
      // findChildViewById searches the children of rootView rather than rootView itself, so every
      // ID here must sit on a descendant of the root. If the ID exists but on a view of another
      // class, the cast throws ClassCastException instead of the missing-ID error.
      ScrollView broadbandScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (broadbandScroll == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      BetterButton btnChat = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_meter;
      ImageView ivMeter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMeter == null) {
        break missingId;
      }

      id = R.id.iv_unlimited;
      ImageView ivUnlimited = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_speedinfo;
      ConstraintLayout llSpeedinfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpeedinfo == null) {
        break missingId;
      }

      id = R.id.ll_testspeed;
      LinearLayout llTestspeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTestspeed == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_avcid;
      RelativeLayout rlAvcid = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAvcid == null) {
        break missingId;
      }

      id = R.id.rl_unlimited;
      RelativeLayout rlUnlimited = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUnlimited == null) {
        break missingId;
      }

      id = R.id.tv_avcid_value;
      BetterTextView tvAvcidValue = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvcidValue == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      EpgTextview tvDisclaimer = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_modem_header;
      EpgTextview tvModemHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvModemHeader == null) {
        break missingId;
      }

      id = R.id.tv_modem_title;
      EpgTextview tvModemTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvModemTitle == null) {
        break missingId;
      }

      id = R.id.tv_nbn_speed;
      EpgTextview tvNbnSpeed = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvNbnSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_description;
      EpgTextview tvSpeedDescription = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDescription == null) {
        break missingId;
      }

      id = R.id.tv_speed_level;
      EpgTextview tvSpeedLevel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLevel == null) {
        break missingId;
      }

      id = R.id.tv_test_my_internet_speed;
      EpgTextview tvTestMyInternetSpeed = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvTestMyInternetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tier_speed;
      BetterTextView tvTierSpeed = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTierSpeed == null) {
        break missingId;
      }

      id = R.id.tv_understand_nbn_speed;
      EpgTextview tvUnderstandNbnSpeed = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstandNbnSpeed == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_header;
      EpgTextview tvUnlimitedHeader = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedHeader == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_title;
      BetterTextView tvUnlimitedTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedTitle == null) {
        break missingId;
      }

      id = R.id.v_test_my_internet_speed;
      // No cast here, matching the View-typed field.
      View vTestMyInternetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (vTestMyInternetSpeed == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null, so every field is set. The
      // root cast to LinearLayout happens here, after the lookups.
      return new ActivityBroadbandUsageBinding((LinearLayout) rootView, broadbandScroll, btnChat,
          fragmentContainer, ivMeter, ivUnlimited, layoutLoading, linearLayout2, llSpeedinfo,
          llTestspeed, llTop, rlAvcid, rlUnlimited, tvAvcidValue, tvDisclaimer, tvModemHeader,
          tvModemTitle, tvNbnSpeed, tvSpeedDescription, tvSpeedLevel, tvTestMyInternetSpeed,
          tvTierSpeed, tvUnderstandNbnSpeed, tvUnlimitedHeader, tvUnlimitedTitle, vTestMyInternetSpeed);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message says which view is absent; it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException, so a caller that does not catch it
    // fails at inflate or bind time with the ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
