/*
 * Abstract request for generating a URL. Subclasses build the body in toJson and may replace the
 * default message type. The shared Response wraps the reply's body object in a
 * BaseGenerateURLResponse, so every subclass receives its reply through this one type.
 */
package com.evdedex.api.ams.ms;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.AbstractResponse;
import com.evdedex.api.ams.aam.BaseGenerateURLResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGenerateURL extends AbstractRequest
{

	public static final String BASE_GENERATE_URL_TYPE = ".ams.ms.BaseGenerateURL";

	@Override
	protected abstract void toJson(JSONObject request) throws JSONException;

	@Override
	protected String getMessageType() {
		return BASE_GENERATE_URL_TYPE;
	}

	public static class Response extends AbstractResponse<BaseGenerateURLResponse>
	{
		private static final String TAG = "GenerateURLForUploadFile-Response";

		/**
		 * Equals ".ams.ms.BaseGenerateURL$Response", whatever message type the subclass sends.
		 */
		public static final String BASE_GENERATE_URL_RESPONSE_TYPE = BASE_GENERATE_URL_TYPE + "$Response";

		BaseGenerateURLResponse body;

		public Response(JSONObject response) throws JSONException {
			super(response);
			// Throws JSONException when the reply has no body object.
			this.body = new BaseGenerateURLResponse(response.getJSONObject("body"));
		}

		@Override
		public BaseGenerateURLResponse getBody() {
			return body;
		}

	}

}
