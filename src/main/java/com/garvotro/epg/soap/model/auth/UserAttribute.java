/*
 * One name and value pair of strings, of the kind ArrayOfUserAttribute lists; both fields start
 * null and are set independently.
 */
package com.garvotro.epg.soap.model.auth;

public class UserAttribute {

    protected String attrName;
    protected String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String value) {
        this.attrName = value;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String value) {
        this.attrValue = value;
    }

}
