/*
 * Holds a metadata JSON array by reference, as passed to the constructor, so it can be attached to
 * a delivery status update.
 */
package com.evdedex.api.ams.ms;

import org.json.JSONArray;

public class DeliveryStatusUpdateInfo {

    private JSONArray mMetadata;

    public DeliveryStatusUpdateInfo(JSONArray jsonArray) {
        this.mMetadata = jsonArray;
    }

    public JSONArray getMetadata() {
        return mMetadata;
    }

}
