/*
 * A Lottie view that picks its animation once, at construction, from two XML attributes: the night
 * one when the app bridge reports night mode, otherwise the light one. If the chosen attribute is
 * missing or empty, nothing is set here and the view keeps whatever LottieAnimationView applied
 * from its own attributes. Any exception while reading attributes or setting the animation is
 * printed and swallowed.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.fendarel.RouterProviders
import com.ralrevel.add_device.Styleable

class LottieAnimationViewFitterNight @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {


    init {
        if (context != null) {
            try {
                val typedArray = context.obtainStyledAttributes(
                    attrs,
                    Styleable.LottieAnimationViewFitterNight
                )

                val lightResource = typedArray.getString(Styleable.LottieAnimationViewFitterNight_lightAnimation)
                val nightResource = typedArray.getString(Styleable.LottieAnimationViewFitterNight_nightAnimation)
                // Recycled right after both strings are read and before any animation is loaded.
                typedArray.recycle()
                val nightMode = RouterProviders.factory.appBridge.isNightMode(context)
                if (nightMode) {
                    if (nightResource != null && nightResource != "") {
                        // Lottie's setAnimation(String) loads the value as an asset file name.
                        setAnimation(nightResource)
                    }

                } else {
                    if (lightResource != null && lightResource != "") {
                        setAnimation(lightResource)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
