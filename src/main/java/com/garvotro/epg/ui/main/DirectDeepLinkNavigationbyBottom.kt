package com.garvotro.epg.ui.main

import android.app.Activity
import com.garvotro.epg.ui.customview.actionbar.BottomNav

object DirectDeepLinkNavigationbyBottom {
    var internalLink:String="";
    /**
     * Returns true only for the listed link IDs with a non-null activity. The ID is stored in
     * internalLink before the tab is selected.
     */
    fun bottomNavigationSelection(activity: Activity?, linkId: String):Boolean{
        var deepMapping: Boolean
        deepMapping = if (linkId in listOf("7", "8", "15","25","34","37","44") && activity != null) {
            internalLink=linkId
            BottomNav.getInstance(activity, "").setSelectTab()
            true
        } else {
           false
        }
        return deepMapping
    }
}
