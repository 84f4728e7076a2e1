/*
 * Shows a troubleshooting menu in which each row opens a help page in the app's internal web view,
 * titled from a string resource. Every click, handled or not, is logged as a button click using
 * the row's visible label, and each resume records a page view. Adobe's MobileCore lifecycle is
 * started on resume and paused on pause, so the two callbacks stay paired.
 */
package com.garvotro.epg.ui.helpandsupport

import android.os.Bundle
import android.view.View
import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.databinding.ActivityHnsTroubleshootBinding
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.utils.AnalyticsUtil

class TroubleshootActivity : BaseAppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityHnsTroubleshootBinding
    override fun getLayout(): Int = R.layout.activity_hns_troubleshoot
    /**
     * Reads binding, so the base class must not call this before onCreate assigns it.
     */
    override fun getViewLayout(): View? = binding.root
    override fun useViewAsLayout() = true
    override fun useFrameAsWindow() = true
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that binding is set if the base class calls
        // getViewLayout during its own onCreate; reading the unset lateinit would throw
        // UninitializedPropertyAccessException.
        binding = ActivityHnsTroubleshootBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setupActionBar(resources.getString(R.string.label_troubleshoot))
        binding.sectionHelpSupport.layoutSatSignal.setOnClickListener(this)
        binding.sectionHelpSupport.layoutCableSignal.setOnClickListener(this)
        binding.sectionHelpSupport.layoutUpgradeSubs.setOnClickListener(this)
        binding.sectionHelpSupport.layoutPicUnclear.setOnClickListener(this)
        binding.sectionHelpSupport.layoutRemote.setOnClickListener(this)
        binding.sectionHelpSupport.layoutLookUpError.setOnClickListener(this)
        binding.sectionHelpSupport.layoutCheckNetwork.setOnClickListener(this)
        // The cable signal row is hidden after its listener is attached, so its branch in onClick
        // is reachable only if the row is shown again.
        binding.sectionHelpSupport.layoutCableSignal.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // Declared without a value, so Kotlin requires every when branch, including else, to
        // assign it exactly once before the analytics call.
        val title: String
        when (v.id) {
            R.id.layout_sat_signal -> {
                title = binding.sectionHelpSupport.textSatSignal.text.toString()
                // The trailing true is passed for every row except the subscription upgrade row,
                // which calls the two-argument form.
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_no_satellite_signal),
                    "https://help.example/troubleshooting/on-screen-error-message/journey/1?isWrapper=true",
                    true
                )
            }
            // Uses the same help address as the error-code row and differs only in its title.
            R.id.layout_cable_signal -> {
                title = binding.sectionHelpSupport.textCableSignal.text.toString()
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_no_cable_signal),
                    "https://help.example/troubleshooting/on-screen-error-message?isWrapper=true",
                    true
                )
            }
            R.id.layout_upgrade_subs -> {
                title = binding.sectionHelpSupport.textUpgradeTvSubs.text.toString()
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_upgrade_subscription),
                    "https://help.example/troubleshooting/on-screen-error-message/journey/62/article/1?isWrapper=true"
                )
            }
            R.id.layout_pic_unclear -> {
                title = binding.sectionHelpSupport.textPicUnclear.text.toString()
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_picture_issues),
                    "https://help.example/troubleshooting/picture-issue?isWrapper=true",
                    true
                )
            }
            R.id.layout_remote -> {
                title = binding.sectionHelpSupport.textRemote.text.toString()
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_remote_issues),
                    "https://help.example/troubleshooting/remote-control-issue?isWrapper=true",
                    true
                )
            }
            R.id.layout_look_up_error -> {
                title = binding.sectionHelpSupport.textLookUpError.text.toString()
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_error_codes),
                    "https://help.example/troubleshooting/on-screen-error-message?isWrapper=true",
                    true
                )
            }
            R.id.layout_check_network -> {
                title = binding.sectionHelpSupport.textCheckNewtwork.text.toString()
                openUrlInInternalWebview(
                    this.resources.getString(R.string.title_outage_information),
                    "https://help.example/sub-section/32662120238365/32662163007005/outages-and-no-signal-errors?isWrapper=true",
                    true
                )
            }
            else -> {
                // Unknown ids still reach the analytics call and are logged with an empty title.
                title = ""
            }
        }
        AnalyticsUtil.buttonClickAnalytics(title, "Account - Support - Troubleshoot view")
    }

    override fun onResume() {
        super.onResume()
        // Registers the application with MobileCore before starting a lifecycle session with no
        // extra context data.
        MobileCore.setApplication(this.application)
        MobileCore.lifecycleStart(null)
        // Logs the screen view on each resume, so returning from a help page logs it again.
        AnalyticsUtil.analytics(false, "Account - Support - Troubleshoot view", null)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with lifecycleStart in onResume.
        MobileCore.lifecyclePause()
    }

}
