/*
 * Converts between dp and pixels with the screen density, reads screen, status bar and app facts
 * from a Context, and renders a named drawable to PNG bytes. It also throttles taps, shows and
 * hides the soft keyboard, and sets enabled, selected or visible state on many views at once while
 * skipping null entries. The tap checks keep their timestamps in static fields, so a tap on one
 * screen affects the next check anywhere in the process. Both forms of isFastDoubleClick read and
 * overwrite the same field.
 */
package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Screen, size, keyboard and view-state helpers shared by the screens.
 */
public class UIUtils {
    /**
     * Time in ms of the last isFastDoubleClick call of either form. It starts at 0, so the first
     * call sees a gap as large as the current epoch time and returns false.
     */
    private static long sLastDoubleClickTime;
    /**
     * Time of the last isFastClick call, kept apart from the double-click field so the two checks
     * do not reset each other.
     */
    private static long sLastClickTime;

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5 + 0.5, which casts to 28 px rather than 27.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    /**
     * The inverse of dip2px with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, which
     * casts to 10 dp.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the resources' display metrics, not the bounds of any particular window.
     */
    public static int getWindowWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. An id of 0 means no such resource exists, and
        // the method then returns 0 instead of asking for the size.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data. The name-not-found case returns an empty
            // string rather than null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** PNG bytes of the app drawable named by the given name, for pages that ask for a device icon. */
    public static byte[] getDeviceIconDrawable(String name, Context context) {
        // Resolves the drawable by name in the app's own package at run time, so the name must
        // match a drawable resource name.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        Drawable drawable = ContextCompat.getDrawable(context, id);
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // getting a zero or negative size, which it rejects.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The bounds must match the bitmap before drawing, or the drawable paints at whatever
        // bounds it had before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** True when the previous call was under 500 ms ago; every call restarts the window. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long gap = now - sLastDoubleClickTime;
        sLastDoubleClickTime = now;
        // The gap is measured from the previous call even when that call returned true. Taps every
        // 400 ms therefore keep returning true for as long as they continue.
        return gap < 500L;
    }

    /** True when the previous call was under intervalMs ago; shares the window of the no-argument form. */
    public static boolean isFastDoubleClick(long intervalMs) {
        long now = System.currentTimeMillis();
        // This writes the same field as the 500 ms form. A call with a long interval can therefore
        // catch a tap that was checked through the other form.
        long gap = now - sLastDoubleClickTime;
        sLastDoubleClickTime = now;
        return gap < intervalMs;
    }

    /** True when the previous call was under 1 s ago; every call restarts the window. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        long gap = now - sLastClickTime;
        sLastClickTime = now;
        return gap < 1000L;
    }

    public static void showSoftInput(View view) {
        // Focus is requested first so that the input method has a focused view to attach to.
        // SHOW_IMPLICIT lets the system decline to show the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used instead. It belongs to the
        // same window, so the keyboard still closes.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static Fragment getVisibleFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks the list backwards, so the last listed visible fragment wins. Null slots are
        // skipped, and the method returns null when no fragment is visible.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    public static void setEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /** Enables or disables the views and everything inside them. */
    public static void setEnabledEX(boolean enabled, View... views) {
        // The recursion reaches every descendant, so the children of nested groups change too.
        // Each group is set before its children.
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    setEnabledEX(enabled, group.getChildAt(i));
                }
            }
        }
    }

    /** Enables or disables the views, a disabled one shown half transparent. */
    public static void setEnabledWithAlpha(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
                // Enabling always restores full opacity, which overwrites any alpha set elsewhere.
                view.setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }

    public static void setSelected(boolean selected, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setSelected(selected);
            }
        }
    }

    /**
     * visibility takes View.VISIBLE, INVISIBLE or GONE. As in the other setters, null entries are
     * skipped.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
