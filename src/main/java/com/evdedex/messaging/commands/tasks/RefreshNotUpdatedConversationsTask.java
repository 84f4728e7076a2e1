/*
 * Refreshes the brand's conversations that are marked as not updated. A
 * SynchronizedAmsConnectionUpdateCallback runs the work, which queries those conversations and
 * passes each one to a single FetchConversationManager. onTaskSuccess is called right after the
 * work is handed off, without waiting for the query or the refreshes.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Conversation;
import com.evdedex.messaging.model.SynchronizedAmsConnectionUpdateCallback;

import java.util.List;

/**
 * Iterates over conversations that were not eligible to be updated due to a lack of connection
 * and refreshes them when connection exists.
 */
public class RefreshNotUpdatedConversationsTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = RefreshNotUpdatedConversationsTask.class.getSimpleName();

    private final Messaging mController;

    public RefreshNotUpdatedConversationsTask(Messaging messagingController) {
        mController = messagingController;
    }

    @Override
    public void execute() {

        // The Runnable holds all the refresh work and is given to the synchronizing callback
        // together with the connection controller and the brand id.
        new SynchronizedAmsConnectionUpdateCallback(mController.mConnectionController, mBrandId, new Runnable() {
            @Override
            public void run() {
                LPMobileLog.d(TAG, "run RefreshNotUpdatedConversationsTask");


                // setPostQueryOnBackground delivers the query result to onResult on a background
                // thread.
                mController.amsConversations.getNotUpdatedConversations(mBrandId).setPostQueryOnBackground(new DataBaseCommand.QueryCallback<List<Conversation>>() {
                    @Override
                    public void onResult(List<Conversation> results) {
                        try {
                            FetchConversationManager manager = new FetchConversationManager(mController);
                            for (Conversation conversation : results) {

                                LPMobileLog.d(TAG, "refreshing conversation : " + conversation.getConversationServerId());
                                String conversationId = conversation.getConversationServerId();
                                // Each conversation's update-request-in-progress value is set to 0
                                // before the manager is asked to refresh it.
                                mController.amsConversations.setUpdateRequestInProgress(conversationId, 0);
                                manager.refreshConversation(conversation);
                            }
                        } finally {
                            if (results == null || results.size() == 0) {
                                LPMobileLog.d(TAG, "All conversation are up to date.");
                            } else {
                                LPMobileLog.d(TAG, "finished refreshing " + results.size() + " conversations");
                            }
                        }
                    }
                }).execute();
            }
        }

        ).execute();

        // Success is reported as soon as the work is scheduled; the refresh outcome does not
        // affect the task result.
        mCallback.onTaskSuccess();

    }

}
