package app.ui.fullscreen

import android.app.Activity

import com.galtedex.core.base.app.AppBarConfig

/**
 * 全屏页面绑定 Activity 的接口。
 */
interface FullScreenHost {

    /**
     * 绑定当前 Activity。
     */
    fun bindActivity(activity: Activity)

    /**
     * 清理当前绑定。
     */
    fun unbindActivity()

    /**
     * 返回当前的 AppBar 配置。
     */
    fun getCurrentAppBarConfig(): AppBarConfig

    /**
     * 重置 AppBar 配置。
     */
    fun resetAppBarConfig(appBarConfig: AppBarConfig)

    /**
     * 进入全屏模式，可选传入 AppBar 配置。
     */
    fun enterFullScreen(config: AppBarConfig? = null)

    /**
     * 退出全屏模式。
     */
    fun exitFullScreen()

    /**
     * 当前页面是否支持 EdgeToEdge 沉浸式全屏。
     */
    fun supportEdgeToEdge(): Boolean
}
