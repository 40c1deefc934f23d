package ui.appbar

import android.app.Activity

import com.galtedex.core.base.app.AppBarConfig

/**
 * @Description : app的沉浸页面控制器
 */
interface FullScreenController {
    /**
     * 进入沉浸页面，并配置沉浸页面的UI
     */
    fun enterFullScreen(config: AppBarConfig? = null)

    /**
     * 退出沉浸页面
     */
    fun exitFullScreen()

    /**
     * 重置默认布局配置
     */
    fun resetAppBarConfig(config: AppBarConfig)

    /**
     * 绑定当前控制的Activity
     */
    fun bindActivity(activity: Activity?)

    /**
     * 解除绑定的Activity
     */
    fun unbindActivity()

    /**
     * 获取当前配置
     */
    fun getCurrentAppBarConfig():AppBarConfig


    /**
     * 是否启用EdgeToEdge
     */
    fun supportEdgeToEdge():Boolean
}
