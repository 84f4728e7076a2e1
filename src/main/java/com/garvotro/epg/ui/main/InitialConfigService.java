/*
 * Fetches the feature toggle configuration in a background job and stores its feature flag model
 * on the application instance, or stores null when the fetch fails. enqueueWork schedules the job
 * under a fixed id, onHandleWork subscribes to the remote call, and the observer writes the
 * outcome that MainActivity later reads before it registers for push notifications.
 */
package com.garvotro.epg.ui.main;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.startup.InitialConfigResponseBody;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@Deprecated
public class InitialConfigService extends JobIntentService {
    private static final int INITIAL_CONFIG_JOB_ID = 3;
    private static final String TAG = "InitialConfigService";
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService needs the same job id on every enqueue of this class.
        enqueueWork(context, InitialConfigService.class, INITIAL_CONFIG_JOB_ID, intent);
    }

    @Override // androidx.core.app.JobIntentService
    public void onHandleWork(Intent intent) {
        // onHandleWork returns right after subscribing, so the job can finish before the observer
        // runs; the config is written whenever the Single completes, and the disposable is not
        // kept.
        MyAccountAPIService.getInstance().fetchFeatureToggleConfigFile(false).compose(RxUtil.applySingleSchedulers()).subscribe(new SingleObserver<InitialConfigResponseBody>() {
            @Override // io.reactivex.SingleObserver
            public void onSubscribe(Disposable disposable) {
            }

            @Override // io.reactivex.SingleObserver
            public void onError(Throwable error) {
                error.getMessage();
                // A failed fetch clears the stored config, so getFeatureToggleConfig returns null
                // and MainActivity skips push token registration.
                EPGApplication.getAppInstance().setFeatureToggleConfig(null);
            }

            @Override // io.reactivex.SingleObserver
            public void onSuccess(InitialConfigResponseBody initialConfigResponseBody) {
                initialConfigResponseBody.toString();
                EPGApplication.getAppInstance().setFeatureToggleConfig(initialConfigResponseBody.getFeatureFlagModel());
            }
        });
    }
}
