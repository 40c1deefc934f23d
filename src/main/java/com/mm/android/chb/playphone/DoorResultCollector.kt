/*
 * Receives the open-door result pair from openDoorTask and reacts to it on the collecting
 * coroutine. For each pair it clears the device's loading status and refreshes its home entry when
 * home is set. It shows a success or failure toast based on the first value.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import kotlinx.coroutines.flow.FlowCollector
import res.StringRes2

class DoorResultCollector(
    private val item: IDeviceEntity,
    private val home: Boolean,
    private val activity: Activity
) : FlowCollector<Pair<Boolean, Boolean>> {

    private suspend fun handleResult(pair: Pair<Boolean, Boolean>) {
        // The item must be a DeviceEntity, or this cast throws.
        val entity = item as DeviceEntity
        entity.setLoadingStatus(false)
        if (home) {
            AppRouter.homeProvider().refreshHomeItem(
                entity.sn,
                entity.fromCloud()
            )
        }
        // No toast when the second value is false, which is what openDoorTask returns after
        // showing the player popup instead of opening.
        if (pair.second) {
            if (pair.first) {
                AppRouter.toast().showToast(activity, StringRes2.openDoorSuccess)
            } else {
                AppRouter.toast().showToast(activity, StringRes2.openDoorFailed)
            }
        }
    }

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        handleResult(value)
    }
}
