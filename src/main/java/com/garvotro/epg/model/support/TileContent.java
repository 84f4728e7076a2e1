package com.garvotro.epg.model.support;

import android.os.Bundle;

import c8.b_2;

import java.util.Comparator;

public class TileContent {

    @b_2("icon")
    String icon;

    @b_2("label")
    String label;

    @b_2("name")
    String name;

    /**
     * The sort key for SortTileByOrder.
     */
    @b_2("order")
    int order;

    /*
     * Identifies how the tile navigates when selected.
     * */
    int navigationIdentifier;

    /*
     * Data passed along when navigating from the tile.
     * */
    Bundle navigationBundle;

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

    /**
     * Ascending by order. For example, order 2 against 5 gives -3, so 2 comes first. Equal orders
     * return 0, so a stable sort keeps their input sequence.
     */
    public static class SortTileByOrder implements Comparator<TileContent> {
        @Override
        public int compare(TileContent lhs, TileContent rhs) {
            return (lhs.getOrder()) - (rhs.getOrder());
        }
    }

}
