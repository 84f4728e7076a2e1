/*
 * Schedules one delayed timeout message per outgoing request on a DispatchQueue and reports to the
 * listener when that message fires before being removed. add() queues a message whose what is the
 * request id and whose obj carries brand, conversation, type and event id, with a delay of 40000
 * ms for PUBLISH or 15000 ms for KEEP_ALIVE, plus an extra timeout. remove() cancels by request id
 * when the server answers. handleMsgImmediately() swaps a pending entry for a zero-delay one.
 * Expired messages come back through onHandleMessage, which the constructor registers as the
 * queue's callback.
 */
package com.evdedex.messaging.network;

import android.os.Message;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.infra.utils.HandleMessageCallback;
import com.evdedex.messaging.network.http.MessageTimeoutListener;

/**
 * This wrapper handles cases were PUBLISH_EVENT and KEEP_ALIVE did not receive response.
 *
 */

public class MessageTimeoutQueue implements HandleMessageCallback {

    private final static String TAG = MessageTimeoutQueue.class.getSimpleName();

    // PUBLISH_EVENT = 40 seconds
    private static final int PUBLISH_TIMEOUT = 40 * 1000;
    // KEEP_ALIVE = 15 seconds
    private static final int KEEP_ALIVE_TIMEOUT = 15 * 1000;
    // Callback to the controller when Message timeout has expired.
    private final MessageTimeoutListener mMessageTimeoutListener;

    /**
     * Pending timeouts are keyed by Message.what, the request id, which is also the key that
     * remove() and handleMsgImmediately() pass to removeMessage.
     */
    private DispatchQueue mMessagesQueue;

    public MessageTimeoutQueue(MessageTimeoutListener messageTimeoutListener) {
        mMessageTimeoutListener = messageTimeoutListener;

        mMessagesQueue = new DispatchQueue(TAG, 10);
        // Registering this object as the handler is what routes expired messages to
        // onHandleMessage; it is done in the constructor, so it is in place before any add.
        mMessagesQueue.setHandleMessageCallback(this);
    }

    /**
     * Overload with no event id, so an expired PUBLISH reports a null eventId to
     * onPublishMessageTimeout.
     */
    public void add(MessageType messageType, int msgHandlerWhat, String brandId, String conversationId, int timeout) {
        add(messageType, msgHandlerWhat, brandId, conversationId, null, timeout);
    }

    /**
     * Overload with no extra time: PUBLISH waits exactly 40000 ms and KEEP_ALIVE waits 15000 ms.
     */
    public void add(MessageType messageType, int msgHandlerWhat, String brandId, String conversationId, String eventId) {
        add(messageType, msgHandlerWhat, brandId, conversationId, eventId, 0);
    }

    /**
     * The total delay is the base for the type plus timeout, e.g. PUBLISH with timeout 5000 gives
     * 40000 + 5000 = 45000 ms. A null type matches neither branch and schedules nothing.
     */
    public void add(MessageType messageType, int msgHandlerWhat, String brandId, String conversationId, String eventId, int timeout) {
        LPMobileLog.d(TAG, "Adding message. requestId: " + msgHandlerWhat + " brandId: " + brandId + " conversationId: " + conversationId);
        Message amsMessage = Message.obtain();
        amsMessage.what = msgHandlerWhat;
        amsMessage.obj = new BrandConversationObj(brandId, conversationId, messageType, eventId);

        if (messageType == MessageType.PUBLISH) {
            mMessagesQueue.sendMessage(amsMessage, PUBLISH_TIMEOUT + timeout);
        } else if (messageType == MessageType.KEEP_ALIVE) {
            // Any pending keep-alive with the same id is dropped first, so a repeated keep-alive
            // restarts its timer instead of adding a second one. PUBLISH adds do not remove
            // earlier entries.
            remove(msgHandlerWhat);
            mMessagesQueue.sendMessage(amsMessage, KEEP_ALIVE_TIMEOUT + timeout);
        }
    }

    /**
     * Acts only if removing an entry for this id succeeds. In that case the entry is re-queued
     * with delay 0, so the listener sees the timeout at once. If the id already fired or was
     * removed, nothing is sent.
     */
    public void handleMsgImmediately(MessageType messageType, int msgHandlerWhat, String brandId, String conversationId, String eventId) {
        boolean isRemoved = remove(msgHandlerWhat);
        if (isRemoved) {
            LPMobileLog.d(TAG, "Sending message now. requestId: " + msgHandlerWhat + " brandId: " + brandId + " conversationId: " + conversationId);

            Message amsMessage = Message.obtain();
            amsMessage.what = msgHandlerWhat;
            amsMessage.obj = new BrandConversationObj(brandId, conversationId, messageType, eventId);

            if (messageType == MessageType.PUBLISH) {
                mMessagesQueue.sendMessage(amsMessage, 0);
            } else if (messageType == MessageType.KEEP_ALIVE) {
                remove(msgHandlerWhat);
                mMessagesQueue.sendMessage(amsMessage, 0);
            }
        }
    }

    /**
     * Timeout expired. Move PUBLISH event to ERROR queue.
     */
    @Override
    public void onHandleMessage(Message msg) {
        // The cast relies on every queued message having been built by add or handleMsgImmediately
        // with a BrandConversationObj payload.
        int requestId = msg.what;
        BrandConversationObj brandConversationObj = (BrandConversationObj)msg.obj;
        LPMobileLog.d(TAG, "Timeout expired on messages. Set state to Error. requestId: " + requestId + " brandId: " +
                brandConversationObj.brandId + " conversationId: " + brandConversationObj.conversationId);

        // Only PUBLISH reaches the event-level callback, and it comes before the brand-level one.
        // KEEP_ALIVE reaches only onMessageTimeout.
        if (brandConversationObj.type == MessageType.PUBLISH) {
            mMessageTimeoutListener.onPublishMessageTimeout(brandConversationObj.brandId, brandConversationObj.eventId, brandConversationObj.conversationId);
        }

        mMessageTimeoutListener.onMessageTimeout(brandConversationObj.brandId);
    }

    /**
     * Prevent event from being moved to ERROR queue.
     */
    public boolean remove(int requestId) {
        LPMobileLog.d(TAG, "Remove message from queue. requestId: " + requestId);
        // Returns the queue's answer on whether an entry was found, which handleMsgImmediately
        // uses to decide whether to fire early.
        return mMessagesQueue.removeMessage(requestId);
    }

    public void removeAll() {
        LPMobileLog.d(TAG, "Remove all messages from queue.");
        // Clears every pending timeout, so none of them will reach the listener.
        mMessagesQueue.cleanupQueue();
    }

    /**
     * Payload carried in Message.obj, so onHandleMessage can tell the type and ids without keeping
     * a separate table.
     */
    private static class BrandConversationObj {
        String brandId;
        String conversationId;
        MessageType type;
        String eventId;

        public BrandConversationObj(String brandId, String conversationId, MessageType type, String eventId) {
            this.brandId = brandId;
            this.conversationId = conversationId;
            this.type = type;
            this.eventId = eventId;
        }
    }

    public enum MessageType {
        KEEP_ALIVE,
        PUBLISH
    }
}
