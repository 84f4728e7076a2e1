package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.DateUtils;

import java.text.DateFormat;

/**
 * Controls the Off hours message
 */
public class OffHours implements IInlineMessage {

    private static final String TAG  = OffHours.class.getSimpleName();
    private final String mOffHoursMessageDate;
    private final String mOffHoursMessageToday;
    private final String mOffHoursMessageTomorrow;
    private final String mOffHoursTimeDateFormat;
    private final String mOffHoursTimeFormat;
    /**
     * This initial value is always overwritten by the resource in the constructor.
     */
    private String mOffHoursTimeZone = "";
    private TextView mMessage;
    private Runnable mDismissRunnable = null;
    private Handler mHandler;

    public OffHours(Resources resources, TextView message) {
        mOffHoursMessageDate = resources.getString(R.string.lp_ttr_message_off_hours_message);
        mOffHoursMessageToday = resources.getString(R.string.lp_ttr_message_off_hours_message_today);
        mOffHoursMessageTomorrow = resources.getString(R.string.lp_ttr_message_off_hours_message_tomorrow);
        mOffHoursTimeZone = resources.getString(R.string.lp_ttr_message_off_hours_time_zone_id);
        mOffHoursTimeDateFormat = resources.getString(R.string.lp_date_time_format);
        mOffHoursTimeFormat = resources.getString(R.string.lp_time_format);
        mMessage = message;
        // Handler() binds to the looper of the constructing thread, so this object must be created
        // on a thread that has a Looper.
        mHandler = new Handler();
    }

    /**
     * points to the runnable that will be run after delay
     * @return the runnable
     */
    private Runnable getRunnable() {
        // One runnable instance is reused so that removeCallbacks in hide() matches the one that
        // was posted.
        if (mDismissRunnable == null) {
            mDismissRunnable = new Runnable() {

                @Override
                public void run() {
                    // Hide the view
                    if (mMessage != null) {
                        mMessage.setVisibility(View.GONE);
                    }
                }
            };
        }

        return mDismissRunnable;
    }

    /**
     * Prepare the message by the time sent
     * @param delayTillWhen time sent as an extra
     * @return formatted message
     */
    @NonNull
    private String prepareMessage(long delayTillWhen) {

        String message;
        // Today and tomorrow show only a short time with their own template. Any other day shows a
        // long date plus a short time. All times use the configured time zone id.
        if (DateUtils.isToday(delayTillWhen)) {

            String formattedTime = DateUtils.getFormattedTime(mOffHoursTimeFormat, DateFormat.SHORT, delayTillWhen, mOffHoursTimeZone);
            message = String.format(mOffHoursMessageToday, formattedTime);

        } else if (DateUtils.isTomorrow(delayTillWhen)) {

            String formattedTime = DateUtils.getFormattedTime(mOffHoursTimeFormat, DateFormat.SHORT, delayTillWhen, mOffHoursTimeZone);
            message = String.format(mOffHoursMessageTomorrow, formattedTime);

        } else {

            String formattedString = DateUtils.getFormattedDateAndTime(mOffHoursTimeDateFormat, DateFormat.LONG, DateFormat.SHORT, delayTillWhen, mOffHoursTimeZone);
            message = String.format(mOffHoursMessageDate, formattedString);

        }
        return message;
    }

    /**
     * Show the offHours
     * @param delayTillWhen the time to hide the TextView
     * @param isReshowOfMessage indicates if it's a new message or if it's the same message received again
     */
    private void showOffHours(long delayTillWhen, boolean isReshowOfMessage) {

        // Hide the off hours inline message if the time is -1
        if(delayTillWhen == -1) {

            if ((mMessage != null) && (mMessage.getVisibility() == View.VISIBLE)) {
                mMessage.setVisibility(View.GONE);

            }
        } else if (mMessage != null && mMessage.getVisibility() == View.VISIBLE && !isReshowOfMessage) {


            // Message already shown.
        } else {
            // Change the message
            String message = prepareMessage(delayTillWhen);
            LPMobileLog.d(TAG, "show off hours message: " + message + ", reShow = " + isReshowOfMessage);

            // This is the milliseconds until the dismiss time. For example, two hours ahead gives
            // 7,200,000.
            long delay = delayTillWhen - System.currentTimeMillis();
            // Delays over Integer.MAX_VALUE ms, about 24.8 days, schedule no dismiss.
            boolean scheduleDismiss = true;
            if (delay > Integer.MAX_VALUE) {
                scheduleDismiss = false;
            }

            mMessage.setText(message);
            mMessage.setVisibility(View.VISIBLE);

            mHandler.removeCallbacks(getRunnable());
            if (scheduleDismiss) {
                mHandler.postDelayed(getRunnable(), delay);
            }

        }
    }

    /**
     * Hide the OffHours inline message
     */
    @Override
    public void hide() {
        // Remove any pending delay
        mHandler.removeCallbacks(getRunnable());
        // The pending dismiss is removed before hiding, so a later show is not cut short by an old
        // timer.
        mMessage.setVisibility(View.GONE);
    }

    /**
     * Show the OffHours inline message
     *
     *
     *
     * @param context please provide a context.
     * @param intent intent that pass the extras for the inline message to work.
     */
    @Override
    public void show(Context context, Intent intent) {
        // A missing time means -1, which hides the message. A missing changed flag means false,
        // which is treated as a first show.
        showOffHours(intent.getLongExtra("DELAY_TILL_WHEN", -1), intent.getBooleanExtra("DELAY_TILL_WHEN_CHANGED", false));
    }
}
