/*
 * Builds the opt-in reminder ribbon: a click logs an event and opens the landing activity with an
 * empty bundle, and a close logs another event.
 */
package com.garvotro.epg.ui.customview.banner

import android.os.Bundle
import android.view.ViewStub
import com.garvotro.epg.R
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity
import com.garvotro.epg.utils.AnalyticsUtil

class OptInBanner(viewStub: ViewStub) : Banner(viewStub) {

    override val ribbon: Ribbon = ribbon {
        stub = viewStub
        onClick = {
            AnalyticsUtil.analytics(true, "foxtelfirst.notification.optin.select", null)
            stub.context?.let { context ->
                FFLandingActivity.startActivity(context, Bundle())
            }
        }
        // No background or star resource is set, so the layout's images are shown.
        layout = R.layout.view_ff_notification_optin_reminder
        onClose = {
            AnalyticsUtil.analytics(true, "foxtelfirst.notification.optin.close", null)
        }
    }
}
