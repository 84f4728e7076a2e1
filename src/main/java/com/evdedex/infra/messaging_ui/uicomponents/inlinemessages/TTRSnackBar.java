package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.AccessibilityChecker;
import com.evdedex.messaging.model.TimeBundle;

import java.util.HashMap;

/**
 * Controller for the TTR inline message.
 */
public class TTRSnackBar implements IInlineMessage {

    private static final String TAG = "TTRSnackBar";

    private Snackbar mSnackBar;
    private View mViewContainerSnackBar;
    private TTRMode mTTRMode;
    private String mMessage;

    public TTRSnackBar(Resources resources, View viewContainerSnackBar, HashMap<String, Boolean> activityData) {
        mViewContainerSnackBar = viewContainerSnackBar;

        boolean showTimeStamp;
        // A non-empty map must contain show_timestamp_in_ttr_notification, or unboxing null
        // throws.
        if (activityData != null && activityData.size() > 0) {
            // Building the mTTRMode from activityData
            showTimeStamp = activityData.get("show_timestamp_in_ttr_notification");
        } else {
            showTimeStamp = resources.getBoolean(R.bool.show_timestamp_in_ttr_notification);
        }

        // The mode and its message template are fixed once here, and every later show() uses them.
        if (showTimeStamp) {
            mTTRMode = TTRMode.TIMESTAMP;
            mMessage = resources.getString(R.string.lp_ttr_message_with_timestamp);
        } else {
            mTTRMode = TTRMode.SHORTLY;
            mMessage = resources.getString(R.string.lp_ttr_message_no_timestamp);
        }
    }

    /**
     * Build the message
     * @param context to get the resources
     * @param ttrTimeBundle object that holds all time diff from creation to ttr time
     * @return the message.
     */
    private String buildTTRMessage(Context context, TimeBundle ttrTimeBundle) {

        String message = null;

        if(ttrTimeBundle != null) {


            boolean messageIsValid = false;

            StringBuilder timeStringBuilder = new StringBuilder();
            // Units are appended in the order days, hours, minutes, with no separator, and zero
            // units are skipped. For example, 0 days, 2 hours and 5 minutes gives the hours string
            // followed by the minutes string.
            if (ttrTimeBundle.diffDays > 0) {
                timeStringBuilder.append(context.getResources().getQuantityString(R.plurals.lp_ttr_message_days, ttrTimeBundle.diffDays, ttrTimeBundle.diffDays));
                messageIsValid = true;
            }

            if (ttrTimeBundle.diffHours > 0) {
                timeStringBuilder.append(context.getResources().getQuantityString(R.plurals.lp_ttr_message_hours, ttrTimeBundle.diffHours, ttrTimeBundle.diffHours));
                messageIsValid = true;
            }

            if (ttrTimeBundle.diffMinutes > 0) {
                timeStringBuilder.append(context.getResources().getQuantityString(R.plurals.lp_ttr_message_minutes, ttrTimeBundle.diffMinutes, ttrTimeBundle.diffMinutes));
                messageIsValid = true;
            }

            // If the bundle is null or every unit is zero, the method returns null and show()
            // displays nothing.
            if (messageIsValid) {
                // present the message with the suited time
                message = String.format(mMessage, timeStringBuilder);
            }
        }

        return message;
    }

    /**
     * Change the snackbar font
     * @param context to get the resources
     */
    private void changeSnackbarFont(Context context) {
        // An empty resource keeps the default snackbar font.
        String overrideFontPath = context.getResources().getString(R.string.custom_font_name_non_conversation_feed);

        if (!TextUtils.isEmpty(overrideFontPath)) {
            TextView tv = (TextView) mSnackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            try {
                // A name containing "." is loaded as an asset file. Any other name is treated as a
                // font family. Any failure only logs and leaves the default font.
                tv.setTypeface(overrideFontPath.toLowerCase().contains(".") ?
                        Typeface.createFromAsset(context.getAssets(), overrideFontPath) :
                        Typeface.create(overrideFontPath, Typeface.NORMAL));

            } catch (Exception exception) {
                LPMobileLog.w(TAG, "applyCustomFont: Error setting custom font: " + overrideFontPath);
            }
        }
    }

    private void showSnackBar(Context context, String message) {
        int snackBarInterval = context.getResources().getInteger(R.integer.ttr_duration);
        // When explore-by-touch is on, the accessibility duration replaces the normal TTR
        // duration.
        if (AccessibilityChecker.exploreByTouchEnabled(context)) {
            snackBarInterval = context.getResources().getInteger(R.integer.snachbar_duration_for_accessibility);
        }

        LPMobileLog.d(TAG, "show TTR with message " + message);

        // A new Snackbar replaces the reference on every show, so hide() can dismiss only the most
        // recent one.
        mSnackBar = Snackbar.make(mViewContainerSnackBar, message, snackBarInterval);
        changeSnackbarFont(context);
        if(!mSnackBar.isShown()) {
            mSnackBar.show();
        }
    }

    /**
     * Hide the TTR inline message (SnackBar)
     */
    @Override
    public void hide() {
        if(mSnackBar != null && mSnackBar.isShown()) {
            mSnackBar.dismiss();
        }
    }

    /**
     * Show the TTR inline message (SnackBar)
     *
     *
     *
     * @param context use this context to get the resources
     * @param intent intent that holds, in TIMESTAMP mode, the time bundle
     *               of the difference from creation to ttr
     */
    @Override
    public void show(Context context, Intent intent) {
        String message;

        // Shows the message without time in SHORTLY mode.
        if(mTTRMode == TTRMode.SHORTLY) {
            // SHORTLY mode ignores the intent and always uses the fixed template text.
            message = mMessage;
        } else {
            // Shows the message with the time that has been passed from, till ttr
            TimeBundle ttrTimeBundle = intent.getParcelableExtra("KEY_CONVERSATION_TTR_TIME");
            message = buildTTRMessage(context, ttrTimeBundle);
        }

        // A null or empty message shows nothing and leaves any current snackbar as it is.
        if(!TextUtils.isEmpty(message)) {
            showSnackBar(context, message);
        }
    }


    /**
     * Shows which flow is used to show the time alert.
     */
    private enum TTRMode {
        /**
         * The ttr inline message will not have any time information in it.
         */
        SHORTLY,

        /**
         * The ttr inline message will have the time that has passed from when
         * the user entered to the queue until the user was routed.
         */
        TIMESTAMP
    }
}
