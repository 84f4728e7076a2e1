package com.garvotro.epg.model.support;

import c8.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are package-private and have no setters. Booleans default to false and the rest to null
 * when unset.
 */
public class SupportTileBody implements Serializable {

    @b_2("pageBgColor")
    String pageBgColor;

    @b_2("tileBgColor")
    String tileBgColor;

    @b_2("tileTextColor")
    String tileTextColor;

    @b_2("tileContents")
    List<TileContent> tileContent;

    /**
     * Read from "tileBorder". Absent means no border.
     */
    @b_2("tileBorder")
    boolean isTileBorderVisible;

    @b_2("tileBorderColor")
    String tileBorderColor;

    @b_2("garvotroContact")
    SupportContact supportContact;

    public String getPageBgColor() {
        return pageBgColor;
    }

    public SupportContact getSupportContact() {
        return supportContact;
    }

    public String getTileBgColor() {
        return tileBgColor;
    }

    public String getTileBorderColor() {
        return tileBorderColor;
    }

    /**
     * Returned in stored order. Use TileContent.SortTileByOrder to order tiles.
     */
    public List<TileContent> getTileContents() {
        return tileContent;
    }

    public String getTileTextColor() {
        return tileTextColor;
    }

    public boolean isTileBorderVisible() {
        return isTileBorderVisible;
    }
}
