package com.galtedex.core.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;

/**
 * Screen measures under the names the screens call (the screen utilities' dp and bar heights), a
 * sp conversion and a fast-click guard.
 */
public class StatusBarUtils2 extends ScreenUtils2 {
    private static long lastClickTime;

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils2.getStatusBarHeight(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils2.getScreenHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils2.dpToPx(context, dp);
    }

    /** True when the previous call came less than intervalMs ago: that click is dropped. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < intervalMs;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
