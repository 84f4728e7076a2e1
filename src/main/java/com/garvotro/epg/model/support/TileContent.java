/*
 * Describes one support tile: icon, label, name and order come from JSON, while the navigation
 * fields have setters for code to fill. SortTileByOrder ranks tiles by ascending order value.
 */
package com.garvotro.epg.model.support;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class TileContent implements Serializable {

    @SerializedName("icon")
    String icon;

    @SerializedName("label")
    String label;

    @SerializedName("name")
    String name;

    /**
     * Stays 0 when the key is missing, so such tiles sort before any with a positive order.
     */
    @SerializedName("order")
    int order;

    /*
     * Identifies how the tile navigates when selected.
     * */
    int navigationIdentifier;

    /*
     * Data passed along when navigating from the tile (set by the app, not read from the reply).
     * */
    transient Bundle navigationBundle;

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public Bundle getNavigationBundle() {
        return navigationBundle;
    }

    public int getNavigationIdentifier() {
        return navigationIdentifier;
    }

    public int getOrder() {
        return order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationBundle(Bundle navigationBundle) {
        this.navigationBundle = navigationBundle;
    }

    public void setNavigationIdentifier(int navigationIdentifier) {
        this.navigationIdentifier = navigationIdentifier;
    }

    public static class SortTileByOrder implements Comparator<TileContent> {
        @Override
        public int compare(TileContent lhs, TileContent rhs) {
            // Negative when lhs has the smaller order, so sorting is ascending; e.g. orders 2 and
            // 5 give -3, placing 2 first, and equal orders give 0, which a stable sort such as
            // Collections.sort keeps in their existing order.
            return (lhs.getOrder()) - (rhs.getOrder());
        }
    }

}
