/*
 * A data-binding class for the dialog_financial_hardship layout that builds on ViewDataBinding
 * instead of plain lookups. It declares four view fields and leaves any variable handling to its
 * subclasses. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout. Each
 * bind overload ends in ViewDataBinding's static bind, which casts the result to this type.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

public abstract class DialogFinancialHardshipBinding extends ViewDataBinding {
  @NonNull
  public final BetterButton btnClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BetterTextView tvDescription;

  @NonNull
  public final BetterTextView tvTitle;

  /**
   * The three leading arguments go straight to ViewDataBinding. The four views are stored as
   * given, and this constructor does not check them for null.
   */
  public DialogFinancialHardshipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BetterButton btnClose, ImageView ivClose, BetterTextView tvDescription,
      BetterTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFinancialHardshipBinding inflate(@NonNull LayoutInflater inflater) {
    // This call resolves to the deprecated overload with a component argument, so the view is
    // inflated with no parent, without attaching, and with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static DialogFinancialHardshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with a null component, so parent handling and attaching are left to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static DialogFinancialHardshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here ties the inflated view to this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_financial_hardship, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFinancialHardshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_financial_hardship, null, false, component);
  }

  public static DialogFinancialHardshipBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogFinancialHardshipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_financial_hardship; a binding for another
    // layout would throw ClassCastException here.
    return (DialogFinancialHardshipBinding)bind(component, view, R.layout.dialog_financial_hardship);
  }
}
