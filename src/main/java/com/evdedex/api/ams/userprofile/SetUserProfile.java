/*
 * Sends a user profile to be stored, using the profile's own addToJson to fill the request body.
 */
package com.evdedex.api.ams.userprofile;

import com.evdedex.api.AbstractRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserProfile extends AbstractRequest {

    private static final String TAG = SetUserProfile.class.getSimpleName();


    public UserProfile currentProfile;


    public SetUserProfile(UserProfile currentProfile) {
        this.currentProfile = currentProfile;
    }


    @Override
    public String getMessageType() {
        return ".ams.userprofile.SetUserProfile";
    }


    @Override
    protected void toJson(JSONObject jsonRoot) throws JSONException {
        // currentProfile and its private data must be non-null, since addToJson writes the nested
        // privateData object.
        currentProfile.addToJson(body);
        jsonRoot.put("body", body);
    }
}
