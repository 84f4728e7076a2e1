package com.garvotro.epg.utils.rootclass;

import android.os.Build;

import com.garvotro.epg.utils.ExecShell;

import java.io.File;

/**
 * Tells whether the device is rooted: a build signed with test keys, an su binary or the
 * Superuser app in one of the usual places, or an su that the shell can find.
 */
public class Root {

    /**
     * The screens run the root check only while this is set.
     */
    public static final boolean ROOT_ENABLE = true;

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    public boolean isDeviceRooted() {
        return checkBuildTags() || checkSuFiles() || checkSuCommand();
    }

    private boolean checkBuildTags() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private boolean checkSuFiles() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean checkSuCommand() {
        return !new ExecShell().executeCommand(ExecShell.SHELL_CMD.CHECK_SU_BINARY).isEmpty();
    }
}
