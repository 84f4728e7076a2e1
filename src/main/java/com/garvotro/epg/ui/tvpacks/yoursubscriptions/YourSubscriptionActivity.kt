/*
 * Shows the signed-in user's TV subscriptions as two lists, purchased packs and available packs,
 * and routes taps on a pack to a details screen or an add-pack screen. onCreate inflates the
 * binding, sets the action bar title, adjusts the upgrade button on tablets, and then either
 * builds the screen or shows a not-logged-in fragment. setUpUi shows a content-restricted fragment
 * for users that Utility flags, and otherwise asks the presenter for pack data. The presenter
 * answers through showTvPacksDetails, which fills both RecyclerViews. A local broadcast receiver,
 * registered only between onResume and onPause, applies the financial-hardship restrictions if
 * that flag turns on later.
 */
package com.garvotro.epg.ui.tvpacks.yoursubscriptions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.adobe.marketing.mobile.MobileCore
import com.garvotro.epg.R
import com.garvotro.epg.constant.Extras
import com.garvotro.epg.constant.Urls
import com.garvotro.epg.data.source.local.pref.SampleAppStorage
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService
import com.garvotro.epg.databinding.ActivityYoursubscriptionBinding
import com.garvotro.epg.model.tvpackage.TVPackageMain
import com.garvotro.epg.model.tvpackage.TVPackagesDetails
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity
import com.garvotro.epg.ui.base.BasePresenter
import com.garvotro.epg.ui.outage.ContentRestrictedFragment
import com.garvotro.epg.ui.outage.PlannedOutageFragment
import com.garvotro.epg.ui.outage.UnplannedOutageFragment
import com.garvotro.epg.ui.tvpacks.AddThisTVPackActivity
import com.garvotro.epg.ui.tvpacks.TVPackageDetailsActivity
import com.garvotro.epg.ui.tvpacks.TVPacksContract
import com.garvotro.epg.ui.tvpacks.TvPacksPresenter
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.CommonFlag
import com.garvotro.epg.utils.Utility
import com.garvotro.epg.utils.ViewUtil
import java.util.HashMap
import org.apache.commons.lang3.StringUtils

/**
 * Acts as the TVPacksContract view for TvPacksPresenter, and receives retries from the planned and
 * unplanned outage fragments.
 */
