/*
 * Loads conversation history from the server into the database for one brand, then reports when
 * the fetch has ended. Each conversation chosen for message querying gets an index, and
 * queryMessages puts a positive count of pending requests for that index on a shared blocking
 * queue. Each finished or failed request then puts -1 on the same queue. A runnable started by
 * WaitFetchConversationFinished drains the queue into per-index counters and adds a resolve
 * message to each closed conversation whose counter reaches zero. It stops when every index is
 * zero, after a 15 second gap, or on a socket-closed sentinel, and FinishFetching then runs from
 * the finally block or from the last resolve-message callback.
 */
package com.evdedex.messaging.commands.tasks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.ams.cm.types.ConversationState;
import com.evdedex.api.ams.types.TTRType;
import com.evdedex.api.ams.userprofile.UserProfile;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.utils.ThreadPoolExecutor;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.QueryMessagesCommand;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.ConversationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FetchConversationManager {

    private static final String TAG = FetchConversationManager.class.getSimpleName();

    /**
     * Number of leading indices treated as UI conversations. It is overwritten at the start of
     * every fetch and read later on the waiter thread when a resolve message is added, so it holds
     * the value of the most recent fetch at that moment.
     */
    protected int numConversationToUpdateUI;
    /**
     * Server ids whose profiles were already requested during the current fetch, so getDataForUser
     * asks for each participant only once. The waiter's finally block clears it, so the next fetch
     * requests them again.
     */
    protected HashSet usersUpdating = new HashSet();
    /**
     * Created by init, which the constructor calls, so it is set before any fetch method can use
     * it.
     */
    protected ConversationUtils mConversationUtils;

    protected final Messaging mController;

    public FetchConversationManager(Messaging controller) {
        mController = controller;

        init();
    }

    /**
     * Starts the consumer side of a fetch on the thread pool and returns at once. Indices 0 to
     * maxConversationHistory-1 must each reach a zero counter before the fetch counts as complete.
     */
    private void WaitFetchConversationFinished(final String brandId, final String targetId, final int maxConversationHistory, final BlockingQueue<QueryRequestMessage> queryRequestMessages, final boolean addResolveMessage) {
        ThreadPoolExecutor.execute(new Runnable() {

            // Set by registerNoConnectionEvents only after the network check passes, so it stays
            // null when run throws early.
            public LocalBroadcastReceiver mConnectionReceiver;
            // Written in the finally block and read by resolve callbacks, both under the
            // resolveMessagesListeners lock.
            private boolean mFetchEnded;

            // Returns true only when every index from 0 to maxConversationHistory-1 holds exactly
            // 0. An index never seen reads as -1 and keeps the result false, and the last index is
            // checked first as a quick exit. Example with 2 indices: {0:0, 1:0} gives true, {0:0}
            // gives false because index 1 reads -1, and {0:0, 1:2} gives false.
            protected boolean isDone(SparseIntArray queryMaps) {
                if (queryMaps.get(maxConversationHistory - 1, -1) == 0) {
                    for (int i = 0; i < maxConversationHistory; i++) {
                        if (queryMaps.get(i, -1) != 0)
                            break;

                        if (i == maxConversationHistory - 1) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void run() {

                // Add a listeners when query was performed for every conversation
                final List<ICallback<Void, Exception>> resolveMessagesListeners = new ArrayList<>();

                // If this throws, the catch logs it and the finally block still calls
                // FinishFetching, so the end of the fetch is reported even without network.
                try {
                    if (!InternetConnectionService.isNetworkAvailable()) {
                        LPMobileLog.d(TAG, "Can't fetch history from server. no network. ");
                        throw new IllegalStateException("Can't fetch history from server.  no network.");
                    }

                    // Prepare to receive if there is no network - in the middle fetching conversation is stopped
                    registerNoConnectionEvents();

                    SparseIntArray queryMaps = new SparseIntArray(maxConversationHistory);
                    boolean isDone = false;
                    while (!isDone) {
                        // The 15 second limit applies to each wait, not to the whole fetch, so a
                        // fetch keeps running as long as entries keep arriving.
                        QueryRequestMessage newItem = queryRequestMessages.poll(15, TimeUnit.SECONDS);

                        // Timeout, or the socket was closed
                        if (newItem == null || newItem.conversationIndex == -1) {
                            LPMobileLog.w(TAG, "Fetching history thread was interrupted or timeout expired");
                            break;
                        }

                        // Unseen indices start at 0 and the deltas are summed. A command with 3
                        // requests puts +3, then each callback puts -1, giving 3, 2, 1, 0. A
                        // closed conversation not found in the database puts 0, so its counter is
                        // zero at once.
                        int currentRequests = queryMaps.get(newItem.conversationIndex) + newItem.value;
                        queryMaps.put(newItem.conversationIndex, currentRequests);

                        LPMobileLog.d(TAG, "query maps requests " + queryMaps + " new value = 0 addResolveMessage = " + addResolveMessage);

                        if (currentRequests == 0) {

                            ConversationData conversationData = newItem.conversationData;

                            // Resolve messages are added only when the caller asked for them and
                            // the conversation is closed for a reason other than SYSTEM.
                            if (addResolveMessage && conversationData.state == ConversationState.CLOSE && conversationData.closeReason != CloseReason.SYSTEM) {
                                ICallback<Void, Exception> callback = new ICallback<Void, Exception>() {
                                    @Override
                                    public void onError(Exception e) {
                                        LPMobileLog.w(TAG, "Failed adding resolve message: " + e.getMessage());
                                        // A failed insert still counts as done, so one error
                                        // cannot keep the fetch from finishing.
                                        onSuccess(null);
                                    }

                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // mFetchEnded is only set in the finally block, so only
                                        // the last resolve callback after it can finish the
                                        // fetch. While the loop runs, this leaves finishing to the
                                        // finally block.
                                        synchronized (resolveMessagesListeners) {
                                            resolveMessagesListeners.remove(this);

                                            // If we finish adding all resolve messages, and there are No more active Query requests. finish fetching history from server
                                            if (resolveMessagesListeners.isEmpty() && mFetchEnded) {
                                                FinishFetching();
                                            }
                                        }
                                    }
                                };
                                // The callback is registered before the insert starts, so its
                                // remove finds it even if the insert completes immediately.
                                synchronized (resolveMessagesListeners) {
                                    resolveMessagesListeners.add(callback);
                                }

                                addResolveMessageToClosedConversation(newItem, callback);
                            }

                            // stop the loop once all conversations have no pending requests
                            isDone = isDone(queryMaps);
                        }
                    }

                    // The map is emptied once the loop has ended.
                    queryMaps.clear();

                } catch (Exception e) {
                    LPMobileLog.w(TAG, "Failed fetching messages from history: " + e.getMessage());
                } finally {
                    usersUpdating.clear();
                    if (mConnectionReceiver != null) {
                        mConnectionReceiver.unregister();
                    }

                    // If resolve messages are still being written, the last completed callback
                    // calls FinishFetching instead.
                    synchronized (resolveMessagesListeners) {
                        // Set under the same lock the callbacks use. Whichever of this block or
                        // the last pending callback finds the list empty after this flag is set
                        // calls FinishFetching.
                        mFetchEnded = true;
                        if (!resolveMessagesListeners.isEmpty()) {
                            LPMobileLog.d(TAG, "Finished fetching messages from history but we are still waiting for Resolve messages to be added to DB...");
                        } else {
                            FinishFetching();
                        }
                    }
                }
            }

            /**
             * Listen for the socket closing for this brand (e.g. no network) and stop waiting for the fetch.
             */
            private void registerNoConnectionEvents(){
                mConnectionReceiver = new LocalBroadcastReceiver.Builder()
                        .addAction("BROADCAST_KEY_SOCKET_READY_ACTION")
                        .build(new LocalBroadcastReceiver.IOnReceive() {
                            @Override
                            public void onBroadcastReceived(Context context, Intent intent) {
                                String brand = intent.getStringExtra("BROADCAST_KEY_BRAND_ID");

                                if (brand.equals(brandId)) {
                                    boolean isConnected = intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false);
                                    if (isConnected == false){
                                        mConnectionReceiver.unregister();
                                        // The -1 index sentinel makes the loop break on its next
                                        // poll instead of waiting out the 15 second timeout.
                                        queryRequestMessages.add(new QueryRequestMessage(-1, -1, null));
                                    }

                                }
                            }
                        });
            }

            // The final flag is true when the request's index is at or beyond
            // numConversationToUpdateUI, read at call time. fetchConversations queries only
            // indices below that value, so on that path the flag is false unless another fetch has
            // changed the field meanwhile.
            private void addResolveMessageToClosedConversation(QueryRequestMessage requestMessage, ICallback<Void, Exception> listener) {

                ConversationData conversationData = requestMessage.conversationData;
                LPMobileLog.d(TAG, "Adding resolve message to " + conversationData.conversationId + " index = " + requestMessage.conversationIndex + " numConversationToUpdateUI = " + numConversationToUpdateUI);
                mConversationUtils.addResolvedMessage(conversationData.targetId,
                        conversationData.conversationId,
                        conversationData.assignedAgentServerId,
                        conversationData.closeReason,
                        conversationData.endTs,
                        requestMessage.conversationIndex >= numConversationToUpdateUI,
                        listener);
            }

            private void checkConversationCompletionToUpdateUI(SparseIntArray queryMaps, QueryRequestMessage newItem) {
                if (newItem.conversationIndex < numConversationToUpdateUI) {
                    for (int i = 0; i < numConversationToUpdateUI; i++) {
                        if (queryMaps.get(i, -1) != 0)
                            break;

                        if (i == numConversationToUpdateUI - 1) {
                            mController.mConnectionController.getConnection(brandId).setIsUpdated(true);
                            mController.amsMessages.updateFetchHistoryEnded(brandId);
                        }
                    }
                }
            }

            // If the connection is not yet marked updated, it is marked updated only when the
            // socket is ready, and the end is reported for targetId when one is given, else for
            // brandId. If the connection is already updated, the end is reported for brandId.
            // fetchConversations passes a null targetId, so its fetches report for brandId.
            protected void FinishFetching() {
                if (mController.mConnectionController.getConnection(brandId).isUpdated() == false) {
                    boolean socketReady = mController.mConnectionController.isSocketReady(brandId);
                    if (socketReady){
                        mController.mConnectionController.getConnection(brandId).setIsUpdated(true);
                    }
                    if (!TextUtils.isEmpty(targetId)) {
                        mController.amsMessages.updateFetchHistoryEnded(targetId);
                    } else {
                        mController.amsMessages.updateFetchHistoryEnded(brandId);
                    }
                } else {
                    mController.amsMessages.updateFetchHistoryEnded(brandId);
                }
                LPMobileLog.d(TAG, "Finished fetching messages from history ! ");
            }
        });
    }

    /**
     * The queue is unbounded, so put does not wait. If interrupted, the entry
     * is dropped and that index's counter never changes.
     */
    private void addToQueue(BlockingQueue<QueryRequestMessage> listOfMessages, int conversationIndex, ConversationData conversationData, int extraValue) {
        try {
            LPMobileLog.d(TAG, "#" + conversationIndex + " Adding" + extraValue + "to queue");
            listOfMessages.put(new QueryRequestMessage(conversationIndex, extraValue,conversationData));
        } catch (InterruptedException e) {
            LPMobileLog.w(TAG, "#" + conversationIndex + " Problem adding to query messages queue");
            e.printStackTrace();
        }
    }

    /**
     * Single-conversation path: it builds ConversationData from the stored conversation, queries
     * its messages as index 0, refreshes the assigned agent's profile, and waits on one index.
     * Setting numConversationToUpdateUI to 1 puts index 0 inside the UI range.
     */
    private void fetchConversation(Conversation conv, boolean isRefresh, boolean addResolveMessage) {
        String brandId = conv.getBrandId();

        // Unbounded, so producers never wait in put.
        BlockingQueue<QueryRequestMessage> queryRequestMessages = new LinkedBlockingQueue<>();
        numConversationToUpdateUI = 1;

        LPMobileLog.i(TAG, "Fetching conversation for " + conv.getConversationServerId() + " sending request to query unread messages...");

        ConversationData convData = new ConversationData();
        convData.conversationId = conv.getConversationServerId();
        convData.brandId = brandId;
        convData.targetId = conv.getTargetId();
        convData.conversationTTRType = TTRType.NORMAL;
        convData.state = conv.getState();
        convData.assignedAgentServerId = conv.getAssignedAgentServerId();
        convData.requestId = -1;
        convData.closeReason = conv.getCloseReason();
        convData.endTs = conv.getCloseTime();
        convData.lastServerSequence = -1;

        // Entries are queued before the waiter starts, and the unbounded queue holds them until it
        // polls.
        queryMessages(convData, conv, queryRequestMessages, 0);
        mConversationUtils.updateParticipants(conv.getTargetId(), brandId, new String[]{conv.getAssignedAgentServerId()}, UserProfile.UserType.AGENT, conv.getConversationServerId(), false, isRefresh);
        WaitFetchConversationFinished(brandId, conv.getTargetId(), 1, queryRequestMessages, addResolveMessage);
    }

    /**
     * Handles one listed conversation by its state. CLOSE updates the stored closed conversation
     * and, in the database background callback, refreshes participants and queries messages. OPEN
     * creates the current conversation, updates TTR and participants, then queries. The queue is
     * touched only when updateDb is true, so callers pass null together with false.
     */
    private void fetchConversation(ConversationData data, boolean updateDb, BlockingQueue<QueryRequestMessage> queryRequestMessages, final int conversationIndex) {
        switch (data.state) {
            case CLOSE:
                final ConversationData dataFinal = data;
                mController.amsConversations.updateClosedConversation(data, false).
                        setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Conversation>() {
                            @Override
                            public void onResult(Conversation conversation) {
                                updateAllUsersRelatedToConversation(dataFinal);
                                if (updateDb) {
                                    if (conversation != null) {
                                        LPMobileLog.d(TAG, "Sending request to query unread messages... newer then sequence: " + conversation.getLastServerSequence());
                                        queryMessages(dataFinal, conversation, queryRequestMessages, conversationIndex);
                                    } else {
                                        // There is no stored conversation to query from, so a 0
                                        // delta is queued. The index's counter becomes 0 at once,
                                        // and the waiter can add the resolve message and count it
                                        // done.
                                        addToQueue(queryRequestMessages, conversationIndex, dataFinal, 0);
                                    }
                                }
                            }
                        }).execute();
                break;

            case OPEN:
                Conversation currConv = mController.amsConversations.createNewCurrentConversation(data);
                mConversationUtils.updateTTR(data.conversationTTRType, data.effectiveTTR, data.delayTillWhen, data.brandId);
                LPMobileLog.d(TAG, "We have a new Current Conversation! "+ currConv.getConversationServerId() + ". Sending request to query messages and update assigned agent details");

                updateAllUsersRelatedToConversation(data);
                if (updateDb)
                    queryMessages(data, currConv, queryRequestMessages, conversationIndex);
                break;
        }
    }

    /**
     * Repeated ids are skipped until usersUpdating is cleared at the end of the fetch.
     */
    private void getDataForUser(ConversationData data, String serverId, UserProfile.UserType userType) {
        if (!usersUpdating.contains(serverId)) {
            usersUpdating.add(serverId);
            mConversationUtils.updateParticipants(data.targetId, data.brandId, new String[]{serverId}, userType, null, false, true);
        }
    }

    /**
     * Each success or error callback adds -1, so the waiter's counter for conversationIndex
     * returns to zero after as many callbacks as the command reports requests. UI updates are
     * turned off on the command.
     */
    private void queryMessages(ConversationData data, Conversation conv, BlockingQueue<QueryRequestMessage> queryRequestMessages, final int conversationIndex) {
        String conversationId = conv.getConversationServerId();

        QueryMessagesCommand command = new QueryMessagesCommand(mController, data.brandId, conv.getTargetId(), conversationId, conv.getLastServerSequence(), data.lastServerSequence);
        command.setUpdateUI(false);
        final ConversationData dataFinal = data;
        final BlockingQueue<QueryRequestMessage> queueFinal = queryRequestMessages;
        command.setResponseCallBack(new BaseAmsSocketConnectionCallback() {
            @Override
            public void onTaskError(SocketTaskType taskType, Throwable error) {
                addToQueue(queueFinal, conversationIndex, dataFinal, -1);
            }

            @Override
            public void onTaskSuccess() {
                addToQueue(queueFinal, conversationIndex, dataFinal, -1);
            }
        });

        // This must come before execute. The queue is FIFO, so the +N entry is counted before any
        // -1 from this command's callbacks, and the counter steps N, N-1, ... 0 instead of
        // starting below zero.
        addToQueue(queryRequestMessages, conversationIndex, data, command.getNumOfQueryRequests());
        command.execute();
    }

    /**
     * READER and MANAGER ids are requested as AGENT profiles; only CONTROLLER ids use the
     * CONTROLLER type.
     */
    private void updateAllUsersRelatedToConversation(ConversationData data) {
        for (String serverId : data.participants.ASSIGNED_AGENT) {
            getDataForUser(data, serverId, UserProfile.UserType.AGENT);
        }
        for (String serverId : data.participants.READER) {
            getDataForUser(data, serverId, UserProfile.UserType.AGENT);
        }
        for (String serverId : data.participants.MANAGER) {
            getDataForUser(data, serverId, UserProfile.UserType.AGENT);
        }
        for (String serverId : data.participants.CONTROLLER) {
            getDataForUser(data, serverId, UserProfile.UserType.CONTROLLER);
        }
    }

    /**
     * One queue entry: a signed change to the pending-request counter of conversationIndex, or,
     * with index -1, a stop signal. conversationData travels with it so the waiter can decide on a
     * resolve message when the counter reaches zero.
     */
    private class QueryRequestMessage {
        int conversationIndex;
        int value;
        ConversationData conversationData;

        public QueryRequestMessage(int conversationIndex, int value, ConversationData data) {
            this.conversationIndex = conversationIndex;
            this.value = value;
            this.conversationData = data;
        }
    }

    /**
     * Runs only when the brand's socket is ready. Otherwise it reports the fetch as ended for the
     * conversation's target with false and queues nothing.
     */
    public void fetchConversation(Conversation conv) {
        String brandId = conv.getBrandId();

        boolean socketReady = mController.mConnectionController.isSocketReady(brandId);
        if (!socketReady) {
            LPMobileLog.i(TAG, "Brand is not connected. can't fetching conversation for " + conv.getConversationServerId());
            mController.amsMessages.updateFetchHistoryEnded(conv.getTargetId(), false);
            return;
        }

        fetchConversation(conv, false, true);
    }


    /**
     * Picks how many conversations to query: the idp_num_history_conversation resource, or 2 when
     * it is negative, capped at the list size. Example: a resource of -1 with 5 conversations
     * gives 2, so indices 0 and 1 are queried and 2 to 4 are only stored. A resource of 10 with 3
     * conversations gives 3.
     */
    public void fetchConversations(final String brandId, List<ConversationData> listOfConversations) {
        // An empty list has nothing to wait for, so the connection is marked updated and the end
        // is reported at once.
        if (listOfConversations.size() == 0) {
            mController.mConnectionController.getConnection(brandId).setIsUpdated(true);
            mController.amsMessages.updateFetchHistoryEnded(brandId);
            return;
        }

        /********************************
         * Only update DB with historical data except the last N conversation as num_history_conversation. those conversation also will update the UI
         */
        int numOfConversationToUpdate = Infra.instance.getApplicationContext().getResources().getInteger(R.integer.idp_num_history_conversation);
        if (numOfConversationToUpdate < 0)
            numOfConversationToUpdate = 2;

        if (listOfConversations.size() < numOfConversationToUpdate) {
            numOfConversationToUpdate = listOfConversations.size();
        }

        numConversationToUpdateUI = numOfConversationToUpdate;

        // Zero happens only when the resource itself is 0, since a negative value becomes 2 and
        // the list is not empty here.
        if (numOfConversationToUpdate > 0) {
            final int maximumConversations = numOfConversationToUpdate;
            int index = 0;

            // For the last conversations, queue the queries to get the messages from server and add resolve message if needed
            BlockingQueue<QueryRequestMessage> queryRequestMessages = new LinkedBlockingQueue<>();
            for (ConversationData data : listOfConversations) {
                // Indices follow list order, so the first maximumConversations entries are queried
                // and the rest are only stored.
                fetchConversation(data, index < maximumConversations, queryRequestMessages, index);
                index++;
            }

            LPMobileLog.d(TAG, "Finished updating conversations in DB. waiting for query messages responses (if there is))");
            WaitFetchConversationFinished(brandId, null, maximumConversations, queryRequestMessages, true);
        } else {
            int index = 0;

            // For the historical conversation we publish only the data to db as we are not going to query for messages
            for (ConversationData data : listOfConversations) {
                // The null queue is never read because updateDb is false.
                fetchConversation(data, false, null, index);
                index++;
            }

            // Marks the connection updated from a background step of a database command instead of
            // directly on this thread.
            mController.amsMessages.updateOnCommand(brandId, null).setPreQueryOnBackground(new Runnable(){
                @Override
                public void run() {
                    LPMobileLog.d(TAG, "Finished updating conversations in DB. waiting for query messages responses (if there is))");
                    mController.mConnectionController.getConnection(brandId).setIsUpdated(true);
                }
            }).execute();
        }
    }

    protected void init() {
        mConversationUtils = new ConversationUtils(mController);
    }

    /**
     * Same as fetchConversation, but it passes isRefresh true to the participant update, adds no
     * resolve message, and skips the socket-ready check.
     */
    public void refreshConversation(Conversation conversation){
        fetchConversation(conversation, true, false);
    }

}
