/*
 * The same switch handling, keyed by an Int. Index 0 flips the switch item's current state, and
 * any other index restores the isOpen value given at construction.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.mm.android.mobilecommon.widget.CommonItemView
import kotlin.jvm.functions.Function1
import resources6.ResourceIds

internal class SwitchClickIndexLambda(
    private val activity: DeviceFunctionCombineActivityV2,
    private val isOpen: Boolean
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        // Example: if the switch is off and i is 0, it turns on. If i is 1 and isOpen is false, it
        // stays off.
        if (i == 0) {
            (activity.findCachedViewById(ResourceIds.deviceSwitchItem) as CommonItemView)
                .showSwitch(true, (activity.findCachedViewById(ResourceIds.deviceSwitchItem) as CommonItemView).switchOpen.not())
        } else {
            (activity.findCachedViewById(ResourceIds.deviceSwitchItem) as CommonItemView)
                .showSwitch(true, isOpen)
        }
    }
}
