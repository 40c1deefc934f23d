/*
 * Forwards the refs' current init and DHCP values to the callback, if one is supplied.
 */
package com.ralrevel.add_device.ui.nvr

import kotlin.jvm.internal.Ref

internal fun SmbAddChannelViewModel.notifyInitDhcpResult3(
    onInitCompleted: ((initSuccess: Boolean, dhcpSuccess: Boolean) -> Unit)?,
    initSuccess3: Ref.BooleanRef,
    dhcpSuccess3: Ref.BooleanRef
) {
    onInitCompleted?.invoke(initSuccess3.element, dhcpSuccess3.element)
}
