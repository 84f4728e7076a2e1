/*
 * Writes conversation-related records through the Messaging controller: a one-time welcome message
 * with a placeholder conversation, resolve system messages, placeholder user profiles for
 * participants, and TTR updates. Every public method here starts asynchronous database commands
 * and continues inside their callbacks, so the work finishes after the method has returned. The
 * resolve and TTR paths read the brand's clock difference from the connection controller. Resolve
 * text is built from string resources plus a date formatter that the constructor creates once.
 */
package com.evdedex.messaging.model;

import android.text.TextUtils;

import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.ams.types.TTRType;
import com.evdedex.api.ams.userprofile.UserProfile;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.utils.DateUtils;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.http.AgentProfileRequest;

import java.text.DateFormat;
import java.util.Date;

public class ConversationUtils {
    // infra
    protected final Messaging mController;


    /**
     * Created once in the constructor from the lp_date_time_format resource with SHORT date and
     * time styles, and reused by getResolveTextMessage for every resolve timestamp.
     */
    final private DateFormat mFormatter;
    private static final String TAG = ConversationUtils.class.getSimpleName();

    public ConversationUtils(final Messaging controller) {

        this.mController = controller;

        mFormatter = DateUtils.getDateFormat(Infra.instance.getApplicationContext().getString(R.string.lp_date_time_format), DateFormat.SHORT, DateFormat.SHORT);
    }

