/*
 * Base for incoming conversation-change messages: parses the common response fields through the
 * superclass, then a body holding a subscription id and a list of Change entries.
 */
package com.evdedex.api.ams.cm;

import android.text.TextUtils;

import com.evdedex.api.AbstractResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class ConversationChangeNotification extends AbstractResponse {
    public Body body;

    public ConversationChangeNotification(JSONObject source) throws JSONException {
        super(source);
        body = new Body(source.getJSONObject("body"));
    }

    @Override
    public Object getBody() {
        return body;
    }

    public static class Body {
        public String subscriptionId;
        public Change[] changes;

        public Body(JSONObject source) throws JSONException {
            subscriptionId = source.getString("subscriptionId");
            // getString already fails on a missing key; this also rejects a present but empty id.
            if (TextUtils.isEmpty(subscriptionId)) {
                throw new JSONException("no subscription id");
            }

            JSONArray changesRaw = source.getJSONArray("changes");
            changes = new Change[changesRaw.length()];
            // An empty changes array yields a zero-length array; any malformed entry aborts the
            // whole parse.
            for (int i = 0; i < changes.length; i++) {
                changes[i] = new Change(changesRaw.getJSONObject(i));
            }
        }
    }
}
