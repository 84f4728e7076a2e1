/*
 * Parses one entry of a change list: reads its type string and hands the result object to
 * ConversationDetails for parsing.
 */
package com.evdedex.api.ams.cm;

import com.evdedex.api.ams.aam.ConversationDetails;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class Change {
    public String type;
    public ConversationDetails result;

    public Change(JSONObject source) throws JSONException {
        type = source.getString("type");
        result = new ConversationDetails(source.getJSONObject("result"));
    }
}
