/*
 * Passes data, cast to Boolean, to the callback if one is given, with null reported as false.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

private fun notifyResolutionsResult(data: Any?, callback: ((Boolean) -> Unit)?) {
    val value = data as Boolean?
    callback?.invoke(value ?: false)
}
