/*
 * AdobeCallback that casts the delivered value to String and hands it with the fragment to a
 * static method on HomeScreenTemplateFragment: kind 0 posts the primary button text, and any other
 * kind posts the program content image.
 */
package com.garvotro.epg.ui.home;

import com.adobe.marketing.mobile.AdobeCallback;

public final class HomeTemplateValueCallback implements AdobeCallback {
    public final int kind;
    public final HomeScreenTemplateFragment fragment;

    public HomeTemplateValueCallback(HomeScreenTemplateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        // A null value passes the cast unchanged; a non-String value throws ClassCastException.
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.postPrimaryButtonText(this.fragment, (String) obj);
                break;
            default:
                HomeScreenTemplateFragment.postProgramContentImage(this.fragment, (String) obj);
                break;
        }
    }
}
