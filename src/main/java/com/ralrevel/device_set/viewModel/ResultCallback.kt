/*
 * Hands the callback the result, false if null, plus newValue.
 */
package com.ralrevel.device_set.viewModel

internal suspend fun resultCallback(
    result: Boolean?,
    callback: ((value: Boolean, isCache: Boolean) -> Unit)?,
    newValue: Boolean
) {
    callback?.invoke(result ?: false, newValue)
}
