/*
 * Gson-mapped channel search hit carrying a group type, an id and nested images. The images hold
 * one channel ImagesDataSet. The fields are read-only through getters and stay null when absent
 * from the JSON.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.google.gson.annotations.SerializedName;

public class ChannelHit {

    @SerializedName("groupType")
    private String groupType;
    @SerializedName("id")
    private String id;
    @SerializedName("images")
    private ChannelImages images;


    public String getGroupType() {
        return groupType;
    }

    public String getId() {
        return id;
    }

    public ChannelImages getImages() {
        return images;
    }

    /**
     * Wraps the "channel" image set. It is null if the JSON has no such key.
     */
    public static class ChannelImages {
        @SerializedName("channel")
        private ImagesDataSet channel;

        public ImagesDataSet getChannel() {
            return channel;
        }
    }
}
