package com.garvotro.epg.model.auth;

/**
 * Authentication result. Any field may be null if it was never set.
 */
public class AuthenticateUserResp {

	protected AuthenticateUserResultCodeEnum resultCode;
	/**
	 * Because the field is named sSOToken, its accessors are getSSOToken and setSSOToken.
	 */
	protected String sSOToken;
	protected ArrayOfUserAttribute userAttributes;

	/**
	 * Gets the value of the resultCode property.
	 * 
	 */
	public AuthenticateUserResultCodeEnum getResultCode() {
		return resultCode;
	} 

	/**
	 * Gets the value of the sSOToken property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSSOToken() {
		return sSOToken;
	}

	/**
	 * Gets the value of the userAttributes property.
	 * 
	 * @return possible object is {@link ArrayOfUserAttribute }
	 * 
	 */
	public ArrayOfUserAttribute getUserAttributes() {
		return userAttributes;
	}

	/**
	 * Sets the value of the resultCode property.
	 * 
	 * @param value
	 *            allowed object is {@link AuthenticateUserResultCodeEnum }
	 * 
	 */
	public void setResultCode(AuthenticateUserResultCodeEnum value) {
		this.resultCode = value;
	}

	/**
	 * Sets the value of the sSOToken property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSSOToken(String value) {
		this.sSOToken = value;
	}

	/**
	 * Sets the value of the userAttributes property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfUserAttribute }
	 * 
	 */
	public void setUserAttributes(ArrayOfUserAttribute value) {
		this.userAttributes = value;
	}

}
