package com.garvotro.epg.model.epg;

import c8.b_2;

/**
 * Helper class to hold sort inputs.
 *
 */
public class Sort {

    /**
     * Holds a single sort item, which is null until setItem is called.
     */
    public SortItem getItem() {
        return mItem;
    }

    public void setItem(SortItem mItem) {
        this.mItem = mItem;
    }

    @b_2("item")
    protected SortItem mItem;
}
