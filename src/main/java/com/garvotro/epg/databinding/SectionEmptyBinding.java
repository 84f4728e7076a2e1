/*
 * Holds only a root View for the empty section layout, which exposes no child views. Unlike the
 * other holders, inflate requires a parent, and the root it keeps is that parent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;

public final class SectionEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SectionEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout into parent. bind therefore receives parent
    // rather than a new view, and getRoot returns the parent.
    inflater.inflate(R.layout.section_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups or casts are done, so any non-null view is accepted as the root.
    return new SectionEmptyBinding(rootView);
  }
}
