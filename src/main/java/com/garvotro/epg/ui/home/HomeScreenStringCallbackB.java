package com.garvotro.epg.ui.home;

import com.adobe.marketing.mobile.AdobeCallback;

/**
 * Adobe callback that casts its result to String. switchIndex 0 routes it to onTitleReceived; any
 * other index routes it to onPrimaryButtonLinkReceived.
 */
public final class HomeScreenStringCallbackB implements AdobeCallback {
    public final int switchIndex;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringCallbackB(HomeScreenTemplateFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override // com.adobe.marketing.mobile.AdobeCallback
    public final void call(Object obj) {
        switch (this.switchIndex) {
            case 0:
                HomeScreenTemplateFragment.onTitleReceived(this.fragment, (String) obj);
                break;
            default:
                HomeScreenTemplateFragment.onPrimaryButtonLinkReceived(this.fragment, (String) obj);
                break;
        }
    }
}
