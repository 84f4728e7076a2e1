/*
 * Conversation field describing a delay by a type string and a long tillWhen value.
 */
package com.evdedex.api.ams.cm.types;

public class DelayField extends ConversationField {

	public String type;
	public long tillWhen;
	
}
