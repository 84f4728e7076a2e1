/*
 * Binds the marketing preferences screen: a LinearLayout root holding an update button, a fragment
 * container, a loading layout, a RecyclerView of preferences, a scroll view and a footer text.
 * inflate builds the tree from activity_marketing_preferences, and bind finds the six children by
 * ID in order, stopping with a NullPointerException naming the first one that is absent. Only
 * after all six are found is the private constructor called.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMarketingPreferencesBinding {
  private final LinearLayout rootView;

  public final BetterButton btnUpdate;

  public final FrameLayout fragmentContainer;

  public final LinearLayout layoutLoading;

  /**
   * The RecyclerView is bound as a view only; an adapter and a layout manager must still be set by
   * the code that uses this binding before it shows items.
   */
  public final RecyclerView recylerviewMarkPrefs;

  public final ScrollView scrollViewLayout;

  public final BetterTextView txtMarketingPrefFooter;

  private ActivityMarketingPreferencesBinding(LinearLayout rootView, BetterButton btnUpdate,
      FrameLayout fragmentContainer, LinearLayout layoutLoading,
      RecyclerView recylerviewMarkPrefs, ScrollView scrollViewLayout,
      BetterTextView txtMarketingPrefFooter) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.recylerviewMarkPrefs = recylerviewMarkPrefs;
    this.scrollViewLayout = scrollViewLayout;
    this.txtMarketingPrefFooter = txtMarketingPrefFooter;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMarketingPreferencesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMarketingPreferencesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; attaching happens through addView when
    // attachToParent is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_marketing_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMarketingPreferencesBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the code after the block can name whichever view caused
    // the break.
    missingId: {
      id = R.id.btnUpdate;
      BetterButton btnUpdate = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recylerviewMarkPrefs;
      RecyclerView recylerviewMarkPrefs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recylerviewMarkPrefs == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      ScrollView scrollViewLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.txtMarketingPrefFooter;
      BetterTextView txtMarketingPrefFooter = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMarketingPrefFooter == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to LinearLayout, so a root of another class
      // throws ClassCastException instead of binding.
      return new ActivityMarketingPreferencesBinding((LinearLayout) rootView, btnUpdate,
          fragmentContainer, layoutLoading, recylerviewMarkPrefs, scrollViewLayout,
          txtMarketingPrefFooter);
    }
    // Turns the failing ID into its resource name, so the error names the missing view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
