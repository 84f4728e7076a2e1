/*
 * Runs queued background work that decides which in-app notification banner to post for an account
 * and, at most once per day, asks the server which one to show. onHandleWork reads the account
 * status extra and sends eligible and enrolled accounts to separate handlers. Each handler reads
 * Date extras, formats them into request parameters and calls the API synchronously on the worker
 * thread. A successful response records the call time in preferences, which
 * isInAppNotificationAPITriggeredToday reads to skip further calls that day. Its notification type
 * then goes to showInAppNotification, which posts a banner, stores the display time and sends a
 * local broadcast.
 */
package com.garvotro.epg.foxtelfirst.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.source.local.pref.GarvotroFirstPreferenceHelper;
import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInAppNotification;
import com.garvotro.epg.ui.customview.banner.BannerHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Helper class which posts the relevant in-app notification banners based on the API response
 * and calls the API with relevant date params.
 */

public class GarvotroFirstInAppNotificationService extends JobIntentService {
    private static final String TAG = GarvotroFirstInAppNotificationService.class.getSimpleName();
    /**
     * Intent extra keys. ACCOUNT_STATUS holds a status string that is compared with ELIGIBLE or
     * ENROLLED, ignoring case. The three date keys are read with getSerializableExtra and cast to
     * Date, so callers must put java.util.Date objects under them.
     */
    public static final String PARAM_ACCOUNT_STATUS = "ACCOUNT_STATUS";
    public static final String PARAM_OPTIN_DISPLAY_DATE = "OPTIN_DISPLAY_DATE";
    public static final String PARAM_NEW_REWARD_DISPLAY_DATE = "NEW_REWARD_DISPLAY_DATE";
    public static final String PARAM_WELCOME_GIFT_REMINDER_DISPLAY_DATE = "WELCOME_GIT_REMINDER_DISPLAY_DATE";
    private static final int GARVOTRO_FIRST_IN_APP_NOTIFICATION_JOB_ID = 22;
    private static final int INVALID_NOTIFICATION_ID = 0;

    /**
     * With no opt-in display date in the intent, the join-in reminder is shown at once and the API
     * is not called. Once a date exists, the API decides which notification to show, and it is
     * called at most once per calendar day.
     */
    private void handleInAppNotificationForEligibleUser(Intent intent) {
        Date optInNotificationLastDisplayDate = (Date) intent.getSerializableExtra(PARAM_OPTIN_DISPLAY_DATE);
        if (optInNotificationLastDisplayDate == null) {
            showInAppNotification(GarvotroFirstConstants.NotificationType.JOIN_IN_REMINDER_NOTIFICATION);
            GarvotroFirstPreferenceHelper.setOptInNotificationLastDisplayDate(EPGApplication.getContext(), System.currentTimeMillis());
        } else {
            if (!isInAppNotificationAPITriggeredToday()) {
                triggerInAppNotificationService(getParamsForEligibleUser(optInNotificationLastDisplayDate));
            }
        }
    }

    /**
     * Enrolled accounts have no local first-show path: the banner choice always comes from the
     * API, at most once a day.
     */
    private void handleInAppNotificationForEnrolledUser(Intent intent) {
        Date enrolmentWelcomeGiftDate = (Date) intent.getSerializableExtra(PARAM_NEW_REWARD_DISPLAY_DATE);
        Date welcomeGiftReminderLastDisplayDate = (Date) intent.getSerializableExtra(PARAM_WELCOME_GIFT_REMINDER_DISPLAY_DATE);
        if (!isInAppNotificationAPITriggeredToday()) {
            triggerInAppNotificationService(getParamsForEnrolledUser(enrolmentWelcomeGiftDate, welcomeGiftReminderLastDisplayDate));
        }
    }

