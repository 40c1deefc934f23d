/*
 * Adjusts the status bar: it lays content out beneath the bar and sets the bar's color or its icon
 * contrast. Both methods assign the decor view's whole systemUiVisibility value, so whichever runs
 * last replaces the flags the other set.
 */
package app.json

import android.app.Activity
import android.view.View

object StatusBarHelper {
    /**
     * The deprecated single-argument getColor resolves the resource without a theme. The
     * suppression covers it and the visibility flags.
     */
    @Suppress("DEPRECATION")
    fun setStatusBarColor2(activity: Activity, colorResId: Int) {
        val decorView = activity.window.decorView
        //布局延伸到状态栏下方
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //设置状态栏颜色
        activity.window.statusBarColor = activity.resources.getColor(colorResId)
    }

    @Suppress("DEPRECATION")
    fun setLightStatusBar(activity: Activity, isLightTextOnBackground: Boolean) {
        val decorView = activity.window.decorView
        // The light branch keeps LAYOUT_STABLE and clears LIGHT_STATUS_BAR. The dark-text branch
        // sets LIGHT_STATUS_BAR but drops LAYOUT_STABLE.
        if (isLightTextOnBackground) {
            // 背景颜色深，文字颜色为浅色
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            // 背景颜色浅，文字颜色为深色
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
