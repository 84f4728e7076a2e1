/*
 * Receives Firebase Cloud Messaging messages and hands billing data payloads to NotificationUI for
 * display. A message is shown only when its data carries the expected source value and the current
 * user is the primary user; every other message produces no notification here.
 */
package com.garvotro.epg.ui.helpandsupport.messageus.fcm;

import com.garvotro.epg.ui.helpandsupport.messageus.NotificationUI;
import com.garvotro.epg.utils.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        Objects.toString(remoteMessage.getData());

        /*
          Check if message contains a data payload.
         */
        if (remoteMessage.getData().size() > 0) {

            final String messageSource = remoteMessage.getData().
                    getOrDefault(NotificationUI.NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_SOURCE
                            , null);
            final String myGarvotroAppSource = NotificationUI.NOTIFICATION_TYPE_BILLING_PAYLOAD_VALUE_SOURCE;


            // Objects.equals is case-sensitive, so only the exact source value passes; the
            // primary-user check keeps billing prompts away from other users.
            if (messageSource != null && Objects.equals(messageSource, myGarvotroAppSource) &&
                    Utility.isPrimaryUser(this)) {
                NotificationUI.showMyGarvotroBillingPushNotification(this, remoteMessage);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            final String notificationTitle = remoteMessage.getNotification().getTitle();
        }
    }

}
