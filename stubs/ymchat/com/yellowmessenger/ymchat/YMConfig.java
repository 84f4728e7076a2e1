/*
 * Stand-in for the yellow.ai chat SDK's YMConfig (com.yellowmessenger.ymchat), which no registry
 * here serves: the settings of one chat, as YellowChatLauncher fills them in. YMChatActivity shows
 * the bot from them.
 */
package com.yellowmessenger.ymchat;

import com.yellowmessenger.ymchat.models.YMTheme;

import java.util.HashMap;

public class YMConfig {

    public final String botId;
    public String ymAuthenticationToken;
    public boolean useSecureYmAuth;
    public String customBaseUrl;
    public int version;
    /** A colour resource id. */
    public int statusBarColor;
    public String closeButtonColorFromHex;
    /** A colour resource id. */
    public int closeButtonColor;
    public HashMap<String, Object> payload = new HashMap<>();
    public YMTheme theme = new YMTheme();

    public YMConfig(String botId) {
        this.botId = botId;
    }
}
