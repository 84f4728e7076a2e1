/*
 * Holds one pending banner type in process-wide state. post records the type and raises the flag,
 * hook later inflates that banner into an activity's vs_banner stub, and cancel only lowers the
 * flag.
 */
package com.garvotro.epg.ui.customview.banner

import android.view.ViewStub
import com.garvotro.epg.R
import com.garvotro.epg.ui.base.BaseAppCompatActivity

object BannerHandler {

    const val BANNER_TAG = "com.garvotro.epg.ui.customview.banner"

    @JvmStatic
    var displayState = false
        private set

    lateinit var type: String


    @JvmStatic
    fun post(bannerType: String) {
        displayState = true
        type = bannerType
    }

    @JvmStatic
    fun cancel() {
        displayState = false
    }

    @JvmStatic
    fun hook(activity: BaseAppCompatActivity) {
        // displayState stays true after inflation, so each later hook on an activity with the stub
        // shows the banner again until cancel runs.
        if (displayState && ::type.isInitialized) {
            val vs = activity.findViewById<ViewStub>(R.id.vs_banner)
            // Activities without the stub show nothing, and the banner stays pending.
            if (vs != null) {
                BannerFactory.createBanner(type, vs)
            }
        }
    }

    @JvmStatic
    fun postImmediate(bannerType: String, activity: BaseAppCompatActivity) {
        post(bannerType)
        hook(activity)
    }
}
