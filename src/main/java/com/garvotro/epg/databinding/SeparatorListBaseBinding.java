/*
 * Wraps the separator_list_base layout, whose only bound view is its FrameLayout root. inflate
 * creates the layout and passes the root to bind, which does no child lookups.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

// Exported from separator_list_base.xml
public final class SeparatorListBaseBinding {
  @NonNull
  private final FrameLayout rootView;

  private SeparatorListBaseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.separator_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorListBaseBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise reach the cast, which lets null through,
    // and be stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SeparatorListBaseBinding((FrameLayout) rootView);
  }
}
