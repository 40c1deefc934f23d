/*
 * Keeps at most one progress dialog, tied to the activity that last asked for it. showDialog
 * builds and shows the dialog, and dismissDialog hides it and forgets both references. Both
 * methods are synchronized on the object.
 */
package com.ralrevel.add_device.ui.view

import android.app.Activity
import android.app.ProgressDialog

import com.ralrevel.add_device.StringIds

import app.router.bridge.appBridge

object LoadingDialogManager {
    private var dialog: ProgressDialog? = null
    private var activity: Activity? = null

    @Synchronized
    fun showDialog(activity: Activity, cancelable: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        // A request from another activity dismisses the dialog built for the previous one before a
        // new dialog is made.
        if (this.activity != activity) {
            dismissDialog()
            this.activity = activity
        }
        if (dialog == null) {
            dialog = ProgressDialog(activity, StringIds.progressDialogStyle)
            dialog!!.setCanceledOnTouchOutside(false) //设置点击其他地方不能取消
            dialog!!.setCancelable(cancelable)
        }

        if (dialog == null || !dialog!!.isShowing) {
            try {
                dialog?.show()
                // The layout from appBridge replaces the dialog's default content and is set after
                // show; an exception from either call clears the stored state.
                dialog?.setContentView(appBridge.getProgressLayout())
            } catch (e: Exception) {
                dismissDialog()
            }
        }
    }

    @Synchronized
    fun dismissDialog() {
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
        } finally {
            // Both fields are cleared even when dismiss throws, so the next showDialog builds a
            // fresh dialog for its activity.
            dialog = null
            activity = null
        }
    }
}
