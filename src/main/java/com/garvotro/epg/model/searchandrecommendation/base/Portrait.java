/*
 * Describes one portrait image entry with the same seven string fields and JSON keys as Landscape,
 * with "class" mapped to mClass and "URI" to uri. Every portrait list in these model classes uses
 * this type.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.google.gson.annotations.SerializedName;

public class Portrait{
	private String category;
	/**
	 * Height and width stay strings, so sizes need parsing before they can be compared.
	 */
	private String height;

	@SerializedName("class")
	private String mClass;

	private String primary;
	private String type;

	@SerializedName("URI")
	private String uri;

	private String width;

	public String getCategory(){
		return this.category;
	}

	public String getHeight(){
		return this.height;
	}

	public String getMyClass(){
		return mClass;
	}

	public String getPrimary(){
		return this.primary;
	}

	public String getType(){
		return this.type;
	}

	public String getURI(){
		return this.uri;
	}

	public String getWidth(){
		return this.width;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public void setHeight(String height){
		this.height = height;
	}

	public void setMyClass(String mClass){
		this.mClass = mClass;
	}

	public void setPrimary(String primary){
		this.primary = primary;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setURI(String uri){
		this.uri = uri;
	}

	public void setWidth(String width){
		this.width = width;
	}
}
