/*
 * Provides two static helpers that run after EvdeDex initializes. getConsumerProfile builds the
 * SDK consumer profile from the first name, last name and phone number in SampleAppStorage.
 * handleGCMRegistration starts the Firebase registration service.
 */
package com.garvotro.epg.ui.helpandsupport.messageus;

import android.content.Context;
import android.content.Intent;

import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.ui.helpandsupport.messageus.fcm.FirebaseRegistrationIntentService;
import com.evdedex.messaging.sdk.api.model.ConsumerProfile;

/**
 * Helpers used after EvdeDex initialization succeeds.
 */
public class EvdeDexSDKUtil
{
    public static ConsumerProfile getConsumerProfile(Context context)
    {
        // The stored values go to the builder unchanged, whatever storage returns for them.
        String firstName = SampleAppStorage.getInstance(context).getFirstName();
        String lastName = SampleAppStorage.getInstance(context).getLastName();
        String phoneNumber = SampleAppStorage.getInstance(context).getPhoneNumber();
        return new ConsumerProfile.Builder().setFirstName(firstName).setLastName(lastName).setPhoneNumber(phoneNumber).build();
    }

    public static void handleGCMRegistration(Context context) {
        // The explicit intent names FirebaseRegistrationIntentService directly, so no intent
        // resolution is needed to start it.
        Intent intent = new Intent(context, FirebaseRegistrationIntentService.class);
        context.startService(intent);
    }
}
