/*
 * Routes Flutter method calls on a fixed channel by method name. Each call needs a
 * requestJsonString argument. The Wi-Fi-over-BLE configuration request is parsed here, handed to
 * BleWifiConfigRelay and answered with null at once. Every other method goes to
 * NetDeviceApiRegistry together with the result object, which then owns the reply. The registry is
 * filled once, when the object is first initialized.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import android.annotation.SuppressLint
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import api.core.NetDeviceApiRegistry
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseSingleRequestDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.ConfigWifiOfBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

import ble.api.BleWifiConfigRelay

import flutterchannel.BaseChannel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object NetDeviceRequestMethodChannel : BaseChannel() {

    init {
        NetDeviceApiRegistry.registerAll()
    }

    @SuppressLint("LongLogTag")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.i("NetDeviceRequestMethodChannel", "onMethodCall: ${call.method}, ${call.arguments}")
        val method = call.method
        // Without this argument no reply is sent, so the Dart call never completes.
        val requestJsonString = call.argument<String>("requestJsonString") ?: return

        if (method == NetDeviceApiEnum.CONFIG_WIFI_OF_BLE_DEVICE.apiName) {
            // The TypeToken keeps the generic parameter that Gson needs to build the nested DTO.
            val requestType = object : TypeToken<BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>>() {}.type
            val requestDto = Gson().fromJson<BaseSingleRequestDTO<ConfigWifiOfBleDeviceReqParamDTO>>(requestJsonString, requestType)
            BleWifiConfigRelay.publish(requestDto)
            result.success(null)
        } else {
            NetDeviceApiRegistry.dispatch(method, requestJsonString, result)
        }
    }

    override val channelName = "channel/method/net_velraria_api/request"
    

}
