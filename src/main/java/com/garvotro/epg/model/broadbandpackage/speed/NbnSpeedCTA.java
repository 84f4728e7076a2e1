/*
 * Describes one call-to-action link with titles, a URL and an external flag, each bound by JSON
 * key.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NbnSpeedCTA implements Serializable {
    @SerializedName("external")
    private Boolean external;

    @SerializedName("pageTitle")
    private String pageTitle;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public Boolean getExternal() {
        return external;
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

    /**
     * Takes text, unlike the getter: null stays null, and otherwise Boolean.valueOf gives true
     * only for "true" in any letter case, so "TRUE" becomes true while "yes" or "1" become false.
     * Gson fills the field directly, so this conversion applies only to direct calls.
     */
    public void setExternal(String external) {
        this.external = external == null ? null : Boolean.valueOf(external);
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
