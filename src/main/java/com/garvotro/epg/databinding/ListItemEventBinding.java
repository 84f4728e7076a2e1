/*
 * Binds the list_item_event layout, whose LinearLayout root holds a header view and a
 * SynopsisEventListItemView. The header is not stored as a raw view. It is wrapped in its own
 * ListHeaderEventBinding, so callers reach it through layoutHeader.getRoot(). Both inflate
 * overloads inflate the layout and pass its root to bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.SynopsisEventListItemView;

import androidx.viewbinding.ViewBindings;

public final class ListItemEventBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; it is built from the child with id layoutHeader.
   */
  public final ListHeaderEventBinding layoutHeader;

  public final SynopsisEventListItemView viewEventItem;

  private ListItemEventBinding(LinearLayout rootView, ListHeaderEventBinding layoutHeader,
      SynopsisEventListItemView viewEventItem) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.viewEventItem = viewEventItem;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ListItemEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind receives the layout root; addView attaches it only when
    // requested.
    View root = inflater.inflate(R.layout.list_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemEventBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      // Fetched as a plain View because it is handed to another binding, not used directly.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // ListHeaderEventBinding.bind casts this view to BetterTextView, so a header of another type
      // fails there with ClassCastException. The header is bound before viewEventItem is checked,
      // so if viewEventItem is missing, this nested binding is simply dropped.
      ListHeaderEventBinding binding_layoutHeader = ListHeaderEventBinding.bind(layoutHeader);

      id = R.id.viewEventItem;
      SynopsisEventListItemView viewEventItem = (SynopsisEventListItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewEventItem == null) {
        break missingId;
      }

      // The root cast happens only after both children succeed.
      return new ListItemEventBinding((LinearLayout) rootView, binding_layoutHeader, viewEventItem);
    }
    // The message names layoutHeader or viewEventItem, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
