/*
 * Holds a search-input row whose frame root contains one title text view. The one-argument inflate
 * uses no parent and no attach, and both overloads end in bind, which looks up the title and wraps
 * it with the root.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemSearchInputBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BetterTextView textViewTitle;

  private ListItemSearchInputBinding(@NonNull FrameLayout rootView,
      @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout parameters are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump past the return to the shared error path below.
    missingId: {
      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ListItemSearchInputBinding((FrameLayout) rootView, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
