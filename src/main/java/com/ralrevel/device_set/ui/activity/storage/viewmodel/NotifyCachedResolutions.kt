/*
 * Passes data, cast to Boolean, to the callback if one is given; non-Boolean data throws.
 */
package com.ralrevel.device_set.ui.activity.storage.viewmodel

private fun notifyCachedResolutions(data: Any, callback: ((Boolean) -> Unit)?) {
    val value = data as Boolean?
    callback?.invoke(value ?: false)
}
