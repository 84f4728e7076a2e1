/*
 * Gives typed access to the section_help_support_3 layout, a LinearLayout root holding two
 * RelativeLayout rows. Both inflate overloads end in bind, which looks each row up by ID. It then
 * either builds an instance with every field filled or throws, so a binding never holds a null
 * view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

// Exported from section_help_support_3.xml
public final class SectionHelpSupport3Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutHelpSupportAccountBilling;

  @NonNull
  public final RelativeLayout layoutHelpSupportMovingHome;

  private SectionHelpSupport3Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutHelpSupportAccountBilling,
      @NonNull RelativeLayout layoutHelpSupportMovingHome) {
    this.rootView = rootView;
    this.layoutHelpSupportAccountBilling = layoutHelpSupportAccountBilling;
    this.layoutHelpSupportMovingHome = layoutHelpSupportMovingHome;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHelpSupport3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHelpSupport3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns this layout's root rather than
    // the parent. The root is added afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.section_help_support_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHelpSupport3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id naming the
    // first view, in field order, that was not found.
    missingId: {
      id = R.id.layout_help_support_account_billing;
      RelativeLayout layoutHelpSupportAccountBilling =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpSupportAccountBilling == null) {
        break missingId;
      }

      id = R.id.layout_help_support_moving_home;
      RelativeLayout layoutHelpSupportMovingHome =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpSupportMovingHome == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new SectionHelpSupport3Binding((LinearLayout) rootView,
          layoutHelpSupportAccountBilling, layoutHelpSupportMovingHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
