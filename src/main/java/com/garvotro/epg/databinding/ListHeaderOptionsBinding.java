/*
 * Binds the list_header_options layout, whose root is a single BetterTextView. The binding exposes
 * that view twice, as the root and as textViewTitle, so both refer to one object.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class ListHeaderOptionsBinding {
  private final BetterTextView rootView;

  public final BetterTextView textViewTitle;

  private ListHeaderOptionsBinding(BetterTextView rootView, BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public BetterTextView getRootView() {
    return rootView;
  }

  public static ListHeaderOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListHeaderOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListHeaderOptionsBinding bind(View rootView) {
    // Explicit null check, because nothing else here would reject null; the cast below accepts it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BetterTextView textViewTitle = (BetterTextView) rootView;

    // Passes the same view for both fields, so text set through textViewTitle changes the root
    // view itself.
    return new ListHeaderOptionsBinding(textViewTitle, textViewTitle);
  }
}
