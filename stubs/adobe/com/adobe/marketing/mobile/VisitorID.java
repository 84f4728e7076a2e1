/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: the state of a customer identifier
 * that is synced with Identity.
 */
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState {
        UNKNOWN,
        AUTHENTICATED,
        LOGGED_OUT
    }
}
