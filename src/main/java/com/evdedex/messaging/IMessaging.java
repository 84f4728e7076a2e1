/*
 * Declares the operations a messaging controller exposes: lifecycle (init, logout, shutDown),
 * sending text, link, image, CSAT and form messages, socket and push handling, and conversation
 * state changes. Most operations are scoped by a brandId. Results come back either as return
 * values or through ICallback instances whose type arguments give the success and error types, so
 * a caller must know which style each method uses.
 */
package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.api.EvdeDexCallback;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.LPAuthenticationParams;
import com.evdedex.infra.callbacks.InitEvdeDexCallBack;
import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack;
import com.evdedex.infra.model.types.ChatState;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.infra.statemachine.LogoutProcess;
import com.evdedex.infra.statemachine.ShutDownProcess;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.model.AgentData;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.UserProfileBundle;

public interface IMessaging {

    // LIFECYCLE
    // =========

    void init(final Context context, final MessagingInitData initData, final InitEvdeDexCallBack callBack);

    /**
     * Same as the callback overload, but reports progress through an InitProcess instead of an
     * InitEvdeDexCallBack.
     */
    void init(final Context context, final MessagingInitData initData, final InitProcess initProcess);

    /**
     * Takes one EvdeDexCallback, and removeCallback takes none, so the contract describes a single
     * callback slot rather than a list of listeners.
     */
    void setCallback(EvdeDexCallback callback);

    void removeCallback();

    void sendMessage(final String brandId, final String conversationId, final String message);

    /**
     * Takes the same brand, conversation and text as sendMessage, plus five URL-related strings
     * passed as separate arguments rather than one object.
     */
    void sendMessageWithURL(final String brandId, final String conversationId, final String message,
                            final String urlLink, final String urlTitle, final String urlSource,
                            final String urlImage, final String href);

    void sendImageMessage(final String brandId, final String conversationId, final String filePath,
                          final String mediaId, final boolean uploadAsFile);

    /**
     * Takes the same swift domain, relative path, message row id and file row id that
     * DownloadImageTaskBundle carries.
     */
    void downloadImage(final String brandId, final String swiftDomain, final String relativePath,
                       final long messageRowId, final long fileRowId);

    void sendCSAT(final String brandId, final String conversationId, final int eventId, final int selectedRate);

    void sendFormSubmissionMessageCommand(final String conversationId);

    void logout(Context context, MessagingInitData initData, LogoutEvdeDexCallBack logoutCallback);

    /**
     * Mirrors the init overloads: one logout reports through a LogoutEvdeDexCallBack, this one
     * through a LogoutProcess.
     */
    void logout(Context context, MessagingInitData initData, LogoutProcess logoutProcess);

    int resendMessage(String brandId, String eventId, MessagingChatMessage.MessageType messageType);

    /**
     * Adds originalMessageTime to the overload above, the same value ReUploadImageTaskBundle
     * carries for a resent image.
     */
    int resendMessage(String brandId, String eventId, long originalMessageTime, MessagingChatMessage.MessageType messageType);

    // APP LIFECYCLE
    // =============

    void moveToForeground(final String brandId, final LPAuthenticationParams lpAuthenticationParams);

    void moveToBackground(final String brandId, final long backgroundTime);

    void registerPusher(final String brandId, final String token, final String pushType);

    /**
     * Unlike registerPusher, reports its outcome through an ICallback whose success type is Void,
     * so success carries no value.
     */
    void unregisterPusher(final String brandId, final String token, final ICallback<Void, Exception> callback,
                          final boolean shouldRemoveDeviceIdByBrandId);

    boolean isSocketOpen(final String brandId);

    void serviceStarted(String brandId);

    void serviceStopped(String brandId);

    /**
     * Answers asynchronously: the Boolean arrives in the callback rather than as a return value,
     * as with checkAgentID and checkConversationIsMarkedAsUrgent.
     */
    void checkActiveConversation(String brandId, ICallback<Boolean, Exception> conditionCallback);

    void checkAgentID(String brandId, ICallback<AgentData, Exception> callback);

    void connect(String brandId, LPAuthenticationParams lpAuthenticationParams);

    void reconnect(String brandId, LPAuthenticationParams lpAuthenticationParams);

    boolean isInitialized();

    void getUnreadMessagesCount(String brandId, String conversationId, ICallback<Integer, Exception> callback);

    boolean clearHistory(String brandId);

    MaskedMessage getMaskedMessage(String brandId, final String eventId);

    /**
     * Takes no brandId and reports through a ShutDownProcess, unlike disconnect, which works per
     * brand.
     */
    void shutDown(ShutDownProcess shutDownProcess);

    void disconnect(String brandId);

    void generateUploadToken(String brandId, String eventId, String imageTypeExtension);

    void removeMultipleOlderImages(final Context context, final String brandId, final String eventId);

    /**
     * This method and the mark and resolve methods return a ConversationActionFailedReason
     * synchronously instead of taking a callback.
     */
    ConversationActionFailedReason changeChatState(String brandId, String conversationId, ChatState chatState);

    void sendUserProfile(String brandId, UserProfileBundle bundle);

    void checkConversationIsMarkedAsUrgent(String brandId, ICallback<Boolean, Exception> callback);

    void updateMessage(String brandId, String originEventId, MessagingChatMessage.MessageType messageType, MessagingChatMessage.MessageState state);

    ConversationActionFailedReason markConversationAsUrgent(String brandId, String conversationId);

    ConversationActionFailedReason markConversationAsNormal(String brandId, String conversationId);

    ConversationActionFailedReason resolveConversation(String brandId, String conversationId);
}
