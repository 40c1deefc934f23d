/*
 * Registers the common-utility Flutter channels when the plugin joins an engine. It initializes
 * PluginInitializer with the application once an activity attaches.
 */
package app.plugin.registration

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel.CommonUtilsMethodChannel
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel.NetworkUtilMethodChannel
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel.PhoneInfoUtilMethodChannel
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel.PingDataChannel
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel.WifiFrequencyChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import plugin.PluginInitializer

class CommonUtilsPlugin: FlutterPlugin, ActivityAware {

    /**
     * Nothing registered in onAttachedToEngine is removed here.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Runs on every onAttachedToActivity call but not on
        // onReattachedToActivityForConfigChanges, which is empty.
        PluginInitializer.init(binding.activity.application)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // WifiFrequencyChannel gets the application context before any channel is registered on
        // the binary messenger.
        WifiFrequencyChannel.setAppContext(flutterPluginBinding.applicationContext)
        CommonUtilsMethodChannel.register(flutterPluginBinding.binaryMessenger)
        NetworkUtilMethodChannel.register(flutterPluginBinding.binaryMessenger)
        // PingDataChannel is attached rather than registered, unlike the method channels around
        // it.
        PingDataChannel.attach(flutterPluginBinding.binaryMessenger)
        PhoneInfoUtilMethodChannel.register(flutterPluginBinding.binaryMessenger)
        WifiFrequencyChannel.register(flutterPluginBinding.binaryMessenger)
    }

    override fun onDetachedFromActivity() {
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }
}
