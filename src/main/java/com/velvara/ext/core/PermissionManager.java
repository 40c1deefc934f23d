/*
 * Singleton that runs permission requests through PermissionActivity. requestPermissions must run
 * on the main thread; it checks which permissions are missing, stores the callback and request
 * code, and either reports success at once or starts the Activity for the missing ones. The
 * Activity then calls dispatchResult, which sorts denials into a rationale list and a denied list
 * and calls exactly one callback method. The stored code and callback are shared state, so a newer
 * request replaces one that is still pending.
 */
package com.velvara.ext.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionCallback2;

/**
 * <p>权限管理器</p>
 */

public class PermissionManager {
    /**
     * Code of the latest request; dispatchResult ignores results that carry any other code.
     */
    private int requestCode;
    /**
     * Callback for the pending request, set to null once used so a repeated result cannot fire it
     * again.
     */
    private PermissionCallback2 callback;
    /**
     * Returns the single instance held by InstanceHolder, created the first time this is called.
     */
    public static PermissionManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private PermissionManager() {
    }
    private void startPermissionActivity(Context context, String[] permissions, int requestCode) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("requestCode", requestCode);
        context.startActivity(intent);
    }
    protected void dispatchResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (this.requestCode == requestCode) {
            // The callback is taken and cleared before it is invoked, so any second result for the
            // same code finds nothing to call.
            PermissionCallback2 callback = this.callback;
            this.callback = null;
            List<String> rationaleList = new ArrayList<>();
            List<String> deniedList = new ArrayList<>();
            int i;
            // An empty grantResults makes granted false from the start, so such a result is never
            // reported as a grant.
            boolean granted = grantResults.length > 0;
            for (i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A denial for which the system would still show a rationale goes to
                    // rationaleList; otherwise it goes to deniedList.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        rationaleList.add(permissions[i]);
                    } else {
                        deniedList.add(permissions[i]);
                    }
                    granted = false;
                }
            }
            if (callback != null) {
                if (granted) {
                    callback.onPermissionGranted();
                } else {
                    String[] rationalePermissions = new String[rationaleList.size()];
                    rationaleList.toArray(rationalePermissions);
                    String[] deniedPermissions = new String[deniedList.size()];
                    deniedList.toArray(deniedPermissions);
                    // Any denial without a rationale means onPermissionDenied receives both lists;
                    // for example, CAMERA with a rationale and LOCATION without gives
                    // onPermissionDenied([CAMERA], [LOCATION]).
                    if (deniedPermissions.length > 0) {
                        // Android 14+: 部分媒体访问(已选择的照片/视频)视为已授权
                        List<String> deniedPermission = Arrays.asList(deniedPermissions);
                        // Only when deniedList holds nothing but images or video; a denial with a
                        // rationale then still reaches onRationalShowDenied.
                        if (Build.VERSION.SDK_INT >= 34 && onlyMediaPermissions(deniedPermission)
                                && ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED) {
                            if (rationalePermissions.length > 0) {
                                callback.onRationalShowDenied(rationalePermissions);
                            } else {
                                callback.onPermissionGranted();
                            }
                            // Returning here keeps onPermissionDenied below from also being
                            // called.
                            return;
                        }

                        callback.onPermissionDenied(rationalePermissions, deniedPermissions);
                    } else {
                        // Reached only when every denial had a rationale, so the user can be asked
                        // again.
                        callback.onRationalShowDenied(rationalePermissions);
                    }
                }
            }
        }
    }
    public void requestPermissions(Context context, String[] permissions, int requestCode, PermissionCallback2 callback) {
        // Throws if called off the main thread, where the stored code and callback are read and
        // written.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("you must invoke this method on main thread");
        } else if (context != null && context instanceof Activity) {
            // Stored before any check, which replaces any request that is still pending, so a late
            // result for the old code is ignored.
            this.requestCode = requestCode;
            this.callback = callback;
            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }

            // When everything is already granted, no Activity is started and the callback runs at
            // once.
            if (deniedList.isEmpty()) {
                this.callback = null;
                if (callback != null) {
                    callback.onPermissionGranted();
                }
            } else {
                // Only the missing permissions go to the Activity; requesting CAMERA and
                // RECORD_AUDIO while CAMERA is held sends just RECORD_AUDIO, and the results cover
                // only that.
                String[] deniedPermissions = new String[deniedList.size()];
                deniedList.toArray(deniedPermissions);
                this.startPermissionActivity(context, deniedPermissions, requestCode);
            }
        } else {
            throw new RuntimeException("Context must be an Activity");
        }
    }
    /**
     * Opens this app's details screen in system settings; NEW_TASK lets a non-Activity context
     * start it, and it returns false if startActivity throws.
     */
    public boolean openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true when every entry is READ_MEDIA_IMAGES or READ_MEDIA_VIDEO; an empty list also
     * yields true.
     */
    private static boolean onlyMediaPermissions(List<String> permissions) {
        for (String permission : permissions) {
            if (!Manifest.permission.READ_MEDIA_IMAGES.equals(permission) && !Manifest.permission.READ_MEDIA_VIDEO.equals(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The JVM initializes this holder only on first use and does so once, so INSTANCE is built
     * lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
        static PermissionManager getInstance() {
            return INSTANCE;
        }
    }
}
