/*
 * Schedules financial-hardship eligibility work, but only for logged-in users. It uses unique work
 * so repeated calls do not queue duplicates.
 */
package com.garvotro.epg.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import com.garvotro.epg.ui.tvpacks.yoursubscriptions.HardshipEligibleWork

import java.util.Collections

object WorkManagerCalls {

    fun HardshipWorkManagerCall(context: Context) {
        // Signed-out users get no work scheduled at all.
        if (Utility.isUserLoggedIn(context)){
            val workManagerHardship = WorkManager.getInstance(context)
            workManagerHardship.let {
                val financialHardshipEligibleWorkRequest = HardshipEligibleWork.buildWorkRequest("")
                // The fixed unique name plus REPLACE cancels any pending or running request under
                // this name before the new one is enqueued.
                it.enqueueUniqueWork(
                    "FINANCIAL_HARDSHIP",
                    ExistingWorkPolicy.REPLACE,
                    Collections.singletonList(
                        financialHardshipEligibleWorkRequest
                    )
                )
            }
        }
    }
}
