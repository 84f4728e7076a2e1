/*
 * Conversation field carrying a topic string.
 */
package com.evdedex.api.ams.cm.types;

public class TopicField extends ConversationField {

    public String topic;

}
