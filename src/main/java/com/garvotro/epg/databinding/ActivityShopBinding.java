/*
 * Declares typed, non-null view fields for the activity_shop layout on top of the data binding
 * framework. Looking up the views and tracking changes are left to a concrete subclass. Every
 * static inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_shop. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Fields are assigned once in the constructor and never
 * changed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.MenuTileView;
import com.google.android.material.tabs.TabLayout;

/**
 * The class is abstract, so the factories return whatever concrete binding the data binding
 * framework maps to R.layout.activity_shop.
 */
public abstract class ActivityShopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutBottomPortion;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final FrameLayout linLayoutCarousel;

  @NonNull
  public final LinearLayout linLayoutFullContainer;

  @NonNull
  public final MenuTileView menuItemAccessories;

  @NonNull
  public final MenuTileView menuItemBroadband;

  @NonNull
  public final MenuTileView menuItemMainEvents;

  @NonNull
  public final MenuTileView menuItemMultiRoom;

  @NonNull
  public final MenuTileView menuItemSettopBox;

  @NonNull
  public final MenuTileView menuItemTvPacks;

  @NonNull
  public final ScrollView scrollViewLayout;

  @NonNull
  public final TabLayout tabdotsShopCarousel;

  @NonNull
  public final ViewPager viewpagerShopCarousel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches. The
   * remaining arguments are already-resolved views, stored as given.
   */
  public ActivityShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutBottomPortion, FrameLayout fragmentContainer,
      Guideline halfGuideline, LinearLayout layoutLoading, FrameLayout linLayoutCarousel,
      LinearLayout linLayoutFullContainer, MenuTileView menuItemAccessories,
      MenuTileView menuItemBroadband, MenuTileView menuItemMainEvents,
      MenuTileView menuItemMultiRoom, MenuTileView menuItemSettopBox,
      MenuTileView menuItemTvPacks, ScrollView scrollViewLayout, TabLayout tabdotsShopCarousel,
      ViewPager viewpagerShopCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutBottomPortion = constraintLayoutBottomPortion;
    this.fragmentContainer = fragmentContainer;
    this.halfGuideline = halfGuideline;
    this.layoutLoading = layoutLoading;
    this.linLayoutCarousel = linLayoutCarousel;
    this.linLayoutFullContainer = linLayoutFullContainer;
    this.menuItemAccessories = menuItemAccessories;
    this.menuItemBroadband = menuItemBroadband;
    this.menuItemMainEvents = menuItemMainEvents;
    this.menuItemMultiRoom = menuItemMultiRoom;
    this.menuItemSettopBox = menuItemSettopBox;
    this.menuItemTvPacks = menuItemTvPacks;
    this.scrollViewLayout = scrollViewLayout;
    this.tabdotsShopCarousel = tabdotsShopCarousel;
    this.viewpagerShopCarousel = viewpagerShopCarousel;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. That component is whatever was set process-wide
    // through DataBindingUtil, and null if none was.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. root and attachToRoot behave
    // as they do in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the caller is responsible for placing the returned binding's
    // root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop, null, false, component);
  }

  public static ActivityShopBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_shop, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind resolves the binding for this layout ID. The cast assumes
    // the framework returns an ActivityShopBinding for activity_shop.
    return (ActivityShopBinding)bind(component, view, R.layout.activity_shop);
  }
}
