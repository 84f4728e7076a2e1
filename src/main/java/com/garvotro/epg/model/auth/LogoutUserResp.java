package com.garvotro.epg.model.auth;

/**
 * Logout result. resultCode is null until it is set.
 */
public class LogoutUserResp {

    protected LogoutUserResultCodeEnum resultCode;

    /**
     * Gets the value of the resultCode property.
     * 
     * @return
     *     possible object is
     *     {@link LogoutUserResultCodeEnum }
     *     
     */
    public LogoutUserResultCodeEnum getResultCode() {
        return resultCode;
    }

    /**
     * Sets the value of the resultCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link LogoutUserResultCodeEnum }
     *     
     */
    public void setResultCode(LogoutUserResultCodeEnum value) {
        this.resultCode = value;
    }

}
