package com.evdedex.messaging.model;

import android.database.Cursor;

import com.evdedex.api.ams.cm.types.CSAT;
import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.ams.cm.types.ConversationState;
import com.evdedex.api.ams.types.TTRType;
import com.evdedex.infra.log.LPMobileLog;

/**
 * Conversation model built from scratch, from a DB row, or from server data. Fields not set by a
 * constructor keep their defaults, such as -1 for close time and sequence.
 */
public class Conversation {
    //Members
    private CloseReason mCloseReason;
    private long mCloseTime;
    private long mStartTs;
    private int mUpdateInProgress;
    private String mConvServerID;
    private String mTargetId;
    private String mBrandId;
    private ConversationState mConversationState;
    private String mAssignedAgentServerId;
    private long mRequestId;
    private TTRType mConversationTTRType;
    private int mLastServerSequence;
    private static final String TAG = Conversation.class.getSimpleName();

    /*Unread messages */
    private int mUnreadMessages;
    private PendingConversationData mPendingConversationData;
    private CSAT.CSAT_SHOW_STATUS mShowedCSAT;
    private TTRManager mTTRManager;


    /* lifecycle */

    /**
     * Constructs new conversation
     *
     * @param targetId Reference to TargetId.
     */
    public Conversation(String targetId, String brandUuid) {
        // mConvServerID and mConversationState stay null here until set, and mUpdateInProgress
        // stays 0.
        LPMobileLog.d("AmsConversation", "constructor1");
        this.mPendingConversationData = new PendingConversationData();
        this.mShowedCSAT = CSAT.CSAT_SHOW_STATUS.NO_VALUE;
        this.mConversationTTRType = TTRType.NORMAL;
        // -1 marks a conversation with no close time yet.
        this.mCloseTime = -1;
        this.mTargetId = targetId;
        this.mBrandId = brandUuid;
        // -1 lets the first real sequence, including 0, pass the "greater than" check in
        // setLastServerSequence.
        mLastServerSequence = -1;
        mTTRManager = new TTRManager(mTargetId);
    }

