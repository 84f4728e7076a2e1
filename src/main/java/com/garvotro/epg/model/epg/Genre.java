/*
 * Genre record filled by Gson, holding its code, id, name and a list of sub-genres, plus a lazily
 * built index of those sub-genres by id.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Genre {

    @SerializedName("code")
    protected String code;

    @SerializedName("id")
    protected long id;

    @SerializedName("name")
    protected String name;

    @SerializedName("subGenres")
    protected List<SubGenre> mSubGenres;

    /**
     * Volatile so a map published by one thread is fully visible to other threads that read it
     * without taking the lock.
     */
    protected volatile Map<String, SubGenre> mSubGenreById;

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Built once under the lock, then returned as is, so later changes to the sub-genre list, or
     * its replacement, do not reach the map.
     */
    public Map<String, SubGenre> getSubGenreById() {
        if (mSubGenreById == null) {
            synchronized (this) {
                if (mSubGenreById != null) {
                    return mSubGenreById;
                }
                Map<String, SubGenre> subGenreById = new HashMap<String, SubGenre>();
                if (mSubGenres != null && mSubGenres.size() > 0) {
                    String subGenreId;
                    for (SubGenre subGenre : mSubGenres) {
                        if (subGenre != null) {
                            // Keys are the decimal text of the id, so id 42 is looked up as "42".
                            // A later sub-genre with the same id replaces an earlier one, and null
                            // entries are skipped.
                            subGenreId = Long.toString(subGenre.getId());
                            if (subGenreId != null) {
                                subGenreById.put(subGenreId, subGenre);
                            }
                        }
                    }
                }
                mSubGenreById = subGenreById;
            }
        }
        return mSubGenreById;
    }

    public List<SubGenre> getSubGenres() {
        if (mSubGenres == null) {
            mSubGenres = new ArrayList<SubGenre>();
        }
        return mSubGenres;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void getSubGenres(List<SubGenre> subGenres) {
        this.mSubGenres = subGenres;
    }

}
