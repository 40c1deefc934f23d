/*
 * Wraps calls on the shared SmbDeviceAdapterImpl instance for device abilities, frame reverse
 * direction and subscribe-event countries, handing each outcome to an optional callback. Each
 * method runs its adapter call inside runInBackground, then passes the result to the callback
 * through runOnMainJob. Any Exception becomes a false flag or null data. No method writes
 * view-model state, so the calls don't depend on call order.
 */
package com.ralrevel.add_device.ui.configuration

import androidx.lifecycle.MutableLiveData
import com.talberel.autonet.smbadddeviceandroid.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.smbadddeviceandroid.bean.FrameReverseStatusResp
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableParam
import com.talberel.autonet.smbadddeviceandroid.bean.QueryDeviceAbilityEnableResp
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.bean.response.GetSubscribeEventCountryResponse

class SmbDeviceAddBaseViewModel : BaseAddViewModel() {

    /**
     * Fetched once per view model from getInstance and used by every method below.
     */
    private val adapter: SmbDeviceAdapterImpl = SmbDeviceAdapterImpl.getInstance()

    val showLoading = MutableLiveData<Boolean>()

    fun configDeviceAbility(
        deviceId: String,
        device: List<ConfigDeviceAbilityParam.DeviceBean>,
        channels: List<ConfigDeviceAbilityParam.ChannelsBean>,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The adapter call still runs when callback is null; only the outcome is dropped.
        runInBackground {
            try {
                adapter.configDeviceAbility(deviceId, device, channels)
                runOnMainJob { callback?.invoke(true) }
            } catch (e: Exception) {
                runOnMainJob { callback?.invoke(false) }
            }
        }
    }

    fun frameReverseStatus(deviceId: String, channelId: String, callback: ((Boolean, String?) -> Unit)?) {
        runInBackground {
            try {
                // The direction is read inside the try, so a failure while reading result.data
                // also takes the false path.
                val result: FrameReverseStatusResp = adapter.frameReverseStatus(deviceId, channelId)
                runOnMainJob { callback?.invoke(true, result.data.direction) }
            } catch (e: Exception) {
                runOnMainJob { callback?.invoke(false, null) }
            }
        }
    }

    fun getSubscribeEventCountry(callback: ((List<String>?) -> Unit)?) {
        runInBackground {
            try {
                val response: GetSubscribeEventCountryResponse? = adapter.getSubscribeEventCountry()
                // A null response and a thrown failure both reach the callback as null, so the
                // caller can't tell them apart.
                runOnMainJob { callback?.invoke(response?.data) }
            } catch (e: Exception) {
                runOnMainJob { callback?.invoke(null) }
            }
        }
    }

    /**
     * Same success and failure handling as configDeviceAbility, with direction passed through
     * unchanged.
     */
    fun modifyFrameReverseStatus(deviceId: String, channelId: String, direction: String, callback: ((Boolean) -> Unit)?) {
        runInBackground {
            try {
                adapter.modifyFrameReverseStatus(deviceId, channelId, direction)
                runOnMainJob { callback?.invoke(true) }
            } catch (e: Exception) {
                runOnMainJob { callback?.invoke(false) }
            }
        }
    }

    /**
     * 查询设备能力
     * @param deviceId 设备id
     * @param device 设备信息
     * @param channels 通道信息
     * @param callback 回调
     */
    fun queryDeviceAbility(
        deviceId: String,
        device: List<QueryDeviceAbilityEnableParam.DeviceBean>,
        channels: List<QueryDeviceAbilityEnableParam.ChannelsBean>,
        callback: ((Boolean, QueryDeviceAbilityEnableResp.DataBean?) -> Unit)?
    ) {
        runInBackground {
            try {
                val resp: QueryDeviceAbilityEnableResp = adapter.queryDeviceAbility(deviceId, device, channels)
                // On failure the data argument is null and the flag is false.
                runOnMainJob { callback?.invoke(true, resp.data) }
            } catch (e: Exception) {
                runOnMainJob { callback?.invoke(false, null) }
            }
        }
    }
}
