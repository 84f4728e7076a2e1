/*
 * Builds a request that changes one field of an existing conversation. Each constructor stores the
 * values for one kind of change, and toJson picks the matching JSON shape by switching on the
 * field name, so a caller must pair a constructor with the field constant it serves: state with
 * ConversationStateField, TTR with TTRField, CSAT with CSATRate, participant data with
 * ParticipantsChange.
 */
package com.evdedex.api.ams.cm;

import com.evdedex.api.AbstractRequest;
import com.evdedex.api.ams.cm.types.CsatStatus;
import com.evdedex.api.ams.types.TTRType;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateConversationField extends AbstractRequest {
    public static final String UPDATE_CONVERSATION_FIELD_TYPE = ".ams.cm.UpdateConversationField";
    public static final String CONVERSATION_FIELD = "conversationField";
    public static final String CONVERSATION_ID = "conversationId";
    public static final String FIELD = "field";
    public static final String CONVERSATION_STATE = "conversationState";
    public static final String TTR = "ttrType";
    public static final String CONVERSATION_CSAT = "csatRate";
    public static final String CONVERSATION_CSAT_RATE = "CSATRate";
    public static final String CONVERSATION_CSAT_STATUS = "status";
    public static final String CONVERSATION_CSAT_YESNO_VALUE = "csatResolutionConfirmation";
    public static final String CONVERSATION_STATE_FIELD = "ConversationStateField";
    public static final String PARTICIPANTS_CHANGE_FIELD = "ParticipantsChange";
    public static final String TTR_FIELD = "TTRField";
    private static final String TTR_VALUE = "value";
    /**
     * Only the fields set by the chosen constructor are meaningful; the rest keep Java defaults of
     * null or zero.
     */
    public String conversationId;
    public String field;
    public ConversationState conversationState;
    public TTRType ttrType;
    public int ttrValue;
    public int csatNumberOfStars;
    public int csatYesNoValue;
    public CsatStatus csatStatus;
    public String type;
    public String userId;
    public String role;

    /**
     * @param conversationId   Conversation Id
     * @param field            Field name
     * @param ttrType          TTR type
     * @param value            ttr value
     */
    public UpdateConversationField(String conversationId, String field, TTRType ttrType, int value) {
        this.conversationId = conversationId;
        this.field = field;
        this.ttrType = ttrType;
        this.ttrValue = value;
    }

    /**
     * @param conversationId    Conversation Id
     * @param field             Field name
     * @param yesNo             Yes or No value
     * @param numberOfStars     Number of stars selected
     * @param csatStatus        CSAT status
     */
    public UpdateConversationField(String conversationId, String field, int numberOfStars, int yesNo, CsatStatus csatStatus) {
        this.conversationId = conversationId;
        this.field = field;
        this.csatNumberOfStars = numberOfStars;
        this.csatYesNoValue = yesNo;
        this.csatStatus = csatStatus;
    }

    /**
     * @param conversationId    Conversation Id
     * @param field             Field name
     * @param conversationState conversation state - OPEN/CLOSE
     */
    public UpdateConversationField(String conversationId, String field, ConversationState conversationState) {
        this.conversationId = conversationId;
        this.field = field;
        this.conversationState = conversationState;
    }

    /**
     * @param conversationId    Conversation Id
     * @param field             Field name
     * @param type              type of the event
     * @param userId            user id of the participant
     * @param role              role of the participant
     */
    public UpdateConversationField(String conversationId, String field, String type, String userId, String role) {
        this.conversationId = conversationId;
        this.field = field;
        this.type = type;
        this.userId = userId;
        this.role = role;
    }

    @Override
    public String getMessageType() {
        return UPDATE_CONVERSATION_FIELD_TYPE;
    }

    /**
     * Writes the conversation id and a conversationField object holding the field name plus
     * case-specific keys; a field name matching no case sends just the name.
     */
    @Override
    protected void toJson(JSONObject container) throws JSONException {
        body.put(CONVERSATION_ID, conversationId);

        JSONObject conversationFieldObj = new JSONObject();
        conversationFieldObj.put(FIELD, field);

        // field must not be null, since switching on a null String throws NullPointerException.
        switch (field) {
            // Requires the state constructor; a null conversationState would throw here.
            case CONVERSATION_STATE_FIELD: {
                conversationFieldObj.put(CONVERSATION_STATE, conversationState.name());
                break;
            }
            // ttrType must be non-null since its name is written; the value is sent even when
            // zero.
            case TTR_FIELD: {
                conversationFieldObj.put(TTR, ttrType.name());
                conversationFieldObj.put(TTR_VALUE, ttrValue);
                break;
            }
            case CONVERSATION_CSAT_RATE: {
                // A negative yes/no value omits the confirmation key; 1 sends true and any other
                // non-negative value, such as 0 or 2, sends false.
                if (csatYesNoValue >= 0) {
                    conversationFieldObj.put(CONVERSATION_CSAT_YESNO_VALUE, (csatYesNoValue == 1) ? true : false);
                }

                // A star count of -1 is sent as an explicit JSON null so the key is present; any
                // other value, including 0, is sent as a number.
                if (csatNumberOfStars == -1) {
                    conversationFieldObj.put(CONVERSATION_CSAT, JSONObject.NULL);
                } else {
                    conversationFieldObj.put(CONVERSATION_CSAT, csatNumberOfStars);
                }
                // csatStatus must be non-null, as its name is always written in this case.
                conversationFieldObj.put(CONVERSATION_CSAT_STATUS, csatStatus.name());
                break;
            }
            // Participant values are strings written as passed; org.json drops any that are null.
            case PARTICIPANTS_CHANGE_FIELD: {
                conversationFieldObj.put("type", type);
                conversationFieldObj.put("userId", userId);
                conversationFieldObj.put("role", role);
                break;
            }
        }
        body.put(CONVERSATION_FIELD, conversationFieldObj);
        container.put("body", body);
    }

    /**
     * Names are sent verbatim via name(), so renaming a constant changes the value on the wire.
     */
    @SuppressWarnings("WeakerAccess")
    public enum ConversationState {
        CLOSE,
        OPEN
    }
}