    /**
     * Constructs new conversation from DB Cursor
     *
     * @param cursor Reference to DB cursor.
     */
    public Conversation(Cursor cursor) {
        LPMobileLog.d("AmsConversation", "constructor2");
        this.mPendingConversationData = new PendingConversationData();
        this.mShowedCSAT = CSAT.CSAT_SHOW_STATUS.NO_VALUE;
        // The manager is created only at the end, once mTargetId has been read, because it is
        // keyed by the target id.
        this.mTTRManager = null;
        this.mConversationTTRType = TTRType.NORMAL;
        this.mLastServerSequence = -1;
        this.mShowedCSAT = CSAT.CSAT_SHOW_STATUS.NO_VALUE;
        this.mCloseTime = -1;
        this.mUpdateInProgress = 0;

        // Stays null when the row stores -1 for close_reason.
        this.mCloseReason = null;

        this.mConvServerID = cursor.getString(cursor.getColumnIndex("conversationId"));
        this.mBrandId = cursor.getString(cursor.getColumnIndex("brandId"));
        this.mTargetId = cursor.getString(cursor.getColumnIndex("targetId"));
        int stateOrdinal = cursor.getInt(cursor.getColumnIndex("state"));
        // State is stored as an enum ordinal. Reordering ConversationState changes the meaning of
        // rows already saved, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        this.mConversationState = ConversationState.values()[stateOrdinal];
        this.mRequestId = cursor.getLong(cursor.getColumnIndex("request_id"));
        this.mLastServerSequence = cursor.getInt(cursor.getColumnIndex("last_server_sequence"));
        this.mAssignedAgentServerId = cursor.getString(cursor.getColumnIndex("assignedAgentId"));
        int ttrGroup = cursor.getInt(cursor.getColumnIndex("ttr_type"));
        // TTR type is also stored by ordinal, so the same ordering rule applies to TTRType.
        this.mConversationTTRType = TTRType.values()[ttrGroup];
        // CSAT status is mapped through its stored value rather than its ordinal.
        this.mShowedCSAT = CSAT.CSAT_SHOW_STATUS.getShownCsatForValue(cursor.getInt(cursor.getColumnIndex("showed_csat")));
        this.mCloseTime = cursor.getLong(cursor.getColumnIndex("close_time"));
        int closeReasonOrdinal = cursor.getInt(cursor.getColumnIndex("close_reason"));
        // -1 means no close reason was stored
        if (closeReasonOrdinal != -1) {
            this.mCloseReason = CloseReason.values()[closeReasonOrdinal];
        }
        this.mUnreadMessages = cursor.getInt(cursor.getColumnIndex("unread_msg"));
        this.mStartTs = cursor.getLong(cursor.getColumnIndex("start_time"));
        this.mUpdateInProgress = cursor.getInt(cursor.getColumnIndex("updating_in_progress_semaphore"));
        mTTRManager = new TTRManager(mTargetId);

    }
    /**
     * Constructs new conversation from ConversationData.
     *
     * @param conversationData Reference to conversationData.
     */
    public Conversation(ConversationData conversationData) {
        // The data's lastServerSequence and csat are not copied. The sequence starts at -1 and the
        // CSAT status at NO_VALUE.
        this.mPendingConversationData = new PendingConversationData();
        this.mShowedCSAT = CSAT.CSAT_SHOW_STATUS.NO_VALUE;
        this.mTTRManager = null;
        this.mConversationTTRType = TTRType.NORMAL;
        this.mLastServerSequence = -1;
        this.mUpdateInProgress = 0;

        this.mCloseReason = null;

        this.mTargetId = conversationData.targetId;
        this.mBrandId = conversationData.brandId;
        this.mConvServerID = conversationData.conversationId;
        this.mRequestId = conversationData.requestId;
        this.mConversationState = conversationData.state;
        // Replaces the NORMAL default set above with whatever the data holds, null included.
        this.mConversationTTRType = conversationData.conversationTTRType;
        this.mAssignedAgentServerId = conversationData.assignedAgentServerId;
        this.mStartTs = conversationData.startTs;
        this.mUnreadMessages = conversationData.unreadMessages;
        this.mCloseReason = conversationData.closeReason;
        // The close time comes from the data's end timestamp.
        this.mCloseTime = conversationData.endTs;
        mTTRManager = new TTRManager(mTargetId);
    }

    /* public methods */

    /**
     * Returns mAssignedAgentServerId.
     *
     * @return the server id of the assigned agent.
     */
    public String getAssignedAgentServerId() {
        return mAssignedAgentServerId;
    }

    /**
     * Returns mBrandId.
     *
     * @return the conversationBrandId.
     */
    public String getBrandId() {
        return mBrandId;
    }

    /**
     * Returns mCloseReason.
     *
     * @return close reason.
     */
    public CloseReason getCloseReason() {
        return mCloseReason;
    }

    /**
     * Returns mCloseTime.
     *
     * @return mCloseTime.
     */
    public long getCloseTime() {
        return mCloseTime;
    }

    /**
     * Returns the conversation server id.
     *
     * @return mConvServerID.
     */
    public String getConversationServerId() {
        return mConvServerID;
    }

    /**
     * Returns the conversation TTR Type for this conversation
     *
     * @return TTRType
     * @see TTRType
     */
    public TTRType getConversationTTRType() {
        return mConversationTTRType;
    }

    /**
     * Returns the mLastServerSequence for this conversation.
     *
     * @return int
     */
    public int getLastServerSequence() {
        return mLastServerSequence;
    }

    /**
     * Returns an PendingConversationData tied to this conversation.
     *
     * @return PendingData held on this conversation.
     */
    public PendingConversationData getPendingData() {
        return mPendingConversationData;
    }


    /**
     * Returns the conversation mRequestId.
     *
     * @return long
     */
    public long getRequestId() {
        return mRequestId;
    }

    /**
     * Returns mStartTs of conversation
     *
     * @return the start time of conversation
     */
    public long getStartTs() {
        return mStartTs;
    }

    /**
     * Returns mConversationState.
     *
     * @return ConversationState.
     */
    public ConversationState getState() {
        return mConversationState;
    }

    /**
     * Returns ttr manager
     *
     * @return TTRManager.
     */
    protected TTRManager getTTRManager() {
        return mTTRManager;
    }

