/*
 * Handles the result from the trusteeship-cancel dialog. It finishes the hosting activity when
 * possible, then posts a site-refresh event on the default EventBus whatever the Boolean result.
 */
package com.zalletia.frame.ui

import com.zalletia.frame.ui.dialog.SiteCancelTrusteeshipDialog
import com.mm.android.care.common.eventbus.event.RefreshSiteEvent
import org.greenrobot.eventbus.EventBus

internal class SiteCancelTrusteeshipCallback(private val dialog: SiteCancelTrusteeshipDialog) :
    Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        // The activity is finished only while the dialog is attached and its activity is not
        // already finishing.
        if (dialog.isAdded) {
            if (dialog.activity?.isFinishing == false) {
                dialog.activity?.finish()
            }
        }
        //此处发一个通知, 刷新站点列表
        EventBus.getDefault().post(RefreshSiteEvent(false,4))
    }
}
