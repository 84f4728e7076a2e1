package com.evdedex.infra.utils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPMobileLog;

public class VersionUtils {

    public static final String TAG = VersionUtils.class.getSimpleName();

    /**
     * @param strMinVersion minimal version string received from the server
     * @return true if the current host version is newer or equals the given version
     */
    public static boolean isValidSdkVersion(String strMinVersion) {

        // get current SDK version string
        String strSdkVersion = Infra.instance.getHostVersion();

        boolean isValid = true;

        // make sure SDK is new enough
        if (versionCompare(strSdkVersion, strMinVersion, TAG) < 0) {
            LPMobileLog.w(TAG, "isValidSdkVersion: Current SDK version (" + strSdkVersion +
                    ") is smaller than the one from the server (" + strMinVersion + "). ");

            isValid = false;
        } else {
            LPMobileLog.d(TAG, "isValidSdkVersion: Version check is OK");
        }

        return isValid;
    }

    /**
     * Equal only when all parts match and the counts are the same, so "1.2" and "1.2.0" are not
     * equal.
     */
    public static boolean isVersionsEqual(String strWanted, String strVersionFromEnvironment) {
        return (versionCompare(strWanted, strVersionFromEnvironment, TAG) == 0);
    }

    /**
     * versionCompare is comparing tow version in the format of XXX.XXX.XXX it works with any number of
     * notations "." example version 2.2.3 holds three notations of version.
     *
     * @param str1 the first string to compare
     * @param str2 the second string to compare
     * @param TAG  it is just a tag for the logs, it indicate which tag to place the logs in.
     * @return -1, 0 or 1 if the first version is smaller than, equal to or greater than the second.
     * Non-numeric parts at the first differing position cause a NumberFormatException.
     */
    private static Integer versionCompare(String str1, String str2, String TAG) throws NullPointerException {
        LPMobileLog.d(TAG, "versionCompare str1 " + str1);
        LPMobileLog.d(TAG, "versionCompare str2 " + str2);
        // A null argument throws NullPointerException here.
        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {

            // Only the first differing part is compared, and it is compared as a number, so "1.10"
            // is newer than "1.9".
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return Integer.signum(vals1.length - vals2.length);
        }
    }


}
