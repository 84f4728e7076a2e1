/*
 * Holds one long reload value, read and written through a plain getter and setter.
 */
package com.garvotro.epg.soap.model;

public class IconReload { 
    
	protected long reload;
	
	public long getReload() {
	
		return reload;
	}

	public void setReload(long reload) { 
		this.reload = reload;
}

	
}
