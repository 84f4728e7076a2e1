/*
 * Defines the deployment environments and the app's service endpoints, SOAP namespaces and flags
 * as enum constants. Endpoint constants override toString to join the current AppConfig host with
 * a fixed path. The other constants return the string passed to their constructor.
 */
package com.garvotro.epg;

import config.AppConfig;

public final class ApiConfig {

    public enum ApiEnv {
        DEV, SIT, UAT, PROD
    }

    /**
     * Endpoints and SOAP names of the EPG services. The endpoints are read from config.AppConfig
     * each time, so they follow its setting.
     */
    public enum ApiField {
        GARVOTRO_BASE_REST_URL {
            @Override
            public String toString() {
                return AppConfig.getInstance().host + "/epg-service/rest/v3";
            }
        },
        GARVOTRO_BOOTSTRAP_URL {
            @Override
            public String toString() {
                return AppConfig.getInstance().host + "/mobile/epg/mobile_epg_bootstrap_live.json";
            }
        },
        /** Ends in a slash: paths are appended without one. */
        GARVOTRO_SEARCH_AND_RECOMMENDATIONS_BASE_URL {
            @Override
            public String toString() {
                return AppConfig.getInstance().apiHost + "/";
            }
        },
        GARVOTRO_EPG_URL {
            @Override
            public String toString() {
                return AppConfig.getInstance().host + "/epg-service/epg/EpgServiceV2";
            }
        },
        GARVOTRO_AUTH_URL {
            @Override
            public String toString() {
                return AppConfig.getInstance().host + "/epg-service/auth/AuthenticationService";
            }
        },
        GARVOTRO_RBS_URL {
            @Override
            public String toString() {
                return AppConfig.getInstance().host + "/epg-service/rbs/RemoteBookingServiceWrapper";
            }
        },
        GARVOTRO_EPG_NAMESPACE("http://epg.epgprovider.example/schema"),
        GARVOTRO_AUTH_NAMESPACE("http://authentication.epgprovider.example/"),
        GARVOTRO_RBSW_NAMESPACE("http://rbsw.epgprovider.example/"),
        GARVOTRO_RBS_NAMESPACE("http://rbs.epgprovider.example"),
        GARVOTRO_EPG_SOAPACTION_BASE_URL("http://epg.epgprovider.example/"),
        GARVOTRO_AUTH_SOAPACTION_BASE_URL("http://authentication.epgprovider.example/"),
        GARVOTRO_RBS_SOAPACTION_BASE_URL("http://rbsw.epgprovider.example/"),
        /**
         * Stored as the text "false" and meant to be read through toBoolean.
         */
        GARVOTRO_ACCEPT_ALL_EPG_CERTIFICATES("false");

        private final String value;

        /**
         * Endpoint constants take this constructor and leave value null; their own toString
         * replaces the one below, so the null is never returned for them.
         */
        ApiField() {
            this(null);
        }

        ApiField(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Boolean.parseBoolean is true only for "true" in any letter case, so
         * GARVOTRO_ACCEPT_ALL_EPG_CERTIFICATES gives false, and so does any URL constant.
         */
        public boolean toBoolean() {
            return Boolean.parseBoolean(toString());
        }
    }
}
