package com.evdedex.api.ams.cm.types;

/**
 * Three constants naming who or what a close reason can be: agent, consumer or system.
 */
public enum CloseReason {

	AGENT,
	CONSUMER,
	SYSTEM,

}
