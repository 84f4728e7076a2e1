package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One time-zone window of a state: from utcStart to utcEnd the offset is utcOffset minutes.
 */
public class TimeZone {

    @SerializedName("utcStart")
    private Date mUtcStart;

    @SerializedName("utcEnd")
    private Date mUtcEnd;

    @SerializedName("utcOffset")
    private int utcOffset;

    public Date getmUtcStart() {
        return mUtcStart;
    }

    public Date getmUtcEnd() {
        return mUtcEnd;
    }

    public int getUtcOffset() {
        return utcOffset;
    }
}
