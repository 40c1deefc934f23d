/*
 * Defines a singleton Flutter method channel handler that gives its base class a fixed channel
 * name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel

import app.channel.BaseMethodChannelHandler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object EasyInstallChannel : BaseMethodChannelHandler() {
    override fun getChannelName(): String {
        // The Dart side must use exactly this string as its MethodChannel name for the two sides
        // to communicate.
        return "easy_install/method/home"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }
}
