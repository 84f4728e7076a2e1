package com.garvotro.epg.utils;

import android.content.Context;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.zallevo.utils.ErrorUtil;

/**
 * The ErrorUtil class implements an Exception handler that catches uncaught exceptions and populates
 * the application log with the stacktrace. A log can be emailed by calling {@link #emailLog(boolean)}.
 */
public class EPGErrorUtil extends ErrorUtil {

    public EPGErrorUtil(Context appContext, Thread.UncaughtExceptionHandler ueh) {
        super(appContext, ueh, false, "TvGuideEPG");
    }

    @Override
    protected int getNotificationIcon() {
        return R.drawable.app_icon;
    }

    @Override
    protected int getNotificationLayout() {
        return R.layout.garvotro_notification;
    }

    @Override
    protected int getNotificationText() {
        // This is a view id inside the notification layout, not a string resource; Reminders fills
        // the same layout and id.
        return R.id.text;
    }

    /**
     * Email the log
     */
    public static void emailLog(boolean attachLatestLog) {
        // Acts on the instance returned by EPGController, not on any other instance.
        ErrorUtil.emailLog(EPGController.getInstance().getErrorUtil(), attachLatestLog);
    }
}
