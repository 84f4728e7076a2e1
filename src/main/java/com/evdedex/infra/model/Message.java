/*
 * Models a single chat message. The constructor decrypts the stored text with the given encryption
 * version and records sender, time and conversation identifiers. The local id, server sequence and
 * content type are filled in afterward through setters. Getters expose these values, and
 * getFullTimeString renders the timestamp as readable text.
 */
package com.evdedex.infra.model;

import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.utils.EncryptionVersion;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class represents a message.
 */
public class Message {

    private final static String TAG = Message.class.getSimpleName();

    /**
     * Bundle key under which message text is passed; the unread-indicator holder reads its bubble
     * text with it.
     */
    public final static String EXTRA_MESSAGE_TEXT = "EXTRA_MESSAGE_TEXT";

    /**
     * The local id stays 0 until setMessageId is called.
     */
    private long mId;
    private String mOriginatorId;
    private String mMessage;
    private long mTimeStamp;
    private String mContentType = "text/plain";
    private String mConversationId;
    private String mEventId;
    /**
     * Holds -1 until a sequence from the server is set.
     */
    private int mServerSequence = -1;

    public Message(String originatorId, String message, long timeStamp, String conversationId, String eventId, EncryptionVersion encryptionVersion){
        mOriginatorId = originatorId;
        // The decrypted text is what getMessage returns.
        mMessage = DBEncryptionHelper.decrypt(encryptionVersion, message);
        mTimeStamp = timeStamp;
        mConversationId = conversationId;
        mEventId = eventId;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getFullTimeString() {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mTimeStamp);
        // Uses the default locale and time zone, giving a full weekday and month name followed by
        // the hour and minute with an AM/PM marker.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm a");
        return formatter.format(cal.getTime());
    }

    public long getLocalId() {
        return mId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getOriginatorId() {
        return mOriginatorId;
    }

    public int getServerSequence() {
        return mServerSequence;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public void setConversationId(String mConversationId) {
        this.mConversationId = mConversationId;
    }

    public void setEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    public void setMessageId(long mMessageId) {
        this.mId = mMessageId;
    }

    public void setServerSequence(int mServerSequence) {
        this.mServerSequence = mServerSequence;
    }

    @Override
    public String toString() {
        return String.format("Message %s\nConversation id %s\nTimeStamp %s\nEventId %s\nServerSequence %s\nOriginatorId %s",
                mMessage, mConversationId, mTimeStamp, mEventId, mServerSequence, mOriginatorId);
    }
}
