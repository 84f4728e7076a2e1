/*
 * Wraps a single sort item under the JSON key "item", so the search's sort order nests one level
 * deep.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * Helper class to hold sort inputs.
 *
 */
public class Sort {

    public SortItem getItem() {
        return mItem;
    }

    public void setItem(SortItem mItem) {
        this.mItem = mItem;
    }

    @SerializedName("item")
    protected SortItem mItem;
}
