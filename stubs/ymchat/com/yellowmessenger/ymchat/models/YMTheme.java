/*
 * Stand-in for the yellow.ai chat SDK's YMTheme (com.yellowmessenger.ymchat.models), which no
 * registry here serves: the bot's name, description and colours (hex strings) that the chat screen
 * shows.
 */
package com.yellowmessenger.ymchat.models;

public class YMTheme {

    public String botName;
    public String botDesc;
    public String linkColor;
    public String botIcon;
    public String botClickIcon;
    public String chatBotTheme;
    public String primaryColor;
    public String secondaryColor;
}
