package com.garvotro.epg;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.utils.AdobeTargetUtil;

/**
 * Shared Adobe callback; {@code kind} selects which behaviour runs.
 */
public final class ActionDispatcher implements AdobeCallback {
    /**
     * Fixed at construction. call switches on it, and any value without its own case falls to the
     * default branch.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(Object result) {
        // Kind 0 passes the result through untyped. Kind 1 and every other kind cast it to String,
        // so a non-String argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                EPGApplication.handleAdobeCallback(result);
                return;
            case 1:
                StartupActivity.trackVisitorId((String) result);
                return;
            default:
                AdobeTargetUtil.onPrefetchResult((String) result);
                return;
        }
    }
}
