/*
 * Declares only a logging tag; this profile carries no data.
 */
package com.evdedex.infra.model;

public class UserProfile {
    private static final String TAG = UserProfile.class.getSimpleName();
}
