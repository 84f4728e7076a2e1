/*
 * Binds the onboarding layout, whose root is a LinearLayout holding an image, a heading and a
 * message text. The one-argument inflate delegates with no parent. The three-argument form
 * inflates without attaching, adds the root to parent itself when asked, and then binds the
 * inflated root. bind looks up the three children in order and throws naming the first missing id.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewOnboardingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView obImage;

  @NonNull
  public final BetterTextView obScreenHeading;

  @NonNull
  public final BetterTextView txtObMsg;

  private ViewOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageView obImage,
      @NonNull BetterTextView obScreenHeading, @NonNull BetterTextView txtObMsg) {
    this.rootView = rootView;
    this.obImage = obImage;
    this.obScreenHeading = obScreenHeading;
    this.txtObMsg = txtObMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so parent can supply layout params while the
    // actual attaching is done by addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ob_image;
      ImageView obImage = ViewBindings.findChildViewById(rootView, id);
      if (obImage == null) {
        break missingId;
      }

      id = R.id.ob_screen_heading;
      BetterTextView obScreenHeading = ViewBindings.findChildViewById(rootView, id);
      if (obScreenHeading == null) {
        break missingId;
      }

      id = R.id.txt_ob_msg;
      BetterTextView txtObMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtObMsg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other type throws
      // ClassCastException, and that happens only after all three children were found.
      return new ViewOnboardingBinding((LinearLayout) rootView, obImage, obScreenHeading, txtObMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
