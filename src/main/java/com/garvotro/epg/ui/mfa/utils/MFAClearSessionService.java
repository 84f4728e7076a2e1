/*
 * Runs a background job that asks MFAApiService to clear the server-side cache, then sets
 * MFASingleton.fetchClearMFA to true whether the request succeeds or fails. Callers submit work
 * only through enqueueWork, which sends every intent to the same fixed job id. The intent's
 * contents are never read, so any intent starts the same request.
 */
package com.garvotro.epg.ui.mfa.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.model.mfa.cacheclear.ClearCacheResponse;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@Deprecated
public class MFAClearSessionService extends JobIntentService {

    private static final String TAG = MFAClearSessionService.class.getSimpleName();
    /**
     * JobIntentService keys work by this id. It differs from the eligibility job's id of 5, so the
     * two services' jobs are kept apart.
     */
    private static final int CHECK_CLEAR_SESSION_JOB_ID = 6;
    
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, MFAClearSessionService.class, CHECK_CLEAR_SESSION_JOB_ID, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        MFAApiService.getInstance().getClearRadisCache(false).compose(RxUtil.applySingleSchedulers()).subscribe(new SingleObserver<ClearCacheResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ClearCacheResponse response) {
                MFASingleton.fetchClearMFA = true;
            }

            @Override
            public void onError(Throwable e) {
                // An error sets the same flag as success, so true means "the clear attempt has
                // finished", not "the cache was cleared".
                MFASingleton.fetchClearMFA = true;
            }
        });
    }
}
