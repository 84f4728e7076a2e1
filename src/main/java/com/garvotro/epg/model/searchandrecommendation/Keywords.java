/*
 * Serializable, so the list and each Keyword in it must also serialize when it is written out.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;
import java.util.List;

/**
 * The keywords of a schedule.
 */
public class Keywords implements Serializable {
    private List<Keyword> keyword;

    public List<Keyword> getKeyword() {
        return keyword;
    }
}
