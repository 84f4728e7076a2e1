/*
 * Declares the typed view fields of the on-demand purchase confirmation layout on top of the data
 * binding runtime. The fields cover a label, title, date and channel, rental amount, two session
 * notes, and cancel and confirm buttons. The class is abstract: the static inflate and bind
 * methods route into ViewDataBinding.inflateInternal and ViewDataBinding.bind with
 * R.layout.activity_on_demand_confirm_purchase. The runtime then creates the concrete binding and
 * fills these fields through the constructor. Every overload without a component argument passes
 * null for it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

public abstract class ActivityOnDemandConfirmPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final EpgTextview txtOdPurchaseConfirmLabel;

  @NonNull
  public final BetterButton txtOnDemandPurchaseCancel;

  @NonNull
  public final BetterButton txtOnDemandPurchaseConfirm;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseDateChannel;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseRentalAmount;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseSessionInfo;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseSessionInfoCannotCancel;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseTitle;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields it tracks.
   * Subclasses supply it together with the views, in exactly this parameter order.
   */
  public ActivityOnDemandConfirmPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EpgTextview txtOdPurchaseConfirmLabel, BetterButton txtOnDemandPurchaseCancel,
      BetterButton txtOnDemandPurchaseConfirm, EpgTextview txtOnDemandPurchaseDateChannel,
      EpgTextview txtOnDemandPurchaseRentalAmount, EpgTextview txtOnDemandPurchaseSessionInfo,
      EpgTextview txtOnDemandPurchaseSessionInfoCannotCancel, EpgTextview txtOnDemandPurchaseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtOdPurchaseConfirmLabel = txtOdPurchaseConfirmLabel;
    this.txtOnDemandPurchaseCancel = txtOnDemandPurchaseCancel;
    this.txtOnDemandPurchaseConfirm = txtOnDemandPurchaseConfirm;
    this.txtOnDemandPurchaseDateChannel = txtOnDemandPurchaseDateChannel;
    this.txtOnDemandPurchaseRentalAmount = txtOnDemandPurchaseRentalAmount;
    this.txtOnDemandPurchaseSessionInfo = txtOnDemandPurchaseSessionInfo;
    this.txtOnDemandPurchaseSessionInfoCannotCancel = txtOnDemandPurchaseSessionInfoCannotCancel;
    this.txtOnDemandPurchaseTitle = txtOnDemandPurchaseTitle;
  }

  @NonNull
  public static ActivityOnDemandConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component overload below with a null component, which inflates with no
    // parent and attach false.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityOnDemandConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds a null component and leaves parenting and attaching to inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityOnDemandConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnDemandConfirmPurchaseBinding>inflateInternal(inflater, R.layout.activity_on_demand_confirm_purchase, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOnDemandConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnDemandConfirmPurchaseBinding>inflateInternal(inflater, R.layout.activity_on_demand_confirm_purchase, null, false, component);
  }

  public static ActivityOnDemandConfirmPurchaseBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityOnDemandConfirmPurchaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime's bind returns a general ViewDataBinding for this layout id. The cast narrows
    // it, so the view must come from this layout.
    return (ActivityOnDemandConfirmPurchaseBinding)bind(component, view, R.layout.activity_on_demand_confirm_purchase);
  }
}
