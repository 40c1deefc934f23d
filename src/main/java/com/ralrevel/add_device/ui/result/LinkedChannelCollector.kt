/*
 * Stores each list of linked channels emitted by a flow against the device entity held by the
 * activity's view model.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.bean.LinkedChanelEntity
import kotlinx.coroutines.flow.FlowCollector

internal class LinkedChannelCollector<T>(private val activity: SmbLinkResultActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast to List is unchecked for its element type, so wrong elements fail only when
        // they are used later.
        saveLinkedChannels(value as List<LinkedChanelEntity>)
    }

    private suspend fun saveLinkedChannels(it: List<LinkedChanelEntity>){
        // The double-bang throws NullPointerException if the view model has no device entity yet.
        AddDeviceContext.getDeviceAddBridge().setLinkedChannels(activity.mBaseViewModel.deviceModel.deviceEntity!!, it)
    }
}
