/*
 * Handles a failure thrown during the door flow: it clears the loading flag, refreshes the home
 * item even when not on the home screen, and shows the failure toast.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import app.ids.StringRes2
import com.fendarel.RouterProviders
import com.ralrevel.bean.IDeviceEntity

class DmssDoorError(private val item: IDeviceEntity, private val activity: Activity) {
    operator fun invoke(error: Throwable) {
        item.setLoadingStatus(false)
        RouterProviders.factory.homeProvider.refreshHomeItem(item.sn, item.fromCloud())
        RouterProviders.factory.appBridge.showToast(activity, StringRes2.open_door_failed)
    }
}
