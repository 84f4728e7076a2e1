package com.garvotro.epg;

/**
 * Switches of the SOAP sign-in. With remoteEnabled the sign-in asks the authentication service;
 * without it, LoginCommand answers from the session cookie that the web sign-in cached.
 */
public class FeatureFlags {

    public static boolean remoteEnabled = true;
}
