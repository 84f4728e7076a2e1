package com.garvotro.epg.ui.helpandsupport.messageus.fcm;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * A {@link JobIntentService} subclass that handles refreshed FCM tokens.
 */
public class FirebaseRegistrationIntentService extends JobIntentService {
    /**
     * Every JobIntentService.enqueueWork call for this class must pass this same job ID.
     */
    public static final int JOB_ID = 1000;

    /**
     * Tag Name
     */
    public static final String TAG = FirebaseRegistrationIntentService.class.getSimpleName();

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Null when the enqueuing intent lacks this extra; the log line below allows for that.
        String token = intent.getStringExtra("extra_fcm_notification_token");
        // The token itself is a credential, so only its presence is logged
        Log.d(TAG, "Refreshed token:" + (token != null ? "<redacted>" : "null"));
    }

}
