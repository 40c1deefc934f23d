/*
 * A callback that sets the switch item after a Boolean result. On true it flips the switch's
 * current state. On false it restores the isOpen value given at construction.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.mm.android.mobilecommon.widget.CommonItemView
import kotlin.jvm.functions.Function1
import resources6.ResourceIds

internal class SwitchClickBooleanLambda(
    private val activity: DeviceFunctionCombineActivityV2,
    private val isOpen: Boolean
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        // Example: if the switch is on and b is true, it turns off. If b is false and isOpen is
        // true, it stays on.
        if (b) {
            (activity.findCachedViewById(ResourceIds.deviceSwitchItem) as CommonItemView)
                .showSwitch(true, (activity.findCachedViewById(ResourceIds.deviceSwitchItem) as CommonItemView).switchOpen.not())
        } else {
            (activity.findCachedViewById(ResourceIds.deviceSwitchItem) as CommonItemView)
                .showSwitch(true, isOpen)
        }
    }
}
