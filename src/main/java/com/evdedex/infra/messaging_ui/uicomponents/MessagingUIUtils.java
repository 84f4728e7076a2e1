/*
 * Shows confirmation dialogs for marking a conversation urgent, returning it to normal, or
 * resolving it, each through the Messaging controller. Before a dialog opens, a shared check
 * blocks it with a toast when the socket for the brand is not ready or the brand has no active
 * conversation. On confirm, the controller's action returns a failure reason, which is mapped to
 * the same two toasts. Cancel only dismisses the dialog.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.ui.view.utils.UIUtils;
import com.evdedex.messaging.ConversationActionFailedReason;
import com.evdedex.messaging.Messaging;

public class MessagingUIUtils {

    /**
     * Used both for the pre-checks (connection controller and conversation list) and for the
     * conversation actions themselves.
     */
    private Messaging messagingController;

    public MessagingUIUtils(Messaging messagingController) {
        this.messagingController = messagingController;
    }

    /**
     * Returns true when the action is blocked and a toast has already been shown, so callers open
     * the dialog only on false. The socket is checked first, so an offline user with no active
     * conversation sees only the network toast.
     */
    private boolean checkActionAvailableMessage(String brandId, Context context) {
        if (!messagingController.mConnectionController.isSocketReady(brandId)) {
            showNoNetworkMessage(context);
            return true;
        }
        if (!messagingController.amsConversations.isConversationActive(brandId)) {
            showActionNotAvailableMessage(context);
            return true;
        }

        return false;
    }

    /**
     * A null reason shows nothing, and any reason other than these two cases also shows nothing.
     */
    private void showRelevantError(Context context, ConversationActionFailedReason reason) {
        if (reason != null) {
            switch (reason) {
                case NO_NETWORK:
                    showNoNetworkMessage(context);
                    break;
                case CONVERSATION_NOT_ACTIVE:
                    showActionNotAvailableMessage(context);
                    break;
            }
        }
    }

    /**
     * The dialog is created only if the pre-check passes, and that check runs once, when the
     * dialog opens.
     */
    public void showMarkAsUrgentDialog(final Context context, final String targetId, final String brandId) {
        if (!checkActionAvailableMessage(brandId, context)) {
            UIUtils.createDialog(context,
                    context.getString(R.string.lp_mark_as_urgent_dialog_header),
                    context.getString(R.string.lp_mark_as_urgent_dialog_message),
                    context.getString(R.string.lp_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The pre-check ran when the dialog opened, so the reason returned
                            // here reports failures at the moment of the tap, such as losing the
                            // network while the dialog was showing.
                            ConversationActionFailedReason reason = messagingController.markConversationAsUrgent(targetId, brandId);
                            showRelevantError(context, reason);

                            // Dismissed after any error toast is queued, whether or not the action
                            // failed.
                            dialog.dismiss();
                        }
                    },
                    context.getString(R.string.lp_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            ).show();

        }

    }

    /**
     * Same flow as the urgent dialog, but with the dismiss-urgent texts and the controller's
     * mark-as-normal action.
     */
    public void showMarkAsNormalDialog(final Context context, final String targetId, final String brandId) {

        if (!checkActionAvailableMessage(brandId, context)) {
            UIUtils.createDialog(context,
                    context.getString(R.string.lp_dismiss_urgent_dialog_header),
                    context.getString(R.string.lp_dismiss_urgent_dialog_message),
                    context.getString(R.string.lp_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConversationActionFailedReason reason = messagingController.markConversationAsNormal(targetId, brandId);
                            showRelevantError(context, reason);

                            dialog.dismiss();
                        }
                    },
                    context.getString(R.string.lp_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        }

    }

    /**
     * Same flow as the other dialogs, with an end-conversation title and an "end" positive button
     * in place of OK.
     */
    public void showResolveDialog(final Context context, final String targetId, final String brandId) {

        if (!checkActionAvailableMessage(brandId, context)) {
            UIUtils.createDialog(context,
                    context.getString(R.string.lp_end_conversation),
                    context.getString(R.string.lp_mark_as_resolved_dialog_message),
                    context.getString(R.string.lp_end),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConversationActionFailedReason reason = messagingController.resolveConversation(targetId, brandId);

                            showRelevantError(context, reason);
                            dialog.dismiss();
                        }
                    },
                    context.getString(R.string.lp_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }


            ).show();
        }

    }

    /**
     * Public so callers can show the same long toast outside the dialog flow.
     */
    public void showActionNotAvailableMessage(Context context) {
        Toast.makeText(context, R.string.lp_no_action_not_available_toast_message, Toast.LENGTH_LONG).show();
    }

    public void showNoNetworkMessage(Context context) {
        Toast.makeText(context, R.string.lp_no_network_toast_message, Toast.LENGTH_LONG).show();
    }
}
