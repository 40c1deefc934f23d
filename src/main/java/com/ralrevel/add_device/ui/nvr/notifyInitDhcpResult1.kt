/*
 * Passes the current values of both boolean refs to the optional callback; a null callback does
 * nothing.
 */
package com.ralrevel.add_device.ui.nvr

import kotlin.jvm.internal.Ref

internal fun SmbAddChannelViewModel.notifyInitDhcpResult1(
    onInitCompleted: ((initSuccess: Boolean, dhcpSuccess: Boolean) -> Unit)?,
    initSuccess1: Ref.BooleanRef,
    dhcpSuccess1: Ref.BooleanRef
) {
    onInitCompleted?.invoke(initSuccess1.element, dhcpSuccess1.element)
}
