/*
 * Holds a state's id, code, name and list of time zone periods as read from JSON. It also works
 * out a "GMT±h:mm" label for the period that contains the current time. The search runs from the
 * end of the list backwards and falls back to plain "GMT" when no period matches.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to hold state data.
 *
 */
public class State {

    @SerializedName(value = "id")
    private long mId;
    @SerializedName(value = "code")
    private String mCode;
    @SerializedName("name")
    private String mName;
    @SerializedName(value = "timezones")
    private List<TimeZone> mTimeZone;

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }


    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * Creates and keeps an empty list when none was loaded, so callers never see null and can add
     * to the returned list.
     */
    public List<TimeZone> getTimeZone() {
        if (mTimeZone == null) {
            mTimeZone = new ArrayList<>();
        }
        return mTimeZone;
    }

    public void setTimeZones(List<TimeZone> mTimeZone) {
        this.mTimeZone = mTimeZone;
    }

    /**
     * Walks the list from last to first and returns the label for the first period whose window
     * contains now. With an empty list, or no period matching, it returns "GMT".
     */
    public String getGMTFormatFromUTCOffsetTimezone() {
        if (!getTimeZone().isEmpty()) {
            for (int counter = 1, size = getTimeZone().size(); counter <= size; counter++) {
                final TimeZone timeZone = getTimeZone().get(size - counter);
                if (isAfter(timeZone)) {
                    return getGMTFormattedString(timeZone);
                }
            }
        }
        return "GMT";
    }

    /**
     * True when the period's UTC start is at or before now and its UTC end is at or after now,
     * with both ends inclusive. A null start or end throws NullPointerException.
     */
    private boolean isAfter(TimeZone timeZone) {
        final Date mEndDate = timeZone.getmUtcStart();
        final Date now = new Date();
        final Date mStartDate = timeZone.getmUtcEnd();
        return !mEndDate.after(now) && !mStartDate.before(now);
    }

    /**
     * Treats the offset as minutes. For -330 the sign is "-", 330/60 gives 5 hours and 330%60
     * gives 30 minutes, so the result is "GMT-5:30". For 0 it gives "GMT+0:00". Only the minutes
     * are padded to two digits.
     */
    private String getGMTFormattedString(TimeZone timeZone) {
        int offset = timeZone.getUtcOffset();
        String sign = offset < 0 ? "-" : "+";
        offset = Math.abs(offset);
        int offsetHrs = offset / 60;
        int offsetMins = offset % 60;
        String strOffset = "GMT" + sign + offsetHrs + ":" + String.format(Locale.US, "%02d", offsetMins);
        return strOffset;
    }

    @Override
    public String toString() {
        return "State{" +
                "mId=" + mId +
                ", mCode='" + mCode + '\'' +
                ", mName='" + mName + '\'' +
                ", mTimeZone=" + mTimeZone +
                '}';
    }
}
