/*
 * Holds a last-modified date kept as an unparsed string and a list of SuggestCategory entries.
 */
package com.garvotro.epg.soap.model.isuggest;

import java.util.ArrayList;
import java.util.List;

public class SuggestPortal {
    protected String lastModifiedDate;

    public String getLastModifiedDate() { return lastModifiedDate; }

    public void setLastModifiedDate(String lastModifiedDate) { this.lastModifiedDate = lastModifiedDate; }

    protected List<SuggestCategory> category;

    /**
     * Creates an empty list on the first call and returns that same list afterwards, so categories
     * are added through it, as the class has no setter.
     */
    public List<SuggestCategory> getCategory() {
        if (category == null) {
            category = new ArrayList<>();
        }
        return this.category;
    }
}
