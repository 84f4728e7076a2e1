/*
 * Typed access to the views of widget_date_time_slot, plus static helpers that create the layout
 * or attach to an existing one. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and every bind overload ends in ViewDataBinding.bind. The library then
 * returns an instance of a subclass, which passes the four views to the constructor below.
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
import com.garvotro.epg.ui.customview.BetterTextView;

/**
 * Instances come from ViewDataBinding's inflate and bind helpers for widget_date_time_slot: the
 * chosen date and up to three time slot buttons.
 */
public abstract class WidgetDateTimeSlotBinding extends ViewDataBinding {
  @NonNull
  public final BetterButton btnSlot0;

  @NonNull
  public final BetterButton btnSlot1;

  @NonNull
  public final BetterButton btnSlot2;

  @NonNull
  public final BetterTextView tvDate;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass in
   * WidgetDateTimeSlotBindingImpl passes 0.
   */
  public WidgetDateTimeSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BetterButton btnSlot0, BetterButton btnSlot1, BetterButton btnSlot2, BetterTextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSlot0 = btnSlot0;
    this.btnSlot1 = btnSlot1;
    this.btnSlot2 = btnSlot2;
    this.tvDate = tvDate;
  }

  @NonNull
  public static WidgetDateTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on to the component overload with a null component, so there is no parent and nothing
    // is attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static WidgetDateTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds a null component, so its result matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static WidgetDateTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_date_time_slot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetDateTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_date_time_slot, null, false, component);
  }

  /**
   * Uses the same null component as the inflate overloads that take none.
   */
  public static WidgetDateTimeSlotBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static WidgetDateTimeSlotBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must come from widget_date_time_slot.
    return (WidgetDateTimeSlotBinding)bind(component, view, R.layout.widget_date_time_slot);
  }
}
