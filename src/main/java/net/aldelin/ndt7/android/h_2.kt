/*
 * Forwards download, upload and finish callbacks from the NDTTest base to a Flutter event sink as
 * JSON strings. Each override first calls the base implementation, then builds a JSONObject and
 * passes it to sendEvent. sendEvent turns it into a string on the calling thread and posts
 * delivery to the main looper. The sink is asked for only when the posted task runs, so the sink
 * current at delivery time is the one used.
 */
package net.aldelin.ndt7.android

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.plugin.common.EventChannel
import metrics.ClientResponse
import okhttp3.OkHttpClient
import org.json.JSONObject
import speed.SpeedFormatter

class h_2(
   okHttpClient: OkHttpClient,
   private val eventSinkProvider: () -> EventChannel.EventSink?,
) : NDTTest(okHttpClient) {
   private val mainHandler = Handler(Looper.getMainLooper())

   private fun sendEvent(jsonObject: JSONObject) {
      val jsonString = jsonObject.toString()
      // Events are delivered on the main thread
      mainHandler.post {
         try {
            // A null sink drops the event. Sink exceptions are logged and swallowed rather than
            // thrown on the main thread.
            eventSinkProvider()?.success(jsonString)
         } catch (e: Exception) {
            Log.e("NDTTestImpl", "sendEvent error: ${e.message}", e)
         }
      }
   }

   companion object

   private fun sendResponseEvent(event: String, clientResponse: ClientResponse) {
      val speed = SpeedFormatter.format(clientResponse)
      sendEvent(JSONObject().apply {
         put("event", event)
         put("speed", speed)
         put("elapsedTime", clientResponse.appInfo.elapsedTime)
         put("numBytes", clientResponse.appInfo.numBytes)
      })
   }

   override fun e(clientResponse: ClientResponse) {
      super.e(clientResponse)
      sendResponseEvent("event_download", clientResponse)
   }

   override fun i(clientResponse: ClientResponse) {
      super.i(clientResponse)
      sendResponseEvent("event_upload", clientResponse)
   }

   override fun f(clientResponse: ClientResponse?, ex: Throwable?, testType: NDTTest.TestType) {
      super.f(clientResponse, ex, testType)
      sendEvent(JSONObject().apply {
         put("event", "event_finished")
         // With a null response, only event, testType and any error are sent.
         clientResponse?.let {
            put("speed", SpeedFormatter.format(it))
            put("elapsedTime", it.appInfo.elapsedTime)
            put("numBytes", it.appInfo.numBytes)
         }
         put("testType", testType.value)
         ex?.let {
            put("error", it.message ?: "Unknown error")
         }
      })
   }
}
