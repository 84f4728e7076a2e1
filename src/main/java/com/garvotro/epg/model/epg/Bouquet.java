package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;

/**
 * This class describes the bouquet
 */
public class Bouquet {

    /**
     * Both ids are primitive ints, so an absent value reads as 0 and cannot be told apart from a
     * real 0.
     */
    @SerializedName("bouquetId")
    protected int bouquetId;
    @SerializedName("subBouquetId")
    protected int subBouquetId;

    /**
     * The constructor
     */
    public Bouquet() {
        //Empty constructor
    }

    /**
     * Gets the bouquet ID
     *
     * @return the bouquetId
     */
    public int getBouquetId() {
        return bouquetId;
    }

    /**
     * Gets the sub bouquet ID
     *
     * @return the subBouquetId
     */
    public int getSubBouquetId() {
        return subBouquetId;
    }

    /**
     * Sets the bouquet ID
     *
     * @param bouquetId the bouquetId to set
     */
    public void setBouquetId(int bouquetId) {
        this.bouquetId = bouquetId;
    }

    /**
     * Sets the sub bouquet ID
     *
     * @param subBouquetId the subBouquetId to set
     */
    public void setSubBouquetId(int subBouquetId) {
        this.subBouquetId = subBouquetId;
    }
}
