/*
 * Posts a status-bar notification that opens a given activity with a "brand_id" extra, and removes
 * it again. The caller builds a handler with a brand, a context, a target activity and optional
 * title and message, and may chain setters for icon, defaults and auto-cancel. Then the caller
 * calls showNotification, which creates the PendingIntent first and builds the notification only
 * if that succeeds. Notifications are tagged with the brand id under one fixed id, so each brand
 * has at most one visible notification.
 */
package com.evdedex.infra.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.evdedex.infra.log.LPMobileLog;

/**
 * Handle notifications in statusbar
 */

public class NotificationHandler {
    private static final String TAG = NotificationHandler.class.getSimpleName();
    /**
     * Used together with the brand id as tag, so showing again for the same brand replaces the
     * earlier notification and hideNotification removes exactly that one.
     */
    private static final int NOTIFICATION_ID = 1212322;
    private final String mBrandId;
    private final Context mContext;
    private final String mMessage;
    private final String mTitle;
    private Class<?> mStartActivityClass;
    private int mIconResourceId;
    /**
     * Bit mask of default behaviours; setNotificationDefaults replaces the whole mask rather than
     * adding flags to it.
     */
    private int mNotificationDefaults = Notification.DEFAULT_LIGHTS
            | Notification.DEFAULT_SOUND;
    private boolean mAutoCancel = true;

    /**
     * Title and message may be null; the three-argument form passes null for both.
     */
    public NotificationHandler(String brandId, Context context,
                               Class<?> startActivityClass, String title, String message) {
        mContext = context;
        mBrandId = brandId;
        this.mStartActivityClass = startActivityClass;
        this.mTitle = title;
        this.mMessage = message;
    }

    public NotificationHandler(String brandId, Context context,
                               Class<?> startActivityClass) {
        this(brandId, context, startActivityClass, null, null);
    }

    /**
     * The icon id stays 0 unless setIconResourceId was called before showNotification.
     */
    private NotificationCompat.Builder createNotificationBuilder(
            PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                mContext)
                .setContentIntent(pendingIntent)
                .setContentTitle(mTitle)
                .setAutoCancel(mAutoCancel)
                .setDefaults(mNotificationDefaults).setSmallIcon(mIconResourceId)
                .setContentText(mMessage);

        // On Android 5.0 and above, mark the notification as a high priority message
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = builder.setCategory(Notification.CATEGORY_MESSAGE)
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        return builder;
    }

    /**
     * Returns null when the target class or context is missing, which makes showNotification post
     * nothing.
     */
    private PendingIntent createPendingIntent(String brandId) {
        LPMobileLog.d(TAG, "createPendingIntent with brand " + brandId);

        PendingIntent pendingIntent = null;
        if (mStartActivityClass != null && mContext != null) {
            Intent resultIntent = new Intent(mContext, mStartActivityClass);
            resultIntent.putExtra("brand_id", brandId);

            // Android matches PendingIntents by target component and request code, not extras. So
            // with the fixed code 10, every handler for the same activity shares one
            // PendingIntent, and FLAG_UPDATE_CURRENT overwrites its brand_id extra with the latest
            // brand.
            pendingIntent = PendingIntent
                    .getActivity(mContext, 10, resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            LPMobileLog.e(TAG,
                    "createPendingIntent: target class or context not available");
        }

        return pendingIntent;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Static so it works without a handler instance; it must use the same brand tag and
     * NOTIFICATION_ID as showNotification to hit the same notification.
     */
    public static void hideNotification(Context context, String brandId) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(brandId, NOTIFICATION_ID);
    }

    /**
     * Setters return this for chaining and only affect notifications built by later
     * showNotification calls.
     */
    public NotificationHandler setAutoCancel(boolean autoCancel) {
        this.mAutoCancel = autoCancel;
        return this;
    }

    public NotificationHandler setIconResourceId(int iconResourceId) {
        this.mIconResourceId = iconResourceId;
        return this;
    }

    public NotificationHandler setNotificationDefaults(
            int notification_defaults) {
        this.mNotificationDefaults = notification_defaults;
        return this;
    }

    public void showNotification() {
        LPMobileLog.i(TAG, "show notification, title = " + mTitle);
        PendingIntent pendingIntent = createPendingIntent(mBrandId);
        if (pendingIntent != null) {
            NotificationCompat.Builder mBuilder = createNotificationBuilder(pendingIntent);
            Notification notification = mBuilder.build();
            // Build notification and show
            NotificationManager mgr = getNotificationManager();
            mgr.notify(mBrandId, NOTIFICATION_ID, notification);
        }
    }
}
