/*
 * A no-argument callback that shows the drawable given at construction in the activity's device
 * icon view.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.functions.Function0
import resources6.ResourceIds

internal class DeviceImageLambda(
    private val activity: DeviceFunctionCombineActivityV2,
    private val deviceImage: Int
) : Function0<Unit> {
    override fun invoke() {
        val lottieAnimationView =
            activity.findCachedViewById(ResourceIds.deviceIconView) as LottieAnimationView
        lottieAnimationView.setImageResource(deviceImage)
    }
}
