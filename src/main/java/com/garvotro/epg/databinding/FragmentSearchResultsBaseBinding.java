/*
 * Wraps the views of the fragment_search_results_base layout in typed fields, so callers do not
 * need their own lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id, wraps the no-result section in its own binding and returns
 * only once all six are found; otherwise it throws.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.oak.widget.SectionListView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchResultsBaseBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewFlipper flipperEmpty;

  @NonNull
  public final LinearLayout layoutEmptyInProgress;

  @NonNull
  public final ScrollView layoutEmptyNoResults;

  @NonNull
  public final RelativeLayout layoutFooterLoader;

  @NonNull
  public final SectionListView list;

  @NonNull
  public final PartialSearchResultNoResultListBinding viewNoResultSection;

  private FragmentSearchResultsBaseBinding(@NonNull FrameLayout rootView,
      @NonNull ViewFlipper flipperEmpty, @NonNull LinearLayout layoutEmptyInProgress,
      @NonNull ScrollView layoutEmptyNoResults, @NonNull RelativeLayout layoutFooterLoader,
      @NonNull SectionListView list, @NonNull PartialSearchResultNoResultListBinding viewNoResultSection) {
    this.rootView = rootView;
    this.flipperEmpty = flipperEmpty;
    this.layoutEmptyInProgress = layoutEmptyInProgress;
    this.layoutEmptyNoResults = layoutEmptyNoResults;
    this.layoutFooterLoader = layoutFooterLoader;
    this.list = list;
    this.viewNoResultSection = viewNoResultSection;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root has no container to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while root stays the returned view; inflating with
    // attachToRoot true would return the parent instead, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_search_results_base, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the error, with id
    // still holding the failed lookup. Lookups run in a fixed order, so if flipperEmpty and list
    // are both absent, only flipperEmpty's id is reported.
    missingId: {
      id = R.id.flipperEmpty;
      ViewFlipper flipperEmpty = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipperEmpty == null) {
        break missingId;
      }

      id = R.id.layoutEmptyInProgress;
      LinearLayout layoutEmptyInProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyInProgress == null) {
        break missingId;
      }

      id = R.id.layoutEmptyNoResults;
      ScrollView layoutEmptyNoResults = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNoResults == null) {
        break missingId;
      }

      id = R.id.layoutFooterLoader;
      RelativeLayout layoutFooterLoader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterLoader == null) {
        break missingId;
      }

      // The list is found by the platform id android.R.id.list, not by an id from the app's R
      // class.
      id = android.R.id.list;
      SectionListView list = (SectionListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.viewNoResultSection;
      View viewNoResultSection = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResultSection == null) {
        break missingId;
      }
      // The section is found as a plain View and handed to its own binding, which resolves that
      // section's children; callers reach them through viewNoResultSection.
      PartialSearchResultNoResultListBinding binding_viewNoResultSection = PartialSearchResultNoResultListBinding.bind(viewNoResultSection);

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentSearchResultsBaseBinding((FrameLayout) rootView, flipperEmpty,
          layoutEmptyInProgress, layoutEmptyNoResults, layoutFooterLoader, list,
          binding_viewNoResultSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
