/*
 * Defines typed handles for the views of the subscription screen layout and the static methods
 * that inflate or bind that layout. Each inflate overload ends in ViewDataBinding.inflateInternal,
 * and each bind overload ends in ViewDataBinding.bind. Both calls pass
 * R.layout.activity_yoursubscription, so the subclass registered for that layout is the one that
 * fills the fields through the constructor. The fields are final, so an instance keeps pointing at
 * the views of the one tree it was built from.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

/**
 * Abstract, so the view references can only be supplied by a layout-specific subclass that knows
 * where each view sits in the inflated tree.
 */
public abstract class ActivityYoursubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final BetterButton btnUpgradeSubscription;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout llUpgradeSubscription;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Each RecyclerView has a matching display text view, a divider view and a tvNo text view among
   * the fields. All of them are set once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rvAvailableList;

  @NonNull
  public final RecyclerView rvPurchasedList;

  @NonNull
  public final BetterTextView tvDisplayAvailable;

  @NonNull
  public final BetterTextView tvDisplayBundleName;

  @NonNull
  public final BetterTextView tvDisplayPurchased;

  @NonNull
  public final BetterTextView tvNoAvailable;

  @NonNull
  public final BetterTextView tvNoPurchased;

  @NonNull
  public final View vAvailableDevider;

  @NonNull
  public final View vPurchasedDevider;

  public ActivityYoursubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BetterButton btnUpgradeSubscription, FrameLayout fragmentContainer,
      LinearLayout layoutLoading, LinearLayout llUpgradeSubscription, RelativeLayout rlParent,
      RecyclerView rvAvailableList, RecyclerView rvPurchasedList, BetterTextView tvDisplayAvailable,
      BetterTextView tvDisplayBundleName, BetterTextView tvDisplayPurchased,
      BetterTextView tvNoAvailable, BetterTextView tvNoPurchased, View vAvailableDevider,
      View vPurchasedDevider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgradeSubscription = btnUpgradeSubscription;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.llUpgradeSubscription = llUpgradeSubscription;
    this.rlParent = rlParent;
    this.rvAvailableList = rvAvailableList;
    this.rvPurchasedList = rvPurchasedList;
    this.tvDisplayAvailable = tvDisplayAvailable;
    this.tvDisplayBundleName = tvDisplayBundleName;
    this.tvDisplayPurchased = tvDisplayPurchased;
    this.tvNoAvailable = tvNoAvailable;
    this.tvNoPurchased = tvNoPurchased;
    this.vAvailableDevider = vAvailableDevider;
    this.vPurchasedDevider = vPurchasedDevider;
  }

  @NonNull
  public static ActivityYoursubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component and forwards the parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityYoursubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form has no parent and no component, so the tree comes back detached for the
    // caller to place.
    return inflate(inflater, null);
  }

  /**
   * The component argument is passed through untouched; ViewDataBinding does any checking of it.
   */
  @NonNull
  @Deprecated
  public static ActivityYoursubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic result be returned without a cast. The layout ID
    // is what selects the concrete subclass.
    return ViewDataBinding.<ActivityYoursubscriptionBinding>inflateInternal(inflater, R.layout.activity_yoursubscription, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityYoursubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYoursubscriptionBinding>inflateInternal(inflater, R.layout.activity_yoursubscription, null, false, component);
  }

  public static ActivityYoursubscriptionBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from activity_yoursubscription, because the lookup
    // is keyed by that layout ID.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityYoursubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because the inherited bind returns a plain ViewDataBinding.
    return (ActivityYoursubscriptionBinding)bind(component, view, R.layout.activity_yoursubscription);
  }
}
