/*
 * Makes activity windows draw under the status bar and controls the status bar color and icon
 * appearance. fit() is the edge-to-edge entry point. It makes the bar transparent (or, from API
 * 35, only sets light appearance) and marks the content root as fitting system windows. It then
 * tries two vendor-specific dark-icon flags by reflection, ignoring any failure. adjustStatusBar
 * pads a title view by the height from getStatusBarHeight, and setStatusBarColor gives the bar a
 * solid color instead.
 */
package com.mm.android.care.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 5.0 以上 Android style 直接统一为浅色模式
 * fit()全面屏设备适配
 */
object StatusBarUtils {
    var statusBarHeight = 0
    var navBarHeight = 0

    /**
     * MIUI 通过反射来处理
     */
    private fun MIUISetStatusBarLightMode(window: Window?, dark: Boolean) {
        // Looks up a vendor window-params class and its dark-mode flag by reflection, then calls
        // setExtraFlags(value, mask). When dark, the flag is set; otherwise 0 is applied under the
        // same mask, which clears it. On devices without these classes or methods the lookup
        // throws and the call silently does nothing.
        if (window != null) {
            val clazz: Class<out Window> = window.javaClass
            try {
                var darkModeFlag = 0
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //只需要状态栏与状态栏字体颜色同一色调
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
                }
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun adjustStatusBar(title: View) {
        // Adds the status bar height on top of the existing top padding, so calling this twice on
        // the same view pads it twice. Example: padding 8 plus a 63 px bar gives 71. When the
        // height lookup fails, -1 is added.
        title.setPadding(
            title.paddingStart, title.paddingTop + getStatusBarHeight(title.context),
            title.paddingEnd, title.paddingBottom
        )
    }

    @JvmStatic
    fun fit(activity: Activity) {
        val window = activity.window
        // The window is made edge to edge and the content root marked fitsSystemWindows first;
        // both vendor dark-icon flags are applied after that. Each vendor step is a no-op where
        // its fields are missing.
        setTranslucentStatus(activity, true)
        MIUISetStatusBarLightMode(window, true)
        flymeSetStatusBarLightMode(window, true)
    }

    /**
     * Flyme 通过反射来处理
     */
    private fun flymeSetStatusBarLightMode(window: Window?, dark: Boolean) {
        if (window != null) {
            // The bit is read from a static field and merged into an instance field of the
            // attributes object; assigning window.attributes back is what applies the change.
            // Example: value 0b100 with bit 0b010 becomes 0b110 when dark and returns to 0b100
            // when cleared.
            try {
                val winParams = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meiZuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(winParams)
                value = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(winParams, value)
                window.attributes = winParams
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, lightStatusBar: Boolean, isFullScreen: Boolean) {
        var visibility = 0
        if (isFullScreen) {
            visibility = visibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        val window = activity.window
        // Translucent status is cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS is added so that the
        // window paints statusBarColor itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decorView = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        visibility = if (lightStatusBar) {
            visibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            visibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        // The assignment replaces all earlier systemUiVisibility flags on the decor view rather
        // than adding to them.
        decorView.systemUiVisibility = visibility
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param activity 要被设置成沉浸式状态栏的Activity
     */
    private fun setTranslucentStatus(activity: Activity, fitsSystemWindows: Boolean) {
        val window = activity.window
        val decorView = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // From API 35 only the icon appearance is set through the compat controller, where light
        // appearance means dark icons. Below API 35 the bar is made transparent and the layout
        // flags let content draw under it.
        if (Build.VERSION.SDK_INT >= 35) {
            val insetsController: WindowInsetsControllerCompat =
                WindowCompat.getInsetsController(activity.window, activity.window.decorView)!!
            insetsController.isAppearanceLightStatusBars = true
        } else {
            window.statusBarColor = Color.TRANSPARENT
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = option
        }
        // Apply fitsSystemWindows to the root view of the content layout
        val contentView = activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        val rootView = contentView?.getChildAt(0)
        if (rootView != null) {
            rootView.fitsSystemWindows = fitsSystemWindows
        }
    }

    /**
     * 获取状态栏高度方法
     */
    @JvmStatic
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Reads the platform's status_bar_height dimension by name. When it is not found, -1 is
        // returned, and callers such as adjustStatusBar use that value as is.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else -1
    }
}
