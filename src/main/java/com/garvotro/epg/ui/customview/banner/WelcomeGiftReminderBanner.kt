/*
 * Builds the welcome-gift reminder ribbon: a click logs an event and opens the gift-redeem URL in
 * an in-app web view, and a close logs another event.
 */
package com.garvotro.epg.ui.customview.banner

import android.content.Intent
import android.view.ViewStub
import com.garvotro.epg.R
import com.garvotro.epg.constant.Urls
import com.garvotro.epg.ui.common.WebviewInAppActivity
import com.garvotro.epg.utils.AnalyticsUtil

class WelcomeGiftReminderBanner(viewStub: ViewStub) : Banner(viewStub) {

    override val ribbon: Ribbon = ribbon {
        stub = viewStub
        onClick = {
            AnalyticsUtil.analytics(true, "foxtelfirst.notification.welcomegiftreminder.select", null)
            if (stub.context != null) {
                // The flags start the web view in a new, cleared task, bring an existing instance
                // forward instead of stacking a copy, and skip the transition animation.
                WebviewInAppActivity.startWebViewWithURL(
                        stub.context,
                        stub.context.getString(R.string.title_reward_hub),
                        Urls.GARVOTRO_FIRST_WELCOME_GIFT_REDEEM_URL,
                        null,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                or Intent.FLAG_ACTIVITY_NO_ANIMATION
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
        onClose = {
            AnalyticsUtil.analytics(true, "foxtelfirst.notification.welcomegiftreminder.close", null)
        }
        layout = R.layout.view_ff_notification_welcom_gift_reminder
        // A band id outside 1 to 4 throws here, and since nothing catches it, the exception
        // propagates out of the constructor.
        backgroundResource = decideBackgroundImage()
    }
}
