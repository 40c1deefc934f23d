/*
 * Registers a method channel named common_flutter_plugin when attached to a Flutter engine and
 * hands each incoming call to FlutterBridge. Each call passes the method name, its arguments as a
 * map, and a forwarder that relays the bridge's success or error back to the Dart side. Attaching
 * stores the application context and the channel. Detaching clears the handler and both fields, so
 * calls are handled only between the two.
 */
package app.flutter2

import android.content.Context
import android.util.Log
import bridge.FlutterBridge
import bridge.MethodResultCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

/**
 * 用于flutter通信的插件
 */
class CommonFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var context: Context? = null
    private var channel: MethodChannel? = null

    /**
     * 插件方法对话通道接收数据回调
     * @param call MethodCall 请求携带的参数
     * @param result Result 响应结果的句柄，用于给flutter返回结果
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // Calls sent without arguments get an empty map, so the bridge always receives a map
        // rather than null.
        val params = call.arguments ?: mapOf<String, Any>()
        FlutterBridge.getInstance()
            .callMethod(
                call.method,
                params as Map<String, Any>,
                ResultForwarder(result)
            )
    }


    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        Log.e("34944", "CommonFlutterPlugin onAttachedToEngine")
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "common_flutter_plugin")


        //设置插件方法对话通道监听
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Clearing the handler before dropping the channel stops further calls from reaching this
        // plugin once the engine detaches.
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }


    /**
     * 将flutter方法返回值的句柄转发
     * @param result Result 返回值句柄
     */
    class ResultForwarder internal constructor(private val result: MethodChannel.Result) : MethodResultCallback {
        /**
         * flutter方法返回结果
         * @param successData Any? 返回的数据
         */
        override fun success(successData: Any?) {
            result.success(successData)
        }

        override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
        ) {
            result.error(errorCode, errorMessage, errorDetails)
        }

    }

    companion object

}
