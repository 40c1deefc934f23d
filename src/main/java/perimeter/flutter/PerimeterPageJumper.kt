package perimeter.flutter

import android.app.Activity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.router.FlutterPageRoutes
import app.json.OsdLog

/**
 * Flutter 页面跳转管理器
 * 负责 Native Activity 与 Flutter 页面之间的跳转逻辑
 */
object PerimeterPageJumper {

    /**
     * 打开周界功能的 Activity 引用，关闭周界 Native 页面时 finish 它。
     */
    @JvmStatic
    var callerActivity: Activity? = null

    /**
     * 关闭周界 Native 页面，finish 调用方 Activity 并清除引用
     */
    @JvmStatic
    fun closePerimeterNative() {
        OsdLog.debug("FlutterPageJumper", "closePerimeterNative: finishing callerActivity=$callerActivity")
        // Does nothing when no caller Activity has been stored.
        callerActivity?.finish()
        // Cleared so this singleton stops holding the finished Activity, and a repeated call
        // finishes nothing.
        callerActivity = null
    }

    /**
     * 打开 PERIMETER_CONFIG_COMPLETE_PAGE 
     * @param isSuccess 是否成功
     * @param source 来源
     * @param failedTypes 失败的配置类型列表
     * @param retryData 重试数据
     */
    fun openPerimeterConfigComplete(
        isSuccess: Boolean, source: Int = 1, failedTypes: List<Int> = emptyList(), retryData: Map<String, Any> = emptyMap()) {

        // Keys must match what the Flutter page reads; defaults send source 1 and empty
        // collections, never null.
        val params = HashMap<String, Any>().apply {
            put("isSuccess", isSuccess)
            put("source", source)
            put("failedTypes", failedTypes)
            put("retryData", retryData)
        }
        // The page name alone is not a full route; it must carry the configured prefix.
        val fullRouteName = PlayBaseParamsProvider.flutterRoutePrefix + FlutterPageRoutes.PERIMETER_CONFIG_COMPLETE_PAGE.pageName

        val flutterOptions = FlutterBoostRouteOptions.Builder()
            .pageName(fullRouteName)
            .arguments(params)
            .build()

        FlutterBoost.instance().open(flutterOptions)
    }
}
