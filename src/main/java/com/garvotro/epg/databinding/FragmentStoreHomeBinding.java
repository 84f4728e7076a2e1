/*
 * Wraps the store home layout's view tree in an object with one typed field for each required
 * child, so callers reach those views without repeated lookups. Both inflate overloads build the
 * tree from R.layout.fragment_store_home and pass it to bind. Callers that already hold such a
 * tree can call bind directly. bind finds each child by id under the root, builds a nested binding
 * for the overdue-payment message view, and throws if any child is absent. The resulting object
 * only holds references, and getRoot returns the root it was given.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentStoreHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed RelativeLayout because bind casts the
   * root to that type when it builds the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Holds a whole nested binding rather than a view, so the message views inside it are reached
   * through its own fields.
   */
  @NonNull
  public final ViewOverduePaymentMsgBinding layoutStoreHomePaymentOverdueMsg;

  @NonNull
  public final RecyclerView recyclerViewStoreHomeMainEvents;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final EpgTextview txtOnDemandMeError;

  @NonNull
  public final EpgTextview txtStoreHomePurchaseHistory;

  private FragmentStoreHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomSection, @NonNull LinearLayout layoutLoading,
      @NonNull ViewOverduePaymentMsgBinding layoutStoreHomePaymentOverdueMsg,
      @NonNull RecyclerView recyclerViewStoreHomeMainEvents, @NonNull View topDivider,
      @NonNull EpgTextview txtOnDemandMeError, @NonNull EpgTextview txtStoreHomePurchaseHistory) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.layoutLoading = layoutLoading;
    this.layoutStoreHomePaymentOverdueMsg = layoutStoreHomePaymentOverdueMsg;
    this.recyclerViewStoreHomeMainEvents = recyclerViewStoreHomeMainEvents;
    this.topDivider = topDivider;
    this.txtOnDemandMeError = txtOnDemandMeError;
    this.txtStoreHomePurchaseHistory = txtStoreHomePurchaseHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent is used only to build layout params and attaching is
    // done by hand below. Calling with attachToParent true and a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_store_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child throws while the view is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStoreHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the one reported when a child is missing.
    int id;
    missingId: {
      id = R.id.bottomSection;
      LinearLayout bottomSection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottomSection);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_store_home_payment_overdue_msg;
      // Found as a plain View and then wrapped in its own binding, not stored directly.
      View layoutStoreHomePaymentOverdueMsg = ViewBindings.findChildViewById(rootView, R.id.layout_store_home_payment_overdue_msg);
      if (layoutStoreHomePaymentOverdueMsg == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates before
      // later children are checked.
      ViewOverduePaymentMsgBinding binding_layoutStoreHomePaymentOverdueMsg = ViewOverduePaymentMsgBinding.bind(layoutStoreHomePaymentOverdueMsg);

      id = R.id.recycler_view_store_home_main_events;
      RecyclerView recyclerViewStoreHomeMainEvents = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_store_home_main_events);
      if (recyclerViewStoreHomeMainEvents == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.txt_on_demand_me_error;
      EpgTextview txtOnDemandMeError = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_on_demand_me_error);
      if (txtOnDemandMeError == null) {
        break missingId;
      }

      id = R.id.txt_store_home_purchase_history;
      EpgTextview txtStoreHomePurchaseHistory = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_store_home_purchase_history);
      if (txtStoreHomePurchaseHistory == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a RelativeLayout
      // therefore fails with a ClassCastException here, not with the missing-view error.
      return new FragmentStoreHomeBinding((RelativeLayout) rootView, bottomSection, layoutLoading,
          binding_layoutStoreHomePaymentOverdueMsg, recyclerViewStoreHomeMainEvents, topDivider,
          txtOnDemandMeError, txtStoreHomePurchaseHistory);
    }
    // Every break lands here. id names the first missing child in check order: if both
    // layoutLoading and topDivider are absent, the message names layoutLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
