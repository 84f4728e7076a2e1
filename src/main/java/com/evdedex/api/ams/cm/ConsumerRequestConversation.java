/*
 * Builds the outgoing request that asks for a new consumer conversation, serialising app id,
 * brand, skill, TTR type and a mobile-app conversation context with a language into the message
 * body. The constructor only stores values; toJson does all the work when the inherited request
 * machinery calls it.
 */
package com.evdedex.api.ams.cm;

import android.text.TextUtils;

import com.evdedex.api.ams.cm.types.RequestConversation;
import com.evdedex.api.ams.types.TTRType;
import com.evdedex.infra.utils.LanguageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerRequestConversation extends RequestConversation {
    private static final String BRAND_ID = "brandId";
    private static final String SKILL_ID = "skillId";
    private static final String APP_ID = "APP_ID";
    private static final String CONVERSATION_CONTEXT_KEY = "conversationContext";
    private static final String LANG = "lang";

    private static final String TTR_DEF_NAME = "ttrDefName";
    private static final String CONTEXT = "context";
    private static final String CONVERSATION_CONTEXT = "MobileAppContext";
    public TTRType ttrType;
    public String appId;
    public String brandId;
    public String skillId;

    public ConsumerRequestConversation(
            String appId, TTRType ttrType, String brandId, String skillId) {
        this.ttrType = ttrType;
        this.appId = appId;
        this.brandId = brandId;
        this.skillId = skillId;
    }

    @Override
    public String getMessageType() {
        return ".ams.cm.ConsumerRequestConversation";
    }

    /**
     * Fills the inherited body and attaches it under "body"; ttrType must be non-null because its
     * name() is written as the TTR definition name.
     */
    @Override
    protected void toJson(JSONObject container) throws JSONException {

        JSONObject context = new JSONObject();
        context.put(APP_ID, appId);

        JSONObject conversationContext = new JSONObject();
        conversationContext.put("type", CONVERSATION_CONTEXT);
        conversationContext.put(LANG, LanguageUtils.getLocale(null, null));

        body.put(CONVERSATION_CONTEXT_KEY, conversationContext);
        body.put(CONTEXT, context);
        body.put(TTR_DEF_NAME, ttrType.name());
        body.put(BRAND_ID, brandId);
        // A null or empty skill id is sent as the number -1, otherwise the id is sent as a string,
        // so the skill field's JSON type varies.
        if (TextUtils.isEmpty(skillId)) {
            body.put(SKILL_ID, -1);
        } else {
            body.put(SKILL_ID, skillId);
        }
        container.put("body", body);
    }
}
