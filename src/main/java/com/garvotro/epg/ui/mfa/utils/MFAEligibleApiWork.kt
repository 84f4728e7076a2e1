/*
 * WorkManager job that asks MFAApiService whether MFA applies and stores the answer in
 * MFASingleton: setEligible gets the status and fetchISEligible is set to true. Callers create the
 * job through buildWorkRequest and can enqueue it under UNIQUE_WORK_NAME.
 */
package com.garvotro.epg.ui.mfa.utils

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garvotro.epg.data.source.remote.service.MFAApiService
import com.garvotro.epg.model.mfa.iseligible.IsEligibleResponse
import com.garvotro.epg.ui.mfa.MFASingleton
import com.garvotro.epg.utils.RxUtil
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class MFAEligibleApiWork(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        MFAApiService.getInstance().getMFAEligible(false).compose(RxUtil.applySingleSchedulers())
            .subscribe(object : SingleObserver<IsEligibleResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(response: IsEligibleResponse) {
                    // A response without a body counts as not eligible, so setEligible(false) is
                    // stored and the fetch is still marked done.
                    if (response.body != null) {
                        val body = response.body!!
                        MFASingleton.setEligible(body.status)
                        MFASingleton.fetchISEligible = true
                    } else {
                        MFASingleton.setEligible(false)
                        MFASingleton.fetchISEligible = true
                    }

                }

                // Errors change nothing, so fetchISEligible keeps its earlier value and
                // eligibility is not updated.
                override fun onError(e: Throwable) {
                }
            })
        // Success is returned as soon as the request is subscribed; the result reaches
        // MFASingleton later through the observer.
        return Result.success()
    }


    companion object {
        private const val YOUR_PARAM = "YOUR_PARAM"
        const val UNIQUE_WORK_NAME = "MFAEligible"
        fun buildWorkRequest(yourParameter: String): OneTimeWorkRequest {
            val data = Data.Builder().putString(YOUR_PARAM, yourParameter).build()

            return OneTimeWorkRequest.Builder(MFAEligibleApiWork::class.java).setInputData(data)
                .build()
        }
    }
}
