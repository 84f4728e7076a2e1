/*
 * Binds the list_item_dialog_select layout, a LinearLayout root with one required EpgTextview.
 * Either inflate overload inflates the layout and passes its root to bind, which can also be
 * called directly. bind throws with the resource name if the text view is absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ListItemDialogSelectBinding {
  private final LinearLayout rootView;

  /**
   * Always non-null once construction succeeds, because bind throws instead of passing null.
   */
  public final EpgTextview textViewItem;

  private ListItemDialogSelectBinding(LinearLayout rootView, EpgTextview textViewItem) {
    this.rootView = rootView;
    this.textViewItem = textViewItem;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ListItemDialogSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemDialogSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so that inflate returns the layout root that bind needs; attaching, when
    // requested, is done afterwards with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemDialogSelectBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only required child, so a missing view here is always the one named in the exception.
      id = R.id.textViewItem;
      EpgTextview textViewItem = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the text view was found; a root of another type
      // throws ClassCastException.
      return new ListItemDialogSelectBinding((LinearLayout) rootView, textViewItem);
    }
    // Reached only when the lookup returned null; id holds R.id.textViewItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
