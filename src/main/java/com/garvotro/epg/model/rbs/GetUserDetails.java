/*
 * Request model pairing an account number with a user id, exposed through plain getters and
 * setters.
 */
package com.garvotro.epg.model.rbs;

public class GetUserDetails {

	protected int accountNumber;
	protected String userId;

	public int getAccountNumber() {
        return accountNumber;
    }

	public String getUserId() {
        return userId;
    }

	public void setAccountNumber(int accountNumber) {
        this.accountNumber = accountNumber;
    }

	public void setUserId(String userId) {
        this.userId = userId;
    }
}
