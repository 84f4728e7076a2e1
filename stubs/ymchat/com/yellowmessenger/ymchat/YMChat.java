/*
 * Stand-in for the yellow.ai chat SDK's YMChat (com.yellowmessenger.ymchat), which no registry here
 * serves (JitPack only). It holds the bot configuration and opens the stand-in's own plain chat
 * screen, YMChatActivity; no bot server is reached.
 */
package com.yellowmessenger.ymchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YMChat {

    private static YMChat instance;

    public YMConfig config;

    private YMChat() {
    }

    public static synchronized YMChat getInstance() {
        if (instance == null) {
            instance = new YMChat();
        }
        return instance;
    }

    /** Opens the chat screen for the current config, which must name a bot. */
    public void startChatbot(Context context) {
        if (config == null || config.botId == null || config.botId.trim().isEmpty()) {
            throw new IllegalStateException("YMChat: a config with a bot id must be set first");
        }
        Intent intent = new Intent(context, YMChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
