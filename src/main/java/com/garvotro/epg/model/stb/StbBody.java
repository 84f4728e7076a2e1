/*
 * Holds the list read from the "setTopBoxesRetrieved" key; the constructor and setter keep the
 * given list reference and the getter returns it, so changes through any holder are shared.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StbBody implements Serializable {

    @SerializedName("setTopBoxesRetrieved")
    private List<StbRetrieved> setTopBoxesRetrieved;

    public StbBody(List<StbRetrieved> setTopBoxes) {
        this.setTopBoxesRetrieved = setTopBoxes;
    }

    public List<StbRetrieved> getSetTopBoxesRetrieved() {
        return setTopBoxesRetrieved;
    }

    public void setSetTopBoxesRetrieved(List<StbRetrieved> setTopBoxesRetrieved) {
        this.setTopBoxesRetrieved = setTopBoxesRetrieved;
    }
}
