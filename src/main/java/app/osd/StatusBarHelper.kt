/*
 * Lays the activity's content out behind the status bar, then sets either the bar's color or its
 * icon style. Both methods overwrite the decor view's system UI flags.
 */
package app.osd

import android.app.Activity
import android.view.View

object StatusBarHelper {

    /**
     * 设置状态栏颜色
     * @param activity 目标Activity
     * @param color 颜色资源 id
     */
    fun setStatusBarColor2(activity: Activity, color: Int) {
        val decor = activity.window.decorView
        // 调整状态栏样式
        decor.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // color is a color resource id, resolved through the activity's resources, not a color
        // value.
        activity.window.statusBarColor = activity.resources.getColor(color)
    }

    /**
     * 设置状态栏前景色（黑色或白色）
     * @param activity 目标Activity
     * @param isDarkBackground 是否深色背景（true：白色文字/图标，false：黑色文字/图标）
     */
    fun setStatusBarStyle(activity: Activity, isDarkBackground: Boolean) {
        val decor = activity.window.decorView
        if (isDarkBackground) {
            // 深色背景：白色文字/图标
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // 浅色背景：黑色文字/图标
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
