/*
 * Holds two string values, basic and enhanced, nested inside ParticipationConsents; both are null
 * until set.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class Listings{
	private String basic;
	private String enhanced;

	public String getBasic(){
		return this.basic;
	}

	public String getEnhanced(){
		return this.enhanced;
	}

	public void setBasic(String basic){
		this.basic = basic;
	}

	public void setEnhanced(String enhanced){
		this.enhanced = enhanced;
	}
}
