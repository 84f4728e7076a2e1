/*
 * Four task kinds; each trailing comment records the constant's ordinal.
 */
package com.evdedex.messaging;

public enum TaskType {
    CSDS, // 0
    IDP, // 1
    VERSION, // 2
    OPEN_SOCKET // 3
}
