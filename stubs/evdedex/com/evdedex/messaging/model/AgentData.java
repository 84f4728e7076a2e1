/*
 * Stand-in for the messaging SDK (com.evdedex): the agent of a conversation. The stand-in has no
 * agents, so it never sends one; the type is what the app's agent callbacks take.
 */
package com.evdedex.messaging.model;

import java.io.Serializable;

public class AgentData implements Serializable {
}
