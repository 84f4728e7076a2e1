/*
 * Carries two lists of page templates read by Gson, one under the JSON key loggedIn and one under
 * loggedOut. Both start as empty lists, so absent keys leave an empty list rather than null.
 */
package com.garvotro.epg.model.homescreen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Body implements Serializable {
    @SerializedName(value = "loggedOut")
    @Expose
    private List<PageTemplate> loggedOutPageTemplates = Collections.emptyList();
    @SerializedName(value = "loggedIn")
    @Expose
    private List<PageTemplate> loggedInPageTemplates = Collections.emptyList();

    public List<PageTemplate> getLoggedInPageTemplates() {
        return this.loggedInPageTemplates;
    }

    public List<PageTemplate> getLoggedOutPageTemplates() {
        return this.loggedOutPageTemplates;
    }

    public void setLoggedInPageTemplates(List<PageTemplate> loggedInPageTemplates) {
        this.loggedInPageTemplates = loggedInPageTemplates;
    }

    public void setLoggedOutPageTemplates(List<PageTemplate> loggedOutPageTemplates) {
        this.loggedOutPageTemplates = loggedOutPageTemplates;
    }
}
