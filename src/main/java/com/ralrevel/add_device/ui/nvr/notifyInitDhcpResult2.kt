/*
 * Reads both boolean refs at call time and passes them to the callback, skipping it when null.
 */
package com.ralrevel.add_device.ui.nvr

import kotlin.jvm.internal.Ref

internal fun SmbAddChannelViewModel.notifyInitDhcpResult2(
    onInitCompleted: ((initSuccess: Boolean, dhcpSuccess: Boolean) -> Unit)?,
    initSuccess2: Ref.BooleanRef,
    dhcpSuccess2: Ref.BooleanRef
) {
    onInitCompleted?.invoke(initSuccess2.element, dhcpSuccess2.element)
}
