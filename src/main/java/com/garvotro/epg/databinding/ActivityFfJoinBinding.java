/*
 * Binds activity_ff_join: a ConstraintLayout root holding a FrameLayout fragment_container and an
 * included loading layout. For the include, bind finds the included root by the layoutLoading ID
 * and hands it to ProgressViewLargeLightFullscreenBinding.bind. This binding therefore holds a
 * nested binding object rather than a plain view. A failed lookup reports the first missing ID in
 * the order fragment_container, then layoutLoading.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFfJoinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final ProgressViewLargeLightFullscreenBinding layoutLoading;

  private ActivityFfJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressViewLargeLightFullscreenBinding layoutLoading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFfJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFfJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView after inflating, and a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ff_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFfJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // Found as a plain View with no cast, since the nested bind decides how to type it.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and is not turned into this
      // method's missing-ID message.
      ProgressViewLargeLightFullscreenBinding binding_layoutLoading = ProgressViewLargeLightFullscreenBinding.bind(layoutLoading);

      // The root cast to ConstraintLayout happens last, after both lookups.
      return new ActivityFfJoinBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_layoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
