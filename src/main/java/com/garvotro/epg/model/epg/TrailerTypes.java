/*
 * Groups two enums of lowercase string codes, one for trailer player formats and one for target
 * devices, and each can convert a constant to its code and back.
 */
package com.garvotro.epg.model.epg;

/**
 * This class contains enums for trailer search criteria.
 *
 */
public final class TrailerTypes {

    /**
     * Enum for different supported trailer formats.
     *
     */
    public enum Players {
        IOS("ios"),
        ANDROID("android"),
        OSX("osx"),
        WINDOWS("windows"),
        SILVERLIGHT("silverlight"),
        FLASH("flash");

        /**
         * The lowercase code used in requests. The constant name gives the same word in upper
         * case.
         */
        private final String value;

        Players(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * Scans the constants in order for an exact, case-sensitive match on the code, so "IOS" is
         * not found. No match, including null, throws IllegalArgumentException with the input as
         * the message.
         */
        public static Players fromValue(String v) {
            for (Players c : Players.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException(v);
        }
    }

    /**
     * Enum for target trailer devices.
     *
     */
    public enum Devices {
        TABLET("tablet"),
        PHONE("phone"),
        PC("pc"),
        STB("stb"),
        TV("tv");

        private final String value;

        Devices(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * Works the same way as Players.fromValue, for example "stb" gives STB, while "Stb" or
         * null throws IllegalArgumentException.
         */
        public static Devices fromValue(String v) {
            for (Devices c : Devices.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException(v);
        }
    }
}
