package com.garvotro.epg.soap.model;

/**
 * Pairs a bouquetId with a subBouquetId. Both are primitives, so an unset one reads as 0.
 */
public class Bouquet {

    protected int bouquetId;
    protected int subBouquetId;

    /**
     * Gets the value of the bouquetId property.
     * 
     */
    public int getBouquetId() {
        return bouquetId;
    }

    /**
     * Sets the value of the bouquetId property.
     * 
     */
    public void setBouquetId(int value) {
        this.bouquetId = value;
    }

	public int getSubBouquetId() {
		return subBouquetId;
	}

	public void setSubBouquetId(int subBouquetId) {
		this.subBouquetId = subBouquetId;
	}
    
    
}
