/*
 * Genre list from Gson with a lazily built, build-once map from genre code to genre.
 */
package com.garvotro.epg.model.epg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListOfGenres extends ArrayList<Genre> {

    private static final long serialVersionUID = -2065982449667129382L;

    protected volatile Map<String, Genre> genreByCode;

    public Map<String, Genre> getGenreByCode() {
        if (genreByCode == null) {
            synchronized (this) {
                // Checked again under the lock so only one thread builds the map. The map reflects
                // the list at that moment, skips null genres and null codes, and lets a repeated
                // code keep the last genre.
                if (genreByCode == null) {
                    Map<String, Genre> map = new HashMap<String, Genre>();
                    if (size() > 0) {
                        String code;
                        for (Genre genre : this) {
                            if (genre != null) {
                                code = genre.getCode();
                                if (code != null) {
                                    map.put(code, genre);
                                }
                            }
                        }
                    }
                    genreByCode = map;
                }
            }
        }
        return genreByCode;
    }

}
