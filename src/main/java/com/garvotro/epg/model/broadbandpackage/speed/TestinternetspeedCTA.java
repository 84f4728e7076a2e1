package com.garvotro.epg.model.broadbandpackage.speed;

import c8.JsonKey;

/**
 * Same fields as NbnSpeedCTA, but setExternal takes a Boolean directly, so no text parsing happens
 * and null stays null.
 */
public class TestinternetspeedCTA {
    @JsonKey("external")
    private Boolean external;

    @JsonKey("pageTitle")
    private String pageTitle;

    @JsonKey("title")
    private String title;

    @JsonKey("url")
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
