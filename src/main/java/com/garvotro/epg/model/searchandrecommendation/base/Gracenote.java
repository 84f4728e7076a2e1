/*
 * Bundles two string values, images and reconcile, behind plain accessors; both stay null until
 * set, and nothing here checks their content.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class Gracenote{
	private String images;
	private String reconcile;

	public String getImages(){
		return this.images;
	}

	public String getReconcile(){
		return this.reconcile;
	}

	public void setImages(String images){
		this.images = images;
	}

	public void setReconcile(String reconcile){
		this.reconcile = reconcile;
	}
}
