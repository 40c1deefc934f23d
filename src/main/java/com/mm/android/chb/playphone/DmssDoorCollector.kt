/*
 * Takes the (opened, showToast) pair from the door check. It clears the item's loading flag and
 * refreshes the item's home entry only when on the home screen.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import app.ids.StringRes2
import com.fendarel.RouterProviders
import com.ralrevel.bean.IDeviceEntity
import kotlinx.coroutines.flow.FlowCollector

class DmssDoorCollector(private val item: IDeviceEntity, private val isHome: Boolean, private val activity: Activity) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        item.setLoadingStatus(false)
        if (isHome) {
            RouterProviders.factory.homeProvider.refreshHomeItem(item.sn, item.fromCloud())
        }
        // Both popup paths send false here, so a toast appears only after an open attempt.
        if (value.second) {
            RouterProviders.factory.appBridge.showToast(activity, if (value.first) StringRes2.open_door_success else StringRes2.open_door_failed)
        }
    }
}
