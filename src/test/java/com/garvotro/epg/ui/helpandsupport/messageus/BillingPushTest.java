/*
 * Drives the push path inside Robolectric. billing() builds the broadcast that Firebase's receiver
 * would pass on, deliver() hands it to the messaging service, and the tests check what that
 * service leaves behind, read from the NotificationManager shadow. The server is started once for
 * the class and the user is logged out after every test, so a test that expects a notification
 * must call SignedInUser.logIn() itself. Posted notifications carry over between deliveries in one
 * test unless that test cancels them, and deliver() returns all of them, not only the new one.
 */
package com.garvotro.epg.ui.helpandsupport.messageus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvotro.epg.TestApp;
import com.garvotro.epg.ui.billing.BillingActivity;
import com.garvotro.epg.ui.helpandsupport.SignedInUser;
import com.garvotro.epg.ui.helpandsupport.messageus.fcm.MyFirebaseMessagingService;
import com.garvotro.epg.ui.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Billing push: a data message that Firebase hands to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class BillingPushTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class rather than before each test, so every delivery in
        // every test reaches the same server.
        TestApp.server();
    }

    @After
    public void logOut() {
        // JUnit runs this after each test even when it fails, so a login made in one test cannot
        // make a later test's delivery post a notification.
        SignedInUser.logOut();
    }

    /** A billing data message as Firebase's receiver hands it to the messaging service that the manifest names. */
    private static Intent billing(String source, String type) {
        // The action is the one FCM's receiver uses. The message id embeds System.nanoTime() so
        // that repeated deliveries in one test do not share an id. The title and body are fixed so
        // that assertions can match "Your bill".
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "billing@fcm.googleapis.com").putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("source", source).putExtra("type", type)
                .putExtra("title", "Your bill").putExtra("body", "Please check your bill.");
    }

    /** Firebase delivers the message to the service; these are the notifications it leaves. */
    private static List<Notification> deliver(Intent message) {
        // Run on every delivery, so a test can call deliver() with no setup of its own.
        TestApp.startProviders();
        // setupService creates the service and runs its onCreate; handleIntent is the
        // FirebaseMessagingService entry that turns the intent's extras into a message before the
        // app's handler sees it.
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(message);
        // Returns every notification currently posted, not only those from this call, so a test
        // that delivers more than once must cancel in between.
        return shadowOf(manager()).getAllNotifications();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void overdueBillMessageNotifiesOnItsChannelAndTheTapOpensBillingOverHome() throws Exception {
        // Logged in first: the last test shows that this same payload posts nothing when no one is
        // signed in.
        SignedInUser.logIn();
        List<Notification> shown = deliver(billing(NotificationUI.NOTIFICATION_TYPE_BILLING_PAYLOAD_VALUE_SOURCE, "PAYMENT_OVER_DUE"));
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The channel must have been created on the manager, not merely named on the notification.
        assertNotNull("the notification's channel exists", manager().getNotificationChannel(notification.getChannelId()));
        assertEquals("Your bill", notification.extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent records the intents it wraps. The first of them is home, and
        // the next activity started on the application is billing, so the tap leaves billing above
        // home.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntents()[0].getComponent().getClassName());
        Intent billing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        // The payload type PAYMENT_OVER_DUE reaches billing in lower case, as payment_over_due, in
        // its analytics extra.
        assertEquals("payment_over_due", billing.getStringExtra("extra_notification_type_for_billing_analytics"));
        // Building billing from that exact intent checks that the screen starts from it without
        // throwing.
        Robolectric.buildActivity(BillingActivity.class, billing).setup();
    }

    @Test
    public void eachBillingKindGetsItsActionAndCloseCancelsIt() throws Exception {
        SignedInUser.logIn();
        // Each row pairs a payload type with the title expected on its second action; every row
        // expects Close as the first action.
        String[][] kinds = {{"PAYMENT_OVER_DUE", "Pay now"}, {"CREDIT_CARD_EXPIRED", "Update card"},
                {"DIRECT_DEBIT_FAILED", "Update payment details"}};
        for (String[] kind : kinds) {
            // Cleared before each kind, so that get(0) below is this delivery's notification and
            // the empty-check after Close waits only on it.
            manager().cancelAll();
            Notification notification = deliver(billing(NotificationUI.NOTIFICATION_TYPE_BILLING_PAYLOAD_VALUE_SOURCE, kind[0])).get(0);
            assertEquals("Close", notification.actions[0].title.toString());
            assertEquals(kind[1], notification.actions[1].title.toString());
            // The effect of Close is not checked at once. The looper is idled until no
            // notification remains, and that wait fails if Close never cancels it.
            notification.actions[0].actionIntent.send();
            TestApp.idleUntil("the close action", () -> shadowOf(manager()).getAllNotifications().isEmpty());
        }
        // Another kind, or a message from another source, leaves no notification.
        assertEquals(0, deliver(billing(NotificationUI.NOTIFICATION_TYPE_BILLING_PAYLOAD_VALUE_SOURCE, "BILL_READY")).size());
        // Same type as the first row but from a source other than the billing one, so the source
        // check alone keeps it out.
        assertEquals(0, deliver(billing("OTHER_APP", "PAYMENT_OVER_DUE")).size());
    }

    @Test
    public void billingMessageForNoSignedInCustomerLeavesNoNotification() {
        // With no logIn, the payload that posts a notification in the first test posts none.
        assertEquals(0, deliver(billing(NotificationUI.NOTIFICATION_TYPE_BILLING_PAYLOAD_VALUE_SOURCE, "PAYMENT_OVER_DUE")).size());
    }
}
