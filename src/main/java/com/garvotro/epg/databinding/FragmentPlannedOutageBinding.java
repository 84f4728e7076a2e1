/*
 * Binds the fragment_planned_outage layout, whose root is a FrameLayout, to typed fields for its
 * six ID'd views. The inflate overloads produce the tree and pass it to bind, which looks up each
 * ID in a fixed order and constructs the holder only when all six are present. At the first
 * missing ID, it throws a NullPointerException carrying that ID's resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlannedOutageBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as an EpgTextview, so callers get text-view methods on this field, not those of
   * BetterButton.
   */
  @NonNull
  public final EpgTextview btnOutage;

  @NonNull
  public final ImageView imgGarvotroLogoPlanned;

  @NonNull
  public final LinearLayout layoutPlannedOutage;

  @NonNull
  public final EpgTextview outageBody;

  @NonNull
  public final EpgTextview outageTitle;

  @NonNull
  public final EpgTextview thanksView;

  /**
   * Private so every field comes from a lookup in bind that has already succeeded.
   */
  private FragmentPlannedOutageBinding(@NonNull FrameLayout rootView,
      @NonNull EpgTextview btnOutage, @NonNull ImageView imgGarvotroLogoPlanned,
      @NonNull LinearLayout layoutPlannedOutage, @NonNull EpgTextview outageBody,
      @NonNull EpgTextview outageTitle, @NonNull EpgTextview thanksView) {
    this.rootView = rootView;
    this.btnOutage = btnOutage;
    this.imgGarvotroLogoPlanned = imgGarvotroLogoPlanned;
    this.layoutPlannedOutage = layoutPlannedOutage;
    this.outageBody = outageBody;
    this.outageTitle = outageTitle;
    this.thanksView = thanksView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedOutageBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the caller gets a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedOutageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below only when requested; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_planned_outage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedOutageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the throw, and id keeps the value of the
    // failed lookup.
    missingId: {
      id = R.id.btnOutage;
      // A null result means no descendant has this ID; a different view class throws
      // ClassCastException on assignment instead.
      EpgTextview btnOutage = ViewBindings.findChildViewById(rootView, id);
      if (btnOutage == null) {
        break missingId;
      }

      // Looks up the logo image; a layout edit that renames img_garvotro_logo_planned makes
      // binding throw at this step.
      id = R.id.img_garvotro_logo_planned;
      ImageView imgGarvotroLogoPlanned = ViewBindings.findChildViewById(rootView, id);
      if (imgGarvotroLogoPlanned == null) {
        break missingId;
      }

      id = R.id.layout_planned_outage;
      LinearLayout layoutPlannedOutage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlannedOutage == null) {
        break missingId;
      }

      id = R.id.outageBody;
      EpgTextview outageBody = ViewBindings.findChildViewById(rootView, id);
      if (outageBody == null) {
        break missingId;
      }

      id = R.id.outageTitle;
      EpgTextview outageTitle = ViewBindings.findChildViewById(rootView, id);
      if (outageTitle == null) {
        break missingId;
      }

      id = R.id.thanks_view;
      EpgTextview thanksView = ViewBindings.findChildViewById(rootView, id);
      if (thanksView == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all six lookups pass.
      return new FragmentPlannedOutageBinding((FrameLayout) rootView, btnOutage,
          imgGarvotroLogoPlanned, layoutPlannedOutage, outageBody, outageTitle, thanksView);
    }
    // Resolves the ID to a name such as "com.garvotro.epg:id/thanks_view" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
