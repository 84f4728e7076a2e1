/*
 * Holds the outcome of an authentication call: a result code from AuthenticateUserResultCodeEnum,
 * an SSO token string and an ArrayOfUserAttribute, each null until set.
 */
package com.garvotro.epg.soap.model.auth;

public class AuthenticateUserResp {

    protected AuthenticateUserResultCodeEnum resultCode;
    /**
     * The field name starts with a lower-case s followed by SOToken, while its accessors use
     * SSOToken, so a field name derived from the accessor names does not match this one.
     */
    protected String sSOToken;
    protected ArrayOfUserAttribute userAttributes;


    public AuthenticateUserResultCodeEnum getResultCode() {
        return resultCode;
    }


    public void setResultCode(AuthenticateUserResultCodeEnum value) {
        this.resultCode = value;
    }


    public String getSSOToken() {
        return sSOToken;
    }


    public void setSSOToken(String value) {
        this.sSOToken = value;
    }


    public ArrayOfUserAttribute getUserAttributes() {
        return userAttributes;
    }


    public void setUserAttributes(ArrayOfUserAttribute value) {
        this.userAttributes = value;
    }

}
