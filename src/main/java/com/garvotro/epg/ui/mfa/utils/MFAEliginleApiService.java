/*
 * Runs a background job that fetches MFA eligibility from MFAApiService and stores the result in
 * MFASingleton. A response with a body sets eligibility from the body's status string. A null
 * response or null body sets eligibility to false. Both of those paths then set fetchISEligible to
 * true, but an error changes neither value. Work enters only through enqueueWork under job id 5,
 * and the intent itself is not read.
 */
package com.garvotro.epg.ui.mfa.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.model.mfa.iseligible.IsEligibleResponse;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

@Deprecated
public class MFAEliginleApiService extends JobIntentService {

    private static final String TAG = MFAEliginleApiService.class.getSimpleName();

    private static final int CHECK_ELIGIBILITY_JOB_ID = 5;

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, MFAEliginleApiService.class, CHECK_ELIGIBILITY_JOB_ID, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        MFAApiService.getInstance().getMFAEligible(false).compose(RxUtil.applySingleSchedulers()).subscribe(new SingleObserver<IsEligibleResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(IsEligibleResponse isEligibleResponse) {
                if (isEligibleResponse != null && isEligibleResponse.getBody() != null)
                {
                    // Boolean.valueOf(String) is true only for "true" in any letter case. For
                    // example, "TRUE" gives true, while "yes", "1" or null give false.
                    MFASingleton.setEligible(Boolean.valueOf(isEligibleResponse.getBody().getStatus()));
                    MFASingleton.fetchISEligible = true;
                }
                else {
                    MFASingleton.setEligible(false);
                    MFASingleton.fetchISEligible = true;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
