/*
 * Callback taking a Boolean that ignores it and does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import kotlin.jvm.functions.Function1

internal object CancelSleepIgnoreLambda : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
