/*
 * Holds a brand's landscape and portrait image lists; each starts empty, so the getters return a
 * list rather than null until a setter replaces it.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import java.util.ArrayList;
import java.util.List;

public class Brand{
	private List<Landscape> landscape = new ArrayList<Landscape>();
	private List<Portrait> portrait = new ArrayList<Portrait>();

	public List<Landscape> getLandscape(){
		return this.landscape;
	}

	public List<Portrait> getPortrait(){
		return this.portrait;
	}

	public void setLandscape(List<Landscape> landscape){
		this.landscape = landscape;
	}

	public void setPortrait(List<Portrait> portrait){
		this.portrait = portrait;
	}
}
