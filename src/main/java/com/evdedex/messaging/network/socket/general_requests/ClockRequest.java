/*
 * Measures how far the device clock is from the server clock for one brand. getData sends a
 * GetClock request tagged with this request's id. When the reply arrives, the inner handler,
 * matched by the GetClock response type, subtracts the server's reported time from the local time.
 * It stores the result on the shared ConnectionsController under the brand id.
 */
package com.evdedex.messaging.network.socket.general_requests;

import com.evdedex.api.GetClock;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockRequest extends BaseAMSSocketRequest<GetClock.Response, ClockRequest> {

    private static final String TAG = ClockRequest.class.getSimpleName();

    private final String mBrandId;
    private ConnectionsController mConnectionController;

    public ClockRequest(ConnectionsController connectionsController, String connectionUrl, String brandId) {
        super(connectionUrl);
        mBrandId = brandId;
        mConnectionController = connectionsController;

    }

    @Override
    protected String getData() {
        return new GetClock().toJsonString(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    @Override
    protected BaseResponseHandler<GetClock.Response, ClockRequest> getResponseHandler() {
        return new ClockResponseHandler();
    }

    public class ClockResponseHandler extends BaseResponseHandler<GetClock.Response, ClockRequest> {

        @Override
        public String getAPIResponseType() {
            return GetClock.Response.GET_CLOCK_RESPONSE_TYPE;
        }

        @Override
        protected boolean handle(GetClock.Response response) {
            // A positive value means the device is ahead. For example, local 1000500 ms and server
            // 1000000 ms give 500. Local time is read when the reply is handled, so the gap also
            // includes the time the reply spent in transit.
            long clockDiff = System.currentTimeMillis() - response.body.currentTime;
            LPMobileLog.d(TAG, "The clock diff is " + clockDiff);
            mConnectionController.setClockDiff(mBrandId, clockDiff);
            return true;
        }

        @Override
        protected GetClock.Response parse(JSONObject r) {
            // On malformed JSON the error is logged and null is returned instead of an exception
            // being thrown.
            GetClock.Response response = null;
            try {
                response = new GetClock.Response(r);
            } catch (JSONException e) {
                LPMobileLog.e(TAG, "Error parsing get clock response");
            }
            return response;
        }

    }
}
