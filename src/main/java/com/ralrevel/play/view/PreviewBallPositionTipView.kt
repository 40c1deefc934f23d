/*
 * Inflates a small tip view and attaches it to itself. Tapping its ball image hides the tip and
 * then calls the optional close callback.
 */
package com.ralrevel.play.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralrevel.play.databinding.LayoutCustomBallPositionTipBinding

class PreviewBallPositionTipView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private lateinit var mBinding: LayoutCustomBallPositionTipBinding

    private var closeCallback: (() -> Unit)? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        this.mBinding =
            LayoutCustomBallPositionTipBinding.inflate(LayoutInflater.from(context), this, true)
        // The view hides itself before calling the callback, so it is already gone when the
        // callback runs.
        mBinding.ballImage.setOnClickListener {
            this.visibility = View.GONE
            closeCallback?.invoke()
        }
    }

    /**
     * Replaces any earlier callback; only the last one set is invoked.
     */
    fun setCloseCallback(callback: () -> Unit) {
        this.closeCallback = callback
    }

}
