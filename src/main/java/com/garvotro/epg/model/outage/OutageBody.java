/*
 * Carries an outage notice made of a title, a message and a last-modified time. All three are kept
 * as strings exactly as received, with no parsing or checks.
 */
package com.garvotro.epg.model.outage;

import com.google.gson.annotations.SerializedName;

public class OutageBody {

    /**
     * The time is held as text, so a caller must parse it before comparing or ordering notices by
     * time.
     */
    @SerializedName("lastModifiedTime")
    private String lastModifiedTime;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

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
