/*
 * Builds a YMChat chatbot configuration and opens the chat. chatInitialize first replaces the
 * shared EPGApplication.chatSession marker "1" with a new token, then calls
 * configureYellowChatBot, which assigns a fresh YMConfig carrying that token, base URL, colours, a
 * user payload and a theme, before startChatbot runs. configureYellowChatBot has to run before
 * anything touches ymChat, because it is the only place the field is assigned. The payload and
 * theme are rebuilt from SampleAppStorage and GarvotroFirstDataStore on every call.
 */
package com.garvotro.epg.ui.helpandsupport.messageus.yellow

import android.content.Context
import com.garvotro.epg.EPGApplication
import com.garvotro.epg.R
import com.garvotro.epg.data.GarvotroFirstDataStore
import com.garvotro.epg.data.source.local.pref.SampleAppStorage
import com.yellowmessenger.ymchat.YMChat
import com.yellowmessenger.ymchat.YMConfig
import com.yellowmessenger.ymchat.models.YMTheme

object YellowChatLauncher {

    /**
     * Reading this before configureYellowChatBot has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ymChat: YMChat
    private const val baseUrl = "https://r5.cloud.yellow.ai"
    private const val botName = "Streamco Assistance"
    private const val botDesc = "How can I help you"
    private const val botIconUrl = "https://cdn.yellowmessenger.com/USFvvXs3vsJ51764863762209.png"
    private const val botClickIconUrl = "https://cdn.yellowmessenger.com/MRVtHNuYfEgi1726047868632.png"


    fun chatInitialize(context: Context) {

        // "1" marks that no token exists yet. For example, account id "A12" at millis 1000 gives
        // "A12streamco1000". Later launches keep reusing that token for as long as chatSession
        // differs from "1".
        if (EPGApplication.chatSession == "1") {
            EPGApplication.chatSession =
                "${SampleAppStorage.getInstance(context).garvotroAccountId}streamco${System.currentTimeMillis()}"
        }
        configureYellowChatBot(context)
        ymChat.startChatbot(context)
    }

    fun configureYellowChatBot(context: Context) {
        val garvotroAccountId = SampleAppStorage.getInstance(context).garvotroAccountId
        val isDiamondUser = GarvotroFirstDataStore.getInstance().isDiamondUser

        ymChat = YMChat.getInstance()
        val config = YMConfig("YOUR_BOT_ID")
        ymChat.config = config
        // Set after the new YMConfig is assigned, since that assignment replaces the earlier
        // config object together with its token.
        ymChat.config.ymAuthenticationToken = EPGApplication.chatSession

        ymChat.config.apply {
            useSecureYmAuth = true
            customBaseUrl = baseUrl
            version = 2

            statusBarColor = R.color.white
            closeButtonColorFromHex = "#FFFFFF"
            closeButtonColor = R.color.white
        }

        // Add required payload
        val payloadMap = hashMapOf<String, Any>()
        payloadMap["name"] = SampleAppStorage.getInstance(context).firstName
        payloadMap["email"] = SampleAppStorage.getInstance(context).email
        payloadMap["is_diamond_user"] = isDiamondUser
        payloadMap["accountId"] = garvotroAccountId
        // These three keys are always sent, with empty values.
        payloadMap ["article_record_type"] = ""
        payloadMap ["step_number"] = ""
        payloadMap ["article_title"] = ""

        ymChat.config.payload = payloadMap

        // Customize the theme.
        val yellowMessengerTheme = YMTheme()
        yellowMessengerTheme.botName = botName
        yellowMessengerTheme.botDesc = botDesc
        yellowMessengerTheme.linkColor = "#FF0000"
        yellowMessengerTheme.botIcon = botIconUrl
        yellowMessengerTheme.botClickIcon = botClickIconUrl
        yellowMessengerTheme.chatBotTheme="dark"
        yellowMessengerTheme.primaryColor = "#ff4622"
        yellowMessengerTheme.secondaryColor = "#E8E9E9"

        // The theme is attached last, to the config that startChatbot will use.
        ymChat.config.theme = yellowMessengerTheme
    }
}
