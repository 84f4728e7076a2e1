package com.garvotro.epg.utils

import android.content.Context

import com.garvotro.epg.ui.tvpacks.yoursubscriptions.HardshipEligibleWork

import java.util.Collections

import v1.b0_2

object WorkManagerCalls {

    fun HardshipWorkManagerCall(context: Context) {
        // Nothing is scheduled when no user is logged in.
        if (Utility.isUserLoggedIn(context)){
            val workManagerHardship = b0_2.c(context)
            workManagerHardship.let {
                val financialHardshipEligibleWorkRequest = HardshipEligibleWork.buildWorkRequest("")
                // The request is submitted under the fixed name "FINANCIAL_HARDSHIP" as a
                // one-element list.
                it.b(
                    "FINANCIAL_HARDSHIP",
                    Collections.singletonList(
                        financialHardshipEligibleWorkRequest
                    )
                )
            }
        }
    }
}
