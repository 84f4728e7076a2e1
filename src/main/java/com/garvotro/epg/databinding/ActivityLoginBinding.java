/*
 * Binds the login screen layout to typed fields: inflate builds the view tree from the
 * activity_login layout and passes it to bind, which looks up each required child by ID, wraps the
 * four included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. A caller keeps the returned object and reaches views through its final fields, with
 * getRoot giving the top RelativeLayout to set as the screen content. Lookups run in a fixed
 * order, and the first child not found stops binding with a NullPointerException naming that ID,
 * so the constructor is only reached with every view found.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
  /**
   * Top of the bound tree; it is private so callers reach it only through getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView imgCrossButton;

  public final ImageView imgviewMyfoxtelLogo;

  public final LinearLayout layoutLoading;

  public final LinearLayout linearLayoutParent;

  public final ScrollView scroll;

  /**
   * Nested binding for an included sub-layout; that sub-layout's views are reached through this
   * object rather than as fields here.
   */
  public final ViewFingerprintBinding viewFingerprint;

  public final ViewLoginBlockBinding viewLoginBlock;

  public final ViewMfaNoticeBinding viewMfaNotice;

  public final ViewRegistrationBinding viewRegistration;

  private ActivityLoginBinding(RelativeLayout rootView, ImageView imgCrossButton,
      ImageView imgviewMyfoxtelLogo, LinearLayout layoutLoading, LinearLayout linearLayoutParent,
      ScrollView scroll, ViewFingerprintBinding viewFingerprint, ViewLoginBlockBinding viewLoginBlock,
      ViewMfaNoticeBinding viewMfaNotice, ViewRegistrationBinding viewRegistration) {
    this.rootView = rootView;
    this.imgCrossButton = imgCrossButton;
    this.imgviewMyfoxtelLogo = imgviewMyfoxtelLogo;
    this.layoutLoading = layoutLoading;
    this.linearLayoutParent = linearLayoutParent;
    this.scroll = scroll;
    this.viewFingerprint = viewFingerprint;
    this.viewLoginBlock = viewLoginBlock;
    this.viewMfaNotice = viewMfaNotice;
    this.viewRegistration = viewRegistration;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree comes back detached for the caller to place, for example
   * as the activity's content view.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done by hand below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // ID that was not found.
    missingId: {
      id = R.id.img_cross_button;
      ImageView imgCrossButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCrossButton == null) {
        break missingId;
      }

      id = R.id.imgview_myfoxtel_logo;
      ImageView imgviewMyfoxtelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgviewMyfoxtelLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linearLayoutParent;
      LinearLayout linearLayoutParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutParent == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.view_fingerprint;
      View viewFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (viewFingerprint == null) {
        break missingId;
      }
      // The include root that was found is passed to its own binding class, which supplies the
      // nested field.
      ViewFingerprintBinding binding_viewFingerprint = ViewFingerprintBinding.bind(viewFingerprint);

      id = R.id.view_login_block;
      View viewLoginBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginBlock == null) {
        break missingId;
      }
      ViewLoginBlockBinding binding_viewLoginBlock = ViewLoginBlockBinding.bind(viewLoginBlock);

      id = R.id.view_mfa_notice;
      View viewMfaNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewMfaNotice == null) {
        break missingId;
      }
      ViewMfaNoticeBinding binding_viewMfaNotice = ViewMfaNoticeBinding.bind(viewMfaNotice);

      id = R.id.view_registration;
      View viewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (viewRegistration == null) {
        break missingId;
      }
      ViewRegistrationBinding binding_viewRegistration = ViewRegistrationBinding.bind(viewRegistration);

      return new ActivityLoginBinding((RelativeLayout) rootView, imgCrossButton, imgviewMyfoxtelLogo,
          layoutLoading, linearLayoutParent, scroll, binding_viewFingerprint, binding_viewLoginBlock,
          binding_viewMfaNotice, binding_viewRegistration);
    }
    // getResourceName turns the failing numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
