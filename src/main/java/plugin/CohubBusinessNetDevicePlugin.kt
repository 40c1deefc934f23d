/*
 * Registers the device-related method and event channels with the Flutter engine and records
 * activity details in ActivityProvider. Channels are attached once per engine attachment. The
 * coroutine-based method channel shares the plugin's IO scope, and that scope is cancelled on
 * detach from the engine. On activity attach, the plugin stores resources, package name and
 * binding first, then reads manifest meta-data to set the EasyInstall flag. A config-change
 * reattach refreshes only the binding.
 */
package plugin

import android.content.pm.PackageManager

import coroutinechannel.CoroutineEventChannel
import coroutinechannel.CoroutineMethodChannel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceChannelHolder
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceMessageEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceNotifyEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceProgressEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceResultEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceSearchEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceStatusEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.FlutterChannels
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.NetDeviceRequestMethodChannel

import provider.ActivityProvider

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class CohubBusinessNetDevicePlugin : FlutterPlugin, ActivityAware {
    /**
     * SupervisorJob lets one failed coroutine fail without cancelling the others in the scope.
     * Dispatchers.IO keeps blocking work off the main thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = flutterPluginBinding.binaryMessenger

        NetDeviceRequestMethodChannel.register(binaryMessenger)
        FlutterChannels.attachTo(binaryMessenger)
        DeviceEventChannel.attach(binaryMessenger)
        DeviceStatusEventChannel.attachTo(binaryMessenger)
        DeviceSearchEventChannel.attachTo(binaryMessenger)
        DeviceChannelHolder.attachTo(binaryMessenger)
        DeviceProgressEventChannel.attachTo(binaryMessenger)
        DeviceResultEventChannel.attachTo(binaryMessenger)
        DeviceDataEventChannel.attachTo(binaryMessenger)
        DeviceMessageEventChannel.attachTo(binaryMessenger)
        // This is the only channel given the scope. Its coroutines stop when onDetachedFromEngine
        // cancels the scope.
        CoroutineMethodChannel.attachTo(binaryMessenger, coroutineScope)
        CoroutineEventChannel.attachTo(binaryMessenger)
        DeviceNotifyEventChannel.attachTo(binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        coroutineScope.cancel()
    }

    /**
     * The package name is stored before the try block because getApplicationInfo reads it back
     * from ActivityProvider.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        ActivityProvider.setResources(binding.activity.application.resources)
        ActivityProvider.setPackageName(binding.activity.application.packageName)
        ActivityProvider.setActivityBinding(binding)
        // If the lookup throws, for example when metaData is null, the exception is printed. The
        // EasyInstall flag is then left unset.
        try {
            val packageManager: PackageManager =
                binding.activity.application.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                ActivityProvider.getPackageName(),
                PackageManager.GET_META_DATA
            )
            // The manifest meta-data marks the embedded "EasyInstall" variant
            val value: String? = applicationInfo.metaData.getString("CohubEmbedApp", "")
            // A missing key returns the default "", so the flag becomes false. Only the exact
            // value "EasyInstall" sets it to true.
            val isEasyInstall = value == "EasyInstall"
            ActivityProvider.setEasyInstall(isEasyInstall)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing is cleared here, so ActivityProvider keeps the old binding until
     * onReattachedToActivityForConfigChanges replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        ActivityProvider.setActivityBinding(binding)
    }

    /**
     * The binding stored in ActivityProvider stays in place after a full detach.
     */
    override fun onDetachedFromActivity() {
    }

}
