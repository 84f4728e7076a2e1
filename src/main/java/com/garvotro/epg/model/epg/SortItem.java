/*
 * Pairs one sort attribute with a direction, ascending or descending, and is nested inside a Sort
 * and mapped to JSON by Gson.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * Helper class to hold sort input.
 *
 */
public class SortItem {

    public SortAttribute getAttribute() {
        return mAttribute;
    }

    public void setAttribute(SortAttribute mAttribute) {
        this.mAttribute = mAttribute;
    }

    public SortOrder getOrder() {
        return mOrder;
    }

    public void setOrder(SortOrder mOrder) {
        this.mOrder = mOrder;
    }

    /**
     * Gson writes enums by constant name by default, for example TITLE and ASC.
     */
    @SerializedName(value = "attribute")
    protected SortAttribute mAttribute;

    @SerializedName(value = "order")
    protected SortOrder mOrder;
}
