/*
 * Connects the plugin to a Flutter engine. On engine attach it publishes itself as the
 * process-wide instance, installs the native page starter on the router, registers four message
 * channels on the engine's messenger, and reads a manifest meta-data flag into DeviceSession. The
 * activity callbacks then keep DeviceSession.device pointing at the current ActivityPluginBinding,
 * or at null between activities, so other code can reach the live activity through that shared
 * session.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool

import android.content.pm.PackageManager
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.CommonMessageChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.EasyInstallHomeChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.FlutterMethodChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.WebviewMessageChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import flutter.nativepage.ConfigToolNativePageStarter
import router.CohubPageRouter
import app.session2.DeviceSession

class CohubBusinessDalviNoToolPlugin : FlutterPlugin, ActivityAware {

    companion object {
        @Volatile
        private var _instance: CohubBusinessDalviNoToolPlugin? = null
        fun getInstance(): CohubBusinessDalviNoToolPlugin? = _instance
    }

    private lateinit var activityJumpMethodChannel: FlutterMethodChannel

    // 通道尚未在 onAttachedToEngine 中创建时返回 null
    fun getFlutterMethodChannel(): FlutterMethodChannel? {
        if (::activityJumpMethodChannel.isInitialized) {
            return activityJumpMethodChannel
        }
        return null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        _instance = this

        // 注册页面启动器
        CohubPageRouter.setPageStarter(
            ConfigToolNativePageStarter
        )

        // A fresh channel is built and registered on every engine attach, replacing any earlier
        // one held by this instance.
        activityJumpMethodChannel = FlutterMethodChannel()
        activityJumpMethodChannel.register(flutterPluginBinding.binaryMessenger)

        EasyInstallHomeChannel.register(flutterPluginBinding.binaryMessenger)

        WebviewMessageChannel.register(flutterPluginBinding.binaryMessenger)

        CommonMessageChannel.register(flutterPluginBinding.binaryMessenger)

        try {
            val packageManager = flutterPluginBinding.getApplicationContext().packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                flutterPluginBinding.getApplicationContext().packageName, PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo.metaData
            // True only when the manifest meta-data key CohubEmbedApp equals EasyInstall; a
            // missing key reads as empty and gives false. Any exception, such as an absent
            // meta-data bundle, is only printed and leaves isConnected as it was.
            DeviceSession.isConnected = "EasyInstall" == metaData.getString("CohubEmbedApp", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the static instance is cleared; the channels registered on attach are not touched
        // here.
        _instance = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val application = binding.activity.application
        val packageName = application.packageName
        DeviceSession.name = packageName
        // Set on every activity attach, including the config-change reattach below, and
        // cleared when the activity detaches.
        DeviceSession.device = binding
    }

    override fun onDetachedFromActivityForConfigChanges() { DeviceSession.device = null }
    /**
     * Reattach reuses the full attach path, so DeviceSession.name is set again too.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { onAttachedToActivity(binding) }
    override fun onDetachedFromActivity() { DeviceSession.device = null }
}
