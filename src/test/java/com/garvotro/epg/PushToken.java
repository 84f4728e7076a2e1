package com.garvotro.epg;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * The device's Google Play services for the one call that the program makes to them: FirebaseMessaging.getToken(),
 * which Play services answer on a phone with the device's push token (here there are no Play services and no
 * Google servers). The token is made once for the installation and kept with its data, so a fresh installation (each
 * test) gets a new one; the request completes with it, and the program's listeners run on the main thread, as on the
 * device. Registered for every test and the start command in robolectric.properties.
 */
@Implements(FirebaseMessaging.class)
public class PushToken {

    /** This installation's push token, made on its first request. */
    public static String token() {
        SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("push_token", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }

    @Implementation
    public Task<String> getToken() {
        return Tasks.forResult(token());
    }
}
