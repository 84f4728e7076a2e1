package com.garvotro.epg;

public final class ApiConfig {

    /**
     * Declaration order fixes each constant's ordinal() value.
     */
    public enum ApiEnv {
        DEV, SIT, UAT, PROD
    }

}
