/*
 * Describes one on-demand purchase as Gson reads it: three date-time values, the price paid, the
 * purchased title, and whether the purchase was made offline. Each field is a plain value that its
 * accessor reads or writes. No field is checked, converted or derived from another, so the caller
 * must keep the offer start before the offer end.
 */
package com.garvotro.epg.model.ondemand;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OnDemandPurchased implements Serializable {

    @SerializedName("lastCancelDateTime")
    private long lastCancelDateTime;

    @SerializedName("offerStartDateTime")
    private long offerStartDateTime;

    @SerializedName("offerEndDateTime")
    private long offerEndDateTime;

    @SerializedName("purchasedPrice")
    private long purchasedPrice;

    @SerializedName("purchasedTitle")
    private String purchasedTitle;

    @SerializedName("offlinePurchase")
    private boolean offlinePurchase;

    /**
     * The title comes before the price here, unlike the field order. The three leading longs are
     * the cancel, offer start and offer end times, in that order, and a call that swaps them still
     * compiles.
     */
    public OnDemandPurchased(long lastCancelDateTime, long offerStartDateTime, long offerEndDateTime, String purchasedTitle, long purchasedPrice,
                             boolean offlinePurchase) {
        this.lastCancelDateTime = lastCancelDateTime;
        this.offerStartDateTime = offerStartDateTime;
        this.offerEndDateTime = offerEndDateTime;
        this.purchasedPrice = purchasedPrice;
        this.purchasedTitle = purchasedTitle;
        this.offlinePurchase = offlinePurchase;
    }

    public long getLastCancelDateTime() {
        return lastCancelDateTime;
    }

    public long getOfferEndDateTime() {
        return offerEndDateTime;
    }

    public long getOfferStartDateTime() {
        return offerStartDateTime;
    }

    /**
     * Uses the get prefix rather than is for the boolean. Gson reads the field by its serialized
     * name, so the accessor name matters only to Java callers.
     */
    public boolean getOfflinePurchase() {
        return offlinePurchase;
    }

    public long getPurchasedPrice() {
        return purchasedPrice;
    }

    public String getPurchasedTitle() {
        return purchasedTitle;
    }

    public void setLastCancelDateTime(long lastCancelDateTime) {
        this.lastCancelDateTime = lastCancelDateTime;
    }

    public void setOfferEndDateTime(long offerEndDateTime) {
        this.offerEndDateTime = offerEndDateTime;
    }

    public void setOfferStartDateTime(long offerStartDateTime) {
        this.offerStartDateTime = offerStartDateTime;
    }

    public void setOfflinePurchase(boolean offlinePurchase) {
        this.offlinePurchase = offlinePurchase;
    }

    public void setPurchasedPrice(long purchasedPrice) {
        this.purchasedPrice = purchasedPrice;
    }

    public void setPurchasedTitle(String purchasedTitle) {
        this.purchasedTitle = purchasedTitle;
    }
}
