/*
 * Takes the URL returned by an Adobe callback and opens it for one of two screens. Kind 0 reads an
 * NbnSpeedCTA from data: when it is marked external the URL goes to the activity's external
 * browser, otherwise to the in-app web view titled with the CTA's page title. Any other kind
 * treats data as the title string and requires the activity to be a TVPackageDetailsActivity.
 */
package com.garvotro.epg.ui.broadbandpackage;

import com.adobe.marketing.mobile.AdobeCallback;
import com.garvotro.epg.model.broadbandpackage.speed.NbnSpeedCTA;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.tvpacks.TVPackageDetailsActivity;

/**
 * Routes an AdobeCallback result to one of two activity handlers, chosen by the
 * {@code kind} field, like ClickActionRouter.
 */
public final class PackageCallbackRouter implements AdobeCallback {
    public final int kind;
    public final BaseAppCompatActivity activity;
    public final Object data;

    public PackageCallbackRouter(final BaseAppCompatActivity activity, final Object data, final int kind) {
        this.kind = kind; this.activity = activity; this.data = data;
    }

    @Override public final void call(final Object value) {
        switch (kind) {
            case 0:
                if (((NbnSpeedCTA) data).getExternal()) activity.openUrlInExternalBrowser((String) value);
                else WebviewInAppActivity.startWebViewWithURL(activity, ((NbnSpeedCTA) data).getPageTitle(), (String) value, null);
                break;
            default: WebviewInAppActivity.startWebViewWithURL((TVPackageDetailsActivity) activity, (String) data, (String) value, null); break;
        }
    }
}
