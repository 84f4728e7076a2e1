/*
 * Turns a push notification, given as a string map or a Bundle, into a PushMessage. The message
 * text is split at its first colon into agent name and body. A JSON payload string, when present,
 * supplies the conversation id, backend service and unread badge count. Both public entry points
 * catch any exception, log it, and return null, so a malformed payload yields no message at all.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.model.PushMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {

    private static final String TAG = PushMessageParser.class.getSimpleName();

    private static final String DELIMITER = ":";
    private static final String KEY_CONVERSATION_ID = "conversationId";
    private static final String KEY_BADGE_UNREAD_COUNTER = "badge";
    private static final String KEY_BACKEND_SERVICE = "backendService";
    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_COLLAPSE = "collapse_key";
    private static final String KEY_MESSAGE = "message";


    /**
     * Copies every entry as a string extra; a null map throws here, which parse turns into a null
     * result.
     */
    public static Bundle convertDataToBundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Returns null on any parsing failure, for example a payload that is not valid JSON.
     */
    @Nullable
    public static PushMessage parse(String brandId, Map<String, String> data) {
        PushMessage pushMessage = null;
        try {
            pushMessage = parsePushMessage(brandId, convertDataToBundle(data));
        } catch (Exception e) {
            LPMobileLog.e(TAG, "Push message parsing error");
        }
        return pushMessage;
    }


    public static PushMessage parseBundle(String brandId, Bundle data) {
        PushMessage pushMessage = null;
        try {
            pushMessage = parsePushMessage(brandId, data);
        } catch (Exception e) {
            LPMobileLog.e(TAG, "Push message parsing error");
        }
        return pushMessage;
    }


    /**
     * Never returns null: it either builds a message or throws, which leaves handling failures to
     * the two callers.
     */
    @NonNull
    private static PushMessage parsePushMessage(String brandId, Bundle data) throws JSONException {
        // Remains empty when the text has no delimiter.
        String agentName = "";


        final String collapseKey = data.getString(KEY_COLLAPSE);

        String messageWithAgent = data.getString(KEY_MESSAGE);
        // Without a delimiter the whole text is the message
        String message = messageWithAgent;
        // Defaults used when the payload is absent; optString also yields an empty string for
        // missing keys, so these fields are never null.
        String conversationId = "";
        String backendService = "";
        if (!TextUtils.isEmpty(messageWithAgent)) {
            // Only the first colon splits the text: "Agent: see you at 10:30" gives agent "Agent"
            // and message "see you at 10:30". A null or empty text leaves message as it is.
            int index = messageWithAgent.indexOf(DELIMITER);
            if (index != -1) {
                agentName = messageWithAgent.substring(0, index).trim();
                message = messageWithAgent.substring(index + 1, messageWithAgent.length()).trim();

            }
        }

        PushMessage pushMessage = new PushMessage(brandId, agentName, message);
        //parse the payload
        String data2 = data.getString(KEY_PAYLOAD);
        if (!TextUtils.isEmpty(data2)) {
            // A malformed payload throws JSONException, which makes the whole parse return null.
            JSONObject jsonObject = new JSONObject(data2);
            conversationId = jsonObject.optString(KEY_CONVERSATION_ID);
            backendService = jsonObject.optString(KEY_BACKEND_SERVICE);
            String badge = jsonObject.optString(KEY_BADGE_UNREAD_COUNTER);
            // isDigitsOnly rejects signs and spaces, so "-3" or " 3" leave the counter unset. A
            // digit string too large for an int makes Integer.valueOf throw NumberFormatException,
            // which discards the whole message.
            if (!TextUtils.isEmpty(badge) && TextUtils.isDigitsOnly(badge)) {
                pushMessage.setCurrentUnreadMessgesCounter(Integer.valueOf(badge));
            }

        }
        // Set after the payload block so the empty defaults apply when there is no payload.
        pushMessage.setConversationId(conversationId);
        pushMessage.setCollapseKey(collapseKey);
        pushMessage.setBackendService(backendService);
        return pushMessage;
    }
}
