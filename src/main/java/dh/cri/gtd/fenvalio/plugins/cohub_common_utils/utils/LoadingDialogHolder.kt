/*
 * Keeps at most one loading dialog open: show() dismisses and drops any dialog already held before
 * it creates a new one.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.content.Context
import app.loading.LoadingDialog2

/**
 *
 * 提供一个唯一持有loading对话框的持有者
 *
 */
class LoadingDialogHolder {

    private var dialog: LoadingDialog2? = null

    /**
     * This does nothing when no dialog is held. Clearing the reference lets the next show() start
     * fresh.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun show(context: Context) {
        if (null != dialog) {
            dismiss()
        }
        dialog = LoadingDialog2(context)
        dialog!!.show()
    }
}
