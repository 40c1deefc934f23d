/*
 * A landscape top bar for ball position that inflates its layout into itself and forwards taps:
 * taps on the ball image go to a presenter, and taps on the value text go to a view model. Both
 * stay null until `attach` runs, so earlier taps do nothing.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.mm.android.chb.playmodule.databinding.PlayPreviewTopControlBallPositionLandBinding
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel

class PreviewBallPositionTopControlViewHorNew(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    private var presenter: PlayPresenter2<*, *>? = null
    private var viewModel: BallPositionViewModel? = null
    private var context: Context? = null

    private lateinit var mBinding: PlayPreviewTopControlBallPositionLandBinding

    init {
        init(context)
    }

    private fun init(context: Context) {
        // With `this` as parent and attachToParent set to true, the inflated views become children
        // of this LinearLayout, so no `addView` call is needed.
        mBinding = PlayPreviewTopControlBallPositionLandBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        this.context = context
        setupClickListeners()
    }

    private fun setupClickListeners() {
        mBinding.ballImage.setOnClickListener { onPresenterClick() }
        mBinding.valueText.setOnClickListener { onViewModelClick() }
    }

    private fun onPresenterClick() {
        presenter?.onBallPositionClick()
    }

    private fun onViewModelClick() {
        viewModel?.setEnabled(false)
    }

    private fun showChannelName(channelName: String) {
        mBinding.positionTitleText.text = channelName
    }

    fun attach(playPresenter: PlayPresenter2<*, *>?, activity: FragmentActivity) {
        presenter = playPresenter
        // The provider is scoped to the activity, so views attached with the same activity share
        // one BallPositionViewModel.
        viewModel = ViewModelProvider(activity)[BallPositionViewModel::class.java]
    }

    fun setChannelName(channelName: String) {
        // `post` queues the update on the view's message queue, so it works from non-UI threads.
        // The text changes only after this call returns.
        post { showChannelName(channelName) }
    }
}
