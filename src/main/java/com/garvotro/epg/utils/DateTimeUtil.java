/*
 * Pattern strings for date formatting. Quoted text such as 'at' or 'Today' is printed literally. E
 * and EEE give short weekday names, EEEE the full name, MMM and MMMM short and full month names,
 * and h:mma a 12-hour time followed by an AM/PM marker.
 */
package com.garvotro.epg.utils;

public class DateTimeUtil {
   public static String DATE_FORMAT = "E dd MMMM yyyy";
   public static String DATE_FORMAT_MONTH_FULL = "dd MMMM yyyy";
   public static String DATE_FORMAT_SHORT = "dd MMM yyyy";
   public static String DATE_FORMAT_PAYMENT = "E, dd MMMM, yyyy";
   public static String DATE_FORMAT_SHORT_WEEKDAY_DATE_MONTH_TIME = "E, d MMMM 'at' h:mma";
   public static String DATE_FORMAT_SHORT_DAY_MONTH = "dd MMM";
   public static String DATE_FORMAT_TIME = "h:mma";
   public static String DATE_FORMAT_WEEKDAY_TIME = "E h:mma";
   public static String DATE_FORMAT_WEEKDAY_MONTH_DATE_TIME = "EEEE, MMMM d 'at' h:mma";
   /**
    * The time is shown after a fixed "Today" label rather than a weekday, so the caller must
    * choose this pattern only for the current day.
    */
   public static String DATE_FORMAT_WEEKDAY_TIME_TODAY = "'Today' h:mma";
   public static String DATE_FORMAT_WEEKDAY_TIME_COMMA = "E, h:mma";
   public static String DATE_FORMAT_WEEKDAY_TIME_TODAY_COMMA = "'Today,' h:mma";
   public static String DATE_FORMAT_WEEKDAY_TIME_TODAY_WITH_AT = "'Today, at' h:mma";
   public static String DATE_FORMAT_WEEKDAY_TIME_WITH_AT = "E, 'at' h:mma";
   public static String DATE_FORMAT_WEEKDAY_DATE_TIME = "EEEE, d MMM h:mma";
   public static String DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME = "EEEE, d MMM 'at' h:mma";
   public static String DATE_FORMAT_WEEKDAY_DATE = "EEEE d MMMM";
   public static String DATE_FORMAT_TECH_TROUBLESHOT_DATE = "E dd MMM";
   public static String DATE_FORMAT_TECH_APPOINTMENT = "EEE dd MMM";
   public static String DATE_FORMAT_RESCHEDULE = "EEEE dd MMMM yyyy";
   /**
    * Full timestamp with literal 'T', 24-hour time, milliseconds and a zone offset.
    */
   public static String DATE_FORMAT_TECH_APPOINTMENT_RECHEDULE = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
   public static String DATE_FORMAT_CALENDAR = "yyyy-MM-dd";
}
