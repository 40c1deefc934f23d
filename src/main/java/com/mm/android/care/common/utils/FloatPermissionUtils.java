/*
 * Decides whether the app may draw overlay windows, using one of three approaches. The first asks
 * AppOpsManager by reflection for the calling uid. The second tries to add and then remove a
 * zero-size overlay view. The third, used by both public settings-based checks, asks
 * Settings.canDrawOverlays. Any exception in the first two counts as no permission.
 */
package com.mm.android.care.common.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import logging.AppLogger;

public class FloatPermissionUtils {
    public static  boolean hasPermissionBelowMarshmallow(Context context) {
        try {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = AppOpsManager.class;
            // checkOp is looked up by reflection; if the lookup or the call fails, the catch
            // returns false.
            Method method = c.getMethod("checkOp", int.class, int.class, String.class);
            // Passes op code 24 with the caller's uid and the application package, and treats only
            // MODE_ALLOWED as permitted.
            int res = (int) method.invoke(appOpsMgr, 24, Binder.getCallingUid(), (context.getApplicationContext()).getPackageName());
            return res == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    @RequiresApi(api = 23)
    private static boolean hasPermissionForO(Context context) {
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null == manager) return false;
            View addView = new View(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSPARENT);
            addView.setLayoutParams(params);
            manager.addView(addView, params);
            manager.removeView(addView);
            return true;
        } catch (Exception e) {
            AppLogger.error(FloatPermissionUtils.class.getSimpleName(), "hasPermissionForO e:" + e.toString());
            return false;
        }
    }

    /**
     * Identical to hasPermission; both need API 23 for Settings.canDrawOverlays.
     */
    public static boolean hasPermissionOnActivityResult(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
