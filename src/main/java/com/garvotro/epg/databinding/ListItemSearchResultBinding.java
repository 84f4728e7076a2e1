/*
 * Binds a search-result row: a channel icon, a nested header with its own binding, and two text
 * views named for on-now and time, under a linear-layout root. bind finds each child in order and
 * breaks to a shared failure on the first absent one. The header view is found as a plain View and
 * handed to ListHeaderSearchResultBinding.bind before the remaining lookups, so that nested
 * binding is complete before this one is built.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemSearchResultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewSynopsisChannelIcon;

  /**
   * Holds a binding object for the header sub-layout rather than a view, so the header's children
   * are reached through it.
   */
  @NonNull
  public final ListHeaderSearchResultBinding layoutHeader;

  @NonNull
  public final BetterTextView textViewOnNow;

  @NonNull
  public final BetterTextView textViewTime;

  private ListItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSynopsisChannelIcon,
      @NonNull ListHeaderSearchResultBinding layoutHeader, @NonNull BetterTextView textViewOnNow,
      @NonNull BetterTextView textViewTime) {
    this.rootView = rootView;
    this.imageViewSynopsisChannelIcon = imageViewSynopsisChannelIcon;
    this.layoutHeader = layoutHeader;
    this.textViewOnNow = textViewOnNow;
    this.textViewTime = textViewTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewSynopsisChannelIcon;
      ImageView imageViewSynopsisChannelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSynopsisChannelIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Kept as a plain View because it is only handed to the nested bind call below, never stored
      // itself.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before textViewOnNow and
      // textViewTime are even looked up.
      ListHeaderSearchResultBinding binding_layoutHeader = ListHeaderSearchResultBinding.bind(layoutHeader);

      id = R.id.textViewOnNow;
      BetterTextView textViewOnNow = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewOnNow == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      BetterTextView textViewTime = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      return new ListItemSearchResultBinding((LinearLayout) rootView, imageViewSynopsisChannelIcon,
          binding_layoutHeader, textViewOnNow, textViewTime);
    }
    // id is the last one assigned before the break, naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
