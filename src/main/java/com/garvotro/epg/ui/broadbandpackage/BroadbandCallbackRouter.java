/*
 * Takes the URL string returned by an Adobe callback and opens it in one of three ways, chosen by
 * the kind code given at construction. The target and argument fields are cast to different types
 * for each kind, so a caller must pair each kind with matching objects or the cast fails when the
 * callback arrives.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.content.Context;
import android.content.Intent;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.model.broadbandpackage.speed.ModemSection;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.multiroom.MultiRoomActivity;

/** Just like ClickActionRouter but for Adobe's AdobeCallback. */
public final class BroadbandCallbackRouter implements AdobeCallback {
    public final int kind;
    public final Object target;
    public final Object argument;
    public BroadbandCallbackRouter(final int kind, final Object target, final Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
    }
    @Override public final void call(final Object value) {
        switch (kind) {
            case 0:
                if (((ModemSection) this.argument).getExternal()) ((BroadBandUsageActivity) this.target).openUrlInExternalBrowser((String) value);
                else WebviewInAppActivity.startWebViewWithURL((BroadBandUsageActivity) this.target, ((ModemSection) this.argument).getPageTitle(), (String) value, null);
                break;
            // Kind 1 is the path WebviewInAppActivity uses: target is its prepared Intent and
            // argument the Context that starts it once the URL is added.
            case 1: WebviewInAppActivity.startWithUrl((Intent) target, (Context) argument, (String) value); break;
            default: ((MultiRoomActivity) target).openUrlInInternalWebview((String) argument, (String) value); break;
        }
    }
}
