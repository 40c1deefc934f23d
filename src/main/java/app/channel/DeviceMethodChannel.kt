/*
 * Receives Flutter method calls, finds a handler in DeviceApiFactory by the call's method name,
 * and passes it the request JSON string together with the coroutine scope saved by attach. attach
 * must run before any call arrives, because onMethodCall reads the lateinit scope. The Flutter
 * call is answered with success(null) as soon as execute has been started, and the log text says
 * the real response goes back through the event channel. A name with no registered handler is
 * answered with notImplemented.
 */
package app.channel

import android.util.Log
import flutterchannel.BaseChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.processor.DeviceApiFactory
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Device 模块 MethodChannel 管理器
 * 接收 Flutter 端的设备请求，所有 API 通过 DeviceApiFactory 查找并执行
 */
object DeviceMethodChannel : BaseChannel() {

    private const val TAG = "CoDeviceMethodChannel"

    /**
     * Set only in attach, so reading it before attach has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    override val channelName: String = "co_device_method_channel"

    fun attach(messenger: BinaryMessenger, coroutineScope: CoroutineScope) {
        // The scope is stored before registering, so it is already set when a call arrives through
        // the registered channel.
        scope = coroutineScope
        super.register(messenger)
    }

    /**
     * 处理 Flutter MethodChannel 调用
     * 统一处理所有 API 请求，从 DeviceApiFactory 获取对应的 API 执行器
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        val apiName = call.method
        // A missing argument becomes an empty string, so the handler always gets a non-null
        // String.
        val requestJsonString = call.argument<String>("requestJsonString") ?: ""
        
        Log.d(TAG, "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Log.d(TAG, "📥 收到 Flutter 调用")
        Log.d(TAG, "🎯 API 名称: $apiName")
        // 请求内容可能含有密码，只记录长度
        Log.d(TAG, "📦 请求 JSON 长度: ${requestJsonString.length}")
        
        Log.d(TAG, "🔍 查找 API: $apiName")
        val api = DeviceApiFactory.getApi(apiName!!)
        
        if (api == null) {
            Log.e(TAG, "❌ 未找到 API: $apiName")
            Log.d(TAG, "📋 已注册的 API: ${DeviceApiFactory.getAllApiNames()}")
            // The Flutter caller learns that no handler exists for this method name, and execute
            // is never reached.
            result.notImplemented()
            return
        }
        
        Log.d(TAG, "✅ 找到 API: ${api::class.simpleName}")
        
        Log.d(TAG, "🚀 开始执行 API...")
        api.execute(requestJsonString, scope)
            // This answers immediately and does not wait for the work that execute starts in
            // scope.
            result.success(null)
        
        Log.d(TAG, "✅ MethodChannel 调用完成（响应将通过 EventChannel 返回）")
        Log.d(TAG, "\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
    }
}
