/*
 * Keeps one NotificationControlManager reference in a companion field. Each show method first
 * calls dismissDialogWithLifecycle on the stored reference, then stores getInstance() again and
 * delegates to it, so callers go through these static entry points.
 */
package com.zalletia.frame.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import com.zalletia.frame.ui.MainViewModel

class SingletonAlertDialog {
    companion object {
        private var dialog: NotificationControlManager? = null

        fun showDialog(title: String, content: String, id: Int,
                       activity: Activity, callback: NotificationControlManager.OnNotificationCallback?) {
            if (dialog != null) dialog?.dismissDialogWithLifecycle()
            dialog = NotificationControlManager.getInstance()
            dialog?.showNotificationDialogWithNotLifecycle(title, content, id, activity, callback)
        }

        fun showServicePackageDialog(activity: Activity,
                                     viewModel: MainViewModel,
                                     data: GetLimitFreeServicePackageInfoResp.DataBean,
                                     onDismiss: DialogInterface.OnDismissListener): Boolean {
            if (dialog != null) dialog?.dismissDialogWithLifecycle()
            dialog = NotificationControlManager.getInstance()
            // Returns the manager's Boolean result unchanged. The lambda passes the dismissed
            // DialogInterface on to the caller's listener.
            return dialog!!.showServicePackageDialog(activity, viewModel, data) { dialogInterface ->
                onDismiss.onDismiss(dialogInterface)
            }
        }

        fun dismissAllDialog() {
            // The reference is kept after dismissing, and the next show call replaces it.
            if (dialog != null) dialog?.dismissDialogWithLifecycle()
        }


        fun showSwitchSonDialog(activity: Activity, exhibitionID: Int, siteId: String, requestId: String, deviceId: String, password: String) {
            if (dialog != null) dialog?.dismissDialogWithLifecycle()
            dialog = NotificationControlManager.getInstance()
            dialog!!.showSwitchSonDialog(activity, exhibitionID, siteId, requestId, deviceId, password)
        }

    }
}
