package com.garvotro.epg.model.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the user attribute list. The getter always returns a list, never null.
 */
public class ArrayOfUserAttribute {
	protected List<UserAttribute> userAttribute;

	/**
	 * Gets the value of the userAttribute property.
	 * 
	 * 
	 * This method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object. This is why there is not a <CODE>set</CODE> method
	 * for the userAttribute property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUserAttribute().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link UserAttribute }
	 * 
	 * 
	 */
	public List<UserAttribute> getUserAttribute() {
		// The list is created lazily, so a missing list reads as empty and callers can add to it
		// straight away.
		if (userAttribute == null) {
			userAttribute = new ArrayList<UserAttribute>();
		}
		return this.userAttribute;
	}
}
