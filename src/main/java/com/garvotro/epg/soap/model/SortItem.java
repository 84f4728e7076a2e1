package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class SortItem {

	/**
	 * Pairs an attribute with a direction. Either may be null until set, and the class does not
	 * require both.
	 */
	protected SortAttribute attribute;
	/**
	 * order is a SortOrder, separate from the Sort wrapper class.
	 */
	protected SortOrder order;

	// --------------------- GETTER / SETTER METHODS ---------------------
	/**
	 * Gets the value of the attribute property.
	 * 
	 * @return possible object is {@link SortAttribute }
	 * 
	 */
	public SortAttribute getAttribute() {
		return attribute;
	}

	/**
	 * Sets the value of the attribute property.
	 * 
	 * @param value
	 *            allowed object is {@link SortAttribute }
	 * 
	 */
	public void setAttribute(SortAttribute value) {
		this.attribute = value;
	}

	/**
	 * Gets the value of the order property.
	 * 
	 * @return possible object is {@link SortOrder }
	 * 
	 */
	public SortOrder getOrder() {
		return order;
	}

	/**
	 * Sets the value of the order property.
	 * 
	 * @param value
	 *            allowed object is {@link SortOrder }
	 * 
	 */
	public void setOrder(SortOrder value) {
		this.order = value;
	}
}
