/*
 * Process-wide singleton, created on the first getInstance call through the holder class, that
 * sorts denied permissions when a result arrives for its stored request code. Results for any
 * other code are ignored.
 */
package com.velvara.permissions.core;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper2 {
    private int requestCode;

    private static class SingletonHolder {
        /**
         * The JVM initialises the holder class only once, on first access, which gives lazy
         * creation without locks.
         */
        private static final PermissionHelper2 INSTANCE = new PermissionHelper2();
    }

    private PermissionHelper2() {
    }

    public static PermissionHelper2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (this.requestCode == requestCode) {
            int length = permissions.length;
            List deniedPermissions = new ArrayList();
            List neverAskPermissions = new ArrayList();
            // grantResults is indexed in step with permissions, so both arrays must be the same
            // length.
            for (int i = 0; i < length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED; granted entries are skipped.
                if (grantResults[i] == -1) {
                    // A denial the system would still explain goes to deniedPermissions; one
                    // without a rationale goes to neverAskPermissions.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        deniedPermissions.add(permissions[i]);
                    } else {
                        neverAskPermissions.add(permissions[i]);
                    }
                }
            }
        }
    }
}
