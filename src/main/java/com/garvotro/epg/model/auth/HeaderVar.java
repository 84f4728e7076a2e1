package com.garvotro.epg.model.auth;

/**
 * Holds header variables as a list of strings. var is null until it is set.
 */
public class HeaderVar
{
    protected ArrayOfString var;

    /**
     * Gets the value of the var property.
     * 
     * @return possible object is
     *         {@link ArrayOfString }
     *     
     */
    public ArrayOfString getVar() {
        return var;
    }

    /**
     * Sets the value of the var property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *     
     */
    public void setVar(ArrayOfString value) {
        this.var = value;
    }

}
