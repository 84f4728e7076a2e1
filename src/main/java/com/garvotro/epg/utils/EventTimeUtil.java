package com.garvotro.epg.utils;

import android.content.Context;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.model.epg.Event;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Util class for Event time perspective.
 */
public final class EventTimeUtil {

    public static final int MILLIS_IN_SEC = 1000;
    public static final int MILLIS_IN_MIN = MILLIS_IN_SEC * 60;
    public static final int MILLIS_IN_HOUR = MILLIS_IN_MIN * 60;
    public static final int MILLIS_IN_DAY = MILLIS_IN_HOUR * 24;
    /**
     * 604,800,000 ms still fits in an int. About four weeks or more of milliseconds would overflow
     * int arithmetic.
     */
    public static final int MILLIS_IN_WEEK = MILLIS_IN_DAY * 7;

    private EventTimeUtil() {
    }

    /**
     * @param date calendar instance to check
     * @return whether the provided date is within schedule
     */
    public static boolean dateWithinSchedule(Calendar date) {
        // The window runs from local midnight today, inclusive, to midnight 14 days later,
        // exclusive. Day 13 at 23:59 is inside; day 14 at 00:00 is not.
        Calendar today = Calendar.getInstance();
        EventTimeUtil.setMidnight(today);
        Calendar scheduleEnd = (Calendar) today.clone();
        scheduleEnd.add(Calendar.WEEK_OF_YEAR, 2);
        return date.getTimeInMillis() >= today.getTimeInMillis()
                && date.getTimeInMillis() < scheduleEnd.getTimeInMillis();
    }

    /**
     * Whether the event has expired at current time.
     *
     * @param e the event to test
     * @param c the calendar to set the current time
     * @return false if the event has elapsed already, true otherwise
     */
    public static boolean eventIsNotExpired(Event e, Calendar c) {
        // A null event counts as expired. A null calendar means now.
        if (e == null) {
            return false;
        }
        if (c == null) {
            c = Calendar.getInstance();
        }
        // The comparison is strict. An event at 20:00 lasting 30 minutes is expired from exactly
        // 20:30.
        return e.getScheduledDate().getTime() + e.getDuration() * MILLIS_IN_MIN > c.getTimeInMillis();
    }

    /**
     * Whether the event is on at the specified time.
     *
     * @param e        the event to test
     * @param currTime the time (e.g current time)
     * @return true if the event is on at the specified time.
     */
    public static boolean eventIsOnAt(Event e, Calendar currTime) {
        EventTimeHolder holder = new EventTimeHolder(e, currTime);
        // Uses the half-open range [start, end), so of two back-to-back events only one is on at
        // the boundary.
        return holder.now >= holder.start && holder.now < holder.end;
    }

    /**
     * Whether the event is on at the time held in the holder.
     *
     * @param holder the event to test
     * @return true if it is on at the time held in the holder
     */
    private static boolean eventIsOnNow(EventTimeHolder holder) {
        return holder.now >= holder.start && holder.now < holder.end;
    }

    /**
     * Whether the event starts within a week from now.
     *
     * @param holder the event to test
     * @return true if the event starts within a week from now
     */
    private static boolean eventIsOnThisWeek(EventTimeHolder holder) {
        // Checks only the start bound, so an event that already started also counts as this week.
        return holder.start < holder.now + MILLIS_IN_WEEK;
    }

    /**
     * Whether the event starts no later than today.
     *
     * @param e the event to test
     * @return true if the event starts no later than today
     */
    public static boolean eventIsOnToday(Event e) {
        if (e == null) {
            return false;
        }
        // Means "starts before the next local midnight". Events that started earlier, even days
        // ago, also pass.
        return eventIsWithinDays(new EventTimeHolder(e), 1);
    }

    /**
     * Whether the event starts no later than tomorrow.
     *
     * @param e the event to test
     * @return true if the event starts no later than tomorrow
     */
    public static boolean eventIsOnTomorrow(Event e) {
        if (e == null) {
            return false;
        }
        return eventIsWithinDays(new EventTimeHolder(e), 2);
    }

