/*
 * Handles the reply to a storage format request. On success with a matching status it asks the
 * fragment to query SD card init progress, and on failure it shows a format-failed toast.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.galtedex.core.utils.ToastUtils
import resources4.StringIds

class FormatStorageResultHandler(private val fragment: SmbStorageManagerFragment) :
    Function2<Boolean, String?, Unit> {
    override fun invoke(result: Boolean, status: String?) {
        if (result) {
            // The status is matched against three values, ignoring case. A success with any other
            // status, including null, does nothing.
            if ("formated".equals(status, true) || "start-recover".equals(
                    status,
                    true
                ) || "in-recover".equals(status, true)
            ) {
                fragment.querySdCardInitProgress()
            }
        } else {
            ToastUtils.showShortToast(fragment.activity, fragment.getString(StringIds.formatFailed))
        }
    }
}
