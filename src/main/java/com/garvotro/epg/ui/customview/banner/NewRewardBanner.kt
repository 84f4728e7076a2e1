/*
 * Builds the new-reward ribbon. Clicking it logs an analytics event, marks the Garvotro First tab
 * as selected and opens the reward hub URL in an in-app web view as a new, cleared task. Closing
 * logs a separate event.
 */
package com.garvotro.epg.ui.customview.banner

import android.content.Intent
import android.view.ViewStub
import com.garvotro.epg.R
import com.garvotro.epg.constant.Urls
import com.garvotro.epg.ui.common.WebviewInAppActivity
import com.garvotro.epg.ui.customview.actionbar.BottomNav
import com.garvotro.epg.utils.AnalyticsUtil

class NewRewardBanner(viewStub: ViewStub) : Banner(viewStub) {

    override val ribbon: Ribbon = ribbon {
        stub = viewStub
        onClick = {
            AnalyticsUtil.analytics(true, "foxtelfirst.notification.newreward.select", null)
            if (stub.context != null) {
                // Set before starting the web view; Ribbon.handleBannerClick skips onClick while
                // this tab is current, so later taps only cancel the banner.
                BottomNav.currentSelectedTab = BottomNav.TAB_TITLE_GARVOTRO_FIRST
                WebviewInAppActivity.startWebViewWithURL(
                        stub.context,
                        stub.context.getString(R.string.title_reward_hub),
                        Urls.GARVOTRO_FIRST_OFFER_HUB_URL,
                        null,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                or Intent.FLAG_ACTIVITY_NO_ANIMATION
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
        onClose = {
            AnalyticsUtil.analytics(true, "foxtelfirst.notification.newreward.close", null)
        }
        layout = R.layout.view_ff_notification_new_reward
        // Both calls throw for band ids outside 1 to 4; if the first throws, neither resource is
        // assigned, and setup, which runs after this block, keeps the layout's own images.
        try {
            backgroundResource = decideBackgroundImage()
            bandStarImgResource = decideBandStarImage()
        } catch (e: Exception) {
            // Unknown band id: the images from the layout are kept
        }
    }
}
