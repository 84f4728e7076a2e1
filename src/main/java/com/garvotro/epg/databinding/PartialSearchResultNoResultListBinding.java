/*
 * Wraps the partial_search_result_no_result_list layout, whose LinearLayout root holds a
 * LinearLayout and a BetterTextView that callers reach through final fields. The inflate overloads
 * create the view tree and defer to bind. bind fetches both children in turn and throws, naming
 * the first one that is absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class PartialSearchResultNoResultListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRelatedList;

  @NonNull
  public final BetterTextView searchResultsRelatedTo;

  private PartialSearchResultNoResultListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRelatedList, @NonNull BetterTextView searchResultsRelatedTo) {
    this.rootView = rootView;
    this.layoutRelatedList = layoutRelatedList;
    this.searchResultsRelatedTo = searchResultsRelatedTo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSearchResultNoResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSearchResultNoResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The explicit addView below runs only when
    // attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.partial_search_result_no_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSearchResultNoResultListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If layoutRelatedList is missing, id still holds R.id.layoutRelatedList when the block is
    // left, so the second lookup is skipped and the message names that ID.
    missingId: {
      id = R.id.layoutRelatedList;
      LinearLayout layoutRelatedList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedList == null) {
        break missingId;
      }

      id = R.id.searchResultsRelatedTo;
      BetterTextView searchResultsRelatedTo = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRelatedTo == null) {
        break missingId;
      }

      // Both lookups succeeded here. The root cast to LinearLayout throws ClassCastException if
      // the bound view is some other type.
      return new PartialSearchResultNoResultListBinding((LinearLayout) rootView, layoutRelatedList,
          searchResultsRelatedTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
