/*
 * Binds a fixed channel name, adds no methods of its own, and ignores every call that Flutter
 * sends on it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel

import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object EasyInstallHomeChannel : BaseChannel() {

    override val channelName: String
        get() = "easy_install/method/home"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {}
}
