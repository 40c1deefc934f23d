/*
 * A subclass of MeessageSeekbarView that supplies its own layout and wires a play button after the
 * base's initViews. A click on the button asks the stored presenter to toggle play or pause and
 * then posts CONTROL_OPERATE_ACTION. The presenter, the button's selected look and its visibility
 * are all set by callers. Because every access goes through a null-safe call, these calls do
 * nothing while the button or presenter is null.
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
 * 带播放按钮的进度条控制栏
 */
class MessageSeekbarViewV2 : MeessageSeekbarView {

    private var presenter: PlaybackPresenter<*, *>? = null
    private var playButton: AppCompatImageView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId() = R.layout.playmodule_small_m_first

    override fun initViews(context: Context) {
        super.initViews(context)
        playButton = findViewById(R.id.play_btn)
        playButton?.setOnClickListener { view -> onPlayClicked(view) }
    }

    private fun onPlayClicked(view: View) {
        onPlayToggled(view.isSelected)
        // The event is posted after the toggle request, and it is posted even when no presenter is
        // set.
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
     * 设置处理播放切换的presenter
     */
    fun setPresenter(presenter: PlaybackPresenter<*, *>?) {
        // Passing null detaches the presenter, and later clicks then only post the event.
        this.presenter = presenter
    }

    /**
     * 设置播放键状态
     */
    fun setPlayBtnSelected(selected: Boolean) {
        // Nothing in this class changes the selected flag on click, so the button's look only
        // changes when a caller invokes this method.
        playButton?.isSelected = selected
    }

    /**
     * 设置播放按钮可见性
     */
    fun setPlayBtnVisibility(visibility: Int) {
        playButton?.visibility = visibility
    }
}
