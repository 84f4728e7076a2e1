/*
 * Describes one channel within a package: its title, channel ID, image link and the tier IDs it
 * relates to, all mapped by Gson. getImageLink turns a relative link into a full one using the
 * configured base URL. toString shows the stored link as it is.
 */
package com.garvotro.epg.model.tvpackage;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Arrays;

import config.AppConfig;

public class TvChannels implements Serializable {


    @SerializedName("imageLink")
    private String imageLink;

    /**
     * The getter returns this same array instance, and toString prints the array through
     * Arrays.toString.
     */
    @SerializedName("relatedTierIds")
    private String[] relatedTierIds;

    @SerializedName("title")
    private String title;

    @SerializedName("channelId")
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    /**
     * startsWith runs on the stored link, so a null link throws NullPointerException here. Any
     * link starting with http, https included, comes back unchanged. A link such as images/a.png
     * is joined to the base URL with no separator added.
     */
    public String getImageLink() {
        if (imageLink.startsWith("http")) {
            return imageLink;
        }

        // Relative links are resolved against the configured base URL.
        return AppConfig.getInstance().baseUrl + imageLink;
    }


    public String[] getRelatedTierIds() {
        return relatedTierIds;
    }

    public String getTitle() {
        return title;
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setRelatedTierIds(String[] relatedTierIds) {
        this.relatedTierIds = relatedTierIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TvChannels{" +
                "relatedTierIds=" + Arrays.toString(relatedTierIds) +
                ", title='" + title + '\'' +
                ", channelId='" + channelId + '\'' +
                ", imageLink='" + imageLink + '\'' +
                '}';
    }
}
