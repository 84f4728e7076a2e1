/*
 * Serializable promotion record filled by Gson: an active flag, a category, an id and a list of
 * videos. Each video carries its asset id, bitrate, format, location and lists of device and
 * player strings.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Promo implements Serializable {
    /**
     * Java serialization uses this explicit version id to match stored promos to the class;
     * getSerialVersionUID exposes the same value.
     */
    private static final long serialVersionUID = 5547166027852253635L;
    @SerializedName("active")
    protected Boolean active;
    @SerializedName("category")
    protected String category;
    @SerializedName("promoId")
    protected String promoId;
    @SerializedName("videos")
    protected List<Video> videos;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Boolean getActive() {
        return active;
    }

    public String getCategory() {
        return category;
    }

    public String getPromoId() {
        return promoId;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * Static nested and itself Serializable, which the promo's video list needs for Java
     * serialization to succeed.
     */
    public static class Video implements Serializable {
        private static final long serialVersionUID = 6249354509824684762L;
        @SerializedName("assetId")
        protected String assetId;
        @SerializedName("bitrate")
        protected Integer bitrate;
        @SerializedName("devices")
        protected List<String> devices;
        @SerializedName("format")
        protected String format;
        @SerializedName("location")
        protected String location;
        @SerializedName("players")
        protected List<String> players;
    }

}
