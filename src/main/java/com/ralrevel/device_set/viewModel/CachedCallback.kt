/*
 * Hands the callback the old value, false if null, plus newValue.
 */
package com.ralrevel.device_set.viewModel

internal suspend fun cachedCallback(
    oldValue: Boolean?,
    callback: ((value: Boolean, isCache: Boolean) -> Unit)?,
    newValue: Boolean
) {
    callback?.invoke(oldValue ?: false, newValue)
}
