/*
 * Read-only entry that Gson fills by id and name; id is a primitive long, so it is 0 when the key
 * is missing.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * A sub-genre of a Genre.
 */
public class SubGenre {

    @SerializedName("id")
    protected long id;

    @SerializedName("name")
    protected String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
