/*
 * Flutter plugin entry that wires the native device layer into Flutter. When the engine attaches,
 * it registers a request method channel and attaches the other channels to the engine's binary
 * messenger. When an activity attaches, it passes the resources, package name and binding to
 * ActivityProvider and reads a manifest meta-data flag. A single coroutine scope, made with the
 * plugin instance, goes to DeviceMethodChannel and is cancelled when the engine detaches.
 */
package netdevice.flutter.plugin

import android.content.pm.PackageManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import provider.ActivityProvider

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.NetDeviceRequestMethodChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ResponseEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceByIpDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.NvrSearchDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.UploadDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.PreviewStreamEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.RealLoadPicDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.DeviceUpgradeEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ScanBleDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.OfflineEventChannel

import app.channel.DeviceEventChannel
import app.channel.DeviceMethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * [FlutterPlugin]入口类
 */
class CohubNetDevicePlugin : FlutterPlugin, ActivityAware {
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
     * scope. Children run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        //初始化APK context
        ActivityProvider.apply {
            // The package name is set before the try block because getPackageName() is read back
            // from ActivityProvider to look up the application info.
            setResources(binding.activity.application.resources)
            setPackageName(binding.activity.application.packageName)
            setActivityBinding(binding)
            // Throws when meta-data is missing: metaData is then null, or the package isn't found.
            // The catch keeps attach going, and the EasyInstall flag keeps its previous value.
            try {
                val ai = binding.activity.application.packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA)
                // The flag is true only when the CohubEmbedApp meta-data equals exactly
                // "EasyInstall". A missing key gives the default "", which sets it to false.
                setEasyInstall(ai.metaData.getString("CohubEmbedApp","") == "EasyInstall")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Nothing is cleared here, so ActivityProvider keeps the values from the last attach.
     */
    override fun onDetachedFromActivity() {

    }

    override fun onDetachedFromActivityForConfigChanges() {

    }

    /**
     * Reattaching after a configuration change repeats the full attach, which stores the new
     * binding and reads the meta-data flag again.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Every channel here shares the same binaryMessenger from this engine binding.
        NetDeviceRequestMethodChannel.register(binding.binaryMessenger)
        ResponseEventChannel.attach(binding.binaryMessenger)

        //设备搜索
        SearchDeviceDataEventChannel.attach(binding.binaryMessenger)
        //局域网设备搜索
        SearchDeviceByIpDataEventChannel.attach(binding.binaryMessenger)
        //NVR通道搜索
        NvrSearchDeviceDataEventChannel.attach(binding.binaryMessenger)

        //设备上传
        UploadDeviceDataEventChannel.attach(binding.binaryMessenger)
        //视频流预览
        PreviewStreamEventChannel.attach(binding.binaryMessenger)
        //真实图片数据加载
        RealLoadPicDataEventChannel.attach(binding.binaryMessenger)
        //设备升级
        DeviceUpgradeEventChannel.attach(binding.binaryMessenger)
        //BLE数据扫描
        ScanBleDeviceDataEventChannel.attach(binding.binaryMessenger)

        // Only DeviceMethodChannel receives the scope, so its coroutines are the ones stopped when
        // the engine detaches.
        DeviceMethodChannel.attach(binding.binaryMessenger, scope)
        DeviceEventChannel.attach(binding.binaryMessenger)
        OfflineEventChannel.attach(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // This cancels every coroutine started in the scope, but no channel is detached here.
        scope.cancel()
    }
}
