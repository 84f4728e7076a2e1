package com.garvotro.epg.model.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of attribute names. The getter always returns a list, never null.
 */
public class ArrayOfString {
	protected List<String> attrName;

	/**
	 * Gets the value of the attrName property.
	 * 
	 * 
	 * This method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object. This is why there is not a <CODE>set</CODE> method
	 * for the attrName property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAttrName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getAttrName() {
		// The list is created on first access, so an object whose list was never set reads as
		// empty rather than null.
		if (attrName == null) {
			attrName = new ArrayList<String>();
		}
		return this.attrName;
	}

}
