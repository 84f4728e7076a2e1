/*
 * Data holder that Gson maps to and from a JSON object with a "setTopBoxes" array and a "size"
 * value. Each array element becomes a SetTopBoxPackageDetails.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SetTopBoxPackageBody {

    @Expose
    @SerializedName("setTopBoxes")
    private ArrayList<SetTopBoxPackageDetails> setTopBoxes;

    /**
     * Kept as a string and set separately from the list, so nothing here makes it match the list's
     * length.
     */
    @Expose
    @SerializedName("size")
    private String size;

    public ArrayList<SetTopBoxPackageDetails> getSetTopBoxes() {
        return setTopBoxes;
    }

    public void setSetTopBoxes(ArrayList<SetTopBoxPackageDetails> setTopBoxes) {
        this.setTopBoxes = setTopBoxes;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


    @Override
    public String toString() {
        // Embeds the list's own string form, which prints each element through
        // SetTopBoxPackageDetails.toString.
        return "SetTopBoxPackageBody{" +
                "setTopBoxes=" + setTopBoxes +
                ", size='" + size + '\'' +
                '}';
    }
}
