package com.garvotro.epg.model.auth;

/**
 * Authentication request holding the credentials and the attribute names asked for.
 */
public class AuthenticateUser {

	public static final String ATTR_MAIL = "mail";
	public static final String ATTR_USER_ID = "userid";
	public static final String ATTR_STATE = "state"; 
	public static final String ATTR_GARVOTRO_ACCOUNT_ID = "foxtelaccountId"; 
	protected ArrayOfString attrNames;
	protected Credentials credentials;

	/**
	 * Gets the value of the attrNames property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getAttrNames() {
		return attrNames;
	}

	/**
	 * Gets the value of the credentials property.
	 * 
	 * @return possible object is {@link Credentials }
	 * 
	 */
	public Credentials getCredentials() {
		return credentials;
	}

	/**
	 * A new array is returned on each call, listing credentials before attrNames. The names must
	 * match the declared fields exactly.
	 */
	public String[] getFieldOrder() {
		return new String[] { "credentials", "attrNames" };
	}

	/**
	 * Sets the value of the attrNames property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setAttrNames(ArrayOfString value) {
		this.attrNames = value;
	}

	/**
	 * Sets the value of the credentials property.
	 * 
	 * @param value
	 *            allowed object is {@link Credentials }
	 * 
	 */
	public void setCredentials(Credentials value) {
		this.credentials = value;
	}

}
