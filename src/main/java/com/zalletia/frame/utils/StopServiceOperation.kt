/*
 * Unbinds one device after the user confirms in an alert dialog that cannot be cancelled. operate
 * only shows the dialog, and its confirm button starts requestUnbindDevices. That method sends the
 * unbind request for a one-item list on the IO dispatcher inside the fragment's lifecycle scope.
 */
package com.zalletia.frame.utils

import androidx.lifecycle.lifecycleScope
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameFragment
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopServiceOperation(
    private val currentScene: Int,
    private val siteId: String,
    val deviceId: String,
    private val fragment: BaseFrameFragment,
    private val onSuccess: (() -> Unit)? = null
) : DeviceOperation {

    private fun requestUnbindDevices() {
        fragment.lifecycleScope.launch {
            fragment.showProgress()
            // An exception from the request counts as a failed unbind, so the progress indicator
            // is still dismissed and the failure toast is shown.
            val result = try {
                withContext(Dispatchers.IO) {
                    NetworkAdapter.getInstance().unbindDevices(listOf(deviceId))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            fragment.dismissProgress()

            if (result) {
                fragment.toast(R.string.mobile_common_bec_operate_success)
                // onSuccess is optional and runs only after a true result, once the success toast
                // has been shown.
                onSuccess?.invoke()
            } else {
                fragment.toast(R.string.mobile_common_bec_operate_fail)
            }
        }
    }

    override fun operate() {
        CommonAlertDialog.Builder(fragment.context)
            .showTitle(true)
            .setMessageTitle(R.string.common_alert_hint)
            .setMessage(R.string.Device_Operate_Unbind_Tip)
            .setCancelable(false)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestUnbindDevices()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .show()
    }

}
