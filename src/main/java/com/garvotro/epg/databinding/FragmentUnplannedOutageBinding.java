/*
 * Binds the fragment_unplanned_outage layout. inflate builds the tree from that layout, and bind
 * looks up five required children: three EpgTextviews, one ImageView and one LinearLayout. bind
 * stores them with the FrameLayout root in a binding. If any child is missing, bind stops at the
 * first absent ID and throws a NullPointerException naming it, so a returned binding always has
 * every field set.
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
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnplannedOutageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as EpgTextview; the view with ID btnTapRetry must be an EpgTextview or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EpgTextview btnTapRetry;

  @NonNull
  public final ImageView imgGarvotroLogoUnplanned;

  @NonNull
  public final LinearLayout layoutOutage;

  @NonNull
  public final EpgTextview txtViewErrorDescription;

  @NonNull
  public final EpgTextview txtViewErrorTitle;

  private FragmentUnplannedOutageBinding(@NonNull FrameLayout rootView,
      @NonNull EpgTextview btnTapRetry, @NonNull ImageView imgGarvotroLogoUnplanned,
      @NonNull LinearLayout layoutOutage, @NonNull EpgTextview txtViewErrorDescription,
      @NonNull EpgTextview txtViewErrorTitle) {
    this.rootView = rootView;
    this.btnTapRetry = btnTapRetry;
    this.imgGarvotroLogoUnplanned = imgGarvotroLogoUnplanned;
    this.layoutOutage = layoutOutage;
    this.txtViewErrorDescription = txtViewErrorDescription;
    this.txtViewErrorTitle = txtViewErrorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnplannedOutageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnplannedOutageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it without attaching; the attach
    // below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_unplanned_outage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnplannedOutageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnTapRetry, logo image, outage layout, error description, error
    // title, and the first one that returns null ends the block.
    missingId: {
      id = R.id.btnTapRetry;
      EpgTextview btnTapRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnTapRetry == null) {
        break missingId;
      }

      // Some IDs use underscores (img_garvotro_logo_unplanned, layout_outage) while the fields use
      // camel case. The error message shows the underscore form.
      id = R.id.img_garvotro_logo_unplanned;
      ImageView imgGarvotroLogoUnplanned = ViewBindings.findChildViewById(rootView, id);
      if (imgGarvotroLogoUnplanned == null) {
        break missingId;
      }

      id = R.id.layout_outage;
      LinearLayout layoutOutage = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutage == null) {
        break missingId;
      }

      id = R.id.txtViewErrorDescription;
      EpgTextview txtViewErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtViewErrorDescription == null) {
        break missingId;
      }

      id = R.id.txtViewErrorTitle;
      EpgTextview txtViewErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtViewErrorTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a tree with a different root type passes every
      // lookup and then throws ClassCastException here.
      return new FragmentUnplannedOutageBinding((FrameLayout) rootView, btnTapRetry,
          imgGarvotroLogoUnplanned, layoutOutage, txtViewErrorDescription, txtViewErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
