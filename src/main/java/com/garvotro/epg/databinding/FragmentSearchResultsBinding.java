/*
 * Wraps the views of the fragment_search_results layout, where all four child views are optional.
 * inflate builds the tree and passes its root to bind, which stores whatever each id lookup finds.
 * Binding never fails on a missing view, so callers must null-check every field before use.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchResultsBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final BetterButton buttonSearchRefine;

  @Nullable
  public final RelativeLayout layoutResultCountRefine;

  @Nullable
  public final BetterTextView textViewResultsCount;

  @Nullable
  public final View viewTopMargin;

  private FragmentSearchResultsBinding(@NonNull View rootView,
      @Nullable BetterButton buttonSearchRefine, @Nullable RelativeLayout layoutResultCountRefine,
      @Nullable BetterTextView textViewResultsCount, @Nullable View viewTopMargin) {
    this.rootView = rootView;
    this.buttonSearchRefine = buttonSearchRefine;
    this.layoutResultCountRefine = layoutResultCountRefine;
    this.textViewResultsCount = textViewResultsCount;
    this.viewTopMargin = viewTopMargin;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a non-null parent is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // These views are optional; missing ones stay null.
    BetterButton buttonSearchRefine = (BetterButton) ViewBindings.findChildViewById(rootView, R.id.buttonSearchRefine);
    // A cast still throws ClassCastException if a view exists under the id but has another type;
    // only absence yields null.
    RelativeLayout layoutResultCountRefine = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutResultCountRefine);
    BetterTextView textViewResultsCount = (BetterTextView) ViewBindings.findChildViewById(rootView, R.id.textViewResultsCount);
    View viewTopMargin = ViewBindings.findChildViewById(rootView, R.id.viewTopMargin);

    // Construction cannot fail here, so a binding whose four fields are all null is possible.
    return new FragmentSearchResultsBinding(rootView, buttonSearchRefine, layoutResultCountRefine,
        textViewResultsCount, viewTopMargin);
  }
}
