/*
 * Holds one genre code and sub-genre code pair for a search, as an entry of the search's genre
 * list, mapped to and from JSON by Gson.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * Helper class to hold search genre.
 *
 */
public class SearchGenre {

    public String getGenreCode() {
        return mGenreCode;
    }

    public void setGenreCode(String mGenreCode) {
        this.mGenreCode = mGenreCode;
    }

    public String getSubGenreCode() {
        return mSubGenreCode;
    }

    public void setSubGenreCode(String mSubGenreCode) {
        this.mSubGenreCode = mSubGenreCode;
    }

    /**
     * Both fields are independent strings and may be null; nothing here requires a sub-genre to
     * come with a genre.
     */
    @SerializedName(value = "genreCode")
    protected String mGenreCode;

    @SerializedName(value = "subGenreCode")
    protected String mSubGenreCode;
}
