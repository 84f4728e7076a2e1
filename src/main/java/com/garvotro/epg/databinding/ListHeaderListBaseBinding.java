/*
 * Binds the list_header_list_base layout, a LinearLayout root with a title text view and a
 * FrameLayout top separator. Either inflate overload inflates the layout and passes its root to
 * bind. bind requires both children and reports the first one it cannot find.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListHeaderListBaseBinding {
  private final LinearLayout rootView;

  public final BetterTextView textViewTitle;

  /**
   * Typed as FrameLayout, so the separator can be used as a container and not just as a plain
   * view.
   */
  public final FrameLayout viewTopSeparator;

  private ListHeaderListBaseBinding(LinearLayout rootView, BetterTextView textViewTitle,
      FrameLayout viewTopSeparator) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.viewTopSeparator = viewTopSeparator;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ListHeaderListBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListHeaderListBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind gets the layout root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.list_header_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListHeaderListBaseBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title is checked first, so if both children are missing, the message names
      // textViewTitle.
      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewTopSeparator;
      FrameLayout viewTopSeparator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTopSeparator == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed.
      return new ListHeaderListBaseBinding((LinearLayout) rootView, textViewTitle,
          viewTopSeparator);
    }
    // id still holds the id assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
