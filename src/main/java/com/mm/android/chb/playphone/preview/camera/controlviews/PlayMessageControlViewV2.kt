/*
 * Provides a playback control bar made of four image buttons: talk, mute, snapshot and fullscreen.
 * Clicks go through onClick to presenter calls on PlayConstants.DEFAULT_INDEX. Until setPresenter
 * supplies a presenter, the talk, mute and snapshot buttons do nothing, while fullscreen works
 * without one by switching the hosting activity's orientation. The mute button's selected state is
 * set only by callers through setMuteSelected, while the talk button also updates itself after
 * each toggle.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter
import com.mm.android.mobilecommon.base.BaseActivity
import app.ids.IdRes2
import app.ids.ViewIds

class PlayMessageControlViewV2 : FrameLayout, View.OnClickListener {

    private var talkButton : AppCompatImageView? = null
    private var muteButton : AppCompatImageView? = null
    private var snapshotButton : AppCompatImageView? = null
    private var fullscreenButton : AppCompatImageView? = null

    private var presenter : PlaybackPresenter<*, *>? = null

    /**
     * Only the attribute-set constructor exists, so the view is built from an XML layout; the
     * inflated layout is attached directly to this FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(ViewIds.playMessageControlView, this)

        // Every button reports to this view's onClick, which tells them apart by id.
        talkButton = findViewById<AppCompatImageView>(IdRes2.talkButton).apply { setOnClickListener(this@PlayMessageControlViewV2) }
        muteButton = findViewById<AppCompatImageView>(IdRes2.muteButton).apply { setOnClickListener(this@PlayMessageControlViewV2) }
        snapshotButton = findViewById<AppCompatImageView>(IdRes2.snapshotButton).apply { setOnClickListener(this@PlayMessageControlViewV2) }
        fullscreenButton = findViewById<AppCompatImageView>(IdRes2.fullscreenButton).apply { setOnClickListener(this@PlayMessageControlViewV2) }
    }

    fun setPresenter(presenter : PlaybackPresenter<*, *>?) {
        this.presenter = presenter
    }

    fun setMuteSelected(isSelected : Boolean) {
        muteButton?.isSelected = isSelected
    }

    fun setTalkSelected(isSelected : Boolean) {
        talkButton?.isSelected = isSelected
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // 对讲
            IdRes2.talkButton -> {
                toggleTalk()
            }
            // 截图
            IdRes2.snapshotButton -> {
                snapshot()
            }
            // 静音
            IdRes2.muteButton -> {
                toggleMute()
            }
            // 切换方向
            IdRes2.fullscreenButton -> {
                toggleOrientation()
            }
        }
    }

    /**
     * The talking state is read back after the toggle, so the button shows what the presenter
     * reports; with no presenter it is shown unselected.
     */
    private fun toggleTalk() {
        presenter?.toggleTalk(PlayConstants.DEFAULT_INDEX)
        setTalkSelected(presenter?.isTalking() ?: false)
    }

    /**
     * In portrait it asks for landscape, and in any other orientation it asks for portrait; the
     * context must be a BaseActivity for the request to reach it.
     */
    private fun toggleOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (context as BaseActivity?)?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        } else {
            (context as BaseActivity?)?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun snapshot() {
        presenter?.snapshot(PlayConstants.DEFAULT_INDEX)
    }

    /**
     * The mute button's selected state is left alone here, so callers must update it through
     * setMuteSelected.
     */
    private fun toggleMute() {
        presenter?.toggleAudio(PlayConstants.DEFAULT_INDEX)
    }
}