    /**
     * Whether the event starts no later than days later.
     *
     * @param currTime the structure of time to test
     * @param days     the amount of days since the current date
     * @return true if the event starts no later than days later.
     */
    private static boolean eventIsWithinDays(EventTimeHolder currTime, int days) {
        // Adds calendar days before truncating to midnight. With days = 2 at 22:00, the cut-off is
        // 00:00 two days ahead, so all of tomorrow passes.
        Calendar later = Calendar.getInstance();
        later.setTimeInMillis(currTime.now);
        later.add(Calendar.DAY_OF_YEAR, days);
        EventTimeUtil.setMidnight(later);

        return currTime.start < later.getTimeInMillis();
    }

    /**
     * Filter the list of events so that only events that has not expired
     * at the time 'now' remain.
     *
     * @param events the list of Events to be filtered
     * @return true if the original list has been modified (that is, some
     * events are removed.)
     */
    public static boolean filterOutExpiredEvents(Collection<? extends Event> events) {
        // Removes in place, so the collection's iterator must support remove. One currTime makes
        // every event compare against the same instant.
        Iterator<? extends Event> iterator = events.iterator();
        Calendar currTime = Calendar.getInstance();
        boolean result = false;
        while (iterator.hasNext()) {
            if (!eventIsNotExpired(iterator.next(), currTime)) {
                iterator.remove();
                result = true;
            }
        }
        return result;
    }

    /**
     * Format the time of the start part of an event using
     * lowercase, eg. 9:00am.
     * (Note that this does not require context)
     *
     * @param event the event to get time from
     * @return the formatted time
     */
    public static String formatEventStartDate(Event event) {
        EventTimeHolder timeHolder = new EventTimeHolder(event);
        // Locale.US lower-casing turns AM/PM into am/pm whatever the device locale.
        return EPGConfig.EPGDateFormat.SYNOPSIS_DEFAULT.safeFormat(timeHolder.start).toLowerCase(Locale.US);
    }

    /**
     * Format time including start an end use in the Program Synopsis.
     */
    public static String formatEventStartEndDate(Event event) {
        EventTimeHolder timeHolder = new EventTimeHolder(event);
        final EPGConfig.EPGDateFormat timeFormat = EPGConfig.EPGDateFormat.SYNOPSIS_DEFAULT;
        return timeFormat.safeFormat(timeHolder.start).toLowerCase(Locale.US) + " - " + timeFormat.safeFormat(timeHolder.end).toLowerCase(Locale.US);
    }

    /**
     * Format date of an event for the Program Synopsis.
     */
    public static StringBuilder formatEventSynopsisDate(Event e, Context ctx) {
        return formatEventSynopsisDateTimeBase(e, ctx, true, false);
    }

    /**
     * Format date and time of an event for the Program Synopsis.
     */
    public static StringBuilder formatEventSynopsisDateTime(Event e, Context ctx) {
        return formatEventSynopsisDateTimeBase(e, ctx, true, true);
    }

    private static StringBuilder formatEventSynopsisDateTimeBase(Event e, Context context,
                                                                 boolean showDate, boolean showTime) {
        if (e == null) {
            return new StringBuilder();
        }
        EventTimeHolder event = new EventTimeHolder(e);

        final StringBuilder result = new StringBuilder();

        // With the date hidden or the event on now, no date prefix is added. "Today" appears here
        // only when the time is hidden too.
        if (!showDate || eventIsOnNow(event)) {
            if (!showTime) {
                result.append(context.getString(R.string.synopsis_date_today));
            }
        } else {
            // Order matters: the today and tomorrow checks also match earlier events, so the
            // nearest label is tested first.
            if (eventIsOnToday(e)) {
                result.append(context.getString(R.string.synopsis_date_today));
            } else if (eventIsOnTomorrow(e)) {
                result.append(context.getString(R.string.synopsis_date_tomorrow));
            } else if (eventIsOnThisWeek(event)) {
                result.append(EPGConfig.EPGDateFormat.SYNOPSIS_WITHIN_WEEK_PREFIX.safeFormat(event.start));
            } else {
                result.append(EPGConfig.EPGDateFormat.SYNOPSIS_AFTER_WEEK_PREFIX.safeFormat(event.start));
            }

            // The separator is added only when a time follows the date.
            if (showTime) {
                result.append(", ");
            }
        }

        if (showTime) {
            final EPGConfig.EPGDateFormat timeFormat = EPGConfig.EPGDateFormat.SYNOPSIS_DEFAULT;
            // A zero-duration event shows a single time instead of a range.
            if (event.start == event.end) {
                result.append(timeFormat.safeFormat(event.start).toLowerCase(Locale.US));
            } else {
                result.append(timeFormat.safeFormat(event.start).toLowerCase(Locale.US)).append(" - ")
                        .append(timeFormat.safeFormat(event.end).toLowerCase(Locale.US));
            }
        }
        return result;
    }

