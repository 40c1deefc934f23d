package ping.plugin

import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PingPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
  // The MethodChannel used for the communication between Flutter and native Android
  //
  // This reference serves to register the handler when attached to the Flutter Engine and unregister it
  // when detached from the Flutter Engine
  private lateinit var channel : MethodChannel

  /**
   * The channel name "pingtool" must match the name the Dart side uses, or its calls never reach
   * this handler.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pingtool")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // Only "getPlatformVersion" is answered. Any other method reports notImplemented, which Dart
    // receives as MissingPluginException.
    if (call.method == "getPlatformVersion") {
      result.success("Android ${Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Clearing the handler stops the engine from calling into this plugin after detach.
    channel.setMethodCallHandler(null)
  }
}
