/*
 * Builds and drives one shared bottom tab bar for whichever activity last called getInstance,
 * which can also record the current tab title. draw inflates one custom view per entry of the
 * ordered tab map and skips the rewards tab when the data store hides it. It then attaches a
 * listener that sends every selection or reselection to switchTab. switchTab maps a tab title to
 * its destination screen, launches that screen in a cleared task and stores the title, which the
 * next draw uses to mark the selected tab. The activity and the TabLayout are held only through
 * weak references.
 */
package com.garvotro.epg.ui.customview.actionbar

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.garvotro.epg.R
import com.garvotro.epg.constant.Keys
import com.garvotro.epg.constant.Urls
import com.garvotro.epg.data.GarvotroFirstDataStore
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity
import com.garvotro.epg.ui.common.WebviewInAppActivity
import com.garvotro.epg.ui.customview.BetterTextView
import com.garvotro.epg.ui.customview.banner.BannerHandler
import com.garvotro.epg.ui.grid.TvGuideActivity
import com.garvotro.epg.ui.main.MainActivity
import com.garvotro.epg.ui.mfa.InitiateMFAActivity
import com.garvotro.epg.ui.mfa.MFASingleton
import com.garvotro.epg.ui.myaccount.MyAccountActivity
import com.garvotro.epg.ui.store.shop.ShopActivity
import com.garvotro.epg.utils.AnalyticsUtil
import com.garvotro.epg.utils.Utility
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Bottom navigation bar
 */
class BottomNav private constructor() {

    /**
     * Weak so that the shared instance does not keep a finished activity's view tree alive; the
     * getter yields null once the view is collected.
     */
    private var tabLayoutRef: WeakReference<TabLayout>? = null
    private var tabLayout: TabLayout?
        get() = tabLayoutRef?.get()
        set(value) {
            tabLayoutRef = value?.let { WeakReference(it) }
        }

    /**
     * Needs the activity reference set by getInstance and a non-null tabLayout, which
     * setUpTopAndBottomNav supplies before calling this. The icon and color lambdas are evaluated
     * here, so each draw picks up the current values.
     */
    private fun createTab(
        title: String,
        icon: () -> Int,
        color: () -> String,
        applyTintToIcon: Boolean,
        showSelected: Boolean
    ): TabLayout.Tab {

        // Inflate tab view.
        val inflater = LayoutInflater.from(activityWeakReference!!.get())
        // Inflated without a parent, so layout parameters declared on the root of the item layout
        // are not applied here.
        val tabView = inflater.inflate(R.layout.custom_tab_item, null) as LinearLayout

        val tabTitle = tabView.findViewById<BetterTextView>(R.id.tab_title)
        val tabImageView = tabView.findViewById<ImageView>(R.id.iv_tab_item_icon)

        // Only the tab matching currentSelectedTab gets an enabled icon, so a state-list drawable
        // can show it differently from the others.
        tabImageView.isEnabled = showSelected
        tabTitle.text = title

        tabImageView.setImageResource(icon.invoke())

        val selectedColor = getColor(color)
        if (showSelected) {
            tabTitle.setTextColor(selectedColor)
        }

        // For the rewards tab, the icon tint and title color apply whether or not the tab is
        // selected. Other tabs get colored text only when selected.
        if (applyTintToIcon) {
            tabImageView.setColorFilter(selectedColor)
            tabTitle.setTextColor(selectedColor)
        }

        val tab = tabLayout!!.newTab()
        // The tag is the title. getTabByName and switchTab match on it exactly, including the
        // trailing newline.
        tab.tag = title
        tab.customView = tabView

        return tab
    }

    /**
     * Falls back to DEFAULT_GRAY when parsing throws. For example, a lambda returning "#GG0000" is
     * rejected by Color.parseColor and yields gray.
     */
    private fun getColor(color: () -> String): Int {
        var selectedColor = Color.parseColor(DEFAULT_GRAY)
        try {
            selectedColor = Color.parseColor(color.invoke())
        } catch (e: Exception) {
            // Keep default .. nothing to do.
        }
        return selectedColor
    }