    /**
     * Returns the conversation mTargetId.
     *
     * @return mTargetId.
     */
    public String getTargetId() {
        return mTargetId;
    }

    /**
     * Returns mUnreadMessages.
     *
     * @return mUnreadMessages.
     */
    public int getUnreadMessages() {
        return mUnreadMessages;
    }

    /**
     * Returns mUpdateInProgress.
     *
     * @return mUpdateInProgress.
     */
    public int getUpdateInProgress() {
        return mUpdateInProgress;
    }


    /**
     * Checks to see if this is an open conversation
     * @return <code>true</code> if is opened.
     */
    public boolean isConversationOpen() {
        // Only OPEN counts. Every other state, and a null state, gives false.
        return mConversationState == ConversationState.OPEN;
    }

    /**
     * Returns mShowedCSAT of conversation
     *
     * @return mShowedCSAT
     */
    public CSAT.CSAT_SHOW_STATUS isShowedCSAT() {
        // Returns the status enum, not a boolean, despite the "is" prefix.
        LPMobileLog.d(TAG, "isShowedCSAT:" + mShowedCSAT);
        return mShowedCSAT;
    }

    /**
     * Sets the Agent assigned to this conversation.
     *
     * @param assignedAgentId Assigned Agent server id.
     */
    protected void setAssignedAgentServerId(String assignedAgentId) {
        mAssignedAgentServerId = assignedAgentId;
    }


    /**
     * Sets the mBrandId.
     *
     * @param brandId Brand id.
     */
    protected void setBrandId(String brandId) {
        this.mBrandId = brandId;
    }

    /**
     * Sets the mCloseReason.
     *
     * @param closeReason close reason.
     */
    public void setCloseReason(CloseReason closeReason) {
        this.mCloseReason = closeReason;
    }

    /**
     * Sets the close time of conversation.
     *
     * @param closeTime close time.
     */
    public void setCloseTime(long closeTime) {
        this.mCloseTime = closeTime;
    }

    /**
     * Sets the conversation TTR Type.
     *
     * @param ttrType - TTR Type.
     * @see TTRType
     */
    protected void setConversationTTRType(TTRType ttrType) {
        LPMobileLog.d(TAG, "Setting conversation ttr type: " + ttrType);
        mConversationTTRType = ttrType;
    }

    /**
     * Sets the mLastServerSequence for this conversation, only if it is greater than the current one.
     *
     * @param serverSequence server sequence
     */
    protected void setLastServerSequence(int serverSequence) {
        // The value only ever moves forward, so stale or replayed sequences are ignored. With a
        // current value of 5, passing 3 keeps 5 and passing 7 stores 7.
        if (serverSequence > mLastServerSequence) {
            mLastServerSequence = serverSequence;
        }
    }

    /**
     * Sets the mRequestId for this conversation.
     *
     * @param requestId Server requestId id.
     */
    protected void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /**
     * Sets the server id for this conversation.
     *
     * @param serverId Server conversation id.
     */
    protected void setServerId(String serverId) {
        mConvServerID = serverId;
    }

    /**
     * Sets the mShowedCSAT for this conversation.
     *
     * @param showedCSAT status indicating whether csat was shown.
     */
    protected void setShowedCSAT(CSAT.CSAT_SHOW_STATUS showedCSAT) {
        LPMobileLog.d(TAG, "setShowedCSAT:" + showedCSAT);
        mShowedCSAT = showedCSAT;
    }

    /**
     * Sets the start time for this conversation.
     *
     * @param s start time of conversation.
     */
    public void setStartTs(long s) {
        mStartTs = s;
    }

    /**
     * Updates the State of the conversation.
     *
     * @param state conversation state.
     */
    protected void setState(ConversationState state) {
        mConversationState = state;
    }

    /**
     * Sets the number of unread messages for this conversation.
     *
     * @param unreadMessages unread messages.
     */
    public void setUnreadMessages(int unreadMessages) {
        mUnreadMessages = unreadMessages;
    }

    /**
     * Sets the mUpdateInProgress of conversation.
     *
     * @param updateInProgress update in progress value.
     */
    public void setUpdateInProgress(int updateInProgress) {
        this.mUpdateInProgress = updateInProgress;
    }


}
