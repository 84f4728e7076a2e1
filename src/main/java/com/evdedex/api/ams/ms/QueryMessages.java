/*
 * Request for a slice of a dialog's messages bounded by sequence numbers, paired with a Response
 * that turns the reply's body array into one ContentEventNotification per element. The value -1
 * marks maxQuantity and olderThanSequence as unset, so they are left out of the request, while
 * newerThanSequence is always sent.
 */
package com.evdedex.api.ams.ms;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;
import com.evdedex.api.ams.aam.ContentEventNotification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryMessages extends AbstractRequest
{
    public static final String MAX_QUANTITY = "maxQuantity";
    public static final String OLDER_THAN_SEQUENCE = "olderThanSequence";
    public static final String SEQUENCE1 = "sequence";

    private static final String QUERY_MESSAGES_TYPE = ".ams.ms.QueryMessages";

    public static final String DIALOG_ID = "dialogId";
    public static final String ORIGINATOR_ID = "originatorId";
    public static final String SEQUENCE = "sequence";
    public static final String SERVER_TIMESTAMP = "serverTimestamp";
    public static final String EVENT = "event";
    public static final String BODY = "body";
    public static final String NEWER_THAN_SEQUENCE = "newerThanSequence";

    public String dialogId;
    public int maxQuantity;
    public long olderThanSequence;
    public long newerThanSequence;

    /**
     * Pass -1 for maxQuantity or olderThanSequence to omit that field; for example (id, 20, -1, 0)
     * sends maxQuantity 20 and newerThanSequence 0 with no olderThanSequence.
     */
    public QueryMessages(String dialogId, int maxQuantity, long olderThanSequence, long newerThanSequence)
    {
        this.dialogId = dialogId;
        this.maxQuantity = maxQuantity;
        this.olderThanSequence = olderThanSequence;
        this.newerThanSequence = newerThanSequence;
    }

    @Override
    public String getMessageType()
    {
        return QUERY_MESSAGES_TYPE;
    }

    @Override
    protected void toJson(JSONObject query) throws JSONException
    {
        body.put(DIALOG_ID, dialogId);
        if (maxQuantity != -1)
            body.put(MAX_QUANTITY, maxQuantity);
        if (olderThanSequence != -1)
            body.put(OLDER_THAN_SEQUENCE, olderThanSequence);
        // Always written, even when it is -1 or 0, unlike the two optional fields above.
        body.put(NEWER_THAN_SEQUENCE, newerThanSequence);
        query.put("body", body);
    }

    public static class Response extends AbstractResponse
    {
        /**
         * Equals ".ams.ms.QueryMessages$Response".
         */
        public static final String QUERY_MESSAGES_RESPONSE_TYPE = QUERY_MESSAGES_TYPE + "$Response";

        ContentEventNotification[] body;

        public Response(JSONObject response) throws JSONException
        {
            super(response);
            // The reply body must be a JSON array, since getJSONArray throws JSONException
            // otherwise; an empty array gives a zero-length result.
            JSONArray bodyArray = response.getJSONArray(BODY);
            body = new ContentEventNotification[bodyArray.length()];
            for (int i = 0; i < body.length; i++)
            {
                // Each element must be a JSON object, and the result keeps the reply's order.
                body[i] = new ContentEventNotification((bodyArray.getJSONObject(i)));
            }
        }



        @Override
        public ContentEventNotification[] getBody()
        {
            return body;
        }

    }
}
