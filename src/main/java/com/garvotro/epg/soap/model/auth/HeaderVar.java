/*
 * Holds a single ArrayOfString in var, exposed through a plain getter and setter.
 */
package com.garvotro.epg.soap.model.auth;

public class HeaderVar {
    protected ArrayOfString var;

    public ArrayOfString getVar() {
        return this.var;
    }

    public void setVar(ArrayOfString value) {
        this.var = value;
    }
}
