/*
 * Wraps the progress_view_large_light layout, a RelativeLayout whose one child is a
 * LottieAnimationView exposed as splashProgress. inflate builds the tree and calls bind, which
 * finds that view or throws, naming its ID.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressViewLargeLightBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView splashProgress;

  private ProgressViewLargeLightBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView splashProgress) {
    this.rootView = rootView;
    this.splashProgress = splashProgress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewLargeLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewLargeLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, so that
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_view_large_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewLargeLightBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The found view is cast to LottieAnimationView, so a different view class under this ID
      // fails with ClassCastException rather than the missing-view exception.
      id = R.id.splashProgress;
      LottieAnimationView splashProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      // Reached only when the animation view exists. The root is cast to RelativeLayout.
      return new ProgressViewLargeLightBinding((RelativeLayout) rootView, splashProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
