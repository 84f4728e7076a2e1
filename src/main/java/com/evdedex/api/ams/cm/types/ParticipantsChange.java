/*
 * Conversation field describing a participant change by type, user id and role strings.
 */
package com.evdedex.api.ams.cm.types;

public class ParticipantsChange extends ConversationField {

	public String type;
	public String userId;
	public String role;
	
}
