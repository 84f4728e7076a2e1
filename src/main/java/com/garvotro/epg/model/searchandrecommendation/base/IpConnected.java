/*
 * Holds four string values, moreLikeThis, search, suggested and trending, each behind a plain
 * getter and setter. All four are null until set, and nothing here parses or checks them.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class IpConnected{
	private String moreLikeThis;
	private String search;
	private String suggested;
	private String trending;

	public String getMoreLikeThis(){
		return this.moreLikeThis;
	}

	public String getSearch(){
		return this.search;
	}

	public String getSuggested(){
		return this.suggested;
	}

	public String getTrending(){
		return this.trending;
	}

	public void setMoreLikeThis(String moreLikeThis){
		this.moreLikeThis = moreLikeThis;
	}

	public void setSearch(String search){
		this.search = search;
	}

	public void setSuggested(String suggested){
		this.suggested = suggested;
	}

	public void setTrending(String trending){
		this.trending = trending;
	}
}
