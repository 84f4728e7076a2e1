/*
 * Incoming message that wraps the reply's body object as a ContentEventNotification. getType gives
 * the message type string to match on, and getResponseHandler builds an
 * OnlineEventDistributionHandler bound to the given Messaging client.
 */
package com.evdedex.api.ams.ms;

import com.evdedex.api.AbstractResponse;
import com.evdedex.api.ams.aam.ContentEventNotification;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.OnlineEventDistributionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineEventDistribution extends AbstractResponse
{
	public static final String ONLINE_EVENT_DISTRIBUTION_TYPE = ".ams.ms.OnlineEventDistribution";
	
	ContentEventNotification body;
	
	public OnlineEventDistribution(JSONObject response) throws JSONException {
		super(response);
		// Throws JSONException if body is missing, so no instance exists without a notification.
		body = new ContentEventNotification(
				response.getJSONObject("body")); 
	}

	public static String getType()
	{
		return ONLINE_EVENT_DISTRIBUTION_TYPE;
	}

	public static BaseResponseHandler getResponseHandler(Messaging client) {
		// Builds a new handler on every call instead of reusing one.
		return new OnlineEventDistributionHandler(client);
	}

	@Override
	public ContentEventNotification getBody() {
		return body;
	}

}
