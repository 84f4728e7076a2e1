/*
 * Binds the activity_billing_main layout, whose root is itself the fragment container. bind casts
 * the inflated root to FrameLayout and stores that one object in both rootView and
 * fragmentContainer, so getRoot() and fragmentContainer are the same view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

/**
 * A complete set of bindings for a single layout file
 */
public final class ActivityBillingMainBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityBillingMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_billing_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingMainBinding bind(@NonNull View rootView) {
    // The annotation does not stop Java callers from passing null, so a null root fails here with
    // a message naming the parameter rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; a root of any other class throws ClassCastException at this
    // cast.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityBillingMainBinding((FrameLayout) rootView, fragmentContainer);
  }
}
