package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class InitialiseEpgIn {

	/**
	 * Both fields are objects, so either may be null. Unboxing a null account id to an int throws
	 * NullPointerException. stateCode is held as text.
	 */
	protected Integer garvotroAccountId;
	protected String stateCode;

	
	/**
	 * Gets the value of the garvotroAccountId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getGarvotroAccountId() {
		return garvotroAccountId;
	}

	/**
	 * Sets the value of the garvotroAccountId property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setGarvotroAccountId(Integer value) {
		this.garvotroAccountId = value;
	}

	/**
	 * Gets the value of the stateCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStateCode() {
		return stateCode;
	}

	/**
	 * Sets the value of the stateCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStateCode(String value) {
		this.stateCode = value;
	}

}
