/*
 * Turns an asynchronous callback into a call on ShopActivity. When the callback fires, its payload
 * is cast to String and passed, together with the captured activity, title list and menu tiles, to
 * postCarouselContent.
 */
package com.garvotro.epg.ui.store.shop;

import android.app.Activity;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.ArrayList;
import java.util.List;

public final class ShopActivityCallback implements AdobeCallback {
    public final ShopActivity shopActivity;
    public final Activity activity;
    public final List titleList;
    public final List menuTiles;

    public ShopActivityCallback(ShopActivity shopActivity, Activity activity, ArrayList titleList, List menuTiles) {
        this.shopActivity = shopActivity;
        this.activity = activity;
        this.titleList = titleList;
        this.menuTiles = menuTiles;
    }

    @Override
    public final void call(Object event) {
        // A payload that is not a String throws ClassCastException here. A null payload passes
        // through as null.
        String msg = (String) event;
        this.shopActivity.postCarouselContent(this.activity, this.titleList, this.menuTiles, msg);
    }
}
