/*
 * A no-argument callback that sets the activity's device icon view to the default device drawable.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.functions.Function0
import resources6.DrawableRes2
import resources6.ResourceIds

internal class DefaultDeviceIconLambda(
    private val activity: DeviceFunctionCombineActivityV2
) : Function0<Unit> {
    override fun invoke() {
        // The cast expects a LottieAnimationView under deviceIconView. Any other view type throws
        // ClassCastException.
        val lottieAnimationView =
            activity.findCachedViewById(ResourceIds.deviceIconView) as LottieAnimationView
        lottieAnimationView.setImageResource(DrawableRes2.defaultDeviceIcon)
    }
}
