/*
 * Lists the states a ring can be in, from waiting to its outcomes.
 */
package com.evdedex.api.ams.routing.types;

/**
 * Ring State
 *
 */
public enum RingState {
    ACCEPTED,
    CANCELLED,
    EXPIRED,
    REJECTED,
    WAITING;
}
