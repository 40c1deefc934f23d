/*
 * Runnable posted after a successful format result event. It shows the format-succeeded toast from
 * the fragment's activity.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.galtedex.core.utils.ToastUtils
import resources4.StringIds

class ShowNoticeRunnable(private val fragment: SmbStorageManagerFragment) : Runnable {
    override fun run() {
        ToastUtils.showShortToast(fragment.activity, fragment.getString(StringIds.formatSucceeded))
    }
}
