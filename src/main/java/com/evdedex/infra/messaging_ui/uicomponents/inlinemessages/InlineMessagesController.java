package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.Infra;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.uicomponents.IConversationProvider;
import com.evdedex.messaging.MessagingFactory;

import java.util.HashMap;

/**
 * This Controller controls the TTR message and the
 * off hours message.
 */
public class InlineMessagesController {
    private static final String TAG = "InlineMessagesController";
    private IInlineMessage mTTRSnackBar;
    private IInlineMessage mOffHours;
    private Context mContext;
    private final IConversationProvider mConversationProvider;
    protected LocalBroadcastReceiver mTTRReceiver;
    private LocalBroadcastReceiver mOffHoursTTRReceiver;
    private boolean mTTRNotificationEnabled;
    private boolean mOffHoursNotificationEnabled;

    /**
     * Init parameters
     * @param context the context used to show the TTR message.
     * @param resources same resources as from context.
     * @param parentView activity view as the context.
     * @param conversationProvider delegate to get the conversation target id.
     * @param data activity data; when empty, the resource values are used.
     */
    public InlineMessagesController(Context context, Resources resources, View parentView, IConversationProvider conversationProvider, HashMap<String, Boolean> data) {
        mConversationProvider = conversationProvider;

        // When data is non-empty it must hold both keys, because a missing key unboxes null and
        // throws NullPointerException. An empty or null map falls back to the resource flags.
        if (data != null && data.size() > 0) {
            mOffHoursNotificationEnabled = data.get("ttr_message_off_hours_enabled");
            // The TTR popup is enabled when disableTTRPopup is false, so the flag is inverted here
            // and again in the resource branch.
            mTTRNotificationEnabled = !data.get("disableTTRPopup");
        } else {
            mOffHoursNotificationEnabled = Infra.instance.getApplicationContext().getResources().getBoolean(R.bool.ttr_message_off_hours_enabled);
            mTTRNotificationEnabled = !Infra.instance.getApplicationContext().getResources().getBoolean(R.bool.disableTTRPopup);
        }

        // The snackbar is anchored on the recycler view and receives the same data map, so it is
        // bound by the same rule of all keys or none.
        mTTRSnackBar = new TTRSnackBar(resources, parentView.findViewById(com.evdedex.infra.messaging_ui.R.id.lpui_recycler_view), data);
        mOffHours = new OffHours(resources, (TextView) parentView.findViewById(com.evdedex.infra.messaging_ui.R.id.lpmessaging_ui_off_hours_view));
        mContext = context;
    }

    /**
     * Check if the current conversation (conversation id)
     * is the same as the one that has off hours notification.
     * @param intent The intent the comes with the broadcast
     * @return true if this is the current conversation.
     */
    private boolean isTargetIdMatch(Intent intent) {
        String intentId = intent.getStringExtra("KEY_CONVERSATION_TARGET_ID");
        // A broadcast with no target id extra never matches. The provider's target id must be
        // non-null, or this call throws.
        return mConversationProvider.getTargetId().equals(intentId);
    }

    /**
     * Register to off hours notification that comes as a broadcast.
     */
    private void registerOffHoursTTRReceiver() {
        // The flag is read here, not in the constructor, so a disabled receiver is never created
        // and unregister() skips it because it stays null.
        if(mOffHoursNotificationEnabled) {
            // The receiver is built once and kept. Later calls reuse it through register(), paired
            // with unregister().
            if (mOffHoursTTRReceiver == null) {
                mOffHoursTTRReceiver = new LocalBroadcastReceiver.Builder()
                        .addAction("BROADCAST_UPDATE_CONVERSATION_OFF_HOURS")
                        .build(new LocalBroadcastReceiver.IOnReceive() {

                            @Override
                            public void onBroadcastReceived(final Context context, final Intent intent) {
                                LPMobileLog.d(TAG, "Off hours broadcast");

                                // Check the matching conversation targetId
                                if (isTargetIdMatch(intent)) {

                                    // There is a message to show. Hide the ttr and show the off hours message
                                    showOffHours(context, intent);
                                }
                            }
                        });
            } else {
                mOffHoursTTRReceiver.register();
            }
        }
    }

    /**
     * Show the off hours inline message, after hiding the ttr message
     * @param context show off hours context
     * @param intent intent comes with extra.
     */
    private void showOffHours(Context context, Intent intent) {
        // The TTR message is hidden first so at most one inline message is visible at a time.
        mTTRSnackBar.hide();
        mOffHours.show(context, intent);
    }

    /**
     * Show the ttr inline message, after hiding the off hours message
     * @param context show ttr context
     * @param intent intent comes with extra.
     */
    private void showTTR(Context context, Intent intent) {
        // This mirrors showOffHours: the off hours message is hidden before the TTR snackbar is
        // shown.
        mOffHours.hide();
        mTTRSnackBar.show(context, intent);
    }

    /**
     * Hide all inline messages
     */
    public void hideAll() {
        mOffHours.hide();
        mTTRSnackBar.hide();
    }

    /**
     * Hide the TTR only
     */
    public void onConversationResolved() {
        // Resolving a conversation hides only the TTR message. An off hours message stays visible
        // until its own dismiss time or hideAll().
        mTTRSnackBar.hide();
    }

    /**
     * Register to the TTR and off hours notifications
     * Ask from server if there is any off hours state from now.
     */
    public void register(String brandId) {
        // The receivers are registered before the off hours status is requested, so a broadcast
        // sent in reply finds them listening.
        registerTTRReceiver();
        registerOffHoursTTRReceiver();
        MessagingFactory.getInstance().getController().amsConversations.notifyOffHoursStatus(brandId);
    }

    /**
     * Unlike the off hours receiver, this callback shows the TTR with the controller's context
     * rather than the broadcast context.
     */
    protected void registerTTRReceiver() {
        if(mTTRNotificationEnabled) {
            if (mTTRReceiver == null) {
                mTTRReceiver = new LocalBroadcastReceiver.Builder()
                        .addAction("BROADCAST_UPDATE_CONVERSATION_TTR")
                        .build(new LocalBroadcastReceiver.IOnReceive() {

                            @Override
                            public void onBroadcastReceived(final Context context, final Intent intent) {
                                LPMobileLog.d(TAG, "TTR broadcast");

                                // Check the matching conversation targetId
                                if (isTargetIdMatch(intent)) {

                                    // There is a message to show. Hide the off hours and show the ttr message
                                    showTTR(mContext, intent);
                                }
                            }
                        });
            } else {
                mTTRReceiver.register();
            }
        }
    }

    /**
     * Unregister the off hours and TTR receivers.
     */
    public void unregister() {
        // Each receiver is null if its notification is disabled or register() was never called.
        if(mOffHoursTTRReceiver != null) {
            mOffHoursTTRReceiver.unregister();
        }


        if(mTTRReceiver != null) {
            mTTRReceiver.unregister();
        }
    }
}
