/*
 * Pushes text messages from native code to Flutter over a fixed channel name, each wrapped in a
 * map under the key "text". Incoming calls are ignored.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel

import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object CommonMessageChannel : BaseChannel() {

    override val channelName: String
        get() = "common_message_native_to_flutter"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {}

    fun sendMessage(message: String) {
        invokeMethod("Message", mapOf("text" to message))
    }
}
