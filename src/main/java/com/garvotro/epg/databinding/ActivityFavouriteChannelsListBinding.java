/*
 * Binds activity_favourite_channels_list, whose root FrameLayout is the only view it exposes, as
 * both rootView and layoutFrame. bind does no descendant lookups; it rejects a null root and casts
 * it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

public final class ActivityFavouriteChannelsListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFrame;

  private ActivityFavouriteChannelsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFrame) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, not the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favourite_channels_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteChannelsListBinding bind(@NonNull View rootView) {
    // Guards against null despite the NonNull annotation, which is not enforced at runtime.
    // Without it, a null would pass the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // The root view itself is layoutFrame.
      FrameLayout layoutFrame = (FrameLayout) rootView;

    // One FrameLayout fills both fields.
    return new ActivityFavouriteChannelsListBinding(layoutFrame, layoutFrame);
  }
}
