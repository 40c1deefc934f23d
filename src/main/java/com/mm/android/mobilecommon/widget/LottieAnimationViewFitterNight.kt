/*
 * Lottie view that picks its animation from two XML attributes, res_day and res_night, according
 * to whether the context is in night mode.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.DrakThemeUtils

class LottieAnimationViewFitterNight @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        try {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.LottieAnimationViewFitterNight)

            val dayRes = typedArray?.getString(R.styleable.LottieAnimationViewFitterNight_res_day)
            val nightRes = typedArray?.getString(R.styleable.LottieAnimationViewFitterNight_res_night)
            // Both values are read before recycle, since the typed array must not be used
            // afterwards.
            typedArray?.recycle()
            context?.let {
                if (DrakThemeUtils.isNightMode(it)) {
                    // A missing or empty name for the current mode leaves the view without an
                    // animation from these attributes.
                    if (!nightRes.isNullOrEmpty()) {
                        setAnimation(nightRes)
                    }
                } else {
                    if (!dayRes.isNullOrEmpty()) {
                        setAnimation(dayRes)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reading attributes or loading the animation is printed, and the
            // view stays as constructed.
            e.printStackTrace()
        }
    }
}