    /**
     * Format time of an event for the Program Synopsis.
     */
    public static StringBuilder formatEventSynopsisTime(Event e, Context ctx) {
        return formatEventSynopsisDateTimeBase(e, ctx, false, true);
    }

    /**
     * Format the date string displayed in Search Results location.
     *
     * @param event     event to format time for
     * @param style     whether to use the header date format.
     * @param aContext  context to use
     * @return the formatted string
     */
    public static String formatSearchResultDate(Event event, boolean style, Context aContext) {
        if (event == null) {
            return "";
        }
        EventTimeHolder time = new EventTimeHolder(event);
        // Today
        if (eventIsOnToday(event)) {
            return aContext.getString(R.string.synopsis_date_today);
        }
        // Tomorrow
        if (eventIsOnTomorrow(event)) {
            return aContext.getString(R.string.synopsis_date_tomorrow);
        }
        // Other days
        EPGConfig.EPGDateFormat dateFormat;
        if (style) {
            dateFormat = EPGConfig.EPGDateFormat.SEARCH_RESULTS_HEADER_DATE;
        } else {
            dateFormat = EPGConfig.EPGDateFormat.SEARCH_RESULTS_DATE;
        }
        return dateFormat.safeFormat(time.start);
    }

    public static int getDayOffsetForDate(final Calendar date) {
        final Calendar today = Calendar.getInstance();
        setMidnight(today);
        // Integer division truncates toward zero. 36 hours ahead gives 1, and 12 hours before
        // today's midnight gives 0, not -1. Across a 23-hour DST day, midnight two days ahead is
        // 47 h, which gives 1.
        return (int) ((date.getTimeInMillis() - today.getTimeInMillis()) / MILLIS_IN_DAY);
    }

    /**
     * Create a calendar instance for the given date with the time set to midnight.
     */
    public static Calendar getMidnightClone(final Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.getTime());
        setMidnight(calendar);
        return calendar;
    }

    /**
     * Set the time for a calendar to midnight.
     */
    public static void setMidnight(Calendar c) {
        // HOUR_OF_DAY is used, not HOUR, so afternoon times also go to 00:00. The date part is
        // kept.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static boolean eventIsOnNow(Event e) {
        if (e == null) {
            return false;
        }
        return eventIsOnNow(new EventTimeHolder(e));
    }

    public static boolean eventIsOnThisWeek(Event e) {
        if (e == null) {
            return false;
        }
        return eventIsOnThisWeek(new EventTimeHolder(e));
    }

    /**
     * Holding the time perspectives for an event.
     */
    public static class EventTimeHolder {
        /**
         * Epoch millis. end is start plus the duration in minutes.
         */
        final long now;
        final long start;
        final long end;

        private EventTimeHolder(Event e) {
            // The clock is read once, so every check on one holder uses the same now.
            this.now = System.currentTimeMillis();
            this.start = e.getScheduledDate().getTime();
            this.end = this.start + e.getDuration() * MILLIS_IN_MIN;
        }

        private EventTimeHolder(Event e, Calendar currTime) {
            this.now = currTime.getTimeInMillis();
            this.start = e.getScheduledDate().getTime();
            this.end = this.start + e.getDuration() * MILLIS_IN_MIN;
        }
    }
}
