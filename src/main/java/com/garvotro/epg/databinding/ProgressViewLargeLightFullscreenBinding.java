/*
 * Inflates or wraps the large light fullscreen progress layout and exposes its RelativeLayout root
 * and the Lottie animation view beneath it. Both inflate overloads lead into bind, which looks up
 * the animation child by id. It then either builds the holder or throws a NullPointerException
 * naming the missing id.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressViewLargeLightFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView splashProgress;

  private ProgressViewLargeLightFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView splashProgress) {
    this.rootView = rootView;
    this.splashProgress = splashProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewLargeLightFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewLargeLightFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, so parent only supplies layout params and bind
    // receives the inflated root rather than the parent. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.progress_view_large_light_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewLargeLightFullscreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.splashProgress;
      LottieAnimationView splashProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a root that is not a RelativeLayout fails
      // here with ClassCastException rather than the missing-id message.
      return new ProgressViewLargeLightFullscreenBinding((RelativeLayout) rootView, splashProgress);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