class YourSubscriptionActivity : BaseAPIAppCompatActivity(), TVPacksContract.View,
    PlannedOutageFragment.OnFragmentInteractionListener,
    UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Assigned in onCreate before super.onCreate, because getViewLayout and every view update read
     * it.
     */
    private lateinit var binding: ActivityYoursubscriptionBinding
    /**
     * getTvPacksDetails dereferences this with !!, so initPresenter must have run before setUpUi
     * does.
     */
    private var presenter: TVPacksContract.Presenter<TVPacksContract.View>? = null

    override fun getLayout(): Int {
        return R.layout.activity_yoursubscription
    }

    override fun getViewLayout(): View {
        return binding.root
    }

    /**
     * Returning Empty means ViewModels made by the default factory for this activity get no
     * application, saved-state or intent-argument extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun useFrameAsWindow(): Boolean {
        return true
    }

    override fun useViewAsLayout(): Boolean {
        return true
    }


    override fun hideLoadingIndicator() {
        binding.layoutLoading.visibility = View.GONE
    }

    /**
     * Attaches this activity as the presenter's view and also stores the presenter in the base
     * class's mPresenter.
     */
    override fun initPresenter() {
        presenter = TvPacksPresenter<TVPacksContract.View>(this, MyAccountAPIService.getInstance())
        presenter!!.onAttach(this)
        mPresenter = presenter as BasePresenter<*>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before the base class asks for the view layout
        binding = ActivityYoursubscriptionBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // When the Extras.HEADER_TILES extra is absent, the default TV packages title is used.
            val tvPackageTiles = if (intent.getStringExtra(Extras.HEADER_TILES) != null) intent.getStringExtra(
                Extras.HEADER_TILES) else getString(R.string.tv_packages_tiles)
            setupActionBar(tvPackageTiles)
        }

        // On tablets the upgrade button wraps its content and gets fixed padding in dp converted
        // to pixels. At density 2.0 that is 36 px vertically and 160 px horizontally.
        if (ViewUtil.isAppRunningOnTablet(resources)) {
            val layoutParamForView: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.btnUpgradeSubscription.setLayoutParams(layoutParamForView)

            val verticalPadding: Int = Math.round(18 * resources.displayMetrics.density)

            val horizontalPadding: Int = Math.round(80 * resources.displayMetrics.density)
            binding.btnUpgradeSubscription.setPadding(horizontalPadding,
                verticalPadding, horizontalPadding, verticalPadding)
        }

        // The screen content is built only for a logged-in user. Otherwise no presenter request is
        // made from here.
        if (Utility.isUserLoggedIn(this)) {
            setUpUi()
        } else {
            showNotLoggedInFragment(1, 2)
        }
    }

    /**
     * Runs only while the activity is resumed. If CommonFlag.financialHardship is set, it shows
     * the dialog and hides the upgrade row while keeping its space. It removes the button, dims
     * the available header to 20% opacity and rebinds the available list. The ?. skips the rebind
     * when no adapter has been set yet.
     */
    var mFinancialHardshipBroadcastListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (CommonFlag.financialHardship) {
                financialHardshipDialogShow()
                binding.llUpgradeSubscription.visibility = View.INVISIBLE
                binding.btnUpgradeSubscription.visibility = View.GONE
                binding.tvDisplayAvailable.alpha = 0.2f
                binding.rvAvailableList.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The MobileCore lifecycle is started on every resume and paused in onPause, so each
        // visible period is tracked as one session span.
        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mFinancialHardshipBroadcastListener,
                IntentFilter(HardshipEligibleWork.FINANCIAL_HARDSHIP_ELIGIBILITY_STATUS_ACTION))
    }

    override fun onPause() {
        MobileCore.lifecyclePause()
        super.onPause()
        // Unregistering here matches the registration in onResume, so hardship broadcasts sent
        // while paused are not delivered to this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinancialHardshipBroadcastListener)
    }

    override fun onPostResume() {
        // The action bar title is read out before the base class finishes its post-resume work.
        readOutActionBarTitleWhilePageOpen()
        super.onPostResume()
    }

    private fun setUpUi() {
        if (Utility.isTelstraOrPlayUser(this)) {
            // The stored customer type chooses the restricted message. For example, "2" gives
            // position 2 and array index 1. An empty value leaves position 0, so index -1 throws
            // and the generic error text is used. Position is also passed to the fragment.
            var position = 0
            if (!StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())) {
                position = SampleAppStorage.getInstance(this).getCustomerType()!!.toInt()
            }
            var contentMessage: String
            try {
                // Customer types are 1-based indexes into the restricted copy array
                contentMessage = resources.getStringArray(R.array.content_restricted_usertype_tvpacks_copy)[position - 1]
            } catch (e: ArrayIndexOutOfBoundsException) {
                contentMessage = resources.getString(R.string.content_restricted_generic_error)
            }
            showContentRestrictedFragment(ContentRestrictedFragment.CALLED_FROM_TVPACKS,
                contentMessage,
                position)
        } else {
            // The button's current text, which showTvPacksDetails may replace with the server
            // title, is used both as the analytics label and as the web view title.
            binding.btnUpgradeSubscription.setOnClickListener {
                AnalyticsUtil.buttonClickAnalytics(binding.btnUpgradeSubscription.text.toString(),"Your subscription - Landing view")
                openUrlInInternalWebview(binding.btnUpgradeSubscription.text.toString(),Urls.ADD_THIS_PACK_HTML_PAGE_URL)
            }
            getTvPacksDetails()
        }
    }


    override fun showLoadingIndicator() {
        binding.layoutLoading.visibility = View.VISIBLE
    }

    private fun getTvPacksDetails() {
        presenter!!.getTvPacksDetails()
    }

    /**
     * Fills the screen from the presenter result. Titles from the response body replace the layout
     * defaults only when they are not blank. When the body is null, no list is set up: only the
     * parent layout is shown, the hardship check runs, and analytics is sent without a userPackage
     * entry.
     */
    override fun showTvPacksDetails(list: Pair<List<TVPackagesDetails>, List<TVPackagesDetails>?>, response: TVPackageMain) {
        val userPackageName: String
        val hashMap: MutableMap<String, String> = HashMap()
        if (response.getBody() != null) {
            if (!response.getBody()!!.getPurchaseTitle().isNullOrBlank()) {
                binding.tvDisplayPurchased.text = response.getBody()!!.getPurchaseTitle()
            }
            if (!response.getBody()!!.getAvailableTitle().isNullOrBlank()) {
                binding.tvDisplayAvailable.setText( response.getBody()!!.getAvailableTitle())
            }
            // A blank bundle name hides its label and is recorded as "" under userPackage in
            // analytics.
            userPackageName = if (!response.getBody()!!.getBundleName().isNullOrBlank()) {
                binding.tvDisplayBundleName.text = response.getBody()!!.getBundleName()
                response.getBody()!!.getBundleName()!!
            } else {
                binding.tvDisplayBundleName.visibility = View.GONE
                ""
            }
            hashMap["userPackage"] = userPackageName
            if (!response.getBody()!!.getButtonTitle().isNullOrBlank()) {
                binding.btnUpgradeSubscription.text = response.getBody()?.getButtonTitle()
            }

            // The pair is ordered available first and purchased second, which is the reverse of
            // how they are read here.
            val yourPurchasedSubList = list.second
            val yourAvailableSubList = list.first

            // A null or empty purchased list hides the bundle name even if one was set above, and
            // shows the server's purchased-section error text instead.
            if (yourPurchasedSubList != null && yourPurchasedSubList.isNotEmpty()) {
                // Each list gets its own adapter. Both route taps to redirectTo.
                val yourPurchasedSubscriptionAdapter = YourSubcriptionPackageAdapter(this) {
                    redirectTo(it)
                }
                binding.rvPurchasedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rvPurchasedList.itemAnimator = DefaultItemAnimator()
                binding.rvPurchasedList.adapter = yourPurchasedSubscriptionAdapter
                yourPurchasedSubscriptionAdapter.submitList(yourPurchasedSubList)
            } else {
                binding.rvPurchasedList.visibility = View.GONE
                binding.tvDisplayBundleName.visibility = View.GONE
                binding.tvNoPurchased.visibility = View.VISIBLE
                binding.tvNoPurchased.text = response.getBody()!!.getPurchasedSectionError()
            }

            // A null or empty available list is replaced by the server's available-section error
            // text.
            if (yourAvailableSubList != null && yourAvailableSubList.isNotEmpty()) {
                val yourAvailableSubscriptionAdapter = YourSubcriptionPackageAdapter(this) {
                    redirectTo(it)
                }
                binding.rvAvailableList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rvAvailableList.itemAnimator = DefaultItemAnimator()
                binding.rvAvailableList.adapter = yourAvailableSubscriptionAdapter
                yourAvailableSubscriptionAdapter.submitList(yourAvailableSubList)
            } else {
                binding.rvAvailableList.visibility = View.GONE
                binding.tvNoAvailable.visibility = View.VISIBLE
                binding.tvNoAvailable.text = response.getBody()!!.getAvailableSectionError()
            }
        }
        // The parent layout is shown in every case, including when the body is null.
        binding.rlParent.visibility = View.VISIBLE
        // Applies the same restrictions as the broadcast receiver for a flag that is already set.
        // No list rebind is needed because the adapters were just created.
        if (CommonFlag.financialHardship) {
            financialHardshipDialogShow()
            binding.llUpgradeSubscription.visibility = View.INVISIBLE
            binding.btnUpgradeSubscription.visibility = View.GONE
            binding.tvDisplayAvailable.alpha = 0.2f
        }
        AnalyticsUtil.analytics(false,"Your subscription - Landing view",hashMap)
    }

    /**
     * Logs the tapped pack's title, then starts the next screen based on isIncluded.
     */
    fun redirectTo(items: TVPackagesDetails) {
        AnalyticsUtil.buttonClickAnalytics(items.getTitle(),"Your subscription - Landing view")
        // Included packs open the details screen under Extras.REMOVE_TV_PACKAGE_DETAILS. All others
        // open the add flow under Extras.ADD_TV_PACKAGE_DETAILS. Both receive the upgrade button text as the call-to-action
        // title.
        if (items.isIncluded()) {
            val intent = Intent(this@YourSubscriptionActivity,
                TVPackageDetailsActivity::class.java)
            intent.putExtra(Extras.CTA_CHANNAL_LIST_TITLE,
                binding.btnUpgradeSubscription.text.toString())
            intent.putExtra(Extras.REMOVE_TV_PACKAGE_DETAILS, items)
            startActivity(intent)
        } else {
            val addPackIntent = Intent(this@YourSubscriptionActivity,
                AddThisTVPackActivity::class.java)
            addPackIntent.putExtra(Extras.CTA_CHANNAL_LIST_TITLE,
                binding.btnUpgradeSubscription.text.toString())
            addPackIntent.putExtra(Extras.ADD_TV_PACKAGE_DETAILS, items)
            startActivity(addPackIntent)
        }
    }

    /**
     * Removes the outage fragment first, then rebuilds the screen, which repeats the
     * restricted-user check and, when that does not apply, the presenter request.
     */
    override fun retryAction() {
        removeOutageFragment(fragmentTag)
        setUpUi()
    }
}
