/*
 * Wraps the ondemand_purchase_history layout, a LinearLayout root, and gives callers typed
 * references to eight of its child views. Either inflate overload builds the view tree and passes
 * it to bind. bind looks up each child by ID, casts it to its declared type and stores it in a
 * final field. Calling bind directly on a view tree that already exists gives the same kind of
 * binding. The references are set once in the private constructor, so a binding stays tied to the
 * one tree it was built from.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class OndemandPurchaseHistoryBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied view to LinearLayout only
   * after every child is found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View historyBar;

  @NonNull
  public final ScrollView historyScroll;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linearOnDemandPurchaseHistoryError;

  @NonNull
  public final LinearLayout listHolder;

  @NonNull
  public final EpgTextview msg;

  @NonNull
  public final EpgTextview txtPurchaseCancelMsg;

  private OndemandPurchaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View historyBar,
      @NonNull ScrollView historyScroll, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout linearOnDemandPurchaseHistoryError, @NonNull LinearLayout listHolder,
      @NonNull EpgTextview msg, @NonNull EpgTextview txtPurchaseCancelMsg) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.historyBar = historyBar;
    this.historyScroll = historyScroll;
    this.layoutLoading = layoutLoading;
    this.linearOnDemandPurchaseHistoryError = linearOnDemandPurchaseHistoryError;
    this.listHolder = listHolder;
    this.msg = msg;
    this.txtPurchaseCancelMsg = txtPurchaseCancelMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the returned root is left detached.
   */
  @NonNull
  public static OndemandPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed only so the inflater can build layout parameters for the
   * root. Attach is always false here and addView does the attaching, so attachToParent set to
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static OndemandPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondemand_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndemandPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so leaving the block leaves id naming the child that
    // was not found. For example, if history_bar is absent, id holds R.id.history_bar and the
    // remaining six lookups never run.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.history_bar;
      View historyBar = ViewBindings.findChildViewById(rootView, id);
      if (historyBar == null) {
        break missingId;
      }

      id = R.id.history_scroll;
      ScrollView historyScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (historyScroll == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linear_on_demand_purchase_history_error;
      LinearLayout linearOnDemandPurchaseHistoryError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOnDemandPurchaseHistoryError == null) {
        break missingId;
      }

      id = R.id.list_holder;
      LinearLayout listHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listHolder == null) {
        break missingId;
      }

      id = R.id.msg;
      EpgTextview msg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.txt_purchase_cancel_msg;
      EpgTextview txtPurchaseCancelMsg = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseCancelMsg == null) {
        break missingId;
      }

      // Reached only when all eight children were found, which is what lets every public field be
      // non-null.
      return new OndemandPurchaseHistoryBinding((LinearLayout) rootView, fragmentContainer,
          historyBar, historyScroll, layoutLoading, linearOnDemandPurchaseHistoryError, listHolder,
          msg, txtPurchaseCancelMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
