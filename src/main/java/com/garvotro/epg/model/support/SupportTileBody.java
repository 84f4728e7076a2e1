/*
 * Describes a support page of tiles that Gson reads from JSON: page and tile colours as strings,
 * an optional tile border with its colour, the tile list, and a contact block. Only getters exist,
 * so fields are set by deserialization or by this package.
 */
package com.garvotro.epg.model.support;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SupportTileBody implements Serializable {

    @SerializedName("pageBgColor")
    String pageBgColor;

    @SerializedName("tileBgColor")
    String tileBgColor;

    @SerializedName("tileTextColor")
    String tileTextColor;

    /**
     * The JSON key is plural while the field is singular; getTileContents returns this list
     * itself, in reply order.
     */
    @SerializedName("tileContents")
    List<TileContent> tileContent;

    @SerializedName("tileBorder")
    boolean isTileBorderVisible;

    @SerializedName("tileBorderColor")
    String tileBorderColor;

    @SerializedName("garvotroContact")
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
