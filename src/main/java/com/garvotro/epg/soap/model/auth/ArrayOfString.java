/*
 * Wraps a list of attribute-name strings, creating an empty ArrayList on first access so
 * getAttrName never returns null.
 */
package com.garvotro.epg.soap.model.auth;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfString {

    protected List<String> attrName;

    public List<String> getAttrName() {
        if (attrName == null) {
            attrName = new ArrayList();
        }
        return attrName;
    }

}
