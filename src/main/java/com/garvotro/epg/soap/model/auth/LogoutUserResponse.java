/*
 * Outer wrapper holding one LogoutUserResp in logoutUserResult, so callers reach the result code
 * through two getters.
 */
package com.garvotro.epg.soap.model.auth;

public class LogoutUserResponse {

    protected LogoutUserResp logoutUserResult;


    public LogoutUserResp getLogoutUserResult() {
        return logoutUserResult;
    }


    public void setLogoutUserResult(LogoutUserResp value) {
        this.logoutUserResult = value;
    }

}
