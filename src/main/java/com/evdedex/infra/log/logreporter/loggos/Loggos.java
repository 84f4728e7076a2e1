/*
 * Collects log messages in a bounded in-memory queue and ships them in bulk through an HTTP sender
 * to a remote log service. Domain and target id come from init, which also stores them in
 * preferences, or are read back from preferences in the constructor. addMessage only queues;
 * sendMessageImmediately and shutdown try to flush the whole queue. A flush happens only when the
 * network is up and at least an hour has passed since the last flush, which is also kept in
 * preferences. Failed batches come back through onError and are put back at the queue head.
 */
package com.evdedex.infra.log.logreporter.loggos;

import android.text.TextUtils;

import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.log.logreporter.loggos.logsender.HttpLogSender;
import com.evdedex.infra.log.logreporter.loggos.logsender.LogSender;
import com.evdedex.infra.log.logreporter.loggos.logsender.LogSenderCallback;
import com.evdedex.infra.managers.PreferenceManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Loggos implements LogSenderCallback<Exception> {
    public static final String PREFS_KEY_LOGGOS_DOMAIN = "prefs_key_loggos_domain";
    public static final String PREFS_KEY_LOGGOS_TARGETID = "prefs_key_loggos_targetid";
    public static final String TAG = Loggos.class.getSimpleName();
    /**
     * Queue cap; when full, the oldest entry is dropped to make room.
     */
    private static final int MAX_QUEUE_SIZE = 100;
    /**
     * Minimum gap between bulk sends: 3,600,000 ms.
     */
    private static final long NUM_OF_MILLISECONDS_BETWEEN_ERRORS = 3600 * 1000; // One hour in milliseconds
    private static final String PREFS_KEY_LAST_TIME_ERROR_SENT_PREFS = "prefs_key_last_time_error_sent";
    private static final String DEFAULT_BRANDID_FOR_PREFS = "default_brand";
    /**
     * Newest message at the head, oldest at the tail; guarded by mQueueLock.
     */
    private LinkedList<LoggosMessage> mMessageQueue;
    private LogSender mLogSender;
    private String mDomain;
    private String mTargetId;
    private long mLastTimeErrorSent;
    private final Object mQueueLock = new Object();


    public Loggos() {
        mLogSender = new HttpLogSender();
        mMessageQueue = new LinkedList<LoggosMessage>();
        validateDomainAndBrand();
    }

    /**
     * Example: with 100 queued, adding the 101st removes the tail (oldest) and puts the new one at
     * the head, so the size stays 100.
     */
    private void addMessageToQueue(LoggosMessage message) {
        synchronized (mQueueLock) {
            if (mMessageQueue.size() >= MAX_QUEUE_SIZE)
                mMessageQueue.removeLast();
            mMessageQueue.addFirst(message);
        }

    }

    private boolean isNetworkAvailable() {
        return InternetConnectionService.isNetworkAvailable();
    }

    /**
     * Copies and clears the queue under the lock, so messages added during the send land in a
     * fresh queue. If the network is down or the hour has not passed, nothing is sent and the
     * queue is kept.
     */
    private void sendAllQueue() {
        if(isNetworkAvailable() && isShouldSendError()) {
            // Copy the message list
            List<LoggosMessage> messageArrayList = new ArrayList<LoggosMessage>();
            LPMobileLog.d(TAG, "sendAllQueue: Start: " + System.currentTimeMillis());
            synchronized (mQueueLock) {
                LPMobileLog.d(TAG, "sendAllQueue: Copy message list and clear " + mMessageQueue.size() + " messages");
                messageArrayList.addAll(mMessageQueue);
                mMessageQueue.clear();
                LPMobileLog.d(TAG, "sendAllQueue: Sending all repository, " + messageArrayList.size() + " messages");
                mLogSender.sendBulk(mDomain, messageArrayList);
                // The timestamp is persisted so the one-hour gap also holds across new Loggos
                // instances and app restarts.
                mLastTimeErrorSent = System.currentTimeMillis();
                PreferenceManager.getInstance().setLongValue(PREFS_KEY_LAST_TIME_ERROR_SENT_PREFS, DEFAULT_BRANDID_FOR_PREFS, mLastTimeErrorSent);
            }
            LPMobileLog.d(TAG, "sendAllQueue: End: " + System.currentTimeMillis());
        } else {
            LPMobileLog.d(TAG, "sendAllQueue: Network is not available or didn't pass enough time for next sending. Didn't send messages");
        }
    }

    /**
     * Fills only fields that are still null, from preferences under a shared default key; anything
     * set by an earlier init is reused this way.
     */
    private void validateDomainAndBrand() {
        if(mDomain == null) {
            mDomain = PreferenceManager.getInstance().getStringValue(PREFS_KEY_LOGGOS_DOMAIN, DEFAULT_BRANDID_FOR_PREFS, null);
            LPMobileLog.d(TAG, "validateDomainAndBrand: Get domain from preferences: " + mDomain);
        }

        if(mTargetId == null) {
            mTargetId = PreferenceManager.getInstance().getStringValue(PREFS_KEY_LOGGOS_TARGETID, DEFAULT_BRANDID_FOR_PREFS, null);
            LPMobileLog.d(TAG, "validateDomainAndBrand: Get targetId from preferences: " + mTargetId);
        }
    }

    // This method does not send instantly, it only documents in a queue for later send
    public void addMessage(LoggosMessage message) {
        if(message == null) {
            LPMobileLog.d(TAG, "addMessage: log message is null. Did not send to Loggos");
            return;
        }
        // An account id already on the message wins; the target id is only a fallback.
        if(TextUtils.isEmpty(message.getAccountId()) && mTargetId != null) {
            message.setAccountId(mTargetId);
        }
        addMessageToQueue(message);
    }

    public String getDomain() { return mDomain; }

    public String getTargetId() { return mTargetId; }

    /**
     * Unlike setDomain and setTargetId, this also persists both values for later instances.
     */
    public void init(String targetId, String domain) {
        mTargetId = targetId;
        mDomain = domain;
        LPMobileLog.d(TAG, "init: save domain: " + mDomain + ", targetId: " + mTargetId + " to prefs");
        PreferenceManager.getInstance().setStringValue(PREFS_KEY_LOGGOS_DOMAIN, DEFAULT_BRANDID_FOR_PREFS, mDomain);
        PreferenceManager.getInstance().setStringValue(PREFS_KEY_LOGGOS_TARGETID, DEFAULT_BRANDID_FOR_PREFS, mTargetId);
    }

    /**
     * Re-reads the stored time on each call, defaulting to 0 so the first ever send passes.
     * Example: last send at t, now t+1,800,000 ms gives 1,800,000, not above 3,600,000, so false.
     */
    public boolean isShouldSendError() {
        mLastTimeErrorSent = PreferenceManager.getInstance().getLongValue(PREFS_KEY_LAST_TIME_ERROR_SENT_PREFS, DEFAULT_BRANDID_FOR_PREFS, 0);
        boolean res = ((System.currentTimeMillis() - mLastTimeErrorSent) > NUM_OF_MILLISECONDS_BETWEEN_ERRORS);
        if (!res) {
            LPMobileLog.d(TAG, "Time from last error is less than " + NUM_OF_MILLISECONDS_BETWEEN_ERRORS + " millis. No need to send to loggos");
        }
        return res;
    }

    // Put the failed messages back at the top of the queue
    @Override
    public void onError(List<LoggosMessage> errorMessages, Exception e) {
        LPMobileLog.d(TAG, "onError: Error sending messages. Add them back to top of stack (exception: " + e + ")");
        synchronized(mQueueLock) {
            // Inserting the whole list at index 0 puts the failed batch ahead of newer messages,
            // keeping its own order.
            mMessageQueue.addAll(0, errorMessages);
        }
    }

    @Override
    public void onSuccess() {
        LPMobileLog.d(TAG, "onSuccess: Messages sent successfully");
    }

    public void sendMessageImmediately(LoggosMessage message) {
        LPMobileLog.d(TAG, "sendMessageImmediately: Sending message");

        if(message == null) {
            LPMobileLog.d(TAG, "sendMessage: log message is null. Did not send to Loggos");
            return;
        }

        // Without domain, target id or network the message is queued as is; its account id is
        // filled later only if it goes through this path again.
        if (mDomain == null || mTargetId == null ||
                !isNetworkAvailable()) {
            LPMobileLog.d(TAG, "sendMessage: log sender is not initialized yet. Store the message for future sending");
            addMessageToQueue(message);
            return;
        }

        // set message targetId if it wasn't passed
        if(TextUtils.isEmpty(message.getAccountId())) {
            message.setAccountId(mTargetId);
        }

        // add message to queue
        addMessageToQueue(message);

        // send all queue
        sendAllQueue();

    }

    /**
     * Does not persist; a new instance reads the old stored value.
     */
    public void setDomain(String domain) {
        mDomain = domain;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    // send all messages in queue
    public void shutdown() {
        // Subject to the same network and hourly checks, so messages can remain unsent.
        sendAllQueue();
    }
}
