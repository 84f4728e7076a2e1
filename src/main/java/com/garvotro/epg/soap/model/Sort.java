package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class Sort{

    /**
     * Holds one SortItem only, which is null until set.
     */
    protected SortItem item;

    /**
     * Gets the value of the item property.
     * 
     * @return possible object is {@link SortItem }
     * 
     */
    public SortItem getItem() {
	return item;
    }

    /**
     * Sets the value of the item property.
     * 
     * @param value
     *            allowed object is {@link SortItem }
     * 
     */
    public void setItem(SortItem value) {
	this.item = value;
    }
}
