/*
 * Reads and writes a device's push-notification switches (offline alerts, new-message receipt,
 * ESF-only receipt and a common switch) by launching coroutines in viewModelScope and reporting
 * results through optional callbacks. Most get and set paths hand their arguments to helper
 * functions, after turning a null sn or deviceName into an empty string. The common-switch read
 * goes straight to ProviderManager's Sass provider. Every coroutine is tied to viewModelScope, so
 * clearing the ViewModel cancels pending work and its callbacks. The LiveData fields are for the
 * view to observe.
 */
package com.mm.android.mobilecommon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessagePushViewModel : ViewModel() {

    /**
     * In this class only setNewMsgReceiveState posts here, and only when its loading flag is true.
     */
    val showLoading = MutableLiveData<Boolean>()
    val toastTip = MutableLiveData<Int>()
    val toastTipStr = MutableLiveData<String>()

    /**
     * Nothing in this class assigns it except onCleared, which resets it to an empty string.
     */
    var isMessagePushOpenState: String = ""
    
    override fun onCleared() {
        super.onCleared()
        isMessagePushOpenState = ""
        LogUtil.i("blue", "MessagePushViewModel onCleared")
    }

    /**
     * 获取设备离线消息推送开关
     */
    fun getDeviceOfflineState(
        entity: DeviceEntity?,
        sn: String?,
        callback: ((Boolean, Boolean) -> Unit)?
    ) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a pending callback may
        // never fire. The launcher reports (true, state) on the main thread, or (false, false)
        // after a BusinessException.
        viewModelScope.launch {
            deviceOfflineStateLauncher(entity, sn ?: "") { success, isOpen ->
                callback?.invoke(success, isOpen)
            }
        }
    }

    /**
     * 设置设备离线消息推送开关
     */
    fun setDeviceOfflineState(
        entity: DeviceEntity?,
        sn: String?,
        isOpen: Boolean,
        callback: ((Boolean, Boolean) -> Unit)?
    ) {
        // The helper receives this ViewModel along with the callback.
        viewModelScope.launch {
            runSetDeviceOfflineState(entity, sn ?: "", isOpen, callback, this@MessagePushViewModel)
        }
    }

    /**
     * 获取新消息推送状态
     */
    fun getNewMsgReceiveState(
        enabled: Boolean,
        device: Device?,
        sn: String?,
        deviceName: String?,
        callback: ((Boolean, Boolean, Boolean, Boolean, Boolean, String) -> Unit)? = null
    ) {
        // The default callback is null, so the helper may run with no caller to notify.
        viewModelScope.launch {
            newMsgReceiveLauncher(enabled, device, deviceName ?: "", sn ?: "", callback)
        }
    }

    /**
     * 获取通用消息推送开关
     */
    fun getCommonSwitchConfig(
        device: Device?,
        callback: ((Boolean, Boolean) -> Unit)? = null
    ) {
        // A null device or a device without cloudDevice returns here without calling the callback,
        // so the caller gets no reply at all.
        if (device == null)
            return
        if (device.cloudDevice == null)
            return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The provider call runs on the IO dispatcher and is given 15000 as its last
                    // argument. Only the string "1", in any case, counts as open, so "0" or any
                    // other reply gives (true, false).
                    val isOpen = ProviderManager.getSassProvider()
                        .getCommonSwitchConfig(
                            device.cloudDevice.sn,
                            device.cloudDevice.userName,
                            device.cloudDevice.passWord,
                            15000
                        ).equals("1", ignoreCase = true)
                    // The launch is a child of the withContext scope, so withContext waits for the
                    // callback, which runs on the main thread.
                    launch(Dispatchers.Main) {
                        callback?.invoke(true, isOpen)
                    }
                } catch (e: BusinessException) {
                    launch(Dispatchers.Main) {
                        callback?.invoke(false, false)
                    }
                }
            }
        }
    }

    /**
     * 设置新消息推送状态
     */
    fun setNewMsgReceiveState(
        device: Device?,
        enabled: Boolean,
        pushEnabled: Boolean,
        alarmEnabled: Boolean,
        esfEnabled: Boolean,
        sn: String?,
        deviceName: String?,
        loading: Boolean = false,
        userId: String?,
        mode: Int = 2,
        callback: ((Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit)? = null
    ) {
        // postValue is used, so the flag is posted before the coroutine starts and from whatever
        // thread the caller is on.
        if (loading) showLoading.postValue(true)
        viewModelScope.launch {
            // The object returned by SetNewMsgReceiveStateBlock(...) is itself invoked by the
            // trailing ().
            SetNewMsgReceiveStateBlock(
                enabled,
                pushEnabled,
                alarmEnabled,
                esfEnabled,
                device,
                deviceName ?: "",
                sn ?: "",
                mode,
                userId ?: "",
                loading,
                this@MessagePushViewModel,
                callback
            )()
        }
    }

    /**
     * 设置新消息推送状态（仅ESF）
     */
    fun setNewMsgReceiveStateEsfOnly(
        device: Device?,
        enabled: Boolean,
        pushEnabled: Boolean,
        alarmEnabled: Boolean,
        esfEnabled: Boolean,
        sn: String?,
        deviceName: String?,
        loading: Boolean = false,
        userId: String?,
        mode: Int = 2,
        callback: ((Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // The first argument is a Boolean, so this call resolves to the overload that takes
            // enabled first, not to this method. The loading argument is not forwarded.
            setNewMsgReceiveStateEsfOnly(
                enabled,
                pushEnabled,
                alarmEnabled,
                esfEnabled,
                device,
                deviceName ?: "",
                sn ?: "",
                mode,
                userId ?: "",
                callback
            )
        }
    }

    /**
     * 设置通用消息推送开关
     */
    fun setCommonSwitchConfig(
        device: Device?,
        isOpen: Boolean,
        callback: ((Boolean, Boolean) -> Unit)? = null
    ) {
        if (device == null)
            return
        if (device.cloudDevice == null)
            return
        viewModelScope.launch {
            // The switch is passed twice: as 1 or 0, and as the original Boolean.
            runSetCommonSwitchConfig(
                device,
                if (isOpen) 1 else 0,
                callback, isOpen, this@MessagePushViewModel
            )
        }
    }

}
