/*
 * Saves NVR channel display names through the repository inside runBackgroundCatching, then
 * reports the outcome: a false result shows a failure toast on the main job, a true result emits
 * one Unit on events, and a thrown error goes to showErrorToast.
 */
package com.ralrevel.add_device.ui.nvr.setting

import androidx.lifecycle.viewModelScope
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.ext.showErrorToast
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.bean.LinkedChanelEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SmbNvrChannelEditNameViewModel : BaseAddViewModel() {
    /**
     * With replay 0, a collector that subscribes after emission never sees the event; the one-slot
     * buffer holds one pending emission for slow collectors.
     */
    private val mutableEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = mutableEvents


    fun saveChannelDisplayNames(sn: String, deviceName: String,entities: List<LinkedChanelEntity>, names: List<String>) {
        runBackgroundCatching({
            val isModifyNameSuccess = DeviceAddBizRepository.modifyNvrChannelNamesByModifyDeviceName(
                deviceId = sn,
                deviceName = deviceName,
                entities = entities,
                channelNames = names
            )
            if (!isModifyNameSuccess){
                runOnMainJob { showToast(StringRes2.saveChannelNamesFailed) }
            } else {
                // Launched in viewModelScope, so the emission is cancelled if the ViewModel is
                // cleared first.
                viewModelScope.launch {
                    mutableEvents.emit(Unit)
                }
            }
        }, { showErrorToast(it)})
    }
}
