/*
 * Runnable that shows a short failure toast from the fragment's activity, using the format_failure
 * string.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.galtedex.core.utils.ToastUtils
import ids.Strings

internal class ShowFailureToast(private val fragment: SmbStorageManagerFragment) : Runnable {
    override fun run() {
        val activity = fragment.activity
        ToastUtils.showShortToast(activity, fragment.getString(Strings.format_failure))
    }
}
