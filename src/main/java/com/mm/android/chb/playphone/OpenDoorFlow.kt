/*
 * Runs openDoorTask through launchCatchFlow and suspends while a DoorResultCollector handles the
 * resulting pair. The completion callback hides loading. The catch callback resets the device,
 * refreshes its home entry and shows a failure toast.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.launchCatchFlow
import res.StringRes2
import com.ralrevel.inteface.LoadingView

suspend fun openDoorFlow(
    item: IDeviceEntity,
    activity: Activity,
    landscape: Boolean,
    home: Boolean,
    view: LoadingView?,
    bas: BaseActivity<*>,
) {
    launchCatchFlow({
        openDoorTask(item, activity, landscape, home)
    }, completeCallback = {
        if (view == null) {
            bas.hideLoading()
        } else {
            (item as DeviceEntity).setLoadingStatus(false)
            view.hideLoading()
        }
    }, catchCallback = {
        (item as DeviceEntity).setLoadingStatus(false)
        AppRouter.homeProvider().refreshHomeItem(item.sn, item.fromCloud())
        AppRouter.toast().showToast(activity, StringRes2.openDoorFailed)
    }).collect(DoorResultCollector(item,home,activity))
}
