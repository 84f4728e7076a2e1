/*
 * Binds the recent-search header row: a clear button, an inner relative layout and a title, all
 * under a relative-layout root. bind looks up the three children in a fixed order and stops at the
 * first one absent, so only that ID is reported; otherwise the binding keeps the root and all
 * three views.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemSearchInputRecentSearchHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButtonClear;

  @NonNull
  public final RelativeLayout relativeLayoutHeaderSubView;

  @NonNull
  public final BetterTextView textViewTitle;

  private ListItemSearchInputRecentSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonClear, @NonNull RelativeLayout relativeLayoutHeaderSubView,
      @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.imageButtonClear = imageButtonClear;
    this.relativeLayoutHeaderSubView = relativeLayoutHeaderSubView;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchInputRecentSearchHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchInputRecentSearchHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the parent's layout parameters apply while the add
    // stays under the flag below.
    View root = inflater.inflate(R.layout.list_item_search_input_recent_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchInputRecentSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id, which the error path reads; for example, if both
      // the button and the title are missing, the message names imageButtonClear because it is
      // checked first.
      id = R.id.imageButtonClear;
      ImageButton imageButtonClear = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClear == null) {
        break missingId;
      }

      id = R.id.relativeLayoutHeaderSubView;
      RelativeLayout relativeLayoutHeaderSubView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHeaderSubView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ListItemSearchInputRecentSearchHeaderBinding((RelativeLayout) rootView,
          imageButtonClear, relativeLayoutHeaderSubView, textViewTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
