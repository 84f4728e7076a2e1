/*
 * Binds the list_header_search_result layout, whose root is a lone BetterTextView. The binding
 * holds that one view under two names, the root and textViewTitle.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

public final class ListHeaderSearchResultBinding {
  private final BetterTextView rootView;

  public final BetterTextView textViewTitle;

  private ListHeaderSearchResultBinding(BetterTextView rootView, BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public BetterTextView getRootView() {
    return rootView;
  }

  public static ListHeaderSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListHeaderSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListHeaderSearchResultBinding bind(View rootView) {
    // No child lookup happens here, so this check is the only guard against a null root; the cast
    // would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BetterTextView textViewTitle = (BetterTextView) rootView;

    // One object fills both parameters, so getRootView() and textViewTitle always return the same
    // view.
    return new ListHeaderSearchResultBinding(textViewTitle, textViewTitle);
  }
}
