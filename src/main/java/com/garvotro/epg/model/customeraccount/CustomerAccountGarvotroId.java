package com.garvotro.epg.model.customeraccount;

import com.garvotro.epg.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Maps the "meta" and "body" JSON keys. There is no no-argument constructor.
 */
public class CustomerAccountGarvotroId 
{
	@Expose
	@SerializedName("meta")
	private Meta meta;

	@Expose
	@SerializedName("body")
	private CustomerAccountGarvotroIdBody body;

	/**
	 * Constructor 
	 * 
	 * @param meta
	 * @param body
	 */
	public CustomerAccountGarvotroId(Meta meta, CustomerAccountGarvotroIdBody body){
		this.meta				= meta;
		this.body				= body;
	}

	public CustomerAccountGarvotroIdBody getBody() {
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
	public void setBody(CustomerAccountGarvotroIdBody body) {
		this.body = body;
	}

	/**
	 * @param meta the meta to set
	 */
	public void setMeta(Meta meta){
		this.meta = meta;
	}


}
