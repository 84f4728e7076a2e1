package com.garvotro.epg.ui.tvpacks;

import android.content.Context;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.Map;

/**
 * Shared callback whose behaviour is chosen by {@code selector}.
 */
public final class TvPacksCallbackAdapter implements AdobeCallback {
    /**
     * Picks the branch in call(): 0 opens the web view and any other value stores the customer id.
     */
    public final int selector;

    public final Object receiver;
    public final Object argument;

    public TvPacksCallbackAdapter(int selector, Object receiver, Object argument) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * The receiver and argument types depend on the selector. For 0 they are AddThisTVPackActivity
     * and String, otherwise Map and Context.
     */
    public void call(Object value) {
        switch (this.selector) {
            default: {
                AnalyticsUtil.putCustomerId((Map) this.receiver, (Context) this.argument, (String) value);
                return;
            }
            case 0: {
                ((AddThisTVPackActivity) this.receiver).openWebView((String) this.argument, (String) value);
                return;
            }
        }
    }
}
