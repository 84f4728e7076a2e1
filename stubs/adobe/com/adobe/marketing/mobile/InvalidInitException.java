/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: thrown when an extension cannot be
 * registered, because MobileCore has no application yet.
 */
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException(String message) {
        super(message);
    }
}
