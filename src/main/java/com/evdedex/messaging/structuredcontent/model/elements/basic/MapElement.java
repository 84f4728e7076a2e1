/*
 * Models a map location element that may carry click actions and stores its coordinates as floats
 * parsed from JSON strings.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data class for the Map Location element
 */
public class MapElement extends ActionableElement {

    private float mLatitude;
    private float mLongitude;

    public MapElement() {
        super("map");
    }

    //Create From JSON
    public MapElement(JSONObject json) throws JSONException {
        super(json);
        // Both "la" and "lo" are required; getString throws JSONException when either is missing.
        String latitude = json.getString("la");
        String longitude = json.getString("lo");

        // Float.valueOf throws NumberFormatException for non-numeric text; e.g. "32.0853" becomes
        // 32.0853f, kept only to float precision.
        this.mLatitude = Float.valueOf(latitude);
        this.mLongitude = Float.valueOf(longitude);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public float getLatitude() {
        return mLatitude;
    }

    public float getLongitude() {
        return mLongitude;
    }

    @Override
    public String toString() {
        String str = getClass().getSimpleName() + " - " + mLatitude + " : " + mLongitude + " \n";
        return str;
    }
}
