/*
 * Wraps the push extras and message type in a DMSSEventBusMessage and posts it on FlowEventBus.
 */
package com.mm.android.mobilecommon.utils

import android.os.Bundle
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent

fun handleDMSSEventBusMessage(extraMap: Bundle?, messageType: String) {
    FlowEventBus.post(RouterEvent.DMSSEventBusMessage(extraMap, messageType))
}
