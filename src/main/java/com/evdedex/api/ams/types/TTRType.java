/*
 * Lists the TTR categories: custom, normal, prioritized, urgent and night.
 */
package com.evdedex.api.ams.types;

/**
 * TTR Type
 *
 */
public enum TTRType {
    CUSTOM,
    NORMAL,
    PRIORITIZED,
    URGENT,
    NIGHT;
}
