/*
 * Turns the dormant-location ability on or off and reads it back for a device or one of its
 * channels. Each request runs on the IO dispatcher inside viewModelScope, and its result goes to
 * the caller's callback on the main thread. Errors also reach observers, either as a text tip in
 * toastTipStr or, for one error code, through the exceptions flow.
 */
package com.mm.android.chb.playmodule.mvp.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.exception.BusinessException

import config2.DeviceCloudApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DevicePlayModel(application: Application) : AndroidViewModel(application) {

    companion object

    val showLoading = MutableLiveData<Boolean>()
    val toastTip = MutableLiveData<Int>()
    /**
     * Both methods post the error text built from a caught BusinessException here.
     */
    val toastTipStr = MutableLiveData<String>()

    /**
     * With no replay or buffer, emit waits until active collectors take the value, and the value
     * is lost if nothing is collecting.
     */
    private val mutableExceptions: MutableSharedFlow<BusinessException> = MutableSharedFlow()
    val exceptions: SharedFlow<BusinessException> = mutableExceptions.asSharedFlow()

    /**
     * 设置休眠
     *
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param enable 是否开启
     * @param callback 回调
     */
    fun setDormantState(
        deviceId: String?,
        channelId: Int,
        enable: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // Both the device-level list and the channel list are passed to the request.
        val deviceBeans = ArrayList<ConfigDeviceAbilityParam.DeviceBean>()
        val channelType = ArrayList<ConfigDeviceAbilityParam.ChannelsBean>()
        // A channelId of -1 takes the device-level branch. The channel list then stays empty, so
        // the request carries only the device entry.
        if (channelId != -1) {
            // Example: channelId 2 with enable true builds one channel entry with channelId 2 and
            // a single detail of type "dormantLocation" and enable "on", and the device list is
            // sent as null.
            val channelParam = ConfigDeviceAbilityParam.ChannelsBean()
            val detailBean = ConfigDeviceAbilityParam.ChannelsBean.DetailBean()
            detailBean.enable = if (enable) "on" else "off"
            detailBean.type = "dormantLocation"
            channelParam.detail = mutableListOf(detailBean)
            channelParam.channelId = channelId
            channelType.add(channelParam)
        } else {
            val deviceParam = ConfigDeviceAbilityParam.DeviceBean()
            deviceParam.type = "dormantLocation"
            deviceParam.enable = if (enable) "on" else "off"
            deviceBeans.add(deviceParam)
        }
        // Because the work runs in viewModelScope, it is cancelled when the ViewModel is cleared,
        // and the callback then never fires.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The device entries reach the cloud call; an empty device list is sent as null.
                    val resp = DeviceCloudApi.configDeviceAbility(
                        deviceId, deviceBeans.ifEmpty { null }, channelType
                    )
                    // This Main launch is a child of the withContext block, so withContext does
                    // not return until the callback has run.
                    launch(Dispatchers.Main) {
                        callback?.invoke(resp)
                    }
                } catch (e: BusinessException) {
                    launch(Dispatchers.Main) {
                        callback?.invoke(false)
                        // The callback gets false in both branches. Only this code goes to the
                        // exceptions flow instead of the toast text.
                        if (e.errorCode == 50040031) {
                            mutableExceptions.emit(e)
                        } else {
                            toastTipStr.postValue(
                                UniBusinessErrorTip.getErrorTip(
                                    e, getApplication<Application>(), *intArrayOf()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取休眠状态
     *
     * @param deviceId 设备id
     * @param channelType 参数
     * @param callback 回调
     */
    fun getDormantState(
        deviceId: String?,
        channelType: List<QueryDeviceAbilityParam.ChannelsBean>?,
        callback: ((QueryDeviceAbilityResp.DataBean?, Boolean) -> Unit)?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The device list is null, so the query carries only the given channel
                    // entries.
                    val resp = DeviceCloudApi.queryDeviceAbility(deviceId, null, channelType)
                    launch(Dispatchers.Main) {
                        callback?.invoke(resp, true)
                    }
                } catch (e: BusinessException) {
                    launch(Dispatchers.Main) {
                        // On failure the callback gets null data and false, and the error text is
                        // also posted to toastTipStr.
                        callback?.invoke(null, false)
                        toastTipStr.postValue(
                            UniBusinessErrorTip.getErrorTip(e, getApplication<Application>(), *intArrayOf())
                        )
                    }
                }
            }
        }
    }
}
