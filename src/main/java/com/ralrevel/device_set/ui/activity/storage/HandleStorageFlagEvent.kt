/*
 * Reacts to a format result: success reloads storage and then shows a success toast, while failure
 * shows only a failure toast.
 */
package com.ralrevel.device_set.ui.activity.storage

import com.fendarel.BusEvent
import storage.event.StorageFormatResultEvent

fun handleStorageFlagEvent(event: BusEvent, fragment: SmbStorageManagerFragment) {
    if (event is StorageFormatResultEvent) {
        if (event.result) {
            reloadStorage(fragment,false)
            // Both toasts are posted 10 ms later on the fragment's handler, not shown inline.
            fragment.handler.postDelayed(ShowSuccessToast(fragment), 10)
        } else {
            fragment.handler.postDelayed(ShowFailureToast(fragment), 10)
        }
    }
}
