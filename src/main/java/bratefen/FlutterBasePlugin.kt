/*
 * Exposes a Flutter method channel named "gtd_flutter_base" and wires the host activity into
 * PluginSupport and GTDFlutterPermission. onAttachedToEngine creates the channel and routes every
 * incoming call to onMethodCall, which answers two method names and reports all others as not
 * implemented. On activity attach the binding is stored, handed to PluginSupport with the package
 * name, and permission/result listeners are added. Detach removes them, and reattach runs the
 * attach path again.
 */
package bratefen

import android.os.Build
import android.util.Log

import dh.product.gtd.mobilegroup.flutterbase.channel.MethodEnum

import dh.product.gtd.mobilegroup.flutterbase.permission.GTDFlutterPermission
import support.PluginSupport

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** FlutterBasePlugin */
class FlutterBasePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    // / The MethodChannel that will the communication between Flutter and native Android
    // /
    // / This local reference serves to register the plugin with the Flutter Engine and unregister it
    // / when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Assigned only in onAttachedToActivity. unregisterListeners reads it, so a detach callback
     * arriving before any attach would throw UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityPluginBinding

    /**
     * The single GTDFlutterPermission object is registered for both listener kinds, so activity
     * results and permission results both reach it.
     */
    private fun registerListeners() {
        val activityResultHandler = GTDFlutterPermission
        mBinding.addActivityResultListener(activityResultHandler)
        mBinding.addRequestPermissionsResultListener(activityResultHandler)
    }

    /**
     * Removes the listeners from the binding they were added to. mBinding changes only on attach,
     * and attach registers again on the new binding.
     */
    private fun unregisterListeners() {
        val activityResultHandler = GTDFlutterPermission
        mBinding.removeActivityResultListener(activityResultHandler)
        mBinding.removeRequestPermissionsResultListener(activityResultHandler)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        Log.i("BrateFenPlugin", "DEBUG#onMethodCall: ${call.method}")
        // Replies with a string built from Build.VERSION.RELEASE, e.g. "Android 13" when RELEASE
        // is "13".
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
            return
        }
        if (call.method == MethodEnum.CHECK_VERSION_IS_CN.methodName) {
            result.success(PluginSupport.checkVersionIsCn())
            return
        }

        // Any name not matched above ends here, so the Dart caller receives a not-implemented
        // error instead of a value.
        result.notImplemented()
    }

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        mBinding = activityPluginBinding
        PluginSupport.attachActivity(activityPluginBinding)
        PluginSupport.setPackageName(activityPluginBinding.activity.application.packageName)
        registerListeners()
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        // The Dart side must open a channel with exactly this name; calls on any other name never
        // reach onMethodCall.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "gtd_flutter_base")
        channel.setMethodCallHandler(this)
        PluginSupport.attachEngine(flutterPluginBinding)
    }

    override fun onDetachedFromActivity() {
        unregisterListeners()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        unregisterListeners()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Clearing the handler stops calls from being dispatched to this instance once the engine
        // is gone.
        channel.setMethodCallHandler(null)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Re-running the full attach path replaces mBinding and registers the listeners again. The
        // preceding config-change detach removed them from the old binding.
        onAttachedToActivity(binding)
    }

    companion object {

    }
}
