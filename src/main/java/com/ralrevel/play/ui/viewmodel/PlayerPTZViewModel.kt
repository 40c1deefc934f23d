/*
 * Holds the device and channel being played and turns UI pan-tilt-zoom requests into calls on the
 * play router. restorePlayInfo must fill devicePlayEntity first; until then lock requests and
 * normal PTZ commands do nothing. Direction commands are routed by the device's access source
 * either to controlSmartPssPTZ, run on IO, or to controlNormalPTZ, run on the caller's thread.
 */
package com.ralrevel.play.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.constants.AccessSourceHolder
import com.fendarel.RouterProviders
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.catchFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerPTZViewModel : BaseViewModel() {

    var devicePlayEntity: DevicePlayEntity? = null

    /**
     * A null bundle leaves the current entity untouched, while a bundle without the key sets it to
     * null.
     */
    fun restorePlayInfo(bundle: Bundle?) {
        bundle?.let {
            devicePlayEntity = it.getParcelable("ptz_play_info")
        }
    }

    fun ptzLockAction(isLock: Boolean) {
        val deviceEntity = devicePlayEntity?.deviceEntity
        val channelEntity = devicePlayEntity?.currentChannel
        if (deviceEntity != null && channelEntity != null) {
            viewModelScope.launch(exceptionHandler) {
                withContext(Dispatchers.IO) {
                    showLoading()
                    try {
                        // A channel ID that is not numeric falls back to 0, so "3" sends channel 3
                        // but "A1" sends channel 0.
                        RouterProviders.getPlay().ptzLockAction(deviceEntity.sn, channelEntity.channelId.toIntOrNull() ?: 0, isLock)
                    } finally {
                        hideLoading()
                    }
                }
            }
        }
    }

    fun onPtzControl(clickType: String, direction: String) {
        dispatchPTZ(clickType, direction)
    }

    /**
     * The direction becomes the operation or action, and clickType becomes the rate or type. If
     * there is no entity, the call falls through to sendNormalPTZ, which then does nothing.
     */
    private fun dispatchPTZ(clickType: String, actionType: String) {
        val deviceEntity = devicePlayEntity?.deviceEntity
        if (deviceEntity != null && deviceEntity.accessSource == AccessSourceHolder.getSmartpssSource()) {
            controlSmartpssPTZ(actionType, clickType)
        } else {
            sendNormalPTZ(actionType, clickType)
        }
    }

    private fun controlSmartpssPTZ(operation: String, rate: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            catchFlow(block = {
                RouterProviders.getPlay().controlSmartPssPTZ(operation, rate, devicePlayEntity?.deviceId.orEmpty(), devicePlayEntity?.channelId.orEmpty())
            }, error = {
                it.printStackTrace()
            }).collect {}
        }
    }

    private fun sendNormalPTZ(action: String, type: String) {
        devicePlayEntity?.let {
            // Missing fields are sent as empty strings, and the fixed true flag is passed with
            // every command.
            val smbPTZOperation = SMBPTZOperation(
                it.deviceId ?: "",
                it.channelId ?: "",
                it.sourceType ?: "",
                it.playInfo?.userToken ?: "",
                it.streamAddr ?: "",
                it.streamEntryAddr ?: "",
                type,
                true,
                action,
                it.currentChannel.ptzStepLevel ?: ""
            )
            // The command is only sent when both the device and the current channel exist.
            devicePlayEntity?.deviceEntity?.let { deviceEntity ->
                devicePlayEntity?.currentChannel?.let { channelEntity ->
                    RouterProviders.getPlay().controlNormalPTZ(deviceEntity, channelEntity, smbPTZOperation)
                }
            }
        }
    }

    /**
     * The loading flag is emitted from its own coroutine on viewModelScope, so the call returns
     * without waiting for the flag to be collected.
     */
    fun showLoading() {
        viewModelScope.launch {
            loadingFlow.emit(true)
        }
    }

    fun hideLoading() {
        viewModelScope.launch {
            loadingFlow.emit(false)
        }
    }
}
