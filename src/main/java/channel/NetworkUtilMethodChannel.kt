/*
 * Handles Flutter calls for Wi-Fi auto-connect, pinging and stopping a ping on a separate method
 * channel. Ping results do not come back as the method reply. NetworkUtil.PingManager hands each
 * result to sendPingData, which serializes it and pushes it through PingDataEventChannel. Dart
 * therefore has to listen on that event stream to receive ping data.
 */
package channel

import android.util.Log

import com.google.gson.Gson

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data.PingResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.NetworkUtilMethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil

import app.channel.BaseMethodChannelHandler

import holder.ActivityBindingHolder

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NetworkUtilMethodChannel : BaseMethodChannelHandler() {
    override val channelName: String
        get() = "channel/method/cohub_common_utils/network_util"

    override fun onMethodCall(methodCall: MethodCall, methodResult: MethodChannel.Result) {
        val method = methodCall.method
        if (method == NetworkUtilMethodEnum.AUTO_CONNECT_WIFI.methodName) {
            // A missing ssid or password makes the call reply false right away, and no connection
            // is attempted.
            val ssid = methodCall.argument<String?>("ssid") ?: run {
                methodResult.success(false)
                return
            }
            val password = methodCall.argument<String?>("password") ?: run {
                methodResult.success(false)
                return
            }
            NetworkUtil.autoConnectWifi(ssid, password) {
                replyBoolean(methodResult, it)
            }
        } else if (method == NetworkUtilMethodEnum.PING_WITH_PARAMS.methodName) {
            val target = methodCall.argument<String>("target") ?: run {
                methodResult.success(false)
                return
            }
            // Missing arguments fall back to defaults. For example, sending only a target gives
            // count 1000, timeout 1000 and a null packetSize, which is passed on as is.
            val count = methodCall.argument<Int>("count") ?: 1000
            val timeoutMillis = methodCall.argument<Int>("timeout") ?: 1000
            val packetSize = methodCall.argument<Int>("packetSize")
            NetworkUtil.PingManager.ping(target, count, timeoutMillis, packetSize) {
                sendPingData(it)
            }
            // This reply only means the ping was started. It comes back before any result is
            // delivered.
            methodResult.success(true)
        } else if (method == NetworkUtilMethodEnum.STOP_PING.methodName) {
            NetworkUtil.PingManager.cancelPing()
            methodResult.success(null)
        } else if (method == NetworkUtilMethodEnum.GET_BLUETOOTH_PERMISSION.methodName) {
            // This call always replies false and performs no permission check.
            methodResult.success(false)
        }
    }

    private fun replyBoolean(methodResult: MethodChannel.Result, isEffect: Boolean) {
        methodResult.success(isEffect)
    }

    /**
     * Each result is logged at error level before the activity check. It is forwarded only while
     * an activity binding with a non-null activity exists, so results produced without one are
     * dropped.
     */
    private fun sendPingData(pingResponseDataDTO: PingResponseDataDTO) {
        Log.e("pingByProcess", "event = ${Gson().toJson(pingResponseDataDTO)}")
        ActivityBindingHolder.getActivityBinding()?.takeIf {
            it.activity != null
        }?.let {
            val event = Gson().toJson(pingResponseDataDTO)
            PingDataEventChannel.sendEvent(event)
        }
    }
}
