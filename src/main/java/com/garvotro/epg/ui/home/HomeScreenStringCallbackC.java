package com.garvotro.epg.ui.home;

import com.adobe.marketing.mobile.AdobeCallback;

/**
 * Adobe callback that casts its result to String. kind 0 routes it to
 * onDescriptionReceived; any other index routes it to onSecondaryButtonTextReceived.
 */
public final class HomeScreenStringCallbackC implements AdobeCallback {
    public final int kind;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringCallbackC(HomeScreenTemplateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // com.adobe.marketing.mobile.AdobeCallback
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.onDescriptionReceived(this.fragment, (String) obj);
                break;
            default:
                HomeScreenTemplateFragment.onSecondaryButtonTextReceived(this.fragment, (String) obj);
                break;
        }
    }
}
