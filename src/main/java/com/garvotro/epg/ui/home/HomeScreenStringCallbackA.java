package com.garvotro.epg.ui.home;

import com.adobe.marketing.mobile.AdobeCallback;

/**
 * Adobe callback that receives a String. kind 0 routes it to onHboContentTextReceived; any
 * other index routes it to onPrimaryButtonTextReceived.
 */
public final class HomeScreenStringCallbackA implements AdobeCallback {
    public final int kind;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringCallbackA(HomeScreenTemplateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // com.adobe.marketing.mobile.AdobeCallback
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.onHboContentTextReceived(this.fragment, (String) obj);
                break;
            default:
                HomeScreenTemplateFragment.onPrimaryButtonTextReceived(this.fragment, (String) obj);
                break;
        }
    }
}
