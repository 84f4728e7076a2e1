/*
 * Binds activity_empty, whose root FrameLayout is also exposed as frameForFrag. No descendant
 * lookups take place, so bind only checks for null and casts.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

public final class ActivityEmptyBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameForFrag;

  private ActivityEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameForFrag) {
    this.rootView = rootView;
    this.frameForFrag = frameForFrag;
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
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    // Explicit null check gives a NullPointerException with the message rootView. The NonNull
    // annotation is only a hint and is not enforced at runtime, and without this check a null
    // would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // The root view itself is frameForFrag.
      FrameLayout frameForFrag = (FrameLayout) rootView;

    // The same FrameLayout fills both rootView and frameForFrag.
    return new ActivityEmptyBinding(frameForFrag, frameForFrag);
  }
}
