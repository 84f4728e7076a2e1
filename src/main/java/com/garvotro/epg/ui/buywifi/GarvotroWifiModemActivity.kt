/*
 * Shows a product screen for a modem with a collapsible specification section and a purchase
 * button, and only after the user is logged in. onCreate sets up the screen straight away for a
 * logged-in user; otherwise it starts the login activity for a result, and onActivityResult either
 * sets up the screen or leaves it. setUpUi attaches the click handlers: a toggle for the
 * specification panel and a button that opens a tagged broadband bundle link in an in-app web
 * view. onResume and onPause bracket Adobe MobileCore lifecycle tracking and send a page analytics
 * event.
 */
package com.garvotro.epg.ui.buywifi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.constant.Urls
import com.garvotro.epg.databinding.ActivityGarvotroWifiModemBinding
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity
import com.garvotro.epg.ui.base.BaseAppCompatActivity
import com.garvotro.epg.ui.common.WebviewInAppActivity
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.Utility

class GarvotroWifiModemActivity : BaseAppCompatActivity() {

    /**
     * Assigned at the top of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGarvotroWifiModemBinding


    override fun getViewLayout(): View {
        return binding.root
    }

    override fun getLayout(): Int {
        return R.layout.activity_garvotro_wifi_modem
    }

    override fun useFrameAsWindow(): Boolean {
        return true
    }

    override fun useViewAsLayout(): Boolean {
        return true
    }

    /**
     * Overrides the default, so view models created through this activity receive no creation
     * extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a login success wires up the screen; any other result, including a cancelled
        // login, leaves it.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            setUpUi()
        } else {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityGarvotroWifiModemBinding.inflate(layoutInflater)
        // Binding is inflated before super.onCreate so that getViewLayout already has binding.root
        // if the base setup asks for it.
        super.onCreate(savedInstanceState)
        setupActionBar(getString(R.string.garvotro_wifi_modem_title));
        if (Utility.isUserLoggedIn(this@GarvotroWifiModemActivity)) setUpUi() else {
            startActivityForResult(
                Intent(
                    this@GarvotroWifiModemActivity,
                    MyGarvotroLoginAuthActivity::class.java
                ),
                MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN
            )
        }
    }

    private fun setUpUi() {
        binding.rlSpecification.setOnClickListener {
            // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the tap
            // expands the panel.
            if (binding.llSpecificationContent.visibility != View.VISIBLE) {
                binding.llSpecificationContent.visibility = View.VISIBLE;
                binding.ivSpecification.setImageDrawable(getDrawable(R.drawable.ic_arrow_collapse))
                // The description names the action the next tap will take, while the announcement
                // reports the state just reached.
                binding.rlSpecification.contentDescription =
                    "Close Specification section. Button";

                it.announceForAccessibility(
                    resources.getString(
                        R.string.accessibilty_specification_open
                    )
                )
            } else {
                binding.llSpecificationContent.visibility = View.GONE;
                binding.ivSpecification.setImageDrawable(getDrawable(R.drawable.ic_arrow_expand))
                binding.rlSpecification.contentDescription =
                    "Open Specification section. Button";

                it.announceForAccessibility(
                    resources.getString(
                        R.string.accessibilty_specification_closed
                    )
                )
            }
        }

        binding.btnAddNow.setOnClickListener {
            // Campaign and screen query parameters are added to the base link first; Adobe then
            // appends visitor identifiers and passes the final link to the callback
            // asynchronously.
            Identity.appendVisitorInfoForURL(
                Urls.ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK + "?icid=maa_app_buywifi6modem&utm_source=maa&utm_medium=app&utm_campaign=bb_brodbandbundle" + "&screenname=shop_buywifi6modem",
                AdobeCallback<String?> { bundleLink ->
                    val headerTitle = getString(R.string.buy_wifi_modem_title)
                    WebviewInAppActivity.startWebViewWithURL(
                        this@GarvotroWifiModemActivity,
                        headerTitle,
                        bundleLink!!,
                        "BroadBandPackageUpgradeActivity"
                    )
                })
        }


    }

    override fun onPostResume() {
        // Runs on every resume, so the title is read out again when the user returns from login or
        // the web view.
        readOutActionBarTitleWhilePageOpen()
        super.onPostResume()
    }


    override fun onResume() {
        super.onResume()

        // The application is registered before lifecycleStart on each resume; lifecyclePause in
        // onPause closes the same session.
        MobileCore.setApplication(application);
        MobileCore.lifecycleStart(null)

        //Analytics call
        AnalyticsUtil.analytics(
                false,
                "Broadband - Acme Wifi 6 Modem",
                null
        )

    }

    override fun onPause() {
        MobileCore.lifecyclePause()
        super.onPause()
    }


}
