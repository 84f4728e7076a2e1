/*
 * Binds the list_header_favourite_channels layout, a RelativeLayout root holding a select-all
 * button, its FrameLayout container, a title and a child RelativeLayout named top. Either inflate
 * overload inflates the layout and passes the root to bind, which can also be called on its own.
 * bind looks up the four children in the order of the constructor parameters and throws on the
 * first that is absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListHeaderFavouriteChannelsBinding {
  private final RelativeLayout rootView;

  public final BetterButton buttonSelectAll;

  public final FrameLayout layoutSelectAll;

  public final BetterTextView textViewTitle;

  /**
   * Found by id like the other children, not taken from rootView, so it is stored separately from
   * the root.
   */
  public final RelativeLayout top;

  private ListHeaderFavouriteChannelsBinding(RelativeLayout rootView, BetterButton buttonSelectAll,
      FrameLayout layoutSelectAll, BetterTextView textViewTitle, RelativeLayout top) {
    this.rootView = rootView;
    this.buttonSelectAll = buttonSelectAll;
    this.layoutSelectAll = layoutSelectAll;
    this.textViewTitle = textViewTitle;
    this.top = top;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static ListHeaderFavouriteChannelsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListHeaderFavouriteChannelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so that the returned view is the layout root; when requested, addView attaches
    // it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_header_favourite_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListHeaderFavouriteChannelsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in the order button, its container, title, then top. If both
      // layoutSelectAll and top are missing, only layoutSelectAll is reported.
      id = R.id.buttonSelectAll;
      BetterButton buttonSelectAll = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutSelectAll;
      FrameLayout layoutSelectAll = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all four children were found.
      return new ListHeaderFavouriteChannelsBinding((RelativeLayout) rootView, buttonSelectAll,
          layoutSelectAll, textViewTitle, top);
    }
    // Turns the id of the first missing child into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
