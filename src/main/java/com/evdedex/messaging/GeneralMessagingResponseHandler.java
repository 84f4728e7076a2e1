/*
 * Chooses a response handler for a general socket message by comparing its type string with the
 * types exposed by ExConversationChangeNotification and OnlineEventDistribution. A match builds
 * that class's handler around the stored controller, and any other type is logged as a warning and
 * answered with null.
 */
package com.evdedex.messaging;

import com.evdedex.api.ams.aam.ExConversationChangeNotification;
import com.evdedex.api.ams.ms.OnlineEventDistribution;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.infra.network.socket.GeneralResponseHandler;

public class GeneralMessagingResponseHandler extends GeneralResponseHandler {
    private static final String TAG = GeneralMessagingResponseHandler.class.getSimpleName();

    /**
     * Passed to each handler this factory builds, so both handler kinds act on the same
     * controller.
     */
    private final Messaging mController;

    GeneralMessagingResponseHandler(Messaging controller) {
        this.mController = controller;
    }

    @Override
    protected BaseResponseHandler createInstance(String messageType) {

        BaseResponseHandler responseHandler = null;

        // messageType is dereferenced before any check, so a null type throws instead of reaching
        // the warning branch.
        if (messageType.equals(ExConversationChangeNotification.getType())) {
            LPMobileLog.d("FLOW_RESPONSES_" + TAG, "Creating general response - ExConversationChangeNotification - for message type :" + messageType);
            responseHandler = ExConversationChangeNotification.getResponseHandler(mController);
        } else if (messageType.equals(OnlineEventDistribution.getType())) {
            LPMobileLog.d("FLOW_RESPONSES_" + TAG, "Creating general response - OnlineEventDistribution - for message type :" + messageType);
            responseHandler = OnlineEventDistribution.getResponseHandler(mController);
        } else {
            LPMobileLog.w("FLOW_RESPONSES_" + TAG, "Couldn't find general response for message type :" + messageType);
        }

        return responseHandler;
    }
}
