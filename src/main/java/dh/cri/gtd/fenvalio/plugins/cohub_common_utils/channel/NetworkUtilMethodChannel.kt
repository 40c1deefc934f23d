/*
 * Routes Flutter method-channel calls to network helpers for Wi-Fi connection, pinging and a
 * Bluetooth-permission query. The Wi-Fi reply waits for the connection callback. A ping replies at
 * once and streams each result as JSON through PingDataChannel until STOP_PING calls
 * NetworkUtil.Pinger.stopPing.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel

import android.util.Log
import com.google.gson.Gson
import config.GlobalConstants
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums.NetworkUtilMethodEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.NetworkUtil
import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NetworkUtilMethodChannel : BaseChannel() {

    override val channelName: String = "channel/method/cohub_common_utils/network_util"

    override fun onMethodCall(methodCall: MethodCall, methodResult: MethodChannel.Result) {
        when (methodCall.method) {
            NetworkUtilMethodEnum.AUTO_CONNECT_WIFI.methodName -> {
                // A missing ssid or password ends the call with false without trying to connect.
                val ssid = methodCall.argument<String>("ssid") ?: return methodResult.success(false)
                val password = methodCall.argument<String>("password") ?: return methodResult.success(false)
                // The reply is sent from the callback, so Flutter waits until the connection
                // attempt reports its result.
                NetworkUtil.connectWifi(ssid, password) {
                    methodResult.success(it)
                }
            }
            NetworkUtilMethodEnum.PING_WITH_PARAMS.methodName -> {
                val target = methodCall.argument<String>("target")
                val count = methodCall.argument<Int>("count")
                val timeout = methodCall.argument<Int>("timeout")
                val packetSize = methodCall.argument<Int>("packetSize")
                if (target == null){
                    methodResult.success(false)
                    return
                }
                // A missing count or timeout defaults to 1000, and packetSize is passed on as
                // given, possibly null.
                NetworkUtil.Pinger.startPing(target, count ?: 1000, timeout ?: 1000, packetSize){ newData ->
                    Log.e("pingByProcess","event = "+ Gson().toJson(newData))
                    // Samples are forwarded only while an activity is attached; otherwise each one
                    // is dropped after logging.
                    val activityBinding = GlobalConstants.getActivityBinding()
                    if (activityBinding != null) {
                        if (activityBinding.activity != null) {
                            PingDataChannel.send(Gson().toJson(newData))
                        }
                    }
                }
                // True here means only that pinging was started, not that the target answered.
                methodResult.success(true)

            }
            NetworkUtilMethodEnum.STOP_PING.methodName -> {
                NetworkUtil.Pinger.stopPing()
                methodResult.success(null)
            }
            NetworkUtilMethodEnum.GET_BLUETOOTH_PERMISSION.methodName -> {
                methodResult.success(false)
            }
            else -> {

            }
        }
    }


}
