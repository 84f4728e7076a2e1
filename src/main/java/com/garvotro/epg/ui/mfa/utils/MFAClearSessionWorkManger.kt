/*
 * Background WorkManager job that asks MFAApiService to clear its cache, then sets
 * MFASingleton.fetchClearMFA once the call ends; callers build the job with buildWorkRequest and
 * can enqueue it under UNIQUE_WORK_NAME.
 */
package com.garvotro.epg.ui.mfa.utils

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garvotro.epg.data.source.remote.service.MFAApiService
import com.garvotro.epg.model.mfa.cacheclear.ClearCacheResponse
import com.garvotro.epg.ui.mfa.MFASingleton
import com.garvotro.epg.utils.RxUtil
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class MFAClearSessionWorkManger(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        // The request runs through RxUtil's single schedulers and is only subscribed here, so
        // doWork does not wait for its outcome.
        MFAApiService.getInstance().getClearRadisCache(false).compose(RxUtil.applySingleSchedulers())
            .subscribe(object : SingleObserver<ClearCacheResponse> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(response: ClearCacheResponse) {
                    // Success and error both set the flag, so it marks that the call finished, not
                    // that the cache was cleared.
                    MFASingleton.fetchClearMFA = true
                }


                override fun onError(e: Throwable) {
                    MFASingleton.fetchClearMFA = true
                }
            })
        return Result.success()
    }

    companion object {
        private const val YOUR_PARAM = "YOUR_PARAM"
        const val UNIQUE_WORK_NAME = "MFAClEARSession"
        fun buildWorkRequest(yourParameter: String): OneTimeWorkRequest {
            // The given string is stored under YOUR_PARAM in the job's input data.
            val data = Data.Builder().putString(YOUR_PARAM, yourParameter).build()

            return OneTimeWorkRequest.Builder(MFAClearSessionWorkManger::class.java).setInputData(data)
                .build()
        }
    }
}
