/*
 * Reports an error to the callback, if given, as false; the throwable is not read.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

private fun notifyResolutionsError(throwable: Throwable, callback: ((Boolean) -> Unit)?) {
    callback?.invoke(false)
}
