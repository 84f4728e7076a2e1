package com.garvotro.epg.model.outage;

import c8.b_2;

/**
 * Outage notice. lastModifiedTime is kept as an unparsed String, unlike the long date-times in the
 * on-demand models.
 */
public class OutageBody {

    @b_2("lastModifiedTime")
    private String lastModifiedTime;

    @b_2("title")
    private String title;

    @b_2("message")
    private String message;

    /**
     * Parameter order is time, title, message; all are Strings, so a swap will still compile.
     */
    public OutageBody(String lastModifiedTime, String title, String message) {
        this.lastModifiedTime = lastModifiedTime;
        this.title = title;
        this.message = message;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
