/*
 * Sends a link id to bottom-tab navigation only when it matches one of seven NavigationUtil
 * destinations and an activity exists. The id is first stored in the shared internalLink, then
 * BottomNav is asked to select a tab. A false return leaves the link for the caller to handle.
 */
package com.garvotro.epg.ui.main

import android.app.Activity
import com.garvotro.epg.ui.customview.actionbar.BottomNav
import com.garvotro.epg.ui.home.NavigationUtil

object DirectDeepLinkNavigationbyBottom {
    var internalLink:String="";
    fun bottomNavigationSelection(activity: Activity?, linkId: String):Boolean{
        return if (linkId in listOf(
                NavigationUtil.STORE.toString(), NavigationUtil.MAIN_EVENT_LIST_VIEW.toString(),
                NavigationUtil.TV_PACKS.toString(), NavigationUtil.BROADBAND.toString(),
                NavigationUtil.REMOTES.toString(), NavigationUtil.SET_TOP_BOX_UPGRADE.toString(),
                NavigationUtil.MULTISCREEN.toString()
            ) && activity != null) {
            internalLink=linkId
            BottomNav.getInstance(activity, "").setSelectTab()
            true
        } else {
           false
        }
    }
}
