/*
 * Runs the door check inside catchFlow, with DmssDoorHideLoading as the completion step and
 * DmssDoorError as the error handler. Each pair the check produces goes to DmssDoorCollector. Call
 * run from a coroutine, since it suspends.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.inteface.LoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.catchFlow

class DmssDoorFlow(
    private val item: IDeviceEntity,
    private val activity: Activity,
    private val isLandscape: Boolean,
    private val isHome: Boolean,
    private val loadingView: LoadingView?,
    private val baseActivity: BaseActivity<*>
) {
    suspend fun run(): Unit = catchFlow(
        block = { DmssDoorCheck(item, activity, isLandscape, isHome).run() },
        complete = { DmssDoorHideLoading(loadingView, baseActivity, item).invoke() },
        error = { e -> DmssDoorError(item, activity).invoke(e) }
    ).collect(DmssDoorCollector(item, isHome, activity))
}
