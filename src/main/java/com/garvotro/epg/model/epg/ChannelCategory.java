package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * A category of channels; id 0 is the "all channels" entry the app adds itself.
 */
public class ChannelCategory {

    @SerializedName("id")
    protected long id;

    @SerializedName("name")
    protected String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
