package com.garvotro.epg.ui.home;

import com.adobe.marketing.mobile.AdobeCallback;

/**
 * Adobe callback that casts its result to String. switchIndex 0 routes it to
 * onDescriptionReceived; any other index routes it to onSecondaryButtonTextReceived.
 */
public final class HomeScreenStringCallbackC implements AdobeCallback {
    public final int switchIndex;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringCallbackC(HomeScreenTemplateFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override // com.adobe.marketing.mobile.AdobeCallback
    public final void call(Object obj) {
        switch (this.switchIndex) {
            case 0:
                HomeScreenTemplateFragment.onDescriptionReceived(this.fragment, (String) obj);
                break;
            default:
                HomeScreenTemplateFragment.onSecondaryButtonTextReceived(this.fragment, (String) obj);
                break;
        }
    }
}
