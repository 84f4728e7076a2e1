package com.garvotro.epg.model.auth;

/**
 * Logout request that identifies the session by username and SSO token.
 */
public class LogoutUser {
    protected String sSOToken;
    protected String username;

    /**
     * A new array is returned on each call, with username before sSOToken. The names must match
     * the fields exactly.
     */
    public String[] getFieldOrder() {
        return new String[]{"username", "sSOToken"};
    }

    /**
     * Gets the value of the sSOToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSSOToken() {
        return sSOToken;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the sSOToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSSOToken(String value) {
        this.sSOToken = value;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

}
