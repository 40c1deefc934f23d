/*
 * Exposes the method channel "common_flutter_plugin" while attached to an engine and forwards
 * every call, by method name and argument map, to the shared OnWeekSelectListener instance.
 * ResultHandler relays that object's success or failure back to the Flutter result. Detaching
 * unregisters the handler and clears both the channel and the context.
 */
package flutter.common

import android.content.Context
import android.util.Log
import bridge.OnWeekSelectListener
import bridge.ResultCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import sx.a_2

/**
 * 自定义Flutter插件，在安卓平台通用的Flutter插件。
 */
class CommonFlutterPlugin : a_2, MethodChannel.MethodCallHandler {

    private var context: Context? = null

    private var channel: MethodChannel? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        val route = call.method
        // 无参数时按空 Map 处理
        val arguments = (call.arguments ?: emptyMap<String, Any>()) as Map<String, Any>

        val bridgeCallback = OnWeekSelectListener.getInstance()

        // Flutter gets an answer only when the bridge calls success or fail on the wrapper, which
        // may happen after this method returns.
        bridgeCallback.callMethod(route, arguments, ResultHandler(result))
    }

    override fun onAttachedToEngine(flutterPluginBinding: a_2.b_2) {
        Log.e("34944", "CommonFlutterPlugin onAttachedToEngine")
        context = flutterPluginBinding.a()
        channel = MethodChannel(flutterPluginBinding.b(), "common_flutter_plugin")
        // Registering this instance sends every call on the channel to onMethodCall.
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: a_2.b_2) {
        // The handler is removed before the channel reference is dropped, so no later call reaches
        // this detached instance.
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    /**
     * Passes error code, message and details to result.error unchanged, and the success value to
     * result.success.
     */
    private class ResultHandler(private val result: MethodChannel.Result) : ResultCallback {
        override fun fail(errorCode: String, message: String?, details: Any?) {
            result.error(errorCode, message, details)
        }

        override fun success(value: Any?) {
            result.success(value)
        }
    }

    companion object
}
