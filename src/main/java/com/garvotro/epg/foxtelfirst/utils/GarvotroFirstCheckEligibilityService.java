package com.garvotro.epg.foxtelfirst.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.GarvotroFirstPreferenceHelper;
import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfo;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfoBody;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Class implements checking eligibility status for a user
 */
public class GarvotroFirstCheckEligibilityService extends JobIntentService {

    private static final String TAG = "GarvotroFirstCheckEligibilityService";
    public static final int DEFAULT_STATUS_CODE = 0;

    /**
     * Unique job ID for this service.
     */
    private static final int CHECK_ELIGIBILITY_JOB_ID = 2;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // JobIntentService ties a job ID to one service class, so this ID must stay fixed and must
        // not be shared with another service.
        enqueueWork(context, GarvotroFirstCheckEligibilityService.class, CHECK_ELIGIBILITY_JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // The intent's contents are never read, so every enqueued intent runs the same check.
        getEligibilityStatus();
    }

    /**
     * This method performs the eligibility status check
     */
    private void getEligibilityStatus() {
        // No schedulers: the synchronous Retrofit call and its handling run on onHandleWork's
        // worker thread, so the job ends only once the response is handled.
        GarvotroFirstAPIService.getInstance()
                .getEligibilityStatus(false)
                .subscribe(new SingleObserver<GarvotroFirstInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(GarvotroFirstInfo garvotroFirstInfo) {
                        // A missing response or body is ignored: nothing is stored and no
                        // broadcast is sent.
                        if (garvotroFirstInfo != null && garvotroFirstInfo.getBody() != null) {
                            GarvotroFirstInfoBody body = garvotroFirstInfo.getBody();

                            String status = body.getStatus();

                            // The status match ignores case. Any other status, including empty,
                            // keeps the previously stored profile and starts no notification
                            // check.
                            if (!TextUtils.isEmpty(status)
                                    && GarvotroFirstConstants.API_RESPONSE_SUCCESS.equalsIgnoreCase(status)) {

                                //Save loyalty data into memory
                                GarvotroFirstDataStore.getInstance().setLoyaltyProfile(body);

                                //Broadcast the eligibility status change
                                Intent intent = new Intent(GarvotroFirstConstants.BroadcastReceiverAction.GARVOTRO_FIRST_ELIGIBILITY_STATUS_ACTION);
                                // The profile is stored before this broadcast so receivers that
                                // read GarvotroFirstDataStore see the new data.
                                LocalBroadcastManager.getInstance(EPGApplication.getContext()).sendBroadcast(intent);

                                //Start InApp notification check services
                                Intent inAppNotificationIntent = new Intent(EPGApplication.getContext(), GarvotroFirstInAppNotificationService.class);
                                // Preference values are read now and passed as extras, so the
                                // notification service gets the values as they were at enqueue
                                // time. The extra keys are the ones that service reads.
                                inAppNotificationIntent.putExtra(GarvotroFirstInAppNotificationService.PARAM_ACCOUNT_STATUS, GarvotroFirstPreferenceHelper.getGarvotroFirstAccountStatusFromPreference(EPGApplication.getContext()));
                                inAppNotificationIntent.putExtra(GarvotroFirstInAppNotificationService.PARAM_OPTIN_DISPLAY_DATE, GarvotroFirstPreferenceHelper.getOptInNotificationLastDisplayDate(EPGApplication.getContext()));
                                inAppNotificationIntent.putExtra(GarvotroFirstInAppNotificationService.PARAM_NEW_REWARD_DISPLAY_DATE, GarvotroFirstPreferenceHelper.getNewRewardNotificationLastDisplayDate(EPGApplication.getContext()));
                                inAppNotificationIntent.putExtra(GarvotroFirstInAppNotificationService.PARAM_WELCOME_GIFT_REMINDER_DISPLAY_DATE, GarvotroFirstPreferenceHelper.getWelcomeGiftReminderNotificationLastDisplayDate(EPGApplication.getContext()));
                                GarvotroFirstInAppNotificationService.enqueueWork(EPGApplication.getContext(), inAppNotificationIntent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        int statusCode = DEFAULT_STATUS_CODE;
                        e.getMessage();
                    }
                });
    }
}
