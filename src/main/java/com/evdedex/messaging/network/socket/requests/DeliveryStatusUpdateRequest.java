/*
 * Reports a delivery status for a set of messages in one conversation, identified by their
 * sequence numbers, as a PublishEvent of type AcceptStatusEvent. The status enum is sent by its
 * name. Optional extra info can be attached with setInfo before sending, because getData reads all
 * fields only when it serializes. The server's acknowledgment is accepted without action.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.ams.ms.DeliveryStatusUpdateInfo;
import com.evdedex.api.ams.ms.PublishEvent;
import com.evdedex.api.ams.ms.types.DeliveryStatus;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeliveryStatusUpdateRequest - request to send the delivery status of a message
 */
public class DeliveryStatusUpdateRequest extends BaseAMSSocketRequest<PublishEvent.Response, DeliveryStatusUpdateRequest> {

    private static final String TAG = DeliveryStatusUpdateRequest.class.getSimpleName();

    private String conversationId;
    private DeliveryStatus status;
    /**
     * The caller's list is kept by reference, so changes made to it before getData runs are
     * included in what is sent.
     */
    List<Integer> sequenceList;
    private PublishEvent.Type type = PublishEvent.Type.AcceptStatusEvent;
    /**
     * Stays null unless setInfo is called; the null is passed to PublishEvent as is.
     */
    private DeliveryStatusUpdateInfo mInfo = null;

    public DeliveryStatusUpdateRequest(String connectionUrl, String conversationId, DeliveryStatus status, List<Integer> sequences) {
        super(connectionUrl);
        this.conversationId = conversationId;
        this.status = status;
        this.sequenceList = sequences;
    }

    @Override
    protected String getData() {
        // Unboxes the list into an int array, e.g. [3, 4, 7] becomes {3, 4, 7}. The list must be
        // non-null and hold no null elements, or unboxing throws NullPointerException.
        int[] sequenceArray = new int[sequenceList.size()];
        int i = 0;
        for (Integer s : sequenceList) {
            sequenceArray[i++] = s;
        }
        PublishEvent publishEvent = new PublishEvent(conversationId, type, status.name(), sequenceArray, mInfo);
        return publishEvent.toJsonString(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    @Override
    protected BaseResponseHandler<PublishEvent.Response, DeliveryStatusUpdateRequest> getResponseHandler() {
        return new BaseResponseHandler<PublishEvent.Response, DeliveryStatusUpdateRequest>() {

            @Override
            public String getAPIResponseType() {
                return ".ams.ms.PublishEvent$Response";
            }

            @Override
            protected boolean handle(PublishEvent.Response response) {
                return true;
            }

            @Override
            protected PublishEvent.Response parse(JSONObject r) throws JSONException {
                return new PublishEvent.Response(r);
            }
        };

    }

    public void setInfo(DeliveryStatusUpdateInfo info) {
        mInfo = info;
    }
}
