/*
 * Copies sharedNum from the H5 update item onto the device's status; a device whose deviceStatus
 * is null is left unchanged.
 */
package com.mm.android.webview.base

import com.mm.android.webview.bean.H5UpDateByDeviceId
import com.ralrevel.bean.DeviceEntity

class SharedNumUpdater(private val item: H5UpDateByDeviceId.H5UpDateByDevice) :
    Function1<DeviceEntity, Unit> {
    override fun invoke(it: DeviceEntity) {
        it.deviceStatus?.apply {
            sharedNum = item.sharedNum
        }
    }
}
