/*
 * Pairs a keyName with a content string; both are plain strings, null until set, and neither is
 * checked.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class Keyword{
	private String content;
	private String keyName;

	public String getContent(){
		return this.content;
	}

	public String getKeyName(){
		return this.keyName;
	}

	public void setContent(String content){
		this.content = content;
	}

	public void setKeyName(String keyName){
		this.keyName = keyName;
	}
}
