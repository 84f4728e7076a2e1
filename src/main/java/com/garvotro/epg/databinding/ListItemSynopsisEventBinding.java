/*
 * Binds an event row whose layout root is itself a SynopsisEventListItemView, so there are no
 * children to look up; bind only checks the root for null and casts it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.SynopsisEventListItemView;

public final class ListItemSynopsisEventBinding {
  @NonNull
  private final SynopsisEventListItemView rootView;

  /**
   * Refers to the same object as rootView, exposed publicly under its own name alongside getRoot.
   */
  @NonNull
  public final SynopsisEventListItemView viewEventItem;

  private ListItemSynopsisEventBinding(@NonNull SynopsisEventListItemView rootView,
      @NonNull SynopsisEventListItemView viewEventItem) {
    this.rootView = rootView;
    this.viewEventItem = viewEventItem;
  }

  @NonNull
  public SynopsisEventListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSynopsisEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSynopsisEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_synopsis_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSynopsisEventBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    SynopsisEventListItemView viewEventItem = (SynopsisEventListItemView) rootView;

    return new ListItemSynopsisEventBinding((SynopsisEventListItemView) rootView, viewEventItem);
  }
}
