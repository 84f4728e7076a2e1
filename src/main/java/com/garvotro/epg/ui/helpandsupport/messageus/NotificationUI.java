/*
 * Turns billing push messages into posted notifications and builds intents and back stacks for
 * other screens. The display method picks a channel, takes one id from the clock and matches the
 * payload "type" against three billing values. A match builds a content intent that opens billing
 * above the main screen, plus a close button aimed at the nested receiver. That id is the
 * notification id, the close PendingIntent request code and the receiver's extra, so the receiver
 * can cancel the right notification. The remaining static helpers fill intent extras or push
 * activities onto a caller's TaskStackBuilder and hold no state.
 */
package com.garvotro.epg.ui.helpandsupport.messageus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.foxtelfirst.landing.FFLandingActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.billing.BillingActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.helpandsupport.HelpNSupportActivity;
import com.garvotro.epg.ui.helpandsupport.TroubleshootActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.myaccount.MyAccountActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.utils.Utility;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class NotificationUI {

    private static final String TAG = "NotificationUI";

    public static final int SALESFORCE_IM_CHAT_NOTIFICATION_ID = 789789;

    /**
     * Billing type values, compared case-insensitively with the payload "type" entry; any other
     * type posts nothing.
     */
    public static final String NOTIFICATION_TYPE_BILLING_PAYMENT_OVER_DUE = "PAYMENT_OVER_DUE";
    public static final String NOTIFICATION_TYPE_BILLING_CREDIT_CARD_EXPIRED = "CREDIT_CARD_EXPIRED";
    public static final String NOTIFICATION_TYPE_BILLING_DIRECT_DEBIT_FAILED = "DIRECT_DEBIT_FAILED";

    /**
     * Keys read from the data map of the incoming RemoteMessage.
     */
    private static final String NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_TYPE = "type";
    private static final String NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_TITLE = "title";
    private static final String NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_BODY = "body";
    /**
     * The messaging service checks the source entry against this value before asking for a billing
     * notification.
     */
    public static final String NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_SOURCE = "source";
    public static final String NOTIFICATION_TYPE_BILLING_PAYLOAD_VALUE_SOURCE = "MYFOXTEL_APP";

    public static final String SALESFORCE_IM_CHAT_LOCAL_NOTIFICATION_CHANNEL_ID =
            "salesforce_im_chat_local_notification_channel_id";
    /**
     * Channel created on Android O and later for billing notifications; recreating it with the
     * same id only updates its name and description.
     */
    private static final String MYFOXTEL_BILLING_PUSH_NOTIFICATION_CHANNEL_ID =
            "myfoxtel_billing_push_notification";


    private static int getNotificationSmallIcon() {
        return R.drawable.ic_notification_icon_white_tranparent_48;
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Cancelling an id that is not showing does nothing.
     */
    public static void dismissNotificationView(Context context, int chatNotificationId) {
        getNotificationManager(context).cancel(chatNotificationId);
    }

    /**
     * The cast keeps only the low 32 bits of the millisecond clock, so the result can be negative:
     * 1,700,000,000,000 ms gives -807,049,216. Two calls in the same millisecond return the same
     * value.
     */
    private static int getUniqueNotificationID() {
        return (int) System.currentTimeMillis() ;
    }

    /**
     * Using the notification id as request code gives each notification its own broadcast
     * PendingIntent, and FLAG_CANCEL_CURRENT replaces any earlier one with that code. Android 12
     * and later require a mutability flag, hence FLAG_IMMUTABLE.
     */
    private static PendingIntent getBillingCloseActionPendingIntent(Context context,
                                                                    int uniqueNotificationID) {
        //This is the intent of PendingIntent
        Intent intentAction = new Intent(context, NotificationActionCancelReceiver.class);

        // The receiver reads this extra to know which notification to cancel.
        intentAction.putExtra(Extras.EXTRA_FCM_NOTIFICATION_ID_FOR_CANCEL_ACTION, uniqueNotificationID);
        int flag = PendingIntent.FLAG_CANCEL_CURRENT |
                PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, uniqueNotificationID, intentAction, flag);
    }

    private static PendingIntent getBillingPendingIntent(Context context,
                                                         int uniqueNotificationID,
                                                         String notificationType) {

        Intent intentBilling = new Intent(context, BillingActivity.class);

        String tabName = context.getResources().getString(R.string.slidingmenu_title_account);
        intentBilling.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, tabName);
        intentBilling.putExtra(Extras.EXTRA_FCM_NOTIFICATION_ID_FOR_BILLING,
                uniqueNotificationID);
        // The type is lowercased with the default locale, so "CREDIT_CARD_EXPIRED" arrives as
        // "credit_card_expired".
        intentBilling.putExtra(Extras.EXTRA_NOTIFICATION_TYPE_FOR_BILLING_ANALYTICS,
                notificationType.toLowerCase());

        // The main screen sits under billing, so Back from billing lands on the main screen
        // instead of leaving the app.
        ArrayList<Intent> intentStacks = new ArrayList<>();
        intentStacks.add(new Intent(context, MainActivity.class));
        intentStacks.add(intentBilling);
        if (intentStacks.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = intentStacks.toArray(new Intent[0]);
        // The root intent starts a new task on top of the home screen
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // getActivities starts every intent in order, with the last one (billing) on top.
        return PendingIntent.getActivities(context, 0, intents,
                PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE, null);
    }


    /**
     * To notification bar
     *
     * @param context calling class context
     */
    public static void showMyGarvotroBillingPushNotification(Context context,
                                                           RemoteMessage fcmRemoteMessage) {
        NotificationCompat.Builder notificationBuilder;
        // Before O there are no channels, so the builder ignores the channel id taken from
        // resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context,
                    context.getString(R.string.default_notification_channel_id));
        } else {
            // The channel takes the id that the builder below posts on.
            NotificationChannel channel = new NotificationChannel(
                    NotificationUI.MYFOXTEL_BILLING_PUSH_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.notification_channel_billing_reminders),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(
                    context.getString(R.string.notification_channel_billing_reminders_desc));

            getNotificationManager(context).createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context,
                    NotificationUI.MYFOXTEL_BILLING_PUSH_NOTIFICATION_CHANNEL_ID);

        }

        int uniqueNotificationID = getUniqueNotificationID();

        // Null when the payload has no "type" entry; equalsIgnoreCase(null) is false, so such a
        // message matches no branch.
        String notificationType =
                fcmRemoteMessage.getData().getOrDefault(NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_TYPE,
                null);

        // For an unknown or missing type, actionTextResId gets the overdue text but pendingIntent
        // stays null, so nothing is built or posted.
        int actionTextResId;
        PendingIntent pendingIntent = null;
        if (NOTIFICATION_TYPE_BILLING_CREDIT_CARD_EXPIRED.equalsIgnoreCase(
                notificationType)) {
            actionTextResId = R.string.notification_action_credit_card_expired_text;
            pendingIntent = NotificationUI.getBillingPendingIntent(context,
                    uniqueNotificationID, notificationType);
        } else if (NOTIFICATION_TYPE_BILLING_DIRECT_DEBIT_FAILED.equalsIgnoreCase(
                notificationType)) {
            actionTextResId = R.string.notification_action_direct_debit_failed_text;
            pendingIntent = NotificationUI.getBillingPendingIntent(context,
                    uniqueNotificationID, notificationType);
        } else {
            actionTextResId = R.string.notification_action_over_due_text;
            if (NOTIFICATION_TYPE_BILLING_PAYMENT_OVER_DUE.equalsIgnoreCase(
                    notificationType)) {
                pendingIntent = NotificationUI.getBillingPendingIntent(context,
                        uniqueNotificationID, notificationType);
            }
        }


        // Everything below runs only for one of the three known billing types.
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);

            notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

            String closeAction = context.getString(R.string.notification_action_close_text);
            PendingIntent closeActionPendingIntent
                    = NotificationUI.getBillingCloseActionPendingIntent(context,
                    uniqueNotificationID);

            // mActions is the builder's own action list, so adding to it is the same as addAction;
            // the close button is added first and appears before the billing button.
            ArrayList<NotificationCompat.Action> notificationActions =
                    notificationBuilder.mActions;


            notificationActions.add(
                    new NotificationCompat.Action(R.drawable.close, closeAction, closeActionPendingIntent));

            String title = context.getString(actionTextResId);

            notificationActions.add(
                    new NotificationCompat.Action(R.drawable.ic_bill, title, pendingIntent));


            // Tapping the notification body removes it; the close button removes it through the
            // receiver.
            notificationBuilder.setAutoCancel(true);

            // On O and later the channel importance decides sound and vibration, and these
            // defaults only apply to older releases.
            notificationBuilder.setDefaults(
                    Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent));

            notificationBuilder.setSmallIcon(NotificationUI.getNotificationSmallIcon());

            // A missing title or body is passed on as null, and the notification is still posted.
            CharSequence titleCharSeq =
                    fcmRemoteMessage.getData().getOrDefault(
                            NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_TITLE
                            , null);
            notificationBuilder.setContentTitle(titleCharSeq);


            CharSequence bodyCharSeq =
                    fcmRemoteMessage.getData().getOrDefault(
                            NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_BODY
                            , null);
            notificationBuilder.setContentText(bodyCharSeq);

            // BigTextStyle shows the whole body when the notification is expanded, where the
            // content text alone is cut to one line.
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            bigTextStyle.bigText(
                    fcmRemoteMessage.getData().getOrDefault(
                            NOTIFICATION_TYPE_BILLING_PAYLOAD_KEY_BODY
                            , null));

            notificationBuilder.setStyle(bigTextStyle);


            Notification notification = notificationBuilder.build();
            // Posting under uniqueNotificationID lets the close receiver cancel this notification
            // with the id it was given.
            NotificationUI.getNotificationManager(context).notify(uniqueNotificationID,
                    notification);
        }
    }

    /**
     * Only adds the account tab name to returnIntent and pushes the account screen. The caller
     * must add returnIntent to the stack itself if it should be on top.
     */
    public static void getMyAccountStack(Context context, Intent returnIntent, TaskStackBuilder stackBuilder) {
        String tabName = context.getResources().getString(R.string.slidingmenu_title_account);
        returnIntent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, tabName);

        Intent myAccountIntent = new Intent(context, MyAccountActivity.class);
        stackBuilder.addNextIntent(myAccountIntent);

    }

    /**
     * Resulting stack from bottom to top: account, help and support, troubleshoot, so Back walks
     * down through each one.
     */
    public static void setTroubleshootActivityStack(Context context, TaskStackBuilder stackBuilder) {
        Intent returnIntent = new Intent(context, TroubleshootActivity.class);
        String tabName = context.getResources().getString(R.string.slidingmenu_title_account);
        returnIntent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, tabName);

        Intent myAccountIntent = new Intent(context, MyAccountActivity.class);
        stackBuilder.addNextIntent(myAccountIntent);

        Intent helpAndSupportIntent = new Intent(context, HelpNSupportActivity.class);
        stackBuilder.addNextIntent(helpAndSupportIntent);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(returnIntent);
    }

    //Garvotro First Helpers
    public static Intent getGarvotroFirstIntentBasedOnEligibility(Context context) {
        // Chooses the target screen in order. A logged-out user gets the landing screen with a
        // "ctaction" extra. A logged-in user gets the landing screen if eligible, else the web
        // view on the offer hub URL if enrolled, else the main screen. Eligibility is checked
        // before enrolment, so a user who is both sees the landing screen.
        Intent intentForEligibleForGarvotroFirst;
        if (!Utility.isUserLoggedIn(context)) {
            intentForEligibleForGarvotroFirst = new Intent(context, FFLandingActivity.class);
            intentForEligibleForGarvotroFirst.putExtra("ctaction", NavigationUtil.GARVOTRO_FIRST);
        } else {
            if (GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst()) {
                intentForEligibleForGarvotroFirst = new Intent(context, FFLandingActivity.class);
                String tabName = context.getResources().getString(R.string.title_garvotro_first);
                intentForEligibleForGarvotroFirst.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, tabName);
            } else if (GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst()) {
                intentForEligibleForGarvotroFirst = new Intent(context, WebviewInAppActivity.class);
                NotificationUI.setWebViewBundle(intentForEligibleForGarvotroFirst,
                        context.getResources().getString(R.string.title_garvotro_first),
                        Urls.GARVOTRO_FIRST_OFFER_HUB_URL,
                        context.getResources().getString(R.string.title_reward_hub));
            } else {
                intentForEligibleForGarvotroFirst = new Intent(context, MainActivity.class);
            }
        }
        return intentForEligibleForGarvotroFirst;
    }

    /**
     * The returned settings intent is flagged to open the app's notification settings. The account
     * screen is pushed beneath it, but returnIntent itself is not added to the stack.
     */
    public static Intent getGoToDeviceNotificationSettingsIntent(Context context, TaskStackBuilder stackBuilder) {
        Intent returnIntent = new Intent(context, SettingsActivity.class);
        returnIntent.putExtra(Extras.EXTRA_ACTION_APP_NOTIFICATION_SETTINGS, true);
        getMyAccountStack(context, returnIntent, stackBuilder);
        return returnIntent;
    }

    /**
     * The web view screen reads the URL and title under these two literal keys, so they must match
     * what it expects.
     */
    public static void setWebViewBundle(Intent intent, String extra_parent_tab_name,
                                        String phone_broadband_url, String title_webview) {
        intent.putExtra(BaseAppCompatActivity.EXTRA_PARENT_TAB_NAME, extra_parent_tab_name);
        intent.putExtra("phone_broadband_url", phone_broadband_url);
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", title_webview);
    }

    /**
     * Blocks until the image is downloaded, so it must not run on the main thread. It returns null
     * on any exception and also when BitmapFactory cannot decode the data.
     */
    public static Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }

    /**
     * Puts the package under both the plain "app_package"/"app_uid" keys and
     * Settings.EXTRA_APP_PACKAGE, so the system screen finds the app on releases that read either
     * form. The caller sets the intent's action before calling.
     */
    public static void gotoDeviceNotificationSettings(Intent returnIntent,
                                                      Context context) {
        returnIntent.putExtra("app_package", context.getPackageName());
        returnIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        returnIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(returnIntent);
    }

    /**
     * {@code BroadcastReceiver} that does nothing but cancel a notification
     * using the id that was stored in the intent extras bundle.
     */
    public static class NotificationActionCancelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager nm = (NotificationManager) context.
                    getSystemService(Context
                            .NOTIFICATION_SERVICE);
            int notificationId = 0;
            if (intent.getExtras() != null) {
                // Without extras, or without this key, the id stays 0, and cancel(0) removes only
                // a notification posted with id 0.
                notificationId = intent.getExtras().getInt(Extras.EXTRA_FCM_NOTIFICATION_ID_FOR_CANCEL_ACTION);
            }
            if (nm != null) {
                nm.cancel(notificationId);
            }
        }
    }
}
