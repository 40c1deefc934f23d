/*
 * Acts as a pull-to-refresh indicator that forwards its progress, start and stop calls to a Lottie
 * animation view, and can format the current time as month/day and 24-hour clock text.
 */
package com.talberel.jaltenia.refresh

import android.widget.LinearLayout
import c5.RefreshIndicator
import com.airbnb.lottie.LottieAnimationView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefreshTimeHeaderView protected constructor() : android.widget.LinearLayout(null), RefreshIndicator {

    /**
     * This must be assigned before any RefreshIndicator call, or Kotlin throws on access.
     */
    private lateinit var animationView: LottieAnimationView

    private fun getTime(): String {
        val sdf = SimpleDateFormat(
            "MM/dd HH:mm:ss",
            Locale.getDefault()
        )
        return sdf.format(Date(System.currentTimeMillis()))
    }

    override fun setProgress(percent: Float) {
        animationView.setProgress(percent)
    }

    override fun start() {
        animationView.playAnimation()
    }

    override fun stop() {
        animationView.cancelAnimation()
    }
}
