/*
 * Provides a reusable throwable handler that reports each error through showErrorToast.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.ext.showErrorToast

object HowToResetErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        showErrorToast(p1)
    }
}
