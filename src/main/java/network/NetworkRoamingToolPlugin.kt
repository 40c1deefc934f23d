/*
 * Connects Flutter to a network test. A method channel starts and stops the test, and an event
 * channel supplies the sink handed to it. onMethodCall checks the URLs the chosen test type needs,
 * then startNDTTest replaces any earlier test and runs the new one on its own thread. The stream
 * handler sets and clears the sink, which is read across threads, and onDetachedFromEngine stops
 * the test before removing both handlers.
 */
package network

import android.util.Log

import http.HttpClientFactory

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import net.aldelin.ndt7.android.NDTTest
import net.aldelin.ndt7.android.h_2

class NetworkRoamingToolPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

  private lateinit var channel: MethodChannel

  private lateinit var eventChannel: EventChannel

  /**
   * It is volatile because the stream handler writes it while the lambda passed to h_2 reads it,
   * possibly on another thread.
   */
  @Volatile
  private var eventSink: EventChannel.EventSink? = null

  /**
   * Holds the latest test. It is null when none was started or after a stop that completed
   * normally.
   */
  private var ndtTest: h_2? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "cohub_business_network_roaming_tool")
    channel.setMethodCallHandler(this)
    eventChannel = EventChannel(
      flutterPluginBinding.binaryMessenger,
      "cohub_business_network_roaming_tool/ndt_events"
    )
    eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
      override fun onListen(arguments: Any?, sink: EventChannel.EventSink) {
        eventSink = sink
      }

      override fun onCancel(arguments: Any?) {
        eventSink = null
      }
    })
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    stopNDTTest()
    channel.setMethodCallHandler(null)
    eventChannel.setStreamHandler(null)
    eventSink = null
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "startNDTTest" -> {
        // Missing arguments fall back to defaults: testType becomes download and both URLs become
        // empty strings, which hasRequiredUrls then rejects where a URL is needed.
        val testTypeName = call.argument<String>("testType") ?: "download"
        val downloadUrl = call.argument<String>("downloadUrl") ?: ""
        val uploadUrl = call.argument<String>("uploadUrl") ?: ""
        // Unknown test types fall back to a download test
        val testType = when (testTypeName) {
          "download" -> NDTTest.TestType.DOWNLOAD
          "upload" -> NDTTest.TestType.UPLOAD
          "download_and_upload" -> NDTTest.TestType.DOWNLOAD_AND_UPLOAD
          else -> NDTTest.TestType.DOWNLOAD
        }
        // For example, testType upload with an empty uploadUrl fails here with INVALID_ARGS, even
        // if downloadUrl is set.
        if (!hasRequiredUrls(testType, downloadUrl, uploadUrl)) {
          result.error("INVALID_ARGS", "required URL is empty: $testTypeName", null)
          return
        }
        try {
          startNDTTest(testType, downloadUrl, uploadUrl)
          // Success is reported as soon as the thread has been started, not when the test
          // finishes.
          result.success(true)
        } catch (e: Exception) {
          Log.e(TAG, "startNDTTest error: ${e.message}", e)
          result.error("START_FAILED", "start NDT test error: ${e.message}", null)
        }
      }
      "stopNDTTest" -> {
        stopNDTTest()
        result.success(true)
      }
      else -> result.notImplemented()
    }
  }

  private fun hasRequiredUrls(testType: NDTTest.TestType, downloadUrl: String, uploadUrl: String): Boolean {
    return when (testType) {
      NDTTest.TestType.DOWNLOAD -> downloadUrl.isNotEmpty()
      NDTTest.TestType.UPLOAD -> uploadUrl.isNotEmpty()
      NDTTest.TestType.DOWNLOAD_AND_UPLOAD -> downloadUrl.isNotEmpty() && uploadUrl.isNotEmpty()
    }
  }

  private fun startNDTTest(testType: NDTTest.TestType, downloadUrl: String, uploadUrl: String) {
    // Any previous test is stopped before the field is overwritten.
    stopNDTTest()
    val client = HttpClientFactory.createClient()
    // The test reads the current event sink each time it reports progress
    val test = h_2(client) { eventSink }
    ndtTest = test
    // The field is read on the new thread, so a stop or a newer start that runs first replaces it
    // and the call is skipped.
    Thread { ndtTest?.takeIf { it === test }?.p(testType, downloadUrl, uploadUrl) }.start()
  }

  private fun stopNDTTest() {
    try {
      ndtTest?.r()
      // The field is cleared only when r() returns normally. If r() throws, the old test stays
      // until the next start overwrites it.
      ndtTest = null
    } catch (e: Exception) {
      Log.e(TAG, "stopNDTTest error: ${e.message}", e)
    }
  }

  companion object {
    private const val TAG = "CohubBusinessNetworkRoamingToolPlugin"
  }
}
