/*
 * Turns one AdobeCallback class into two actions picked by kind, so target and extra change roles
 * with kind and callers must pass objects that fit the branch they choose. The value passed to
 * call is cast to a String in both branches.
 */
package com.garvotro.epg.ui.billing;

import android.content.Context;
import android.os.Bundle;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.ui.home.NavigationUtil;

/**
 * Routes an Adobe callback result to the billing fragment (kind 0) or to navigation (any other kind).
 */
public final class BillingCallbackDispatcher implements AdobeCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public BillingCallbackDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void call(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs target to be a BillingMainFragment and extra a String, and it
                // passes the callback value as the final argument.
                BillingMainFragment.openInternalWebviewUrl((BillingMainFragment)this.target, (String)this.extra, (String)value);
                break;
            default:
                // Every nonzero kind reverses the roles: extra must be a Context and target a
                // Bundle.
                NavigationUtil.navigateTo((Context)this.extra, (String)value, (Bundle)this.target);
        }

    }
}
