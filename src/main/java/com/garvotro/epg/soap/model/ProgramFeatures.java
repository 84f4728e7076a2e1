package com.garvotro.epg.soap.model;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class ProgramFeatures {

    /**
     * Every flag is a Boolean, so each has three states: true, false, or null when never set.
     * Unboxing a null flag into a boolean throws NullPointerException.
     */
    protected Boolean isPremiere;
    protected Boolean isWidescreen;
    protected Boolean isClosedCaption;
    protected Boolean isLive;
    /**
     * Event carries no indicator matching isIAppEnhanced, and this class has none for subtitles.
     */
    protected Boolean isIAppEnhanced;
    protected Boolean isHD;

    /**
     * Gets the value of the isPremiere property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsPremiere() {
	// The getters keep the full field name after the is prefix, giving isIsPremiere and so on.
	// They return Boolean, not boolean.
	return isPremiere;
    }

    /**
     * Sets the value of the isPremiere property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsPremiere(Boolean value) {
	// Passing null returns the flag to the unset state.
	this.isPremiere = value;
    }

    /**
     * Gets the value of the isWidescreen property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsWidescreen() {
	return isWidescreen;
    }

    /**
     * Sets the value of the isWidescreen property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsWidescreen(Boolean value) {
	this.isWidescreen = value;
    }

    /**
     * Gets the value of the isClosedCaption property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsClosedCaption() {
	return isClosedCaption;
    }

    /**
     * Sets the value of the isClosedCaption property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsClosedCaption(Boolean value) {
	this.isClosedCaption = value;
    }

    /**
     * Gets the value of the isLive property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsLive() {
	return isLive;
    }

    /**
     * Sets the value of the isLive property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsLive(Boolean value) {
	this.isLive = value;
    }

    /**
     * Gets the value of the isIAppEnhanced property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsIAppEnhanced() {
	return isIAppEnhanced;
    }

    /**
     * Sets the value of the isIAppEnhanced property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsIAppEnhanced(Boolean value) {
	this.isIAppEnhanced = value;
    }

    /**
     * Gets the value of the isHD property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsHD() {
	return isHD;
    }

    /**
     * Sets the value of the isHD property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsHD(Boolean value) {
	this.isHD = value;
    }

}
