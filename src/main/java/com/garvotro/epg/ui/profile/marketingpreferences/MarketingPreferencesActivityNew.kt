/*
 * Marketing preferences screen that sets its action bar title and reports the page to analytics.
 * On each resume it starts the MobileCore lifecycle and logs the landing view; onPause pauses the
 * lifecycle before calling super.onPause.
 */
package com.garvotro.epg.ui.profile.marketingpreferences

import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.utils.AnalyticsUtil

class MarketingPreferencesActivityNew : BaseAppCompatActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_marketing_preferences_new
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setupActionBar(this.resources.getString(R.string.marketing_preferences))
    }

    override fun onResume() {
        super.onResume()
        // Registers the application with MobileCore before lifecycleStart is called.
        MobileCore.setApplication(this.getApplication())
        MobileCore.lifecycleStart(null)
        AnalyticsUtil.analytics(false, "Marketing Preference Landing view", null)
    }

    override fun onPause() {
        MobileCore.lifecyclePause()
        super.onPause()
    }
}
