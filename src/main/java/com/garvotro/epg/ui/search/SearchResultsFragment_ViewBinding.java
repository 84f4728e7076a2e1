/*
 * Binds the search results fragment's view fields to views inside a given source view, and clears
 * those fields again on unbind. The constructor fills each field once, and unbind nulls the same
 * fields; the two sets must stay in step, because any field left out of unbind keeps its view
 * referenced after unbinding.
 */
package com.garvotro.epg.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  /**
   * Five views are looked up with findRequiredView, which fails when the id is absent from the
   * source. The three result-count and refine views use plain findViewById, which may return null,
   * so those fields are optional in the layout. castView still checks that the view has the
   * declared type.
   */
  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    target.mFlipperEmpty = Utils.castView(Utils.findRequiredView(source, R.id.flipperEmpty, "field 'mFlipperEmpty'"), R.id.flipperEmpty, "field 'mFlipperEmpty'", ViewFlipper.class);
    target.mLayoutResultCountRefine = Utils.castView(source.findViewById(R.id.layoutResultCountRefine), R.id.layoutResultCountRefine, "field 'mLayoutResultCountRefine'", ViewGroup.class);
    target.mTextViewResultsCount = Utils.castView(source.findViewById(R.id.textViewResultsCount), R.id.textViewResultsCount, "field 'mTextViewResultsCount'", TextView.class);
    target.mButtonSearchRefine = Utils.castView(source.findViewById(R.id.buttonSearchRefine), R.id.buttonSearchRefine, "field 'mButtonSearchRefine'", TextView.class);
    target.mLayoutFooterLoader = Utils.castView(Utils.findRequiredView(source, R.id.layoutFooterLoader, "field 'mLayoutFooterLoader'"), R.id.layoutFooterLoader, "field 'mLayoutFooterLoader'", ViewGroup.class);
    target.mLayoutRelatedList = Utils.castView(Utils.findRequiredView(source, R.id.layoutRelatedList, "field 'mLayoutRelatedList'"), R.id.layoutRelatedList, "field 'mLayoutRelatedList'", LinearLayout.class);
    // Kept as a plain View, so no cast or type check is done.
    target.mViewNoResultSection = Utils.findRequiredView(source, R.id.viewNoResultSection, "field 'mViewNoResultSection'");
    target.mSearchResultRelatedTo = Utils.castView(Utils.findRequiredView(source, R.id.searchResultsRelatedTo, "field 'mSearchResultRelatedTo'"), R.id.searchResultsRelatedTo, "field 'mSearchResultRelatedTo'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultsFragment target = this.target;
    // unbind may run only once per binding: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipperEmpty = null;
    target.mLayoutResultCountRefine = null;
    target.mTextViewResultsCount = null;
    target.mButtonSearchRefine = null;
    target.mLayoutFooterLoader = null;
    target.mLayoutRelatedList = null;
    target.mViewNoResultSection = null;
    target.mSearchResultRelatedTo = null;
  }
}
