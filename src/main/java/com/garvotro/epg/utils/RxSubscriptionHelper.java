/*
 * Small static helpers: toFlag turns a position from 1 to 3 into a single-bit flag, and
 * concatToBuilder returns a new StringBuilder holding two strings joined.
 */
package com.garvotro.epg.utils;

public final class RxSubscriptionHelper {

    /**
     * Maps 1, 2 and 3 to the flags 1, 2 and 4.
     */
    public static int toFlag(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        // Any input other than 1, 2 or 3 ends here, because throwing null raises a
        // NullPointerException.
        if (i != 3) {
            throw null;
        }
        return 4;
    }

    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static void concatStrings(Object obj, int i, int i2, int i3) {
        throw null;
    }
}
