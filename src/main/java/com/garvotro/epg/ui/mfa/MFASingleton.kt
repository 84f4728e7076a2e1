/*
 * Holds process-wide MFA state: the session flag and its expiry, eligibility, a parked Bundle and
 * the link that triggered MFA. setMFADone records an expiry at minute precision, and getMFASession
 * reports true while that expiry is in the future, otherwise falling back to the flag.
 * UserEligibleForMFA combines login, eligibility and session state to decide whether MFA is
 * needed. navigationScreenRquiredMFA checks a link id against a fixed list and remembers the
 * matching link for strInternalLink. The two WorkManager jobs are enqueued as unique work that
 * replaces any pending job with the same tag.
 */
package com.garvotro.epg.ui.mfa

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garvotro.epg.ui.mfa.utils.MFAClearSessionWorkManger
import com.garvotro.epg.ui.mfa.utils.MFAEligibleApiWork
import com.garvotro.epg.utils.Utility
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object MFASingleton {
    val TAG: String = MFASingleton::class.java.simpleName
    @JvmField
    var fetchISEligible: Boolean = false
    @JvmField
    var fetchClearMFA: Boolean = false
    @JvmField
    var mFADown: Boolean = false
    private var mfaSession: Boolean = false
    private var mfaSessionTime: Date? = null
    private var isEligible: Boolean= true
    /**
     * bundleForInternalLinkScreen throws if it is called before setbundleForInternalLinkScreen.
     */
    private lateinit var bundle: Bundle
    /**
     * Matched exactly against the part of a link before its first colon.
     */
    private val mfaRequiredNavList = arrayOf("Shop\n","11","27","15","17","46","26","28","29","7","25","0","37","40","34","44")
    private var screenLink=""

    @JvmStatic
    fun getMFASession(): Boolean {
        // Formatting and then parsing drops seconds and milliseconds, so 10:42:37 becomes 10:42:00
        // and comparisons work at minute precision.
        val sdf = SimpleDateFormat("yyyy:MM:dd:HH:mm")
        val currentDateAndTime = sdf.format(Date())
        val currentDate = sdf.parse(currentDateAndTime)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // True only while the expiry is strictly after the current minute.
        if (mfaSessionTime != null && mfaSessionTime!!.after(calendar.time)) {
            return true
        } else if (mfaSessionTime != null && mfaSessionTime!!.after(calendar.time)) {
        }
        // Past the expiry, the result is the raw flag, which stays true after setMFADone(true, n)
        // until UserEligibleForMFA takes its false branch or clearMFAOnLogout runs.
        return mfaSession
    }

    @JvmStatic
    fun setEligible(eligible: Boolean) {
        isEligible = eligible
    }

    @JvmStatic
    fun setMFADone(mfaSession: Boolean, time_session: Int) {
        this.mfaSession = mfaSession
        val sdf = SimpleDateFormat("yyyy:MM:dd:HH:mm")
        val currentDateAndTime = sdf.format(Date())
        val currentDate = sdf.parse(currentDateAndTime)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // For example, at 10:42:37 with time_session 15 the expiry is 10:57:00. Passing false
        // leaves any earlier expiry in place.
        calendar.add(Calendar.MINUTE, time_session)
        if (mfaSession) {
            mfaSessionTime = calendar.time
        }
    }

    /**
     * This is to store bundle temp. for internallink
     */
    fun setbundleForInternalLinkScreen(aBundle:Bundle) {
        bundle = aBundle
    }

    @JvmStatic
    fun bundleForInternalLinkScreen():Bundle{
        return bundle
    }

    @JvmStatic
    fun strInternalLink(): String {
        return screenLink
    }

    fun UserEligibleForMFA(context: Context): Boolean {
        // Evaluated as (logged in and not eligible) or session active. That branch returns false
        // and clears the flag, so later session checks depend only on the expiry. The other branch
        // clears screenLink and returns true.
        return if (Utility.isUserLoggedIn(context) && !isEligible || getMFASession()) {
            mfaSession = false
            false
        } else {
            screenLink = ""
            true
        }
    }

    /**
     * The bundle and screenLink are left unchanged, and context is not used.
     */
    fun clearMFAOnLogout(context: Context) {
        mfaSession = false
        isEligible = false
        fetchClearMFA = false
        mfaSessionTime = null
    }

    fun clearRadisCaheApiCall(context: Context) {
        try {
            if (Utility.isUserLoggedIn(context)) {
                val tag = "MFAClEARSession"
                // REPLACE cancels any pending job with this tag before enqueuing the new one.
                // Nothing is enqueued for a logged-out user.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, listOf<OneTimeWorkRequest>(MFAClearSessionWorkManger.buildWorkRequest("")))
            }
        } catch (ex: Exception) {
            Log.d(TAG, ex.message!!)
        }
    }

    fun isMFAEligibleApiIntegration(context: Context) {
        try {
            if (Utility.isUserLoggedIn(context)) {
                val tag = "MFAEligible"
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, listOf<OneTimeWorkRequest>(MFAEligibleApiWork.buildWorkRequest("")))
            }
        } catch (ex: Exception) {
            Log.d(TAG, ex.message!!)
        }
    }

    fun navigationScreenRquiredMFA(internalLink:String): Boolean {
        var strInt=""
        // "15:abc" yields "15", which matches. ":abc" yields "-1", which matches nothing. "27" has
        // no colon and is compared whole.
        strInt = if(internalLink.contains(":")) {
            val naviScreenDt = internalLink.split(":")
            if (naviScreenDt[0].isNotEmpty()) {
                naviScreenDt[0].trim { it <= ' ' }
            } else {
                "-1"
            }
        }else{
            internalLink
        }

        for (list in mfaRequiredNavList) {
            if (list==strInt) {
                // The full link, including anything after the colon, is stored for
                // strInternalLink.
                screenLink=internalLink
                return true
            }
        }
        return false
    }

}
