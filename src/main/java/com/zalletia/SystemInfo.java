package com.zalletia;

import java.io.File;

/** Facts about the system the app runs on. */
public final class SystemInfo {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};

    /** Whether the device is rooted: an su binary is present. */
    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
