/*
 * Gson-mapped set of secret questions plus the chosen index, read from the JSON keys questions and
 * selectedIndex, with the index kept as a string.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SecretQuestions 
{
	@Expose
	@SerializedName("questions")
	private ArrayList<Questions> questions;

	@Expose
	@SerializedName("selectedIndex")
	private String selectedIndex;

	public ArrayList<Questions> getQuestions() {
		return questions;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setQuestions(ArrayList<Questions> questions) {
		this.questions = questions;
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public String toString() {
		// Always returns empty text, so logging this object shows no field values.
		return "";
	}
}
