/*
 * Holds a list of UserAttribute entries; the getter creates an empty list on its first call and
 * returns that same list afterwards, so callers add items by changing it directly.
 */
package com.garvotro.epg.soap.model.auth;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfUserAttribute {

    protected List<UserAttribute> userAttribute;

    public List<UserAttribute> getUserAttribute() {
        if (userAttribute == null) {
            userAttribute = new ArrayList<UserAttribute>();
        }
        return userAttribute;
    }

}
