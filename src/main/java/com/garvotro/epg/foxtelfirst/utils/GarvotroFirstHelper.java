package com.garvotro.epg.foxtelfirst.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.utils.Utility;

import java.util.Calendar;

public final class GarvotroFirstHelper {
    public static final String TAG = "GarvotroFirstHelper";

    private GarvotroFirstHelper() {

    }

    /**
     * Parse the color code in {@link String}
     *
     * @param defaultColor The default color if parsing fails
     * @return The parsed color.
     */
    public static int getColor(String colorCode, int defaultColor) {
        try {
            // Malformed or null input raises an exception and yields defaultColor. For example,
            // "#FF0000" parses, while "abc" returns the default.
            return Color.parseColor(colorCode);
        } catch (Exception ignore) {
            return defaultColor;
        }
    }

    /**
     * Retrieves the title code based on the eligibility status
     *
     * @return ENROL_FF_TEXT if reactivated after opting out, UNENROL_FF_TEXT if enrolled,
     *         otherwise INVALID_FF_TEXT
     */
    public static int getTitleBasedOnFFEligibilityStatus() {
        boolean isEnrolledForGarvotroFirst = GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst();
        // Reactivation counts only when the user is also opted out. When both checks pass,
        // ENROL_FF_TEXT takes precedence over UNENROL_FF_TEXT.
        boolean isReactivatedForGarvotroFirst = GarvotroFirstDataStore.getInstance().isReactivatedForGarvotroFirst()
                && GarvotroFirstDataStore.getInstance().isOptedOutFromGarvotroFirst();
        if (isReactivatedForGarvotroFirst) {
            return GarvotroFirstConstants.ENROL_FF_TEXT;
        } else if (isEnrolledForGarvotroFirst) {
            return GarvotroFirstConstants.UNENROL_FF_TEXT;
        }

        return GarvotroFirstConstants.INVALID_FF_TEXT;
    }

    public static boolean isSameDay(long milliSec1, long milliSec2) {
        // Both instants are read in the device's default time zone. 23:59 and 00:01 local time are
        // different days although two minutes apart. The same day of year in different years also
        // does not match.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(milliSec1);
        cal2.setTimeInMillis(milliSec2);

        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static int messageUsTitle() {
        // Returns a string resource ID, meant for TextView.setText(int).
        return GarvotroFirstDataStore.getInstance().isDiamondUser() ? R.string.title_priority_message : R.string.label_message_us;
    }

    public static void setMessagingLabel(TextView messageUs) {
        if (messageUs != null) messageUs.setText(messageUsTitle());
    }

    /**
     * Starts the eligibility status check
     */
    public static void startGarvotroFirstCheckEligibilityService(Context context) {
        try {
            // Only logged-in primary users are checked. Any exception here is discarded, so the
            // caller gets no sign that the check was not started.
            if (Utility.isUserLoggedIn(context) && !Utility.isSecondaryUser(context)) {
                Intent intent = new Intent(context, GarvotroFirstCheckEligibilityService.class);
                GarvotroFirstCheckEligibilityService.enqueueWork(context, intent);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
