/*
 * Groups fixed values into nested holder classes for account status and reason labels, broadcast
 * action names, notification types and bands, plus a few top-level codes and strings. Every class
 * here has only a private constructor, so none can be instantiated, and values are read as static
 * fields such as Band.GOLD.
 */
package com.garvotro.epg.constant;

public class GarvotroFirstConstants {

    /**
     * -1 is the only negative code here, so it cannot collide with the other codes.
     */
    public static final int INVALID_FF_TEXT = -1;
    public static final int ENROL_FF_TEXT = 22;
    public static final int UNENROL_FF_TEXT = 33;
    public static final int OPT_OUT = 1;

    public static final class AccountStatus{
        private AccountStatus() {

        }

        public static final String ENROLLED = "Enrolled";
        public static final String ELIGIBLE = "Eligible";
        public static final String REACTIVATE = "Reactivate";
        /**
         * Title case with a space; equality checks must match "Not Eligible" exactly.
         */
        public static final String NOT_ELIGIBLE = "Not Eligible";

    }
    public static final class StatusReasonCode{
        private StatusReasonCode() {

        }

        public static final String ACCOUNT_IN_COLLECTION = "ACCOUNT_IN_COLLECTIONS";

    }


    public static final class BroadcastReceiverAction{
        private BroadcastReceiverAction() {

        }
        public static final String GARVOTRO_FIRST_ELIGIBILITY_STATUS_ACTION = "GARVOTRO_FIRST_ELIGIBILITY_STATUS";

        public static final String INAPP_NOTIFICATION_ACTION = "INAPP_NOTIFICATION_ACTION";

    }

    public static final String API_RESPONSE_SUCCESS = "success";

    /**
     * A date pattern with a four-digit year, two-digit month and two-digit day and no separators,
     * eight characters in all; MM means month, while mm would mean minutes.
     */
    public static final String INAPP_NOTIFICATION_API_DATE_FORMAT = "yyyyMMdd";

    public static final class NotificationType {
        private NotificationType() {

        }

        public static final int JOIN_IN_REMINDER_NOTIFICATION = 1;
        public static final int BAND_CHANGE_NOTIFICATION = 2;
        public static final int NEW_REWARD_NOTIFICATION = 3;
        public static final int WELCOME_GIFT_REDEEM_REMINDER_NOTIFICATION = 4;
    }

    public static final class Band {
        private Band() {

        }
        /**
         * Values rise from BRONZE 1 to DIAMOND 4 in field order, and they overlap the 1 to 4 of
         * NotificationType, so a bare int does not show which of the two it is.
         */
        public static final int BRONZE = 1;
        public static final int SILVER = 2;
        public static final int GOLD = 3;
        public static final int DIAMOND = 4;
    }

    private GarvotroFirstConstants() {
    }
}
