/*
 * A subclass of MeessageSeekbarView that supplies its own layout and finds a play button once the
 * base's initViews has run. A click asks the `presenter` field to toggle play or pause and then
 * posts CONTROL_OPERATE_ACTION. Callers can change the button's visibility. While the button or
 * the presenter is null, the related calls do nothing.
 */
package com.mm.android.chb.playphone.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.mm.android.chb.playmodule.R
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter
import app.event3.ActionEvent

/**
 * Takes the context and attributes of a layout or a caller and hands them to the base.
 */
class MessageSeekbarViewV3(context: Context, attrs: AttributeSet?) : MeessageSeekbarView(context, attrs) {

    private var presenter: PlaybackPresenter<*, *>? = null
    private var playButton: AppCompatImageView? = null

    override fun getLayoutId() = R.layout.playmodule_small_m_first

    override fun initViews(context: Context) {
        super.initViews(context)
        // The button is looked up only after super.initViews returns, and the lookup yields null
        // if the layout has no play_btn.
        playButton = findViewById(R.id.play_btn)
        playButton?.setOnClickListener { view -> onPlayClicked(view) }
    }

    private fun onPlayClicked(view: View) {
        onPlayToggled(view.isSelected)
        // The event is posted whether or not the toggle reached a presenter.
        PlayHelper.postEvent(ActionEvent.CONTROL_OPERATE_ACTION)
    }

    /**
     * 播放状态切换
     *
     * @param playing 播放状态
     */
    private fun onPlayToggled(playing: Boolean) {
        presenter?.togglePlayPauseWithFrame()
    }

    /**
     * 设置播放按钮可见性
     */
    fun setPlayBtnVisibility(visibility: Int) {
        // This has no effect if initViews has not found a button yet.
        playButton?.visibility = visibility
    }
}
