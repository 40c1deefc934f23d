/*
 * Measures screen, navigation bar and status bar sizes in pixels, and converts between dp and px.
 * getStatusBarHeight is the main path. It first reads the system "status_bar_height" dimen, then
 * tries a vendor helper chosen from Build.MANUFACTURER, then reads com.android.internal.R$dimen by
 * reflection, and finally falls back to 25 dp. Each vendor helper returns 0 unless the
 * manufacturer matches exactly, and on an exception it falls back to the plain resource lookup.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowManager;

import java.lang.reflect.Method;

import logger2.NorveBexLogger;

public class ScreenUtils2 {
    
    public static int dpToPx(Context context,float dp) {
        // applyDimension multiplies dp by the display density, and adding 0.5 before the int cast
        // rounds to the nearest pixel: 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, which
        // becomes 69.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private static int dpToPxInternal(Context context, float dip) {
        // Applies the same rounding as dpToPx, but multiplies by the density directly;
        // getStatusBarHeight uses it only for its last-resort 25 dp value.
        return (int)(context.getResources().getDisplayMetrics().density * dip + 0.5f);
    }

    public static int getHuaweiNotchHeight(Context context) {
        int ret = 0;
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            try {
                // Loading the class by name means a device without it throws
                // ClassNotFoundException, which the catch turns into the resource lookup.
                Class<?> HwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                // Index 1 of the returned array is taken as the height; a null result or an array
                // shorter than 2 leaves ret at 0.
                int[] result = (int[]) get.invoke(HwNotchSizeUtil);
                if (result != null && result.length >= 2) {
                    ret = result[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = getResourceStatusBarHeight(context);
            }
        }
        return ret;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no such dimen exists, so this check avoids calling
        // getDimensionPixelSize with an invalid id.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getOppoStatusBarHeight(Context context) {
        int ret = 0;
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            try {
                // If the dimen is missing, the id is 0 and getDimensionPixelSize throws; the catch
                // then falls back to the resource lookup, which returns 0.
                ret = context.getResources().getDimensionPixelSize
                        (context.getResources().getIdentifier("status_bar_height",
                                "dimen", "android"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = getResourceStatusBarHeight(context);
            }

        }
        return ret;
    }

    /**
     * Get screen height.
     */
    public static int getScreenHeight(Context context) {
        // A null context gives 0, while a missing WindowManager gives -1, so callers can tell the
        // two cases apart.
        if (context == null) {
            return 0;
        }

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize reports the full display size without subtracting window decor such as the
        // status and navigation bars.
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * Get screen width.
     */
    public static int getScreenWidth(Context context) {
        // Unlike getScreenHeight, this method has no null check, so a null context throws
        // NullPointerException here.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }

        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    private static int getResourceStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Rejects the missing-resource id 0, just as the != 0 check in getNavigationBarHeight
        // does.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int ret = 0;
        // The generic lookup runs first, and only a result of 0 or less reaches the vendor
        // branches.
        ret = getResourceStatusBarHeight(context);
        if (ret > 0) {
            return ret;
        }

        // Upper-casing and using contains lets "Honor" match here, but getHuaweiNotchHeight
        // returns 0 for any manufacturer other than "HUAWEI", so such a device goes on to the
        // reflection step.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        NorveBexLogger.INSTANCE.debug("ScreenUtils", "getStatusBarHeight manufacturer:" + manufacturer);
        if (manufacturer.contains("XIAOMI")) {
            ret = getXiaomiStatusBarHeight(context);
        } else if (manufacturer.contains("HUAWEI") || manufacturer.contains("HONOR")) {
            ret = getHuaweiNotchHeight(context);
        } else if (manufacturer.contains("OPPO")) {
            ret = getOppoStatusBarHeight(context);
        } else if (manufacturer.contains("VIVO")) {
            ret = getVivoStatusBarHeight(context);
        }

        if (ret <= 0) {
            ret = getReflectStatusBarHeight(context);
        }

        if (ret <= 0) {
            // Runs only when every earlier lookup gave 0 or less: 25 dp at density 3 gives 75 px.
            ret = dpToPxInternal(context, 25);
        }

        return ret;
    }

    private static int getReflectStatusBarHeight(Context context) {
        int height = 0;
        Class<?> clazz;

        try {
            clazz = Class.forName("com.android.internal.R$dimen");
            // The instance exists only to pass to Field.get. The field value becomes an id via
            // toString and parseInt, and any reflection failure returns 0 so the caller tries its
            // next fallback.
            Object object = clazz.newInstance();
            int id = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            height = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return height;
    }

    public static int getStatusBarHeightDp(Context context) {
        // Converts the pixel result back to dp: 69 px at density 2.75 gives 25.09 + 0.5, which
        // becomes 25.
        return pxToDp(context, getStatusBarHeight(context));
    }

    public static int getVivoStatusBarHeight(Context context) {
        int ret = 0;
        if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            try {
                ret = context.getResources().getDimensionPixelSize
                        (context.getResources().getIdentifier("status_bar_height",
                                "dimen", "android"));
            } catch (Exception e) {
                e.printStackTrace();
                ret = getResourceStatusBarHeight(context);
            }

        }
        return ret;
    }

    public static int getXiaomiStatusBarHeight(Context context) {
        int ret = 0;

        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            try {
                // Does the same reflective lookup as getReflectStatusBarHeight, but on failure it
                // falls back to the resource lookup instead of returning 0.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int id = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                ret = context.getResources().getDimensionPixelSize(id);
            } catch (Exception e) {
                e.printStackTrace();
                ret = getResourceStatusBarHeight(context);
            }

        }
        return ret;
    }

    public static int pxToDp(Context context, int px) {
        // Divides by the density and rounds to the nearest value: 100 px at density 3 gives 33.33
        // + 0.5, which becomes 33.
        return (int)(px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
