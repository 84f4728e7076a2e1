/*
 * Fills twelve view fields of a ShopActivity, covering a carousel frame, pager and tab dots, the
 * bottom and full containers, a loading indicator and six menu tiles. It uses ButterKnife's
 * required lookups against a source view and sets all twelve back to null on unbind. The
 * one-argument constructor takes the activity window's decor view, so the layout must be inflated
 * first. Lookups run in order and stop at the first failing id, leaving the earlier fields set.
 * Each binding can be unbound only once.
 */
package com.garvotro.epg.ui.store.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.MenuTileView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class ShopActivity_ViewBinding implements Unbinder {
  public ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and the quoted field description is used only in that message.
    target.mainEventTopCarousel = Utils.findRequiredViewAsType(source, R.id.lin_layout_carousel, "field 'mainEventTopCarousel'", FrameLayout.class);
    target.viewPagerShopCarousel = Utils.findRequiredViewAsType(source, R.id.viewpager_shop_carousel, "field 'viewPagerShopCarousel'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabdots_shop_carousel, "field 'tabDots'", TabLayout.class);
    target.mConstraintLayBottomContainer = Utils.findRequiredViewAsType(source, R.id.constraint_layout_bottom_portion, "field 'mConstraintLayBottomContainer'", ConstraintLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.lin_layout_loading_indicator, "field 'mLayoutLoading'", LinearLayout.class);
    target.linearLayoutFullContainer = Utils.findRequiredViewAsType(source, R.id.lin_layout_full_container, "field 'linearLayoutFullContainer'", LinearLayout.class);
    // All six menu tiles must be MenuTileView, so a layout that gives any of these ids to another
    // view type fails here at bind time.
    target.menuItemMainEvents = Utils.findRequiredViewAsType(source, R.id.menu_item_main_events, "field 'menuItemMainEvents'", MenuTileView.class);
    target.menuItemTvPacks = Utils.findRequiredViewAsType(source, R.id.menu_item_tv_packs, "field 'menuItemTvPacks'", MenuTileView.class);
    target.menuItemBroadband = Utils.findRequiredViewAsType(source, R.id.menu_item_broadband, "field 'menuItemBroadband'", MenuTileView.class);
    target.menuItemSettopBox = Utils.findRequiredViewAsType(source, R.id.menu_item_settop_box, "field 'menuItemSettopBox'", MenuTileView.class);
    target.menuItemAccessories = Utils.findRequiredViewAsType(source, R.id.menu_item_accessories, "field 'menuItemAccessories'", MenuTileView.class);
    target.menuItemMultiRoom = Utils.findRequiredViewAsType(source, R.id.menu_item_multi_room, "field 'menuItemMultiRoom'", MenuTileView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local and the field is cleared first, so a repeated unbind hits the
    // null check and throws.
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared, because this binding attaches no listeners to the
    // views.
    target.mainEventTopCarousel = null;
    target.viewPagerShopCarousel = null;
    target.tabDots = null;
    target.mConstraintLayBottomContainer = null;
    target.mLayoutLoading = null;
    target.linearLayoutFullContainer = null;
    target.menuItemMainEvents = null;
    target.menuItemTvPacks = null;
    target.menuItemBroadband = null;
    target.menuItemSettopBox = null;
    target.menuItemAccessories = null;
    target.menuItemMultiRoom = null;
  }
}
