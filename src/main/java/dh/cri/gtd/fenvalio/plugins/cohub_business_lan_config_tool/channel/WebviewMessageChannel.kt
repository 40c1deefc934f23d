/*
 * Sends two kinds of native-to-Flutter messages over one fixed channel name: a web-view jump
 * request and an H5 message. Each string is sent in a map under "text", and incoming calls are
 * ignored.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel

import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object WebviewMessageChannel : BaseChannel() {

    override val channelName: String
        get() = "webview_message_native_to_flutter"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {}

    fun jumpToNativeWebView(param: String) {
        invokeMethod("jump2NativeWebView", mapOf("text" to param))
    }

    fun sendH5Message(message: String) {
        invokeMethod("h5Message", mapOf("text" to message))
    }
}
