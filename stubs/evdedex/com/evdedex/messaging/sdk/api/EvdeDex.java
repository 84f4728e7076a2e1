/*
 * Stand-in for the messaging SDK's entry point (com.evdedex; its core, a WebSocket client of a
 * chat server, is not in the project). It keeps one conversation on the device: initialize checks
 * the properties, the conversation screen (ConversationFragment) starts a conversation with the
 * first message the consumer sends, resolveConversation closes it. Each event goes to the app's
 * callback and out as a local broadcast (EvdeDexIntents). No agent answers.
 */
package com.evdedex.messaging.sdk.api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.api.EvdeDexCallback;
import com.evdedex.api.EvdeDexIntents;
import com.evdedex.api.ams.cm.types.CloseReason;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.InitEvdeDexProperties;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.messaging.sdk.api.model.ConsumerProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EvdeDex {

    private static Context sContext;
    private static String sBrandId;
    private static String sAuthCode;
    private static EvdeDexCallback sCallback;
    private static ConsumerProfile sProfile;
    private static LPConversationData sOpenConversation;
    private static final List<String> sTranscript = new ArrayList<>();

    /** Succeeds when the properties name a brand and an app (InitEvdeDexProperties.isValid). */
    public static void initialize(Context context, InitEvdeDexProperties properties) {
        if (!InitEvdeDexProperties.isValid(properties)) {
            if (properties != null && properties.getInitCallBack() != null) {
                properties.getInitCallBack().onInitFailed(new Exception("Brand id and app id are required"));
            }
            return;
        }
        sContext = context.getApplicationContext();
        sBrandId = properties.getBrandId();
        if (properties.getInitCallBack() != null) {
            properties.getInitCallBack().onInitSucceed();
        }
    }

    /** The conversation screen, or null before initialize has succeeded. */
    public static Fragment getConversationFragment() {
        return sBrandId == null ? null : new ConversationFragment();
    }

    /** The conversation screen of an authenticated consumer, or null before initialize has succeeded. */
    public static Fragment getConversationFragment(String authCode) {
        sAuthCode = authCode;
        return getConversationFragment();
    }

    public static void setCallback(EvdeDexCallback callback) {
        sCallback = callback;
    }

    public static void setUserProfile(ConsumerProfile profile) {
        sProfile = profile;
    }

    /** Takes the new auth code; the device-local conversation is connected again at once. */
    public static void reconnect(String authCode) {
        sAuthCode = authCode;
        if (sCallback != null) {
            sCallback.onConnectionChanged(true);
        }
        broadcast(new Intent(EvdeDexIntents.EVDEDEX_ON_CONNECTION_CHANGED_INTENT_ACTION)
                .putExtra(EvdeDexIntents.EVDEDEX_IS_CONNECTED_INTENT_EXTRA, true));
    }

    /** Closes the open conversation, as the consumer; without one it does nothing. */
    public static void resolveConversation() {
        LPConversationData conversation = sOpenConversation;
        if (conversation == null) {
            return;
        }
        sOpenConversation = null;
        conversation.closeReason = CloseReason.CONSUMER;
        sTranscript.add("Conversation resolved");
        if (sCallback != null) {
            sCallback.onConversationResolved(conversation);
            sCallback.onConversationResolved(CloseReason.CONSUMER);
        }
        broadcast(new Intent(EvdeDexIntents.EVDEDEX_ON_CONVERSATION_RESOLVED_INTENT_ACTION)
                .putExtra(EvdeDexIntents.EVDEDEX_CONVERSATION_DATA_INTENT_EXTRA, conversation));
    }

    /** Called by ConversationFragment: the consumer's message, which opens a conversation if none is open. */
    public static void sendMessage(String message) {
        if (sOpenConversation == null) {
            sOpenConversation = new LPConversationData(UUID.randomUUID().toString());
            if (sCallback != null) {
                sCallback.onConversationStarted(sOpenConversation);
            }
            broadcast(new Intent(EvdeDexIntents.EVDEDEX_ON_CONVERSATION_STARTED_INTENT_ACTION)
                    .putExtra(EvdeDexIntents.EVDEDEX_CONVERSATION_DATA_INTENT_EXTRA, sOpenConversation));
        }
        sTranscript.add("You: " + message);
    }

    /** Called by ConversationFragment: the lines shown so far, oldest first. */
    public static List<String> getTranscript() {
        return sTranscript;
    }

    /** Called by ConversationFragment: the consumer set with setUserProfile, or null. */
    public static ConsumerProfile getUserProfile() {
        return sProfile;
    }

    private static void broadcast(Intent intent) {
        if (sContext != null) {
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }
    }
}
