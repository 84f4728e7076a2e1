/*
 * Holds a banner's settings and, when setup runs, inflates the layout into the stub and wires its
 * listeners. Whole-view taps and join-button taps share handleBannerClick, which cancels the
 * pending banner and sends logged-in users either to the landing page, if they are in the
 * collection, or to the banner's onClick. The close button cancels, hides the view and calls
 * onClose.
 */
package com.garvotro.epg.ui.customview.banner

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.garvotro.epg.R
import com.garvotro.epg.constant.Keys
import com.garvotro.epg.data.GarvotroFirstDataStore
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity
import com.garvotro.epg.ui.customview.actionbar.BottomNav
import com.garvotro.epg.utils.Utility

class Ribbon {
    var layout: Int? = null
    lateinit var stub: ViewStub
    lateinit var onClick: () -> Unit
    lateinit var onClose: () -> Unit

    var backgroundResource: Int? = null
    var message: String? = null
    var bandStarImgResource: Int? = null

    /**
     * layout, stub, onClick and onClose must be set first; the ribbon builder calls this right
     * after its init block.
     */
    internal fun setup() {
        val view = inflateView()
        view.tag = BannerHandler.BANNER_TAG
        attachClickAction(view)
        attachCloseAction(view)
        attachJoinTodayBtnAction(view)
        backgroundResource?.let {
            view.findViewById<ImageView>(R.id.bgImg).setImageResource(it)
        }
        bandStarImgResource?.let {
            view.findViewById<ImageView>(R.id.starImg)?.setImageResource(it)
        }
    }

    private fun attachClickAction(view: View) {
        view.setOnClickListener {
            // Only whole-view taps hide the view; the join button leaves it visible.
            it.visibility = View.GONE
            handleBannerClick()
        }
    }

    private fun attachCloseAction(view: View) {
        view.findViewById<View>(R.id.closeBtn)?.setOnClickListener {
            BannerHandler.cancel()
            view.visibility = View.GONE
            onClose.invoke()
        }
    }

    private fun attachJoinTodayBtnAction(view: View) {
        view.findViewById<View>(R.id.btnJoin)?.setOnClickListener {
            handleBannerClick()
        }
    }

    private fun handleBannerClick() {
        BannerHandler.cancel()
        if (Utility.isUserLoggedIn(stub.context)) {
            if (GarvotroFirstDataStore.getInstance().isUserInCollection) {
                FFLandingActivity.startActivity(stub.context, Bundle(1).apply {
                    putBoolean(Keys.KEY_IN_COLLECTION, true)
                })
            } else if (BottomNav.currentSelectedTab != BottomNav.TAB_TITLE_GARVOTRO_FIRST) {
                onClick.invoke()
            }
        }
    }


    private fun inflateView(): View {
        // A ViewStub inflates only once, so setup must run a single time for each stub.
        stub.layoutResource = layout ?: throw IllegalArgumentException("Ribbon layout cannot be null")
        return stub.inflate()
    }
}
