package com.garvotro.epg.model.auth;

import com.garvotro.epg.utils.EncodingUtil;

import java.security.NoSuchAlgorithmException;

/**
 * Combines the authentication result with account details. garvotroId stays null until
 * setCredentials is called.
 */
public class AuthenticateUserResponse {
	protected AuthenticateUserResp authenticateUserResult;
	private Credentials credentials; 
	private int accountId; 
	private GarvotroId garvotroId; 
	private String state; 
	private String mail; 
	private long timeStamp; 

	/**
	 * @return the AccountId
	 */
	public int getAccountId() {
		return accountId;
	}

	/**
	 * Gets the value of the authenticateUserResult property.
	 * 
	 * @return possible object is {@link AuthenticateUserResp }
	 * 
	 */
	public AuthenticateUserResp getAuthenticateUserResult() {
		return authenticateUserResult;
	}

	public Credentials getCredentials()
    {
        return credentials;
    }
	/**
	 * @return the garvotroId
	 */
	public GarvotroId getGarvotroId() {
		return garvotroId;
	}

	/**
	 * @return the mail
	 */
	public String getMail() {
		return mail;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		// Needs credentials to be set. Unlike getUsername, there is no null check here.
		return credentials.getPassword();
	}

	/**
	 * @return the sSOToken
	 */
	public String getSSOToken() {
		// Needs authenticateUserResult to be set before it is called.
		return authenticateUserResult.getSSOToken();
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return the timeStamp
	 */
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		// Returns an empty string when no credentials have been set.
		return credentials == null ? "" : credentials.getUsername();
	}

	/**
	 * @param value
	 *            the accountId to set
	 */
	public void setAccountId(int value) {
		this.accountId = value;
	}

	/**
	 * Sets the value of the authenticateUserResult property.
	 * 
	 * @param value
	 *            allowed object is {@link AuthenticateUserResp }
	 */
	public void setAuthenticateUserResult(AuthenticateUserResp value) {
		this.authenticateUserResult = value;
	}

	public void setCredentials(Credentials value)
    {
        this.credentials = value;
        // GarvotroId is built from the account id as it is at this moment. Call setAccountId first,
        // because later changes to the account id do not update garvotroId.
        this.garvotroId = new GarvotroId(this);
    }

	/**
	 * @param mail
	 *            the mail to set
	 */
	public void setMail(String mail) {
		this.mail = mail;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * Garvotro ID
	 * 
	 */
	public static class GarvotroId 
	{
		private static final String IDM_NO_LOGIN = "00";
		private static final String IDM_NO_LOGIN_TEXT = "NOLOGIN";
		private static final String IDM_SET_TOP_BOX = "02";

		private String mIdm;
		private String mAccountId;
		private String mLoginId;

		/**
		 * A null response or an account id of 0 gives the no-login identity. When the account id
		 * is not 0, the response must hold credentials, because the username is read from them.
		 */
		public GarvotroId(AuthenticateUserResponse authenticateUserResponse)
		{
			if (authenticateUserResponse != null && authenticateUserResponse.getAccountId() != 0)
			{
				mIdm = IDM_SET_TOP_BOX;
				try 
				{
					// Both ids are hashed from text: the decimal account id and the username.
					mAccountId = EncodingUtil.getMd5Hash(Integer.toString(authenticateUserResponse.getAccountId()));
					mLoginId = EncodingUtil.getMd5Hash(authenticateUserResponse.getCredentials().getUsername());
				}
				catch (NoSuchAlgorithmException ex)
				{
					// MD5 of the empty string
					mIdm = IDM_NO_LOGIN;
					// If MD5 is unavailable, the result falls back to the same values as the
					// no-login case.
					mAccountId = "d41d8cd98f00b204e9800998ecf8427e";
					mLoginId = "d41d8cd98f00b204e9800998ecf8427e";
				}
			}
			else
			{
				// MD5 of the empty string
				mIdm = IDM_NO_LOGIN;
				mAccountId = "d41d8cd98f00b204e9800998ecf8427e";
				mLoginId = "d41d8cd98f00b204e9800998ecf8427e";
			}
		}

		public String getAccountId()
		{
			return mAccountId;
		}

		public String getGarvotroId()
		{
			// The result is the marker followed by both ids. In the no-login case that is "00"
			// plus two 32-character strings, 66 characters in all.
			return mIdm + mAccountId + mLoginId;
		}

		public String getIdm()
		{
			// Only this getter reports "NOLOGIN". getGarvotroId and toString still use "00".
			if (mIdm.equals(IDM_NO_LOGIN))
				return IDM_NO_LOGIN_TEXT;
			else
				return mIdm;
		}

		public String getLoginId()
		{
			return mLoginId;
		}

		@Override
		public String toString()
		{
			// Gives the same text as getGarvotroId.
			return mIdm + mAccountId + mLoginId;
		}
	}
}
