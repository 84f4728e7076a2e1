/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: how much the stand-in writes to the log.
 */
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
