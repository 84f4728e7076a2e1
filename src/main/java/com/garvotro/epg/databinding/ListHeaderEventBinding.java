/*
 * Binds the list_header_event layout, whose root is itself a BetterTextView and which binds no
 * child views. ListItemEventBinding.bind uses this bind on its included header view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class ListHeaderEventBinding {
  private final BetterTextView rootView;

  private ListHeaderEventBinding(BetterTextView rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public BetterTextView getRootView() {
    return rootView;
  }

  public static ListHeaderEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListHeaderEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListHeaderEventBinding bind(View rootView) {
    // With no child lookup to fail first, this check is what rejects null; without it, casting
    // null would succeed and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListHeaderEventBinding((BetterTextView) rootView);
  }
}
