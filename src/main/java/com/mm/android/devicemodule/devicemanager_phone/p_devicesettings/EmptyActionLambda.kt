/*
 * A callback with no arguments that does nothing when invoked.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import kotlin.jvm.functions.Function0

internal object EmptyActionLambda : Function0<Unit> {
    override fun invoke() = Unit
}
