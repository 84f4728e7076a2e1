package com.garvotro.epg.model.ondemand;

import c8.b_2;

import java.io.Serializable;

/**
 * One purchase record. The units of the date-times and the price are not interpreted here; values
 * are stored exactly as given.
 */
public class OnDemandPurchased implements Serializable {

    @b_2("lastCancelDateTime")
    private long lastCancelDateTime;

    @b_2("offerStartDateTime")
    private long offerStartDateTime;

    @b_2("offerEndDateTime")
    private long offerEndDateTime;

    @b_2("purchasedPrice")
    private long purchasedPrice;

    @b_2("purchasedTitle")
    private String purchasedTitle;

    @b_2("offlinePurchase")
    private boolean offlinePurchase;

    /**
     * The parameters take the title before the price, which is the reverse of the field order.
     * Positional callers must keep this order, because swapping a String and a long will not
     * compile silently into the wrong slot.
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
     * Uses a get prefix for a boolean, so callers look for getOfflinePurchase, not
     * isOfflinePurchase.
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
