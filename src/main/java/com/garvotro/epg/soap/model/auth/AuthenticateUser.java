/*
 * Pairs a Credentials object with an ArrayOfString of attribute names, both null until their
 * setters are called.
 */
package com.garvotro.epg.soap.model.auth;

public class AuthenticateUser {

    protected Credentials credentials;
    protected ArrayOfString attrNames;

    /**
     * Returns a new array on each call, with credentials before attrNames, the same order the
     * fields are declared in.
     */
    public String[] getFieldOrder() {
        return new String[]{"credentials", "attrNames"};
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    public ArrayOfString getAttrNames() {
        return attrNames;
    }

    public void setAttrNames(ArrayOfString value) {
        this.attrNames = value;
    }

}
