/*
 * Describes the speed-test link with titles, a URL and an external flag, each bound to the JSON
 * key of the same name.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TestinternetspeedCTA implements Serializable {
    @SerializedName("external")
    private Boolean external;

    @SerializedName("pageTitle")
    private String pageTitle;

    @SerializedName("title")
    private String title;

    /**
     * Stored as given; nothing checks whether it is absolute or relative.
     */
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
     * Takes a Boolean directly, whereas NbnSpeedCTA.setExternal parses a string; passing null
     * leaves the flag unset.
     */
    public void setExternal(Boolean external) {
        this.external = external;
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
