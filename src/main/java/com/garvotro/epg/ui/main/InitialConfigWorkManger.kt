package com.garvotro.epg.ui.main

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.garvotro.epg.EPGApplication
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService
import com.garvotro.epg.model.startup.InitialConfigResponseBody
import com.garvotro.epg.utils.RxUtil
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

/**
 * WorkManager worker that fetches the feature-toggle configuration once and stores it on the
 * application instance, or stores null when the fetch fails. doWork runs on a worker thread and
 * blocks on a CountDownLatch until the Rx Single reports back, so the stored value is in place by
 * the time the work finishes. Every path returns success, so WorkManager never retries after a
 * failed fetch. Callers can enqueue it under UNIQUE_WORK_NAME.
 */
class InitialConfigWorkManger(context: Context, workerParameters: WorkerParameters) : Worker(
    context, workerParameters
) {
    companion object {
        private const val YOUR_PARAM = "ANY"
        const val UNIQUE_WORK_NAME = "INITIAL_CONFIGURATION"
        const val TAG = "InitialConfigWorkManger"

        /**
         * The string is placed in input data under YOUR_PARAM, but doWork never reads it.
         */
        fun buildWorkRequest(yourParameter: String): OneTimeWorkRequest {
            val data = Data.Builder().putString(YOUR_PARAM, yourParameter).build()
            return OneTimeWorkRequestBuilder<InitialConfigWorkManger>().setInputData(data).build()
        }
    }

    override fun doWork(): Result {
        // subscribe returns immediately. Without the latch, doWork would return and the work would
        // count as finished before either callback had set the configuration.
        val latch = CountDownLatch(1)
        MyAccountAPIService.getInstance().fetchFeatureToggleConfigFile(false)
            .compose(RxUtil.applySingleSchedulers())
            .subscribe(object : SingleObserver<InitialConfigResponseBody> {
                override fun onSubscribe(d: Disposable) { // nothing to do
                }

                override fun onSuccess(initialConfigResponseBody: InitialConfigResponseBody) {
                    Log.d(TAG, initialConfigResponseBody.toString())
                    EPGApplication.getAppInstance()
                        .setFeatureToggleConfig(initialConfigResponseBody.getFeatureFlagModel())
                    latch.countDown()
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, e.message.toString())
                    // A failed fetch clears the configuration to null instead of keeping an older
                    // value.
                    EPGApplication.getAppInstance().setFeatureToggleConfig(null)
                    latch.countDown()
                }
            })
        // Waits with no timeout until onSuccess or onError counts down.
        latch.await()
        return Result.success()
    }
}
