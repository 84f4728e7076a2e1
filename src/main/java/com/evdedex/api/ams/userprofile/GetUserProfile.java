/*
 * Requests a user profile and parses the answer. The request puts its constructor string directly
 * under the body key, with no nested object. Response turns the returned body object into a
 * UserProfile.
 */
package com.evdedex.api.ams.userprofile;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserProfile extends AbstractRequest {

    private static final String TAG = GetUserProfile.class.getSimpleName();


    String body;
    public static final String GET_USER_PROFILE_TYPE = ".ams.userprofile.GetUserProfile";
    public static final String BODY = "body";


    public GetUserProfile(String body) {
        this.body = body;
    }


    @Override
    public String getMessageType() {
        return GET_USER_PROFILE_TYPE;
    }

    @Override
    protected void toJson(JSONObject json) throws JSONException {
        // body is written as a plain string value rather than as an object.
        json.put(BODY, body);
    }


    public static class Response extends AbstractResponse<UserProfile> {
        UserProfile body;
        /**
         * Type string of the reply, formed by appending "$Response" to the request type.
         */
        public static final String GET_USER_PROFILE_RESPONSE_TYPE = GET_USER_PROFILE_TYPE + "$Response";

        public Response(JSONObject json) throws JSONException {
            super(json);
            // Construction fails with JSONException if body, userId or any required profile key is
            // missing.
            this.body = new UserProfile(json.getJSONObject("body"));
        }

        @Override
        public UserProfile getBody() {
            return body;
        }
    }

}
