/*
 * Gives typed access to the help and support section under a LinearLayout root: seven row
 * containers of plain View type, seven text views named after them, and two error code texts. bind
 * walks the children in a fixed order and throws a NullPointerException naming the first required
 * id it cannot find. The two error code views are looked up without a check and may be stored as
 * null. Callers must null-check textErrCodeF0100 and textErrCodeF0104 before use, while every
 * other field is non-null once bind returns.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class SectionHelpSupport1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as are the other six layout fields, so bind applies no cast and accepts
   * any view class with this id.
   */
  @NonNull
  public final View layoutCableSignal;

  @NonNull
  public final View layoutCheckNetwork;

  @NonNull
  public final View layoutLookUpError;

  @NonNull
  public final View layoutPicUnclear;

  @NonNull
  public final View layoutRemote;

  @NonNull
  public final View layoutSatSignal;

  @NonNull
  public final View layoutUpgradeSubs;

  @NonNull
  public final EpgTextview textCableSignal;

  @NonNull
  public final EpgTextview textCheckNewtwork;

  /**
   * Null when the inflated layout has no view with this id, and the same holds for
   * textErrCodeF0104; see bind.
   */
  @Nullable
  public final EpgTextview textErrCodeF0100;

  @Nullable
  public final EpgTextview textErrCodeF0104;

  @NonNull
  public final EpgTextview textLookUpError;

  @NonNull
  public final EpgTextview textPicUnclear;

  @NonNull
  public final EpgTextview textRemote;

  @NonNull
  public final EpgTextview textSatSignal;

  @NonNull
  public final EpgTextview textUpgradeTvSubs;

  private SectionHelpSupport1Binding(@NonNull LinearLayout rootView,
      @NonNull View layoutCableSignal, @NonNull View layoutCheckNetwork,
      @NonNull View layoutLookUpError, @NonNull View layoutPicUnclear, @NonNull View layoutRemote,
      @NonNull View layoutSatSignal, @NonNull View layoutUpgradeSubs,
      @NonNull EpgTextview textCableSignal, @NonNull EpgTextview textCheckNewtwork,
      @Nullable EpgTextview textErrCodeF0100, @Nullable EpgTextview textErrCodeF0104,
      @NonNull EpgTextview textLookUpError, @NonNull EpgTextview textPicUnclear,
      @NonNull EpgTextview textRemote, @NonNull EpgTextview textSatSignal,
      @NonNull EpgTextview textUpgradeTvSubs) {
    this.rootView = rootView;
    this.layoutCableSignal = layoutCableSignal;
    this.layoutCheckNetwork = layoutCheckNetwork;
    this.layoutLookUpError = layoutLookUpError;
    this.layoutPicUnclear = layoutPicUnclear;
    this.layoutRemote = layoutRemote;
    this.layoutSatSignal = layoutSatSignal;
    this.layoutUpgradeSubs = layoutUpgradeSubs;
    this.textCableSignal = textCableSignal;
    this.textCheckNewtwork = textCheckNewtwork;
    this.textErrCodeF0100 = textErrCodeF0100;
    this.textErrCodeF0104 = textErrCodeF0104;
    this.textLookUpError = textLookUpError;
    this.textPicUnclear = textPicUnclear;
    this.textRemote = textRemote;
    this.textSatSignal = textSatSignal;
    this.textUpgradeTvSubs = textUpgradeTvSubs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHelpSupport1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHelpSupport1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then optionally added to parent, so bind receives this
    // layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.section_help_support_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHelpSupport1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The seven row containers are found first and need no cast. The order decides which id is
      // reported: if both layout_remote and layout_sat_signal are absent, the search stops at
      // layout_remote and the later one is never checked.
      id = R.id.layout_cable_signal;
      View layoutCableSignal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCableSignal == null) {
        break missingId;
      }

      id = R.id.layout_check_network;
      View layoutCheckNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckNetwork == null) {
        break missingId;
      }

      id = R.id.layout_look_up_error;
      View layoutLookUpError = ViewBindings.findChildViewById(rootView, id);
      if (layoutLookUpError == null) {
        break missingId;
      }

      id = R.id.layout_pic_unclear;
      View layoutPicUnclear = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicUnclear == null) {
        break missingId;
      }

      id = R.id.layout_remote;
      View layoutRemote = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemote == null) {
        break missingId;
      }

      id = R.id.layout_sat_signal;
      View layoutSatSignal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSatSignal == null) {
        break missingId;
      }

      id = R.id.layout_upgrade_subs;
      View layoutUpgradeSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgradeSubs == null) {
        break missingId;
      }

      // Text views are cast to EpgTextview; a view of another class under one of these ids throws
      // ClassCastException rather than the missing-id message.
      id = R.id.text_cable_signal;
      EpgTextview textCableSignal = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textCableSignal == null) {
        break missingId;
      }

      id = R.id.text_check_newtwork;
      EpgTextview textCheckNewtwork = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textCheckNewtwork == null) {
        break missingId;
      }

      // The error code views are optional and may be absent.
      EpgTextview textErrCodeF0100 = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.text_err_code_f0100);

      EpgTextview textErrCodeF0104 = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.text_err_code_f0104);

      // id is set again before the next required lookup. The two optional lookups left it at
      // R.id.text_check_newtwork, and they never break out.
      id = R.id.text_look_up_error;
      EpgTextview textLookUpError = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textLookUpError == null) {
        break missingId;
      }

      id = R.id.text_pic_unclear;
      EpgTextview textPicUnclear = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textPicUnclear == null) {
        break missingId;
      }

      id = R.id.text_remote;
      EpgTextview textRemote = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textRemote == null) {
        break missingId;
      }

      id = R.id.text_sat_signal;
      EpgTextview textSatSignal = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textSatSignal == null) {
        break missingId;
      }

      id = R.id.text_upgrade_tv_subs;
      EpgTextview textUpgradeTvSubs = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeTvSubs == null) {
        break missingId;
      }

      // Reached only when all fourteen required views were found; the two optional ones are passed
      // as found, or as null.
      return new SectionHelpSupport1Binding((LinearLayout) rootView, layoutCableSignal,
          layoutCheckNetwork, layoutLookUpError, layoutPicUnclear, layoutRemote, layoutSatSignal,
          layoutUpgradeSubs, textCableSignal, textCheckNewtwork, textErrCodeF0100, textErrCodeF0104,
          textLookUpError, textPicUnclear, textRemote, textSatSignal, textUpgradeTvSubs);
    }
    // Example: on a layout lacking text_pic_unclear, the lookups before it succeed and id becomes
    // R.id.text_pic_unclear. The check then breaks out, and the message ends with that resource's
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
