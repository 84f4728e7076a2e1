/*
 * AdobeCallback that casts the delivered value to String and hands it with the fragment to a
 * static method on HomeScreenTemplateFragment: kind 0 posts the primary button URL, and any other
 * kind posts the background image.
 */
package com.garvotro.epg.ui.home;

import com.adobe.marketing.mobile.AdobeCallback;

public final class HomeTemplateStateCallback implements AdobeCallback {
    public final int kind;
    public final HomeScreenTemplateFragment fragment;

    public HomeTemplateStateCallback(HomeScreenTemplateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        // A null value passes the cast unchanged, but a non-String value throws ClassCastException
        // inside call.
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.postPrimaryButtonUrl(this.fragment, (String) obj);
                break;
            default:
                HomeScreenTemplateFragment.postBackgroundImage(this.fragment, (String) obj);
                break;
        }
    }
}
