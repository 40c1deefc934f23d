/*
 * Turns taps on the portrait bottom menu of a dual-camera preview into presenter calls and posted
 * action events. onClick dispatches on the tapped view's id. Sound, capture and record taps act on
 * the presenter's selected window, while talk and stream taps may post events through PlayHelper.
 * Every handler dereferences mPresenter with !!, so it must be assigned before any click arrives,
 * and the lateinit views must be bound before updateSoundIcon runs.
 */
package com.mm.android.playphone.preview.camera.controlviews

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mm.android.care.common.entity.isDualEye
import com.mm.android.care.common.utils.CountryHelper
import com.mm.android.care.common.utils.ToastUtil
import com.mm.android.playmodule.base.BaseView
import com.mm.android.playmodule.helper.PlayConstants
import com.mm.android.playmodule.helper.PlayHelper
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter
import app.event2.ActionEvent
import resources5.StringRes2
import resources5.ViewIds

class DoubleCameraPlayBottomControlView protected constructor() : BaseView(null) {
    var mPresenter: PreviewPresenter<*, *>? = null
    lateinit var mMenuCapturePortLL: LinearLayout
    lateinit var mMenuTalkPortLL: LinearLayout
    lateinit var mMenuRecordPortLL: LinearLayout
    lateinit var mStreamSwitchPortLL: LinearLayout
    lateinit var mSoundSwitchPortLL: LinearLayout
    lateinit var mMenuTalkPortIV: ImageView
    lateinit var mMenuRecordPortIv: ImageView
    lateinit var mStreamSwitchPortIv: ImageView
    lateinit var mSoundSwitchPortIV: ImageView

    /**
     * Sets the sound icon's selected state to match the audio state; for example, passing true
     * after audio opens marks it selected.
     */
    fun updateSoundIcon(isSoundOpen: Boolean) {
        mSoundSwitchPortIV.isSelected = isSoundOpen
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.soundSwitchPortLL -> startSoundSwitch(mPresenter!!.isSelectedAudioOpen())
            ViewIds.menuCapturePortLL -> stopTalk()
            ViewIds.menuTalkPortLL -> {
                // When CountryHelper reports Oman, talk is refused with a toast and the presenter
                // is never reached.
                if (CountryHelper.isOman(context)) {
                    ToastUtil.show(context, resources.getString(StringRes2.talkUnsupportedTip))
                    return
                }
                val presenter1 = this.mPresenter!!
                // If the presenter reports talking, startTalk is called on it; otherwise the talk
                // action is posted as an event for another handler.
                if (presenter1.isTalking()) {
                    presenter1.startTalk()
                } else {
                    PlayHelper.postEvent(ActionEvent.talkPortAction)
                }
            }
            ViewIds.menuRecordPortLL -> {
                // The event is chosen from the recording state read before the record toggle runs
                // below.
                PlayHelper.postEvent(if (mPresenter!!.isSelectedRecording()) ActionEvent.recordStopAction else ActionEvent.recordStartAction)
                applyMenuState(mPresenter!!.isSelectedRecording())
            }
            ViewIds.streamSwitchPortLL -> onDualEyeClick()
        }
    }

    private fun startSoundSwitch(isWindowLoaded: Boolean) {
        // The icon is refreshed inside the callback, so it shows the audio state after
        // selectWindow completes rather than the value read at tap time.
        this.mPresenter!!.selectWindow(PlayConstants.invalidValue) {
            this.updateSoundIcon(this.mPresenter!!.isSelectedAudioOpen())
        }
    }

    private fun stopTalk() {
        this.mPresenter!!.captureByApi(PlayConstants.invalidValue)
    }

    /**
     * Moves the selection on through selectNextWindow, passing the invalid-value constant as the
     * index.
     */
    private fun applyMenuState(isPlaying: Boolean) {
        this.mPresenter!!.selectNextWindow(PlayConstants.invalidValue)
    }

    private fun onDualEyeClick() {
        // A stream tap does nothing unless the presenter is playing. The event is posted only when
        // the selected window exists and its device is dual-eye; null window info or a single-eye
        // device is ignored.
        if (!this.mPresenter!!.isPlaying()) {
            return
        }
        val windowInfo = this.mPresenter!!.getWindowInfo(this.mPresenter!!.getSelectedIndex())
        if (null != windowInfo && windowInfo.device.isDualEye()) {
            PlayHelper.postEvent(ActionEvent.doubleIpcStreamPortAction)
        }
    }
}
