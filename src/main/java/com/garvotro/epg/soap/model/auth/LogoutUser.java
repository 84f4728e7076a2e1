/*
 * Carries a username and an SSO token string, both null until set.
 */
package com.garvotro.epg.soap.model.auth;

public class LogoutUser {

    protected String username;
    protected String sSOToken;

    /**
     * Returns a new array on each call, username first and then sSOToken, spelled exactly as the
     * field is.
     */
    public String[] getFieldOrder() {
        return new String[]{"username", "sSOToken"};
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getSSOToken() {
        return sSOToken;
    }

    public void setSSOToken(String value) {
        this.sSOToken = value;
    }

}
