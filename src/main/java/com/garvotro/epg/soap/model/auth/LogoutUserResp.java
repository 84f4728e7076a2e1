/*
 * Holds the result code of a logout call as a LogoutUserResultCodeEnum, which stays null until it
 * is set.
 */
package com.garvotro.epg.soap.model.auth;

public class LogoutUserResp {

    protected LogoutUserResultCodeEnum resultCode;


    public LogoutUserResultCodeEnum getResultCode() {
        return resultCode;
    }


    public void setResultCode(LogoutUserResultCodeEnum value) {
        this.resultCode = value;
    }

}
