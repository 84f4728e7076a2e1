/*
 * Handles Firebase token refresh callbacks by calling FirebaseInstanceId.a().c(), then queuing
 * work for FirebaseRegistrationIntentService under its JOB_ID.
 */
package com.garvotro.epg.ui.helpandsupport.messageus.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.a().c();
         // The intent carries no extras; it only names the target service.
         Intent intent = new Intent(this, FirebaseRegistrationIntentService.class);
        FirebaseRegistrationIntentService.enqueueWork(this, FirebaseRegistrationIntentService.class, FirebaseRegistrationIntentService.JOB_ID, intent);
    }
}
