/*
 * Wraps a layout that consists of a single BetterTextView. The inflated root is that text view, so
 * bind needs no lookups: it casts the root and stores it both as the root and as
 * tvRegisterSubtitleItem.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class ViewRegistrationSubtitleBinding {
  @NonNull
  private final BetterTextView rootView;

  @NonNull
  public final BetterTextView tvRegisterSubtitleItem;

  private ViewRegistrationSubtitleBinding(@NonNull BetterTextView rootView,
      @NonNull BetterTextView tvRegisterSubtitleItem) {
    this.rootView = rootView;
    this.tvRegisterSubtitleItem = tvRegisterSubtitleItem;
  }

  @NonNull
  public BetterTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegistrationSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegistrationSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_registration_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegistrationSubtitleBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds. Without it, a null root would be stored
    // in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BetterTextView throws ClassCastException here. This binding has no
    // missing-id error.
    BetterTextView tvRegisterSubtitleItem = (BetterTextView) rootView;
    return new ViewRegistrationSubtitleBinding((BetterTextView) rootView, tvRegisterSubtitleItem);
  }
}
