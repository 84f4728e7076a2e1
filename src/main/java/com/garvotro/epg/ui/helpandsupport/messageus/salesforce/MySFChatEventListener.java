/*
 * Turns incoming chat messages into notifications while the app is in the background. Of the
 * callbacks this class overrides, only didReceiveMessage does any work: it calls NotificationUI
 * with the message and the stored context. The other callbacks are empty.
 */
package com.garvotro.epg.ui.helpandsupport.messageus.salesforce;

import android.content.Context;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.ui.helpandsupport.messageus.NotificationUI;

import h9.e_2;
import h9.f_2;
import h9.j_2;
import h9.k_2;

import i9.a_2;

public class MySFChatEventListener implements a_2 {

    /**
     * Passed to NotificationUI for each background notification, and kept for as long as the
     * listener lives.
     */
    private Context context;

    public MySFChatEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void agentIsTyping(boolean isTyping) {

    }

    @Override
    public void agentJoined(h9.a_2 agentJoinedEntryItem) {

    }

    @Override
    public void didReceiveMessage(f_2 didReceiveMessageItem) {
        didReceiveMessageItem.a();

        // A message that arrives while the app is in the foreground gets no notification from this
        // listener.
        if (EPGApplication.getAppInstance().isAppInBackground()) {
            NotificationUI.showIMNotification(didReceiveMessageItem, context);
        }


    }

    @Override
    public void didSelectButtonItem(j_2 didSelectButtonItem) {


    }

    @Override
    public void didSelectFooterMenuItem(e_2 didSelectFooterMenuItem) {


    }

    @Override
    public void didSelectMenuItem(k_2 didSelectMenuItem) {


    }

    @Override
    public void processedOutgoingMessage(String messageUuid) {

    }

    @Override
    public void transferToButtonInitiated() {

    }
}
