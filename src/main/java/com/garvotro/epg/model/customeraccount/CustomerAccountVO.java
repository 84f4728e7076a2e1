package com.garvotro.epg.model.customeraccount;

import com.garvotro.epg.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerAccountVO 
{
	@Expose
	@SerializedName("body")
	private CustomerAccountBody body;

	@Expose
	@SerializedName("meta")
	private Meta meta;

	public CustomerAccountBody getBody() {
		return body;
	}

	/**
	 * @return the meta
	 */
	public Meta getMeta() {
		return meta;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(CustomerAccountBody body) {
		this.body = body;
	}

	/**
	 * @param meta the meta to set
	 */
	public void setMeta(Meta meta){
		this.meta = meta;
	}

	/**
	 * Returns an empty string, so logging this object shows none of its contents.
	 */
	@Override
	public String toString() {
		return "";
	}

}
