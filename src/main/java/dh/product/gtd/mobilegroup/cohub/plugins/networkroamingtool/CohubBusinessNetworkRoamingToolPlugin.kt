/*
 * Connects Flutter to NDT test runs over two channels. The method channel handles "startNDTTest"
 * and "stopNDTTest", while the event channel only records or clears the current sink. Starting
 * checks the URLs for the chosen TestType, stops any earlier run and launches an h_2 on a new
 * thread. The h_2 gets the sink through a lambda, so later listen or cancel changes reach it.
 */
package dh.product.gtd.mobilegroup.cohub.plugins.networkroamingtool

import android.util.Log
import http.HttpClientFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import net.aldelin.ndt7.android.NDTTest
import net.aldelin.ndt7.android.h_2

class CohubBusinessNetworkRoamingToolPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private companion object {
        const val TAG = "CohubBusinessNetworkRoamingToolPlugin"
    }

    private lateinit var channel: MethodChannel
    private lateinit var eventChannel: EventChannel

    /**
     * Volatile because channel callbacks write it while the lambda reads it from the test thread.
     */
    @Volatile
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Holds the current run. The worker thread compares against it by identity, so replacing or
     * clearing it means a run whose thread has not yet checked will skip.
     */
    @Volatile
    private var ndtTest: h_2? = null

    /**
     * Only the URLs that the type uses must be non-empty. For example, UPLOAD with an empty
     * downloadUrl and a non-empty uploadUrl passes.
     */
    private fun hasRequiredUrls(testType: NDTTest.TestType, downloadUrl: String, uploadUrl: String): Boolean {
        return when (testType) {
            NDTTest.TestType.DOWNLOAD -> downloadUrl.isNotEmpty()
            NDTTest.TestType.UPLOAD -> uploadUrl.isNotEmpty()
            NDTTest.TestType.DOWNLOAD_AND_UPLOAD -> downloadUrl.isNotEmpty() && uploadUrl.isNotEmpty()
        }
    }

    private fun startNDTTest(type: NDTTest.TestType, downloadUrl: String, uploadUrl: String) {
        // Stopping first means at most one run is referenced at a time.
        stopNdtTest()
        val client = HttpClientFactory.createClient()
        // A lambda is passed rather than the sink value, so each call reads eventSink as it is
        // then, including null after a cancel.
        val test = h_2(client) { eventSink }
        ndtTest = test
        // The test runs on its own thread; it is skipped if it was stopped in the meantime
        Thread {
            if (ndtTest === test) {
                test.p(
                    type,
                    downloadUrl,
                    uploadUrl
                )
            }
        }.start()
    }

    private fun stopNdtTest() {
        try {
            ndtTest?.r()
            // Cleared only after r() returns. If r() throws, the catch logs it and ndtTest keeps
            // the old instance.
            ndtTest = null
        } catch (t: Exception) {
            Log.e(TAG, "stopNDTTest error: ${t.message}", t)
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(
                flutterPluginBinding.binaryMessenger,
                "cohub_business_network_roaming_tool"
            )
        channel.setMethodCallHandler(this)
        eventChannel =
            EventChannel(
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
        stopNdtTest()
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
        eventSink = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startNDTTest" -> {
                val testType = call.argument<String>("testType") ?: "download"
                val downloadUrl = call.argument<String>("downloadUrl").orEmpty()
                val uploadUrl = call.argument<String>("uploadUrl").orEmpty()
                // Matching is exact and case-sensitive, so "Upload" or a missing value both give
                // DOWNLOAD. The error message still shows the raw string.
                val type = when (testType) {
                    "upload" -> NDTTest.TestType.UPLOAD
                    "download_and_upload" -> NDTTest.TestType.DOWNLOAD_AND_UPLOAD
                    else -> NDTTest.TestType.DOWNLOAD
                }
                // The check runs before anything is stopped, so an invalid request leaves a
                // current run in place.
                if (!hasRequiredUrls(type, downloadUrl, uploadUrl)) {
                    result.error("INVALID_ARGS", "required URL is empty: $testType", null)
                    return
                }
                try {
                    startNDTTest(type, downloadUrl, uploadUrl)
                    // Success means the thread was launched, not that the test finished. The
                    // test's outcome is not sent through this result.
                    result.success(true)
                } catch (t: Exception) {
                    Log.e(TAG, "startNDTTest error: ${t.message}", t)
                    result.error("START_FAILED", "start NDT test error: ${t.message}", null)
                }
            }

            "stopNDTTest" -> {
                // Always answers true, even when nothing was running or r() threw, because
                // stopNdtTest catches the exception.
                stopNdtTest()
                result.success(true)
            }

            else -> result.notImplemented()
        }
    }
}
