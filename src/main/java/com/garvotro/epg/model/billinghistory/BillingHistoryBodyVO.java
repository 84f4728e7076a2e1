/*
 * Holds a billing history payload: an array of entries and a size kept as a string.
 */
package com.garvotro.epg.model.billinghistory;

public class BillingHistoryBodyVO {
    private BillingHistoryBodyEntriesVO[] billingEntries;
    /**
     * Stored as text and not checked against the array length.
     */
    private String size;

    public BillingHistoryBodyEntriesVO[] getBillingEntries() {
        return billingEntries;
    }

    public String getSize() {
        return size;
    }

    public void setBillingEntries(BillingHistoryBodyEntriesVO[] billingEntries) {
        this.billingEntries = billingEntries;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
