/*
 * Conversation field carrying an int value and a ttr string.
 */
package com.evdedex.api.ams.cm.types;

public class TTRField extends ConversationField {

	public int value;
	public String ttr;
	
}
