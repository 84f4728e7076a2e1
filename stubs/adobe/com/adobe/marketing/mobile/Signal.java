/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: the Signal extension, which only
 * registers with the stand-in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkRegistration("Signal");
    }
}