    /**
     * Builds the request map for an eligible account: the status plus the last opt-in display date
     * in the API date format. Locale.ENGLISH keeps any locale-dependent text in the formatted date
     * in English whatever the device locale. If formatting throws, the map still holds the status,
     * so it is never empty.
     */
    private HashMap<String, String> getParamsForEligibleUser(Date optInNotificationLastDisplayDate) {
        HashMap<String, String> params = new HashMap<>();
        params.put(GarvotroFirstAPIService.PARAM_STATUS, GarvotroFirstConstants.AccountStatus.ELIGIBLE);
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(GarvotroFirstConstants.INAPP_NOTIFICATION_API_DATE_FORMAT, Locale.ENGLISH);
            params.put(GarvotroFirstAPIService.PARAM_DATE, dateFormat.format(optInNotificationLastDisplayDate));
        } catch (Exception e) {
            e.getMessage();
        }
        return params;
    }

    /**
     * Works like the eligible builder but sends two dates: PARAM_DATE carries the new-reward date
     * and PARAM_WELCOME_GIFT_DATE the welcome gift reminder date. If formatting the first date
     * throws, the second is never tried and only the status is sent. If only the second throws,
     * the status and PARAM_DATE are sent.
     */
    private HashMap<String, String> getParamsForEnrolledUser(Date enrolmentWelcomeGiftDate, Date welcomeGiftReminderLastDisplayDate) {
        HashMap<String, String> params = new HashMap<>();
        params.put(GarvotroFirstAPIService.PARAM_STATUS, GarvotroFirstConstants.AccountStatus.ENROLLED);
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(GarvotroFirstConstants.INAPP_NOTIFICATION_API_DATE_FORMAT, Locale.ENGLISH);
            params.put(GarvotroFirstAPIService.PARAM_DATE, dateFormat.format(enrolmentWelcomeGiftDate));
            params.put(GarvotroFirstAPIService.PARAM_WELCOME_GIFT_DATE, dateFormat.format(welcomeGiftReminderLastDisplayDate));
        } catch (Exception e) {
            e.getMessage();
        }
        return params;
    }


    /**
     * Calls the in-app notification endpoint with the given query map and acts on the reply.
     * Nothing happens for a null or empty map.
     */
    private void triggerInAppNotificationService(HashMap<String, String> params) {
        if (params != null && !params.isEmpty()) {
            // No schedulers: the synchronous Retrofit call and its handling run on onHandleWork's
            // worker thread, so the job ends only once the response is handled.
            GarvotroFirstAPIService.getInstance().getInAppNotification(params)
                    .subscribe(new SingleObserver<GarvotroFirstInAppNotification>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(GarvotroFirstInAppNotification garvotroFirstInAppNotification) {
                            // The API time is stored for any non-null response, even one with no
                            // body, so a reply without a notification still blocks further calls
                            // until the next day. onError stores nothing, so a failed call is
                            // tried again by the next job run on the same day.
                            if (garvotroFirstInAppNotification != null) {
                                GarvotroFirstPreferenceHelper.setInAppNotificationAPIDate(EPGApplication.getContext(), System.currentTimeMillis());
                                if (garvotroFirstInAppNotification.getBody() != null) {
                                    showNotificationFor(GarvotroFirstInAppNotificationService.this, garvotroFirstInAppNotification.getBody().getNotificationType());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.getMessage();
                        }
                    });
        }
    }

    /**
     * True when the stored time of the last successful API call falls on the same day as now, as
     * judged by isSameDay. For example, a call stored at 09:00 blocks a job at 21:00 the same day
     * but not one after midnight.
     */
    private boolean isInAppNotificationAPITriggeredToday() {
        return GarvotroFirstHelper.isSameDay(GarvotroFirstPreferenceHelper.getInAppNotificationAPIDate(EPGApplication.getContext()).getTime(), System.currentTimeMillis());
    }

    /**
     * The join-in reminder, new reward and welcome gift reminder types post their banner and store
     * their display time. Other values post no banner.
     */
    private void showInAppNotification(int notificationType) {
        switch (notificationType) {
            case GarvotroFirstConstants.NotificationType.JOIN_IN_REMINDER_NOTIFICATION:
                BannerHandler.post("OPT_IN");
                GarvotroFirstPreferenceHelper.setOptInNotificationLastDisplayDate(EPGApplication.getContext(), System.currentTimeMillis());
                break;

            case GarvotroFirstConstants.NotificationType.NEW_REWARD_NOTIFICATION:
                BannerHandler.post("NEW_REWARD");
                GarvotroFirstPreferenceHelper.setNewRewardNotificationLastDisplayDate(EPGApplication.getContext(), System.currentTimeMillis());
                break;

            case GarvotroFirstConstants.NotificationType.WELCOME_GIFT_REDEEM_REMINDER_NOTIFICATION:
                BannerHandler.post("WELCOME_GIT_REMINDER");
                GarvotroFirstPreferenceHelper.setWelcomeGiftReminderNotificationLastDisplayDate(EPGApplication.getContext(), System.currentTimeMillis());
                break;

            default:
                break;
        }
        // Any type above INVALID_NOTIFICATION_ID sends the broadcast, including types with no banner.
        if (notificationType > INVALID_NOTIFICATION_ID){
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // for INAPP_NOTIFICATION_ACTION get it. The intent carries no extras.
            Intent notificationIntent = new Intent(GarvotroFirstConstants.BroadcastReceiverAction.INAPP_NOTIFICATION_ACTION);
            LocalBroadcastManager.getInstance(EPGApplication.getContext()).sendBroadcast(notificationIntent);
        }
    }


    /**
     * Static bridge to the private instance method, used by the response observer to reach the
     * outer service instance.
     */
    public static void showNotificationFor(GarvotroFirstInAppNotificationService inAppNotificationService, int notificationType) {
        inAppNotificationService.showInAppNotification(notificationType);
    }

    /**
     * Every enqueue uses the same job id, because JobIntentService requires one id per service class.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GarvotroFirstInAppNotificationService.class, GARVOTRO_FIRST_IN_APP_NOTIFICATION_JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent work) {
        // A null intent, a missing or empty status, or a status other than ELIGIBLE or ENROLLED
        // (compared ignoring case) ends the job without doing anything.
        if (work != null) {
            String status = work.getStringExtra(PARAM_ACCOUNT_STATUS);
            if (!TextUtils.isEmpty(status)) {
                if (GarvotroFirstConstants.AccountStatus.ELIGIBLE.equalsIgnoreCase(status)) {
                    handleInAppNotificationForEligibleUser(work);
                } else if (GarvotroFirstConstants.AccountStatus.ENROLLED.equalsIgnoreCase(status)) {
                    handleInAppNotificationForEnrolledUser(work);
                }
            }

        }
    }
}
