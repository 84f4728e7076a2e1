/*
 * Holds one account menu tile: its label, icon resource, navigation action and optional bundle,
 * screen name and analytics data. The first constructor fills the string-based fields strMenuIcon
 * and mEnumNavigation, and leaves menuAction at 0 and bundle null. The other constructors fill the
 * int action instead and leave those string fields null. Only the seven-argument constructor can
 * set isMenuTileEnabled to false.
 */
package com.garvotro.epg.ui.myaccount;

import android.os.Bundle;

import com.garvotro.epg.utils.AnalyticsUtil;

public class MyAccountMenuItemDTO {
    private String displayName;
    private int menuIcon;
    private String strMenuIcon;
    private int menuAction;
    private AnalyticsUtil.AnalyticsObject analyticsObject;
    private Bundle bundle;
    /**
     * Defaults to true, so tiles built by the other three constructors report themselves as
     * enabled.
     */
    private boolean isMenuTileEnabled = true;
    private String screenname;
    private String mEnumNavigation;

    /**
     * strMenuAction is kept as mEnumNavigation and is not parsed into menuAction. Because
     * MyAccountAdapter navigates by menuAction, clicking such an item navigates with "0".
     */
    public MyAccountMenuItemDTO(String displayName, String strMENuIcon, String strMenuAction, int menuIcon) {
        this.displayName = displayName;
        this.strMenuIcon = strMENuIcon;
        this.mEnumNavigation = strMenuAction;
        this.menuIcon = menuIcon;

    }

    public MyAccountMenuItemDTO(String displayName, int menuIcon, int menuAction, AnalyticsUtil.AnalyticsObject analyticsObject) {
        this.displayName = displayName;
        this.menuIcon = menuIcon;
        this.menuAction = menuAction;
        this.analyticsObject = analyticsObject;
    }

    public MyAccountMenuItemDTO(String displayName, int menuIcon, int menuAction, Bundle bundle, AnalyticsUtil.AnalyticsObject analyticsObject) {
        this.displayName = displayName;
        this.menuIcon = menuIcon;
        this.menuAction = menuAction;
        this.bundle = bundle;
        this.analyticsObject = analyticsObject;
    }

    public MyAccountMenuItemDTO(String displayName, int menuIcon, int menuAction, Bundle bundle, boolean isMenuTileEnabled, String screenname, AnalyticsUtil.AnalyticsObject analyticsObject) {
        this.displayName = displayName;
        this.menuIcon = menuIcon;
        this.menuAction = menuAction;
        this.bundle = bundle;
        this.isMenuTileEnabled = isMenuTileEnabled;
        this.screenname = screenname;
        this.analyticsObject = analyticsObject;
    }

    public String getStrMenuIcon() {
        return strMenuIcon;
    }

    public String getmEnumNavigation() {
        return mEnumNavigation;
    }

    public AnalyticsUtil.AnalyticsObject getAnalyticsObject() {
        return analyticsObject;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * The only setter. It attaches a bundle after construction, for example to an item built
     * without one.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMenuAction() {
        return menuAction;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public boolean isMenuTileEnabled() {
        return isMenuTileEnabled;
    }

    public String getScreenname() {
        return screenname;
    }
}
