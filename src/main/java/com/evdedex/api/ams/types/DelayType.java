/*
 * Names the kinds of delay: holiday, night and weekend.
 */
package com.evdedex.api.ams.types;

/**
 * Delay Type
 *
 */
public enum DelayType {
    HOLIDAY,
    NIGHT,
    WEEKEND;
}
