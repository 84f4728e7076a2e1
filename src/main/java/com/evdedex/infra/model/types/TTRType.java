/*
 * Lists the five TTRType values, running from NA and CUSTOM through URGENT.
 */
package com.evdedex.infra.model.types;

public enum TTRType
{
    NA,
    CUSTOM,
    NORMAL,
    PRIORITIZED,
    URGENT;
}
