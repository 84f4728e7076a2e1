/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: the UserProfile extension, which only
 * registers with the stand-in MobileCore.
 */
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkRegistration("UserProfile");
    }
}
