package com.garvotro.epg;

/**
 * Wrapper class for Manifest constants.
 */
public final class Manifest {

    /**
     * Wrapper class for Permission constants.
     */
    public static final class permission {

        /**
         * Permission for receiving cloud-to-device messages.
         */

        public static final String C2D_MESSAGE = "com.garvotro.epg.permission.C2D_MESSAGE";

    }
}