    /**
     * Returns the first tab whose tag equals the given string, or null when there is no layout, no
     * match or a null tag.
     */
    private fun getTabByName(tag: String?): TabLayout.Tab? {
        val tabs = ArrayList<TabLayout.Tab?>()
        val layout = tabLayout ?: return null
        for (index in 0 until layout.tabCount) {
            tabs.add(layout.getTabAt(index))
        }
        for (tab in tabs) {
            if (tab != null && tab.tag != null && tab.tag == tag) {
                return tab
            }
        }
        return null
    }

    private fun getTabView(tag: String?): LinearLayout? {
        val selectedTab = getTabByName(tag)
        return selectedTab?.customView as? LinearLayout
    }

    /**
     * Rebuilds the bar from scratch on each call. Without a tabs view in the current activity,
     * tabLayout becomes null and nothing is drawn.
     */
    @Synchronized
    private fun setUpTopAndBottomNav() {

        val activity = activityWeakReference?.get()
        val view = activity?.findViewById<View>(R.id.tabs)

        tabLayout = view as? TabLayout

        tabLayout?.apply {
            // Clearing old listeners first keeps repeated draws from stacking several listeners
            // that would each call switchTab.
            clearOnTabSelectedListeners()

            removeAllTabs()

            tabMode = TabLayout.MODE_FIXED
            tabGravity = TabLayout.GRAVITY_FILL
            setSelectedTabIndicatorHeight(0)

            val filteredMap = mutableMapOf<String, TabMetaData>()
            // For example, when showGarvotroFirstIcon() is false, "Garvotro\nRewards" is skipped
            // and four tabs are drawn.
            for((key, value) in map) {
                // The rewards tab is dropped when showGarvotroFirstIcon() is false. The other tabs
                // keep the insertion order set in loadMap.
                if (!(key.contains(TAB_TITLE_GARVOTRO_FIRST, ignoreCase = true) && !GarvotroFirstDataStore.getInstance().showGarvotroFirstIcon())){
                    filteredMap[key] = value
                }
            }

            for (item in filteredMap.values) {
                // TabLayout selects the first tab added to an empty layout. Because the listener
                // is attached only afterwards, that automatic selection does not navigate.
                addTab(
                    createTab(
                        item.title,
                        item.icon,
                        item.color,
                        shouldApplyTintToIcon(item.title),
                        shouldShowSelected(item.title)
                    )
                )
            }

            val selectedListener: TabLayout.OnTabSelectedListener =
                object : TabLayout.OnTabSelectedListener {
                    // Reselecting the current tab also navigates, so tapping it relaunches its
                    // screen.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        switchTab(tab.tag as String?)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        //Do nothing
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        switchTab(tab.tag as String?)
                    }
                }

            addOnTabSelectedListener(selectedListener)
        }

    }

    /**
     * This check is case-sensitive, whereas the filter above ignores case.
     */
    private fun shouldApplyTintToIcon(tabTitle: String): Boolean {
        return tabTitle.contains(TAB_TITLE_GARVOTRO_FIRST)
    }

    /**
     * Uses containment, not equality: currentSelectedTab "Shop\n" contains "Shop\n", so Shop is
     * marked. A null current tab marks none.
     */
    private fun shouldShowSelected(tabTitle: String): Boolean {
        return currentSelectedTab?.contains(tabTitle, ignoreCase = true) ?: false
    }

    fun draw() {
        setUpTopAndBottomNav()
    }

    /**
     * Draws first if no layout is held, then selects Shop. That fires the listener and navigates
     * through switchTab.
     */
    fun setSelectTab() {
        if (null == tabLayout) {
            draw()
        }
        tabLayout?.selectTab(getTabByName(TAB_TITLE_SHOP), true)
    }

    fun setVisibility(visibility: Int) {
        tabLayout?.visibility = visibility
    }

    /**
     * Does nothing when no tab carries this title or its custom view is not a LinearLayout.
     */
    fun updateTabDrawable(tabTitle: String, drawable: Drawable) {
        getTabView(tabTitle)?.let { tabView ->
            val iconView = tabView.findViewById<ImageView>(R.id.iv_tab_item_icon)
            iconView?.setImageDrawable(drawable)
        }
    }

    companion object {
        val TAG = "BottomNav"

        const val GARVOTRO_ORANGE = "#FFFF4622"
        const val DEFAULT_GRAY = "#333333"
        const val TAB_TITLE_HOME = "Home\n"
        const val TAB_TITLE_TV_GUIDE = "TV Guide\n"
        const val TAB_TITLE_GARVOTRO_FIRST = "Garvotro\nRewards"
        const val TAB_TITLE_SHOP = "Shop\n"
        const val TAB_TITLE_MY_ACCOUNT = "Account\n"
        /**
         * Set by getInstance and by each switchTab; read by the next draw and by
         * decideGarvotroFirstTabColor.
         */
        var currentSelectedTab: String? = null

        private var activityWeakReference: WeakReference<Activity>? = null
        private val instance = BottomNav()

        /**
         * Always returns the same instance and points it at the given activity. A null title
         * leaves the previously recorded tab in place.
         */
        @JvmStatic
        fun getInstance(
            activity: Activity,
            currentTabTitle: String?
        ): BottomNav {
            setActivityWeakReference(WeakReference(activity))
            currentTabTitle?.let {
                currentSelectedTab = currentTabTitle
            }
            return instance
        }

        @JvmStatic
        fun setActivityWeakReference(activityWeakReferenceParam: WeakReference<Activity>) {
            // Clears the old reference object before replacing it, so anything still holding that
            // object sees null.
            if (activityWeakReference != null) {
                activityWeakReference!!.clear()
            }
            activityWeakReference = activityWeakReferenceParam
        }

        private val map = loadMap()

        /**
         * The LinkedHashMap fixes the display order as Home, TV Guide, Rewards, Shop, Account.
         * Each key equals its tab title, and the returned map cannot be modified.
         */
        private fun loadMap(): Map<String, TabMetaData> {
            val map = LinkedHashMap<String, TabMetaData>()
            map[TAB_TITLE_HOME] = TabMetaData(
                title = TAB_TITLE_HOME,
                icon = { R.drawable.ic_home_state_list },
                color = { GARVOTRO_ORANGE })
            map[TAB_TITLE_TV_GUIDE] = TabMetaData(
                title = TAB_TITLE_TV_GUIDE,
                icon = { R.drawable.ic_guide_state_list },
                color = { GARVOTRO_ORANGE })
            map[TAB_TITLE_GARVOTRO_FIRST] = TabMetaData(
                title = TAB_TITLE_GARVOTRO_FIRST,
                icon = { R.drawable.ic_garvotro_first_state_list },
                color = { decideGarvotroFirstTabColor() })
            map[TAB_TITLE_SHOP] = TabMetaData(
                title = TAB_TITLE_SHOP,
                icon = { R.drawable.ic_store_state_list },
                color = { GARVOTRO_ORANGE })
            map[TAB_TITLE_MY_ACCOUNT] = TabMetaData(
                title = TAB_TITLE_MY_ACCOUNT,
                icon = { R.drawable.ic_my_account_state_list },
                color = { GARVOTRO_ORANGE })
            return Collections.unmodifiableMap(map)
        }

        /**
         * Enrolled users get the band color from the data store. Eligible users get orange only
         * while the rewards tab is current. Everyone else gets gray. For example, eligible but on
         * Shop gives "#333333".
         */
        internal fun decideGarvotroFirstTabColor(): String {
            if (GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst()) {
                return GarvotroFirstDataStore.getInstance().garvotroFirstBandColor
            } else if (GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst() && (currentSelectedTab == TAB_TITLE_GARVOTRO_FIRST)) {
                return GARVOTRO_ORANGE
            } else {
                return DEFAULT_GRAY
            }
        }

        /**
         * Requires that getInstance was called earlier, and does nothing once the activity has
         * been collected. A title matching no branch launches nothing but is still stored.
         */
        internal fun switchTab(tabTitle: String?) {

            if (activityWeakReference!!.get() != null) {
                val activity = activityWeakReference!!.get()
                var intent: Intent? = null
                tabTitle?.let {
                    when (tabTitle) {
                        TAB_TITLE_HOME -> {
                            intent = Intent(activity, MainActivity::class.java)
                            AnalyticsUtil.trackBottomTabNav(":nav-element-home")
                        }

                        TAB_TITLE_TV_GUIDE -> {
                            intent = Intent(activity, TvGuideActivity::class.java)
                            AnalyticsUtil.trackBottomTabNav(":nav-element-tv-guide")
                        }

                        TAB_TITLE_GARVOTRO_FIRST -> {
                            // Banners are cancelled before leaving for the rewards screens.
                            BannerHandler.cancel()
                            // Collection state is checked first, then eligibility, then
                            // enrollment. If none of them holds, no screen opens, but the
                            // analytics event is still sent.
                            if (GarvotroFirstDataStore.getInstance().isUserInCollection) {
                                intent = Intent(activity, FFLandingActivity::class.java)
                                intent?.putExtra(Keys.KEY_IN_COLLECTION, true)
                            } else if (GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst) {
                                intent = Intent(activity, FFLandingActivity::class.java)
                            } else if (GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst) {
                                // Enrolled users open the web view directly and intent stays null,
                                // so the shared launch below is skipped for this branch.
                                WebviewInAppActivity.startWebViewWithURL(
                                    activity!!,
                                    activity.getString(R.string.title_reward_hub),
                                    Urls.GARVOTRO_FIRST_OFFER_HUB_URL,
                                    null,
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            or Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                            or Intent.FLAG_ACTIVITY_NO_ANIMATION
                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                            }
                            AnalyticsUtil.trackBottomTabNav(":nav-element-garvotro-rewards")
                        }

                        TAB_TITLE_SHOP -> {
                            // When MFA applies, the MFA flow starts and the method returns early:
                            // no analytics event is sent, no intent is built and
                            // currentSelectedTab is not updated.
                            if (MFASingleton.UserEligibleForMFA(activity!!) && MFASingleton.navigationScreenRquiredMFA(
                                    tabTitle
                                )
                            ) {
                                InitiateMFAActivity.mfaInitializeStartActivityForResult(activity)
                                return
                            }

                            intent = Intent(activity, ShopActivity::class.java)
                            AnalyticsUtil.trackBottomTabNav(":nav-element-shop")
                            // Only users accepted by this Utility check get the section_number
                            // extra set to 1.
                            if (Utility.isTelstraOrPlayUser(activity)) {
                                intent?.putExtra("section_number", 1)
                            }
                        }

                        TAB_TITLE_MY_ACCOUNT -> {
                            intent = Intent(activity, MyAccountActivity::class.java)
                            intent?.putExtra("from_my_account_bottom_tab", true)
                            AnalyticsUtil.trackBottomTabNav(":nav-element-my-account")
                        }
                    }
                }

                    // NEW_TASK together with CLEAR_TASK leaves the launched screen as the only
                    // activity in its task, so each tab switch replaces the back stack.
                    intent?.let { intent ->
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_NO_ANIMATION
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        activityWeakReference?.get()?.startActivity(intent)
                    }
                // The stored title may be null when a null tag arrives.
                currentSelectedTab = tabTitle
            }
        }
    }
}
