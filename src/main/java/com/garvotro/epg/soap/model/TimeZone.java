/*
 * Plain data holder for one time zone entry: a numeric id, a code string, UTC start and end as
 * Calendar values and an int UTC offset, all read and written through getters and setters with no
 * checks or conversions.
 */
package com.garvotro.epg.soap.model;

import java.util.Calendar;

public class TimeZone {

    protected Calendar utcEnd;
    protected Calendar utcStart;
    protected int utcOffset;
    protected long id;
    protected String code;

    /**
     * Builds a new array on each call with the field names in a fixed order (id, code, utcStart,
     * utcEnd, utcOffset), which differs from the order the fields are declared in.
     */
    public String[] getFieldOrder() {
        return new String[]{"id", "code", "utcStart", "utcEnd", "utcOffset"};
    }

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public Calendar getUtcStart() {
        return utcStart;
    }

    public void setUtcStart(Calendar value) {
        this.utcStart = value;
    }

    public Calendar getUtcEnd() {
        return utcEnd;
    }

    public void setUtcEnd(Calendar value) {
        this.utcEnd = value;
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(int value) {
        this.utcOffset = value;
    }

}
