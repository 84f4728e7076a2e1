package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids are boxed Longs, so a null entry can be added, and unboxing it later would throw.
 */
public class ListOfIds {

    protected List<Long> id;

    /**
     * Gets the value of the id property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object. This is why there is not a
     * <CODE>set</CODE> method for the id property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Long }
     * 
     * 
     */
    public List<Long> getId() {
	// Created on the first call, so getId never returns null.
	if (id == null) {
	    id = new ArrayList<Long>();
	}
	return this.id;
    }

}
