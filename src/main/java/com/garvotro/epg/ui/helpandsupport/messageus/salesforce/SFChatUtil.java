/*
 * Supplies the two builders that SFChatConfigLauncher needs before chat starts.
 * getChatConfigurationBuilder builds three prefill settings: the stored account id, the
 * diamond-customer flag and the fixed channel name "App". It then picks the diamond or regular
 * button id from a SalesForceConfigModel according to that flag, and attaches the user's first
 * name and the settings. getChatUIConfigurationBuilder wraps the resulting configuration with the
 * application's chat agent listener, a notification icon, and fixed flags and counts.
 */
package com.garvotro.epg.ui.helpandsupport.messageus.salesforce;

import android.content.Context;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.utils.SalesForceConfigModel;

import h9.i_2;

import i9.c_2;

import java.util.ArrayList;
import java.util.regex.Pattern;

import o8.d_2;

import sc.e_2;

import yb.a_2;

class SFChatUtil {
    /**
     * These are the third argument of each prefill setting built in getChatConfigurationBuilder.
     */
    private static final String TRANSCRIPT_FIELDNAME_KENAN_ACCOUNT_NUMBER = "KenanAccountNumber__c";
    private static final String TRANSCRIPT_FIELDNAME_IS_DIAMOND_CUSTOMER = "Is_Diamond_Customer__c";
    private static final String TRANSCRIPT_FIELDNAME_CHANNEL_NAME = "Channel_Name__c";

    /*----------------------------------------------------------------------------------------------
       IM Support Methods [Start]
    ----------------------------------------------------------------------------------------------*/


    /**
     * Provide Deployment configuration
     */
    public static d_2.a_2 getChatConfigurationBuilder(Context context) {
        // The order of the adds below sets the list order: account number, diamond flag, channel
        // name.
        ArrayList<i_2> randomSettingsToPrefill = new ArrayList<>();

        String accountNumber = SampleAppStorage.getInstance(context).getGarvotroAccountId();
        i_2 accountNumberFieldSetting = new i_2("Consumer Account Number", accountNumber, TRANSCRIPT_FIELDNAME_KENAN_ACCOUNT_NUMBER);

        // The diamond flag is read once and used both as a setting value and to choose the button
        // id.
        boolean isDiamondUser = GarvotroFirstDataStore.getInstance().isDiamondUser();
        i_2 isDiamondUserSetting = new i_2("Is Diamond Customer", isDiamondUser, TRANSCRIPT_FIELDNAME_IS_DIAMOND_CUSTOMER);

        i_2 channelNameSetting = new i_2("Channel Name", "App", TRANSCRIPT_FIELDNAME_CHANNEL_NAME);

        randomSettingsToPrefill.add(accountNumberFieldSetting);
        randomSettingsToPrefill.add(isDiamondUserSetting);
        randomSettingsToPrefill.add(channelNameSetting);

        e_2 sfLogger = a_2.e;
        SalesForceConfigModel salesForceConfigModel;
        salesForceConfigModel = new SalesForceConfigModel("YOUR_SALESFORCE_ORG_ID","YOUR_SALESFORCE_DEPLOYMENT_ID","YOUR_SALESFORCE_BUTTON_ID_A","YOUR_SALESFORCE_BUTTON_ID_B","d.la1-core1.sfdc-vwfla6.salesforceliveagent.com");
        // Both branches pass the same org id, deployment id and live agent pod, and set e and f
        // the same way; only the button getter differs. A diamond user, for example, goes through
        // getButtonIdDiamond.
        if (isDiamondUser) {
            d_2.a_2 diamondUserConfig = new d_2.a_2(salesForceConfigModel.getOrgId(), salesForceConfigModel.getButtonIdDiamond(),
                    salesForceConfigModel.getDeploymentId(), salesForceConfigModel.getLiveAgentPOD());
            //Updating user name
            diamondUserConfig.e = SampleAppStorage.getInstance(context).getFirstName();
            //Updating account details
            diamondUserConfig.f = randomSettingsToPrefill;
            return diamondUserConfig;
        } else {
            d_2.a_2 regularUserConfig = new d_2.a_2(salesForceConfigModel.getOrgId(), salesForceConfigModel.getButtonIdRegular(),
                    salesForceConfigModel.getDeploymentId(), salesForceConfigModel.getLiveAgentPOD());
            //Updating user name
            regularUserConfig.e = SampleAppStorage.getInstance(context).getFirstName();
            //Updating account details

            regularUserConfig.f = randomSettingsToPrefill;
            return regularUserConfig;
        }

    }


    /**
     * Prepare Configuration for IM UI
     */
    public static c_2.a_2 getChatUIConfigurationBuilder(Context context, d_2 chatConfig) {

        c_2.a_2 acb = new c_2.a_2();
        // Chat agent events go to whatever listener EPGApplication supplies at the time this is
        // called.
        acb.i = EPGApplication.getAppInstance().getChatAgentListener();
        acb.j = false;
        acb.h = false;

        // a must hold the chat configuration, because SFChatConfigLauncher checks it as soon as
        // this method returns.
        acb.a = chatConfig;
        // This drawable resource is the icon set on the UI configuration builder.
        acb.f = R.drawable.ic_notification_icon_red_transparent_48;
        acb.b = true;
        Pattern pattern = vb.a_2.a;
        acb.e = 2;
        acb.d = 5;
        acb.c = 3;
        acb.g = false;


        return acb;
    }

    /*----------------------------------------------------------------------------------------------
          IM Support Methods [End]
      ----------------------------------------------------------------------------------------------*/
}
