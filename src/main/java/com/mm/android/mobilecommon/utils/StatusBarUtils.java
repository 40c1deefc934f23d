/*
 * Reads system bar sizes from the framework's android resources and adjusts an Activity window's
 * status bar: its color or drawable, transparency, icon contrast and whether content is laid out
 * beneath it. The height helpers feed the margin helpers, which push a toolbar view down by the
 * status bar height when content is drawn under a transparent bar. setTranslucentStatus and the
 * four-argument setStatusBarColor both clear FLAG_TRANSLUCENT_STATUS and add
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setting a color, which the window needs for
 * setStatusBarColor to show.
 */
package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

public class StatusBarUtils {
    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        Resources resources = activity.getResources();
        // Both the presence of the config_showNavigationBar resource and its value are checked.
        // The result is 0 when it is absent.
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0 && resources.getBoolean(resourceId)) {
            resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // getDimensionPixelOffset truncates the converted size, so 47.25px becomes 47.
            result = resources.getDimensionPixelOffset(resourceId);
        }

        return result;
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        Resources resources = activity.getResources();
        // Unlike getViewStatusBarHeight, a missing resource id is passed on, so
        // getDimensionPixelOffset throws Resources.NotFoundException instead of returning 0, and
        // its truncation can make the result one pixel smaller.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        result = resources.getDimensionPixelOffset(resourceId);
        return result;
    }

    public static int getViewStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                // getDimensionPixelSize rounds instead of truncating, so 24.5px gives 25 here
                // where getStatusBarHeight gives 24; any failure leaves 0.
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {

        }
        return statusBarHeight;
    }


    public static void setActivityTranslucent(Activity activity) {
        // setSystemUiVisibility replaces all earlier flags with LAYOUT_FULLSCREEN alone, so
        // content extends under the now transparent status bar and any light-bar flag is dropped.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 处理状态栏与toolbar粘连
     * 针对FrameLayout类型的根布局为toolbar设置margin值
     */
    public static void setFyTitleMarginStatusBarHeight(View view) {
        try {
            // The cast needs the view to sit in a FrameLayout, or the ClassCastException is
            // printed and no margin is set. The params are changed in place, so the top margin
            // shows on the next layout pass, and left, right and bottom margins become 0.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, StatusBarUtils.getViewStatusBarHeight(view.getContext()), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理状态栏与toolbar粘连
     * 针对LinearLayout类型的根布局为toolbar设置margin值
     */
    public static void setLyTitleMarginStatusBarHeight(View view) {
        try {
            // Same as the FrameLayout variant, but the parent must be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, StatusBarUtils.getViewStatusBarHeight(view.getContext()), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRelativeLayoutMargin(View view, int statusHeight) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, statusHeight, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
    }

    public static void setStatusBarDrawable(Activity activity, @DrawableRes int resDrawable) {
        try {
            // Looks up the framework's status bar background view by its android id name; when
            // none is found, the call changes nothing.
            int statusBarBgId = activity.getResources().getIdentifier("statusBarBackground", "id", "android");
            View statusBar = activity.getWindow().findViewById(statusBarBgId);
            if (statusBar != null) {
                statusBar.setBackgroundResource(resDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTitleMarginStatusBarHeight(View view) {
        try {
            // Uses the rounded status bar height and needs a RelativeLayout parent; cast failures
            // are already caught inside setRelativeLayoutMargin.
            setRelativeLayoutMargin(view, StatusBarUtils.getViewStatusBarHeight(view.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setTranslucentStatus(final Activity activity, final boolean rootView) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Clearing the translucent flag and drawing system bar backgrounds lets the transparent
        // color set next take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Content is laid out under the status bar in both modes; the light flag gives dark icons
        // for a light background.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // 夜间模式不使用浅色状态栏
        option = DrakThemeUtils.isNightMode(activity) ?
                (option | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                : (option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        decorView.setSystemUiVisibility(option);

        ViewGroup decor = activity.findViewById(Window.ID_ANDROID_CONTENT);
        // The first child of the content frame is the Activity's inflated layout; rootView true
        // makes it pad itself below the status bar, and false lets it draw under the bar.
        View mConfigView = decor.getChildAt(0);
        if (mConfigView != null) {
            mConfigView.setFitsSystemWindows(rootView);
        }
    }

    public static void setTransparentBar(Activity mActivity) {
        try {
            // rootView true keeps content below the bar while the bar itself is transparent; any
            // exception is printed instead of thrown.
            setTranslucentStatus(mActivity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor, boolean isLightStatusBar, boolean isFullScreen) {
        // For example, (color, true, false) gives only LIGHT_STATUS_BAR, so the layout stays below
        // the bar with dark icons, and (color, false, true) gives LAYOUT_FULLSCREEN |
        // LAYOUT_STABLE.
        int option = isFullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);

        option = isLightStatusBar ?
                (option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : (option | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        decorView.setSystemUiVisibility(option);
    }
}
