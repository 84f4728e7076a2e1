/*
 * Inflates a tile with a name label and an icon, and binds it to a MyAccountMenuItemDTO supplied
 * through setMenuItem. Binding fills the label, loads the icon, and either attaches a click
 * listener to the inner holder or greys the label and disables the holder. A click first records
 * an analytics event, then converts the item's navigation string to a ShopActivity.ShopTilesEnum
 * constant, which picks the NavigationUtil destination and the Bundle it receives. setMenuItem
 * must run before any click, because the click path reads mMenuItem.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.myaccount.MyAccountMenuItemDTO;
import com.garvotro.epg.ui.store.shop.ShopActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

public class MenuTileView extends LinearLayout {

    private TextView mMenuName;
    private ImageView mMenuIcon;
    /**
     * Stays null until setMenuItem is called, so getMenuItem returns null before binding.
     */
    private MyAccountMenuItemDTO mMenuItem;

    /**
     * The click listener is attached here rather than to the tile itself, so programmatic clicks
     * must go through this view.
     */
    private LinearLayout itemHolder;

    public MyAccountMenuItemDTO getMenuItem() {
        return mMenuItem;
    }

    /**
     * Runs handleItemClick only if binding attached a listener, which happens only for enabled
     * items.
     */
    public void performClickAction() {
        itemHolder.performClick();
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and style 0, so init runs once per construction.
     */
    public MenuTileView(Context context) {
        this(context, null);
    }

    public MenuTileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MenuTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children, which the findViewById calls
        // below depend on.
        inflate(getContext(), R.layout.tile_menu_item, this);
        itemHolder = findViewById(R.id.item_holder);
        mMenuName = findViewById(R.id.tv_menu_item_name);
        mMenuIcon = findViewById(R.id.iv_menu_item_icon);
        // The icon stays hidden until an item is bound.
        mMenuIcon.setVisibility(GONE);
    }

    public void setMenuItem(MyAccountMenuItemDTO mMenuItem) {
        this.mMenuItem = mMenuItem;
        setupView();
    }

    private void setupView() {
        mMenuName.setVisibility(VISIBLE);
        mMenuName.setText(mMenuItem.getDisplayName());
        mMenuIcon.setVisibility(VISIBLE);
        // A non-null icon URL string wins and is loaded asynchronously with Picasso. Otherwise the
        // item's resource id is used.
        if (mMenuItem.getStrMenuIcon() != null) {
            RequestCreator imageRequest = Picasso.get().load(mMenuItem.getStrMenuIcon());
            // The fallback drawable shows while the remote icon is still loading.
            imageRequest.placeholder(R.drawable.fallback);
            imageRequest.into(mMenuIcon, null);
        } else {
            mMenuIcon.setImageResource(mMenuItem.getMenuIcon());
        }
        // Disabled tiles get no listener, so a click or performClickAction on them does nothing.
        if (mMenuItem.isMenuTileEnabled()) {
            itemHolder.setOnClickListener(view -> handleItemClick(view));
        } else {
            mMenuName.setTextColor(getResources().getColor(R.color.black_30));
            itemHolder.setEnabled(false);
        }

    }

    private void handleItemClick(View view) {
        trackAnalytics(mMenuItem);
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null. Constants with no case below only record analytics.
        ShopActivity.ShopTilesEnum menu = ShopActivity.ShopTilesEnum.valueOf(mMenuItem.getmEnumNavigation());
        Bundle bundle;
        switch (menu) {
            case MNEVENT:
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.MAIN_EVENT_LIST_VIEW), itemHolder.getContext(), mMenuItem.getBundle());
                break;
            case CHNLPCKS:
                // For channel packs the item's own Bundle is reused and gains the "HeaderTiles"
                // entry; when the item has none, a new Bundle is created.
                bundle = mMenuItem.getBundle();
                if (mMenuItem.getBundle() == null)
                    bundle = new Bundle();

                bundle.putString("HeaderTiles", mMenuItem.getDisplayName());
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.TV_PACKS), itemHolder.getContext(), bundle);
                break;
            // Both broadband cases open the BROADBAND destination and differ only in the URL and
            // the title string they pass.
            case FXLBB:
                bundle = new Bundle();
                bundle.putString("phone_broadband_url", Urls.ACTIVE_USER_NO_BROADBAND_BUNDLE_LINK);
                bundle.putString("TITLE_WEBVIEW_ACTIVITY", getResources().getString(R.string.broad_band_bundle_title));
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.BROADBAND), itemHolder.getContext(), bundle);
                break;
            case FXLMODEM:
                bundle = new Bundle();
                bundle.putString("phone_broadband_url", Urls.ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK);
                bundle.putString("TITLE_WEBVIEW_ACTIVITY", getResources().getString(R.string.buy_wifi_modem_title));
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.BROADBAND), itemHolder.getContext(), bundle);
                break;
            case UPGIQBX:
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.SET_TOP_BOX_UPGRADE), itemHolder.getContext(), mMenuItem.getBundle());
                break;
            case REMOTES:
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.REMOTES), itemHolder.getContext(), mMenuItem.getBundle());
                break;
            case MULTISCREEN:
                NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.MULTISCREEN), itemHolder.getContext(), mMenuItem.getBundle());
                break;

        }
    }

    private void trackAnalytics(MyAccountMenuItemDTO item) {

        // For a display name "Remotes" the label becomes "Shop - Landing view:Remotes". It is sent
        // as "linkName", alongside the fixed screen name.
        String analyticsLableName = "Shop - Landing view" + ":" + item.getDisplayName();
        HashMap<String, String> params = new HashMap<>();
        params.put("linkName", analyticsLableName);
        params.put("screenname", "Shop - Landing view");
        AnalyticsUtil.analytics(true, analyticsLableName, params);

    }
}
