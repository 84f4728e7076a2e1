/*
 * Changes the time-to-response setting of one conversation over the socket. getData wraps the
 * conversation id, the TTR type and an integer value in an UpdateConversationField update for the
 * "TTRField" field. The reply is a plain string response and is only logged.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.ReqBody;
import com.evdedex.api.ams.cm.UpdateConversationField;
import com.evdedex.api.ams.types.TTRType;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeConversationTTRRequest extends BaseAMSSocketRequest<ReqBody.StringResp, ChangeConversationTTRRequest> {

    private static final String TAG = ChangeConversationTTRRequest.class.getSimpleName();
    private String mConversationId;
    private TTRType mTTRType;
    private int mValue;

    public ChangeConversationTTRRequest(String connectionUrl, String conversationId, TTRType ttrType, int value) {
        super(connectionUrl);
        mConversationId = conversationId;
        mTTRType = ttrType;
        mValue = value;
    }

    @Override
    protected String getData() {
        // Built anew on each call to getData, so the current request id is written into the
        // payload each time it is serialized.
        return new UpdateConversationField(mConversationId, "TTRField", mTTRType, mValue).toJsonString(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    /**
     * Returns a new handler on each call; it expects a ".ReqBody$StringResp" reply rather than a
     * typed response.
     */
    @Override
    protected BaseResponseHandler getResponseHandler() {
        return new BaseResponseHandler<ReqBody.StringResp, ChangeConversationTTRRequest>() {

            @Override
            public String getAPIResponseType() {
                return ".ReqBody$StringResp";
            }

            @Override
            protected boolean handle(ReqBody.StringResp response) {
                // Nothing else is done with the reply, so whether the change succeeded shows only
                // in the debug log; handle always reports it as handled.
                LPMobileLog.d(TAG, "Got change ttr response: " + response.getBody());
                return true;
            }

            @Override
            protected ReqBody.StringResp parse(JSONObject r) throws JSONException {
                return new ReqBody.StringResp(r);
            }

        };
    }

}
