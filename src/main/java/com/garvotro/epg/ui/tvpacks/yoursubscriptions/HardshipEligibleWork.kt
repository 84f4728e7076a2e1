/*
 * Runs as a WorkManager job that refreshes the financial hardship state from the account service.
 * It sends two requests, for eligibility and for dialog content, and their results are stored in
 * CommonFlag as they arrive. A successful eligibility response also triggers a local broadcast one
 * second later, so open screens can redraw. doWork only starts the requests and reports success at
 * once, so a failed request leaves the stored values unchanged and is ignored.
 */
package com.garvotro.epg.ui.tvpacks.yoursubscriptions

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garvotro.epg.EPGApplication
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService
import com.garvotro.epg.model.hardship.HardshipDialogRespnse
import com.garvotro.epg.model.hardship.HardshipEligibleResponse
import com.garvotro.epg.utils.CommonFlag
import com.garvotro.epg.utils.RxUtil
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class HardshipEligibleWork(context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {

    companion object {
        /**
         * The intent action of the local broadcast sent once a new eligibility status has been
         * stored.
         */
        const val FINANCIAL_HARDSHIP_ELIGIBILITY_STATUS_ACTION = "FINANCIAL_HARDSHIP_ELIGIBILITY_STATUS"
        const val UNIQUE_WORK_NAME = "FINANCIAL_HARDSHIP"

        private const val YOUR_PARAM = "YOUR_PARAM"

        /**
         * Wraps the given string in the request's input Data under the YOUR_PARAM key and targets
         * this worker class.
         */
        fun buildWorkRequest(yourParameter: String): OneTimeWorkRequest {
            // Configure the desired input data
            val myData = mapOf(YOUR_PARAM to yourParameter)

            val inputData = Data.Builder().putAll(myData).build()

            // Build the OneTimeWorkRequest
            return OneTimeWorkRequest.Builder(HardshipEligibleWork::class.java)
                // Add the input data to the work request
                .setInputData(inputData)
                .build()
        }
    }


    /**
     * Both subscriptions return right away, and their callbacks run later on whatever schedulers
     * RxUtil.applySingleSchedulers sets.
     */
    override fun doWork(): Result {
        MyAccountAPIService.getInstance().getHardshipEligible(false).compose(RxUtil.applySingleSchedulers()).subscribe(object : SingleObserver<HardshipEligibleResponse> {
            override fun onError(e: Throwable) {}
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(response: HardshipEligibleResponse) {
                val body = response.body
                // A response without a body leaves the stored hardship state as it was and sends
                // no broadcast.
                if (body != null) {
                    val status = body.status
                    // The old hardship state is cleared before the new status is written.
                    CommonFlag.clearHardship()
                    CommonFlag.financialHardship = status
                    // Broadcast the new eligibility status after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        val intent = Intent(FINANCIAL_HARDSHIP_ELIGIBILITY_STATUS_ACTION)
                        LocalBroadcastManager.getInstance(EPGApplication.getContext()).sendBroadcast(intent)
                    }, 1000)
                }
            }
        })

        MyAccountAPIService.getInstance().getHardshipDialog(false).compose(RxUtil.applySingleSchedulers()).subscribe(object : SingleObserver<HardshipDialogRespnse> {
            override fun onError(e: Throwable) {}
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(response: HardshipDialogRespnse) {
                val body = response.body
                // Dialog content is replaced only when the body is present, so a missing body
                // keeps the previous content.
                if (body != null) {
                    CommonFlag.dialgContent = body
                }

            }
        })

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }


}
