package com.velvara.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are not granted yet. The listener hears at once when all
 * of them are granted already; the system's answer to a request goes to the activity.
 */
public class PermissionUtil {
    public static final int REQUEST_CODE = 0x5101;

    public interface OnPermissionRequestListener {
        default void onPermissionGranted() {
        }
    }

    private final OnPermissionRequestListener listener;

    public PermissionUtil(OnPermissionRequestListener listener) {
        this.listener = listener;
    }

    public void requestPermissions(Activity activity, String[] permissions) {
        String[] denied = deniedOf(activity, permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied, REQUEST_CODE);
        }
    }

    /**
     * Like requestPermissions, but first tells the user, under title, which permissions
     * (permissionNames) are asked for and why.
     */
    public void checkAndRequestPermissions(Activity activity, String title, String[] permissions, String permissionNames) {
        if (activity == null) {
            return;
        }
        String[] denied = deniedOf(activity, permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
        } else if (TextUtils.isEmpty(permissionNames)) {
            ActivityCompat.requestPermissions(activity, denied, REQUEST_CODE);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(permissionNames)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, denied, REQUEST_CODE))
                    .show();
        }
    }

    private static String[] deniedOf(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
