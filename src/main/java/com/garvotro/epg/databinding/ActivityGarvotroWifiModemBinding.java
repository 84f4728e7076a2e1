/*
 * Gives typed access to the views of R.layout.activity_garvotro_wifi_modem: a BetterButton, two
 * ImageViews, two LinearLayouts and a RelativeLayout under a ConstraintLayout root. inflate builds
 * the view tree and passes its root to bind, which resolves each id in a fixed order and stops at
 * the first one absent. A missing view surfaces as a NullPointerException carrying the resource
 * name, so a layout edit that drops or renames one of these ids fails at inflation time instead of
 * at later use.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_garvotro_wifi_modem. All six children are required. The constructor
 * runs only after every lookup succeeds, so no public field is ever null.
 */
public final class ActivityGarvotroWifiModemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetterButton btnAddNow;

  @NonNull
  public final ImageView ivModem;

  @NonNull
  public final ImageView ivSpecification;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llSpecificationContent;

  @NonNull
  public final RelativeLayout rlSpecification;

  private ActivityGarvotroWifiModemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterButton btnAddNow, @NonNull ImageView ivModem,
      @NonNull ImageView ivSpecification, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llSpecificationContent, @NonNull RelativeLayout rlSpecification) {
    this.rootView = rootView;
    this.btnAddNow = btnAddNow;
    this.ivModem = ivModem;
    this.ivSpecification = ivSpecification;
    this.linearLayout = linearLayout;
    this.llSpecificationContent = llSpecificationContent;
    this.rlSpecification = rlSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGarvotroWifiModemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGarvotroWifiModemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_garvotro_wifi_modem, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument inflate passes null with false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGarvotroWifiModemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order below decides which id is reported when several are absent: with both
    // iv_modem and rl_specification gone, only iv_modem is named.
    missingId: {
      id = R.id.btnAddNow;
      // Casting a null result does not throw, so the null check that follows is what detects an
      // absent view; a view of another class under this id throws ClassCastException instead.
      BetterButton btnAddNow = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddNow == null) {
        break missingId;
      }

      id = R.id.iv_modem;
      ImageView ivModem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModem == null) {
        break missingId;
      }

      id = R.id.iv_specification;
      ImageView ivSpecification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecification == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_specification_content;
      LinearLayout llSpecificationContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpecificationContent == null) {
        break missingId;
      }

      id = R.id.rl_specification;
      RelativeLayout rlSpecification = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSpecification == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails only after all six
      // children were found.
      return new ActivityGarvotroWifiModemBinding((ConstraintLayout) rootView, btnAddNow, ivModem,
          ivSpecification, linearLayout, llSpecificationContent, rlSpecification);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