    /**
     * Adds a resolve system message to the conversation
     * @param brandUuid brandID
     * @param clockDiff clock difference added to the resolve time
     */
    private void addResolveMessage(final String brandUuid, long clockDiff, String conversationServerId, long resolvedTs, String message, String authorId, boolean isUserMessage, final ICallback callback) {
        LPMobileLog.d(TAG, "creating message resolve at time: " + resolvedTs + " clock diff: " + clockDiff + " = " + (resolvedTs + clockDiff));
        // The event id joins the unshifted resolve time with the suffix -2, matching the server
        // sequence -2 set below; a resolvedTs of 1700 gives "1700_-2".
        String eventId = resolvedTs + "_-2";
        // The stored timestamp is shifted by the clock difference, so resolvedTs 1000 with
        // clockDiff 50 is stored as 1050, while the event id keeps 1000.
        MessagingChatMessage resolvedMessage = new MessagingChatMessage(authorId, message,
                resolvedTs + clockDiff, conversationServerId,
                eventId, MessagingChatMessage.MessageType.SYSTEM_RESOLVED,
                MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
        resolvedMessage.setServerSequence(-2);

        // The callback is reached only after the insert's background query completes, and it
        // receives null on success; a null callback is simply skipped.
        DataBaseCommand addMessageCommand = mController.amsMessages.addMessage(brandUuid, resolvedMessage, isUserMessage)
                .setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Long>() {
                    @Override
                    public void onResult(Long result) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
        addMessageCommand.execute();
    }

    /**
     * With a participant id, agent details are fetched through an AgentProfileRequest; with none,
     * the conversation is looked up and null agent details are reported together with whether that
     * conversation is open.
     */
    private void sendUpdateUserRequest(String targetId, String brandId, String participantId, final String conversationServerId, boolean isUserMessage) {
        if (!TextUtils.isEmpty(participantId)) {
            final AgentProfileRequest request = new AgentProfileRequest(mController, targetId, participantId, conversationServerId, isUserMessage);
            request.execute();
        } else {
            // No participant id - notify agent details changed with a null agent
            if (TextUtils.isEmpty(conversationServerId)) {
                // Without a server id there is no conversation to look up, so nothing is reported.
                LPMobileLog.d(TAG,"sendUpdateUserRequest: no conversation id");
                return;
            }
            mController.amsConversations.getConversationByServerIDFromDB(conversationServerId).setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Conversation>() {
                @Override
                public void onResult(Conversation conversation) {
                    LPMobileLog.d(TAG,"onResult: Calling agent details callback with null agent");
                    mController.onAgentDetailsChanged(null, conversation.isConversationOpen());
                }
            }).execute();
        }
    }

    /**
     * Adds the welcome text only when no first message exists yet, under the placeholder
     * conversation id KEY_WELCOME_CONVERSATION_ID with server sequence -4, giving the placeholder
     * conversation and the message the same time.
     */
    public void addFirstMessage(final String brandUuid, final String welcomeText) {
        //Create a first  "conversation" in order to save first message

        mController.amsMessages.isFirstMessageExists().setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Boolean>() {
            @Override
            public void onResult(Boolean exists) {
                if (!exists) {
                    mController.amsMessages.getTimeOfFirstMessage().setPostQueryOnBackground(new DataBaseCommand.QueryCallback<Long>() {
                        @Override
                        public void onResult(Long minTime) {
                            // The welcome message is timed one unit before the earliest stored
                            // message: an earliest time of 5000 gives 4999 and the event id
                            // "4999_-4".
                            Long addedTimeForFirstMessage = minTime - 1;
                            String serverId = addedTimeForFirstMessage + "_-4";
                            mController.amsConversations.createDummyConversationForFirstMessage(brandUuid, brandUuid,"KEY_WELCOME_CONVERSATION_ID", -4, addedTimeForFirstMessage);
                            MessagingChatMessage chatMessage = new MessagingChatMessage("", welcomeText, addedTimeForFirstMessage, "KEY_WELCOME_CONVERSATION_ID", serverId, MessagingChatMessage.MessageType.BRAND, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
                            chatMessage.setServerSequence(-4);
                            mController.amsMessages.addMessage(brandUuid, chatMessage, true).execute();

                        }
                    }).execute();
                }
            }
        }).execute();
    }

    /**
     * Chooses the resolve text by close reason: CONSUMER uses the "ended by you" string with the
     * originator id as author; SYSTEM adds no message and does not invoke the callback; any other
     * reason looks up the author's profile, continuing on the UI thread, and picks the with-name
     * or no-name agent string.
     */
    public void addResolvedMessage(final String brandUuid, final String conversationServerId, final String authorId, final CloseReason closeReason, final long resolvedTs, final boolean isUserMessage, final ICallback callback) {
        // Read once before branching, so whichever branch runs shifts the stored time by this same
        // difference.
        final long clockDiff = mController.mConnectionController.getClockDiff(brandUuid);

        //If consumer - Resolve - self
        if (closeReason == CloseReason.CONSUMER) {
            String formatedYourName = Infra.instance.getApplicationContext().getString(R.string.lp_conversation_ended_by_you);
            String uid = mController.getOriginatorId(brandUuid);
            // Passing a null name makes getResolveTextMessage format with the date alone.
            addResolveMessage(brandUuid, clockDiff, conversationServerId, resolvedTs, getResolveTextMessage(formatedYourName, resolvedTs, null), uid, isUserMessage, callback);
        } else if (closeReason == CloseReason.SYSTEM) {
            LPMobileLog.d(TAG, "This conversation was Auto closed - Don't add Resolved message");
        } else {

            mController.amsUsers.getUserById(authorId).setPostQueryOnUI(new DataBaseCommand.QueryCallback<MessagingUserProfile>() {
                @Override
                public void onResult(MessagingUserProfile messagingUserProfile) {
                    String name = null;
                    if (messagingUserProfile != null) {
                        name = messagingUserProfile.getNickname();
                    }
                    String formatedMessage;

                    // A missing profile or an empty nickname selects the string that has no name
                    // placeholder.
                    if (!TextUtils.isEmpty(name)) {
                        formatedMessage = Infra.instance.getApplicationContext().getString(R.string.lp_conversation_ended_by_agent_with_name);
                    } else {
                        formatedMessage = Infra.instance.getApplicationContext().getString(R.string.lp_conversation_ended_by_agent_no_name);
                    }

                    String message = getResolveTextMessage(formatedMessage, resolvedTs, name);
                    addResolveMessage(brandUuid, clockDiff, conversationServerId, resolvedTs, message, authorId, isUserMessage, callback);
                }
            }).execute();

        }
    }

    /**
     * Formats ts with mFormatter, then fills the template: a non-empty name gives the arguments
     * (name, date), otherwise (date) alone, so each resource string must carry the matching number
     * of placeholders.
     */
    protected String getResolveTextMessage(String formatedMessage, long ts, String message) {
        String formattedDate = mFormatter.format(new Date(ts));
        if (!TextUtils.isEmpty(message)) {
            formattedDate = String.format(formatedMessage, message, formattedDate);
        } else {
            formattedDate = String.format(formatedMessage, formattedDate);
        }

        return formattedDate;
    }

    /**
     * For each non-empty participant id, the stored profile is read in the background; when it is
     * missing or empty, or when forceUpdate is set, a blank profile is stored and details are
     * requested. Empty ids are skipped without any lookup.
     */
    public void updateParticipants(final String targetId, final String brandId, final String[] participantArray, final UserProfile.UserType userType, final String conversationServerId, final boolean isUserMessage, final boolean forceUpdate) {
        for (final String participantId : participantArray) {
            if (!TextUtils.isEmpty(participantId)) {
                mController.amsUsers.getUserById(participantId).setPostQueryOnBackground(new DataBaseCommand.QueryCallback<MessagingUserProfile>() {
                    @Override
                    public void onResult(MessagingUserProfile result) {
                        // Unknown or empty participant (or forced): store an empty profile and request its details
                        if (result == null || result.isEmptyUser() || forceUpdate) {
                            // The placeholder has empty name fields and the given user type and is
                            // keyed by the participant id; it is written before
                            // sendUpdateUserRequest is called.
                            MessagingUserProfile messagingUserProfile = new MessagingUserProfile("", "", userType);
                            messagingUserProfile.setOriginatorID(participantId);
                            mController.amsUsers.updateUserProfile(messagingUserProfile);

                            LPMobileLog.i(TAG, "First time bringing information for another participant that joined conversation " + conversationServerId);

                            sendUpdateUserRequest(targetId, brandId, participantId, conversationServerId, isUserMessage);
                        }
                    }
                }).execute();
            }
        }
    }

    /**
     * Forwards the type, effective TTR and delay end time to the conversations store, together
     * with the brand's clock difference read at call time.
     */
    public void updateTTR(TTRType typeToUpdate, long effectiveTTR, long delayTillWhen, String brandId) {
        LPMobileLog.d(TAG, "update TTR type to - " + typeToUpdate + ". EffectiveTTR = " + effectiveTTR);
        long clockDiff = mController.mConnectionController.getClockDiff(brandId);
        mController.amsConversations.updateTTRType(brandId, typeToUpdate, effectiveTTR, delayTillWhen, clockDiff);


    }
}
