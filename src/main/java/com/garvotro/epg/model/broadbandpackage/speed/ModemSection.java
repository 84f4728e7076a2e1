/*
 * Carries one modem link block: a flag, titles and a URL, each bound to the JSON key of the same
 * name.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ModemSection implements Serializable{
    /**
     * Boxed Boolean, so a missing key stays null, which callers can tell apart from an explicit
     * false.
     */
    @SerializedName("external")
    private Boolean external;

    @SerializedName("headerTitle")
    private String headerTitle;

    @SerializedName("pageTitle")
    private String pageTitle;

    @SerializedName("title")
    private String title;

    /**
     * Held as plain text; nothing here checks its form.
     */
    @SerializedName("url")
    private String url;

    /**
     * Returns null, not false, when the key was absent, and unboxing that into a boolean throws
     * NullPointerException.
     */
    public Boolean getExternal() {
        return external;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setExternal(Boolean external) {
        this.external = external;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
