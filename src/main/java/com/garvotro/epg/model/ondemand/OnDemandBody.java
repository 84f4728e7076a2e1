/*
 * Holds the body of an on-demand response as Gson maps it: the "payPerViewTitles" array and a
 * "size" count. The size is stored as given and is never derived from the list length, so the two
 * can differ.
 */
package com.garvotro.epg.model.ondemand;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.model.payperview.PayPerViewTitles;

import java.io.Serializable;
import java.util.ArrayList;

public class OnDemandBody implements Serializable {

    @SerializedName("payPerViewTitles")
    private ArrayList<PayPerViewTitles> payPerViewTitles;
    @SerializedName("size")
    private int size;

    public OnDemandBody(ArrayList<PayPerViewTitles> payPerViewTitles, int size) {
        this.payPerViewTitles = payPerViewTitles;
        this.size = size;
    }

    /**
     * Returns the same list reference that was passed in or deserialized, with no copy, so changes
     * made through it show up here.
     */
    public ArrayList<PayPerViewTitles> getPayPerViewEvents() {
        return payPerViewTitles;
    }

    public int getSize() {
        return size;
    }

    public void setPayPerViewEvents(ArrayList<PayPerViewTitles> payPerViewTitles) {
        this.payPerViewTitles = payPerViewTitles;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
