/*
 * Connects a Flutter recorder channel to Android, sharing one permission helper between engine and
 * activity callbacks. Engine attach builds the helper, a RecorderHandler and the channel. Activity
 * attach hands the helper the activity and registers it for permission results, and activity
 * detach undoes both. Activity callbacks do nothing while the helper is still null.
 */
package app.record

import app.recordaudio.RecordAudioPermission
import recorder.RecorderHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

class RecordPlugin :
    FlutterPlugin,
    ActivityAware {
    private var recorder: RecordAudioPermission? = null

    private var activityBinding: ActivityPluginBinding? = null
    private var channel: MethodChannel? = null
    private var methodCallHandler: RecorderHandler? = null

    private fun setupChannels(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        recorder = RecordAudioPermission()
        val messenger = flutterPluginBinding.binaryMessenger
        val context = flutterPluginBinding.applicationContext

        // The helper is created first because the handler is built around it.
        methodCallHandler = RecorderHandler(recorder!!, messenger, context)
        channel = MethodChannel(messenger, "com.llfbandit.record/messages").apply {
            setMethodCallHandler(methodCallHandler)
        }
    }

    private fun teardownChannels() {
        // Unhooks the handler from the channel before disposing it, so no channel call reaches a
        // disposed handler.
        channel?.setMethodCallHandler(null)
        channel = null
        methodCallHandler?.dispose()
        methodCallHandler = null
    }

    // FlutterPlugin

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        setupChannels(flutterPluginBinding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        teardownChannels()
    }

    // ActivityAware

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        recorder?.let {
            it.setActivity(binding.activity)
            activityBinding?.addRequestPermissionsResultListener(it)
        }
    }

    override fun onDetachedFromActivity() {
        // Uses activityBinding before it is nulled below, since clearing it first would leave the
        // listener registered.
        recorder?.let {
            it.setActivity(null)
            activityBinding?.removeRequestPermissionsResultListener(it)
        }
        activityBinding = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Runs the full detach before attaching, so a binding still held loses its listener before
        // the new binding gets one.
        onDetachedFromActivity()
        onAttachedToActivity(binding)
    }

    companion object
}
