/*
 * Multiscreen screen that shows a set-top box upgrade button when SampleAppStorage allows it.
 * Users who are not logged in go to MyGarvotroLoginAuthActivity first, and onActivityResult then
 * either builds the UI or leaves. A button tap logs an analytics click and opens the upgrade link
 * in the internal web view once Identity has added visitor info. onResume and onPause start and
 * pause the MobileCore lifecycle, and each resume logs the page view.
 */
package com.garvotro.epg.ui.multiroom

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.constant.Urls
import com.garvotro.epg.data.source.local.pref.SampleAppStorage
import com.garvotro.epg.databinding.ActivityMultiRoomBinding
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.Utility

class MultiRoomActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityMultiRoomBinding
    override fun getLayout(): Int {
        return R.layout.activity_multi_room
    }

    override fun getViewLayout(): View {
        return this.binding.root
    }

    override fun useViewAsLayout(): Boolean {
        return true
    }

    override fun useFrameAsWindow(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be set before super.onCreate, since getViewLayout reads this lateinit
        // property and would throw if it were read first.
        this.binding = ActivityMultiRoomBinding.inflate(this.layoutInflater)
        super.onCreate(savedInstanceState)
        this.setupActionBar(this.getString(R.string.title_multiscreen))
        if (Utility.isUserLoggedIn(this)) {
            this.setUpUi()
        } else {
            this.startActivityForResult(
                Intent(this, MyGarvotroLoginAuthActivity::class.java),
                MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN
            )
        }
    }

    private fun setUpUi() {
        // Copies the stored canUpgradeSTB flag, which alone decides whether the button shows.
        val canUpgradeStb: Boolean
        if (SampleAppStorage.getInstance(this).canUpgradeSTB) {
            canUpgradeStb = true
        } else {
            canUpgradeStb = false
        }
        // GONE, so the button takes no space when an upgrade isn't allowed.
        this.binding.btnAddNow.visibility = if (canUpgradeStb) View.VISIBLE else View.GONE
        // Each tap logs the button text first, then opens STB_UPGRADE_LINK under the multiscreen
        // title.
        this.binding.btnAddNow.setOnClickListener {
            this.ctaTextClick(this.binding.btnAddNow.text.toString())
            val title = this.getString(R.string.title_multiscreen)
            val url = Urls.STB_UPGRADE_LINK
            this.loadUrlWithECID(title, url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code RESULT_CODE_LOGIN_SUCCESS builds the UI. Any other result, including a cancelled login,
        // closes this screen. The request code is not checked, so any returning activity lands
        // here.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            this.setUpUi()
        } else {
            // Leaving through onBackPressed keeps a user who did not log in from staying on a
            // screen whose UI was never set up.
            this.onBackPressed()
        }
    }

    private fun loadUrlWithECID(pageTitle: String, url: String) {
        // Opens the URL once the visitor info has been appended to it
        Identity.appendVisitorInfoForURL(url) { urlWithEcid -> this.openUrlInInternalWebview(pageTitle, urlWithEcid) }
    }

    fun ctaTextClick(ctaText: String) {
        // With button text "Add now", linkName becomes "Multiscreen view:Add now", and that same
        // string is passed as the analytics name.
        val subStringValue = "Multiscreen view:" + ctaText
        val dataMap = HashMap<String, String>()
        dataMap["linkName"] = subStringValue
        dataMap["screenname"] = "Multiscreen view"
        AnalyticsUtil.analytics(true, subStringValue, dataMap)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with lifecycleStart in onResume.
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        MobileCore.setApplication(this.getApplication())
        MobileCore.lifecycleStart(null)
        // Logs the screen view on every resume, passing false and no data map, unlike the click
        // path.
        AnalyticsUtil.analytics(false, "Multiscreen view", null)
    }
}
