/*
 * Declares only a logging tag; this profile carries no data.
 */
package com.evdedex.infra.model;

public class BrandProfile {
    private static final String TAG = BrandProfile.class.getSimpleName();
}
