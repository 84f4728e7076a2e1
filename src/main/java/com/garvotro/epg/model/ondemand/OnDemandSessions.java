/*
 * Records one on-demand showing as a date-time and a channel number. Sessions order by date-time,
 * so a list of them sorts chronologically.
 */
package com.garvotro.epg.model.ondemand;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OnDemandSessions implements Serializable, Comparable<OnDemandSessions> {

    @SerializedName("dateTime")
    private long dateTime;
    @SerializedName("channel")
    private int channel;

    public OnDemandSessions(long dateTime, int channel) {
        this.dateTime = dateTime;
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public int compareTo(OnDemandSessions o) {
        if (this.dateTime > o.dateTime) {
            return 1;
        } else if (this.dateTime < o.dateTime) {
            return -1;
        } else {
            return 0;
        }
    }
}
