/*
 * @Expose keeps this field in Gson runs that skip fields without it; it has a getter and nothing
 * here sets it.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One secret question on offer.
 */
public class Questions {
	@Expose
	@SerializedName("question")
	private String question;

	public String getQuestion() {
		return question;
	}
}
