package app.record

import app.recorder.Recorder
import com.llfbandit.record.methodcall.a_2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

class RecordPlugin :
    FlutterPlugin,
    ActivityAware {
    private var recorder: Recorder? = null

    private var activityBinding: ActivityPluginBinding? = null
    private var channel: MethodChannel? = null
    private var methodCallHandler: a_2? = null

    private fun setupChannels(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        recorder = Recorder()
        val messenger = flutterPluginBinding.binaryMessenger
        val context = flutterPluginBinding.applicationContext

        // recorder was assigned just above, so the non-null assertion holds.
        methodCallHandler = a_2(recorder!!, messenger, context)
        // This channel name must match the one used on the Dart side.
        channel = MethodChannel(messenger, "com.llfbandit.record/messages").apply {
            setMethodCallHandler(methodCallHandler)
        }
    }

    private fun teardownChannels() {
        // The handler is removed first so the channel no longer dispatches calls to it once it is
        // dropped.
        channel?.setMethodCallHandler(null)
        channel = null
        methodCallHandler?.c()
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
            // The recorder holds the activity only between here and onDetachedFromActivity.
            it.setActivity(binding.activity)
            activityBinding?.b(it)
        }
    }

    override fun onDetachedFromActivity() {
        recorder?.let {
            it.setActivity(null)
            activityBinding?.d(it)
        }
        // Cleared last, because the recorder block above still reads the old binding.
        activityBinding = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change is handled as a full detach; the reattach callback attaches
        // again.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Detach from the old binding first so the recorder is never attached to two bindings at
        // once.
        onDetachedFromActivity()
        onAttachedToActivity(binding)
    }

    companion object
}
