/*
 * Drives the bottom control bar of the dual-camera play screen. It inflates its layout and binds
 * five clickable sections. It then routes each tap either to an attached presenter or to a posted
 * ActionEvent. attachPresenter must run before any tap, since every handler dereferences
 * mPresenter with !!. The screen pushes state back through setSoundChecked, setRecordChecked,
 * setTalkIcon and setStreamIcon, which only change icons. Presenter actions use
 * PlayConstants.DEFAULT_INDEX, while the dual-eye check looks up the selected index.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mm.android.chb.playmodule.base.BaseView
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.getStreamModeIconRes
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.ToastUtil
import app.event3.ActionEvent
import app.ids.DrawableRes2
import app.ids.IdRes2
import res.StringRes2
import app.ids.ViewIds

@SuppressLint("NonConstantResourceId")
class DoubleCameraPlayBottomControlView : BaseView {
    /**
     * Set in bindViews from the inflated layout. The LinearLayout fields are the tap targets, and
     * the ImageView fields show state through their selected flag or image.
     */
    lateinit var mSoundSwitchPortLL: LinearLayout
    lateinit var mMenuCapturePortLL: LinearLayout
    lateinit var mMenuTalkPortLL: LinearLayout
    lateinit var mMenuRecordPortLL: LinearLayout
    lateinit var mStreamSwitchPortLL: LinearLayout
    lateinit var mSoundSwitchPortIV: ImageView
    lateinit var mMenuTalkPortIV: ImageView
    lateinit var mMenuRecordPortIv: ImageView
    lateinit var mStreamSwitchPortIv: ImageView
    /**
     * Null until attachPresenter is called. A tap before then throws from the !! in the handlers.
     */
    var mPresenter: PlayPresenter2<*, *>? = null

    /** The presenter's control mode (its window mode), which the screen hands to each bar. */
    var controlMode = PlayHelper.WindowMode.common

    /**
     * The only constructor takes attrs, so the bar is built from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the inflated children to this view and returns this view.
        val view = LayoutInflater.from(context).inflate(
            ViewIds.doubleCameraBottomControl, this)
        bindViews(view!!)
    }

    private fun switchSound(isOn: Boolean) {
        // The icon is refreshed from isAudioOn() in the toggle's completion callback, so it shows
        // the presenter's state after the toggle, not a guessed one.
        mPresenter!!.toggleAudioOn(PlayConstants.DEFAULT_INDEX) { setSoundChecked(mPresenter!!.isAudioOn()) }
    }

    private fun capture() {
        mPresenter!!.snapshot(PlayConstants.DEFAULT_INDEX)
    }

    private fun bindViews(view: View) {
        mSoundSwitchPortLL = view.findViewById<LinearLayout>(IdRes2.soundSwitchPortLayout)
        mMenuCapturePortLL = view.findViewById<LinearLayout>(IdRes2.menuCapturePortLayout)
        mMenuTalkPortLL = view.findViewById<LinearLayout>(IdRes2.menuTalkPortLayout)
        mMenuRecordPortLL = view.findViewById<LinearLayout>(IdRes2.menuRecordPortLayout)
        mStreamSwitchPortLL = view.findViewById<LinearLayout>(IdRes2.streamSwitchPortLayout)
        mSoundSwitchPortIV = view.findViewById<ImageView>(IdRes2.soundSwitchPortImage)
        mMenuTalkPortIV = view.findViewById<ImageView>(IdRes2.menuTalkPortImage)
        mMenuRecordPortIv = view.findViewById<ImageView>(IdRes2.menuRecordPortImage)
        mStreamSwitchPortIv =
            view.findViewById<ImageView>(IdRes2.streamSwitchPortImage)
        // Every section uses this view as listener, so all taps arrive in onClick and are told
        // apart by view id.
        mSoundSwitchPortLL.setOnClickListener(this)
        mMenuCapturePortLL.setOnClickListener(this)
        mMenuTalkPortLL.setOnClickListener(this)
        mMenuRecordPortLL.setOnClickListener(this)
        mStreamSwitchPortLL.setOnClickListener(this)
    }

    private fun setRecordState(isRecording: Boolean) {
        // Toggles recording on the default index. The record icon changes only when
        // setRecordChecked is called.
        mPresenter!!.toggleRecord(PlayConstants.DEFAULT_INDEX)
    }

    private fun checkDualEyeHint() {
        // Does nothing unless the presenter is playing.
        if (!mPresenter!!.isPlaying()) {
            return
        }
        val windowCameraInfo =
            mPresenter!!.getWindowInfo(
                mPresenter!!.getSelectedIndex()
            )
        // The event is posted only for a dual-eye device. Null window info or any other device
        // leaves the tap without effect.
        if (windowCameraInfo != null && windowCameraInfo.device.isDualEye()) {
            PlayHelper.postEvent(ActionEvent.DOUBLE_IPC_STREAM_PORT_ACTION)
        }
    }

    fun setStreamIcon(streamMode: String?) {
        // streamMode must be non-null, or the !! throws.
        val iconRes = getStreamModeIconRes(streamMode!!)
        mStreamSwitchPortIv.setImageResource(iconRes)
    }

    fun attachPresenter(presenter: PlayPresenter2<*, *>?) {
        mPresenter = presenter
    }

    fun setRecordChecked(checked: Boolean) {
        mMenuRecordPortIv.isSelected = checked
    }

    fun setSoundChecked(checked: Boolean) {
        mSoundSwitchPortIV.isSelected = checked
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes2.soundSwitchPortLayout -> switchSound(
                mPresenter!!.isAudioOn()
            )
            IdRes2.menuCapturePortLayout -> capture()
            // The Oman check comes first. There it shows a toast, and neither talk action runs.
            IdRes2.menuTalkPortLayout -> if (CountryHelper.isOman(
                    context)
            ) {
                val string = resources.getString(StringRes2.talkNotSupported)
                ToastUtil.show(context, string)
            } else if (mPresenter!!.isTalking2()) {
                mPresenter!!.startChannelTalk()
            } else {
                PlayHelper.postEvent(ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION)
            }
            IdRes2.menuRecordPortLayout -> {
                // The event is chosen from the recording state before toggleRecord runs, so it
                // names the action that moves away from the current state.
                PlayHelper.postEvent(if (mPresenter!!.isRecording())
                    ActionEvent.RECORD_STOP_ACTION
                else
                    ActionEvent.RECORD_START_ACTION)
                setRecordState(mPresenter!!.isRecording())
            }
            IdRes2.streamSwitchPortLayout -> {
                // The stream section acts only through the dual-eye check and never switches the
                // stream itself.
                checkDualEyeHint()
            }
        }
    }

    fun setTalkIcon(talking: Boolean) {
        // For example, true shows talkOn and false shows talkOff.
        val iconRes = if (talking)
            DrawableRes2.talkOn
        else
            DrawableRes2.talkOff
        mMenuTalkPortIV.setImageResource(iconRes)
    }
}
