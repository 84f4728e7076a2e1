package com.garvotro.epg.model.auth;

/**
 * Wraps the logout result. getLogoutUserResult returns null until a value has been set.
 */
public class LogoutUserResponse {

    protected LogoutUserResp logoutUserResult;

    /**
     * Gets the value of the logoutUserResult property.
     * 
     * @return
     *     possible object is
     *     {@link LogoutUserResp }
     *     
     */
    public LogoutUserResp getLogoutUserResult() {
        return logoutUserResult;
    }

    /**
     * Sets the value of the logoutUserResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link LogoutUserResp }
     *     
     */
    public void setLogoutUserResult(LogoutUserResp value) {
        this.logoutUserResult = value;
    } 

}
