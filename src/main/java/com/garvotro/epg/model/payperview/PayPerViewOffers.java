/*
 * Holds one pay-per-view offer: what has been purchased, the list of sessions, and an ID, each
 * mapped by Gson from the JSON key named in its SerializedName. The class is Serializable, so for
 * Java serialization to succeed, any non-null OnDemandPurchased and OnDemandSessions values it
 * holds must be serializable too.
 */
package com.garvotro.epg.model.payperview;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.model.ondemand.OnDemandPurchased;
import com.garvotro.epg.model.ondemand.OnDemandSessions;

import java.io.Serializable;
import java.util.ArrayList;

public class PayPerViewOffers implements Serializable {

    @SerializedName("purchased")
    private OnDemandPurchased purchased;

    /**
     * Declared as ArrayList, so callers get and set that concrete type; the getter returns the
     * stored list itself, not a copy.
     */
    @SerializedName("sessions")
    private ArrayList<OnDemandSessions> sessions;

    @SerializedName("ID")
    private String ID;

    public PayPerViewOffers(OnDemandPurchased purchased, ArrayList<OnDemandSessions> sessions, String ID) {

        this.purchased = purchased;
        this.sessions = sessions;
        this.ID = ID;

    }

    public String getID() {
        return ID;
    }

    public OnDemandPurchased getPurchased() {
        return purchased;
    }

    public ArrayList<OnDemandSessions> getSessions() {
        return sessions;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPurchased(OnDemandPurchased purchased) {
        this.purchased = purchased;
    }

    public void setSessions(ArrayList<OnDemandSessions> sessions) {
        this.sessions = sessions;
    }
}
