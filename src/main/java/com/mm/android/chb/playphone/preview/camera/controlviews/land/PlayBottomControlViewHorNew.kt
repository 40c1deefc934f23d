/*
 * Runs the landscape bottom control bar of the live preview. It inflates its own layout, wires
 * every button to onClick or onTouch, and turns each tap into a presenter call or a posted
 * ActionEvent. Menus such as PTZ, zoom/focus, fish-eye, split, stream picking, more-functions and
 * door lock sit in view stubs that are inflated on first use. switchMode shows one of them at a
 * time and records mCurrentMode. bind must run first, since it supplies the presenter and both
 * view models. The screen then pushes state in through the public setters, and device abilities
 * are read on the IO dispatcher and applied on Main.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.common.CorrectMode
import com.android.dhsdk.play.common.InstallType
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.mm.android.chb.playmodule.R
import com.mm.android.chb.playmodule.base.BaseAutoHideView
import com.mm.android.chb.playmodule.databinding.DoubleCameraStreamLayoutHorBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandLockMenuBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandNewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandPtzChildBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandRightMenuBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandZoomFocusChildBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewFishEyeHorBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewLightHorBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewPirHorBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewRainBrushHorBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSirenOnTipHorBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSplitHorBinding
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher
import com.mm.android.chb.playmodule.dipatcher.StreamTypeDispatcher
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.helper.getStreamModeIconRes
import com.mm.android.chb.playmodule.helper.changeStreamModeToName
import com.mm.android.chb.playmodule.helper.changeStreamNameToMode
import com.mm.android.chb.playmodule.helper.getSelectedDevice
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.chb.playmodule.views.rudder.RudderNew
import com.mm.android.chb.playphone.PlayContainerViewModel
import com.mm.android.chb.playphone.PlayTab
import com.mm.android.chb.playphone.views.dialog.CameraStreamPickerDialog
import com.mm.android.chb.providers.IPlayCaps
import com.mm.android.mobilecommon.cache.WeakDataHolder
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.isVQSWithResolution
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.ToastUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel
import com.ralrevel.viewbinding.innerLayoutViewBinding
import com.ralrevel.viewbinding.viewBindingViewGroup
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.lazyNone
import app.event3.ActionEvent
import logging.LogHelper
import playback.StreamSelection
import app.lormevik.PlayProviders
import app.ptz.PtzOperationCaps as CruiseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.onClick

/**
 * Handles press-and-hold PTZ buttons through View.OnTouchListener, while clicks come into the
 * onClick override through setOnClickListener(this). The lint suppression covers onTouch returning
 * true without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class PlayBottomControlViewHorNew(context: Context, attributeSet: AttributeSet) :
        BaseAutoHideView(context, attributeSet), View.OnTouchListener {

    /**
     * PTZ capabilities handed in by setPtzOperationCaps. While this is null, updatePtzOperationUI
     * changes nothing and setPtzLowerVisible never shows the lower PTZ row.
     */
    private var capsDTO: CruiseListener? = null
    /**
     * Set once in initView during construction; the ctx!! uses in toasts and dp2px rely on that.
     */
    private var ctx: Context? = null
    /**
     * Set only by bind and may be null. Most handlers dereference it with !!, so they throw when
     * it is missing, while the ?. call sites simply skip the call.
     */
    private var presenter: PlayPresenter2<*, *>? = null
    /**
     * Main-dispatcher scope backed by a SupervisorJob, so one failed privacy lookup does not
     * cancel the others. Only the privacy-icon methods launch in it; showIconByDeviceAbility uses
     * its own scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Live-function list read from the main provider in initViews. The code only makes substring
     * checks on it, for "FishEye", "PTZ" and "PT".
     */
    private var label = ""

    lateinit var mStreamBtn: ImageView
    lateinit var mSoundBtn: ImageView
    lateinit var mSplitBtn: ImageView
    lateinit var mPtzBtn: ImageView
    lateinit var mZoomFocus: ImageView
    lateinit var mLockBtn: ImageView
    lateinit var mFishEyeBtn: ImageView
    lateinit var mMoreFunc: ImageView
    lateinit var mPIRBtn: ImageView
    lateinit var mRecordBtn: ImageView
    lateinit var mCaptureBtn: ImageView
    lateinit var mTalkBtn: ImageView
    lateinit var mPlaybackBtn: ImageView
    lateinit var mNormalContainer: View
    /**
     * Stays null until ptzStub is inflated; initPtzViewLazy treats null as "not yet inflated", so
     * the PTZ view is set up only once.
     */
    var mPTZContainer: View? = null
    /**
     * Null until zoomFocusStub is inflated by ensureZoomFocus, which uses the null check as its
     * once-only guard in the same way.
     */
    var mZoomFocusContainer: View? = null
    lateinit var mRudder: RudderNew
    lateinit var mZoomImg: ImageView
    lateinit var mPresetImg: ImageView
    lateinit var mApertureImg: ImageView
    lateinit var mMenuSiren: View
    lateinit var mSirenImg: ImageView
    lateinit var mSirenCountTimeTxt: TextView
    lateinit var mMenuLight: ImageView
    /**
     * Job of the latest showIconByDeviceAbility run; it is kept so a newer call or detaching from
     * the window can cancel it.
     */
    private var showJob: Job? = null
    /**
     * Seconds left on the siren countdown shown in the traffic row. cancelSirenCountdown sets it
     * to -1.
     */
    private var sirenCountdown = 0
    lateinit var mBottomView: View
    lateinit var mHorBackIv: AppCompatImageView
    /**
     * The mode last passed to switchMode or setMode. showWithAnimation and onTouchEvent branch on
     * it.
     */
    var mCurrentMode = Mode.normal
    lateinit var mMoreIcon: ImageView
    /**
     * Remembered expand state of the right spread icon; showWithAnimation reapplies it each time
     * the bar reappears.
     */
    private var mMoreIconSelected = false
    lateinit var mPrivacyIcon: ImageView
    private var device: Device? = null
    internal var channelEntity: ChannelEntity? = null
    /**
     * True while the camera is closed (privacy mode). onClick then swallows every click except a
     * short list of navigation ids, and the privacy row stays enabled even when the device is
     * offline.
     */
    private var privacyMode = false
    lateinit var mClosePTZMenuIv: ImageView
    lateinit var mCloseZoomFocusMenuIv: ImageView
    private var sirenAnimation: Animation? = null
    /**
     * Fish-eye state: -1 before any change, 1 or 2 after correction is turned on or off by
     * setFishEyeMode, and 3 or 4 after VR is turned on or off by setFishEyeMode2.
     */
    var mFishEyeModeState = -1
    /**
     * Values stored in mPIRBtn.tag by setPirIcon. That method reads the tag back to merge a
     * separate light and sound report into the combined state.
     */
    val PIR_LIGHT_AND_SOUND_OFF = 0
    val PIR_LIGHT_ON = 1
    val PIR_SOUND_ON = 2
    val PIR_LIGHT_AND_SOUND_ON = 3
    /**
     * Written by updateMoreFuncMenu and by showIconByDeviceAbility, and read by the light-button
     * branch of onClick to choose between setLightState, setIntercom and LIGHT_OPEN_ACTION.
     */
    var hasSuperWhiteLightAbility = false
    var hasWhiteLightAbility = false
    var hasSearchLightAbility = false
    var mStreamModes: List<String>? = null
    var mSelectMode: String? = null
    /**
     * Stream type the picker last applied. It is resynced from presenter.getDispatchMode in
     * pickStream and flipped between main and sub on a picker tap.
     */
    var curStreamType = StreamTypeDispatcher.streamTypeMain
    /**
     * Limits pickStream to the first stream-button click after setFirstClickStreamBtn(true).
     */
    private var firstClickStreamBtn = true
    /**
     * Rows of the stream picker. They start as HD and SD with neither selected;
     * saveDoubleCameraStream replaces them with device stream names, and the adapter shares this
     * same list instance.
     */
    private var streamSelections: ArrayList<StreamSelection> = arrayListOf(
            StreamSelection("HD", false), StreamSelection("SD", false))
    /**
     * Created when the double-camera stream stub is inflated; until then every
     * notifyDataSetChanged call on it is skipped.
     */
    var mRecyclerAdapter: CameraStreamPickerDialog.ItemPickerAdapter? = null
    lateinit var mViewMode: PreviewWindowInfoViewModel
    lateinit var mBallPositionViewModel: BallPositionViewModel
    /**
     * Views that hideViewContainer and showViewContainer toggle together: the back arrow and the
     * bottom view, both filled in by initViews.
     */
    private lateinit var mShowViewContainer: ArrayList<View>
    /**
     * Buttons that setControlsEnabled enables or dims together, also filled in by initViews.
     */
    private lateinit var mEnableViewContainer: ArrayList<View>
    /**
     * Called with the requested lock state and a callback. The callback receives the lock result,
     * and the click handler passes a callback that shows the lock toast.
     */
    var ptzLockClickListener: ((Boolean, (Boolean) -> Unit) -> Unit)? = null

    /**
     * Ids whose click clears the mask background after onClick has handled them.
     */
    private val closeIds: List<Int> by lazyNone {
        listOf(R.id.close_ptz_menu_iv,
                R.id.close_iv,
                R.id.btn_close,
                R.id.bot_more_iv,
                R.id.close_vto_lock)
    }
    /**
     * Modes in which switchMode paints the mask colour behind the bar; onTouchEvent closes the
     * same three modes on a touch down.
     */
    private val maskModes: List<Mode> by lazyNone {
        listOf(Mode.moreFunc, Mode.split, Mode.doubleCameraStream)
    }

    /**
     * Binding for the main layout inflated in initView. Its stub fields (firstStub, ptzStub and so
     * on) are inflated lazily by the show helpers.
     */
    private val binding by viewBindingViewGroup<PlayPreviewBottomControlLandNewBinding>(R.id.content_layout)
    /**
     * Each inner binding targets one stub's layout and is read with ?. everywhere. The matching
     * show helper inflates the stub before that layout's first use.
     */
    private val fishEyeLayoutBinding by innerLayoutViewBinding<PlayPreviewFishEyeHorBinding>(R.id.first_stub)
    private val moreFuncLayoutBinding by innerLayoutViewBinding<PlayPreviewBottomControlLandRightMenuBinding>(R.id.fifth_stub)
    private val vtoLockLayoutBinding by innerLayoutViewBinding<PlayPreviewBottomControlLandLockMenuBinding>(R.id.tenth_stub)
    private val rainBrushLayoutBinding by innerLayoutViewBinding<PlayPreviewRainBrushHorBinding>(R.id.seventh_stub)
    private val pirLayoutBinding by innerLayoutViewBinding<PlayPreviewPirHorBinding>(R.id.sixth_stub)
    private val lightLayoutBinding by innerLayoutViewBinding<PlayPreviewLightHorBinding>(R.id.third_stub)
    private val screenSplitLayoutBinding by innerLayoutViewBinding<PlayPreviewSplitHorBinding>(R.id.ninth_stub)
    private val menuHorPtzLayoutBinding by innerLayoutViewBinding<PlayPreviewBottomControlLandPtzChildBinding>(R.id.fourth_stub)
    private val doubleCameraStreamLayoutBinding by innerLayoutViewBinding<DoubleCameraStreamLayoutHorBinding>(R.id.second_stub)
    private val menuHorZoomFocusLayoutBinding by innerLayoutViewBinding<PlayPreviewBottomControlLandZoomFocusChildBinding>(R.id.zoom_focus_layout)
    private val sirenTipLayoutBinding by innerLayoutViewBinding<PlayPreviewSirenOnTipHorBinding>(R.id.eleventh_stub)

    /**
     * The playback button serves as the anchor view for a guide.
     */
    val guideAttachView: View
        get() = mPlaybackBtn

    /** The presenter's control mode (its window mode), which the screen hands to each bar. */
    var controlMode = PlayHelper.WindowMode.common

    /**
     * Seconds picked in the rain-brush wheel. The entries look like "30s", so stripping "s" gives
     * 30; a null or empty selection gives 0.
     */
    private val rainBrushSelectTime: Int
        get() {
            var time = 0
            val selectedString = rainBrushLayoutBinding?.selectedView?.selectedString
            if (selectedString != null && !TextUtils.isEmpty(selectedString)) {
                time = Integer.valueOf(selectedString.replace("s", ""))
            }
            return time
        }

    /**
     * Placed after every property, so all initializers and delegates exist before initViews
     * touches them.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        ctx = context
        // Inflates the layout directly into this view, which is why findViewById on this works for
        // the whole bar.
        LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_control_land_new, this)
        initViews()
    }

    /**
     * Marks HD selected when isHd is true and SD otherwise, then refreshes the picker. With isHd =
     * false, SD becomes selected and HD is cleared.
     */
    private fun updateStreamSelections(isHd: Boolean) {
        streamSelections.firstOrNull { it.streamMode == "SD" }?.selected = !isHd
        streamSelections.firstOrNull { it.streamMode == "HD" }?.selected = isHd
        mRecyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Inflates the PTZ stub first if needed, so the upper aperture row can be toggled before the
     * PTZ menu has ever been shown.
     */
    private fun setPtzUpperVisible(visible: Boolean) {
        initPtzViewLazy()
        menuHorPtzLayoutBinding?.ptzUpperLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Toggles audio on the default window, then reads the real state back from the presenter
     * instead of assuming the toggle worked.
     */
    private fun ensureSoundToggle() {
        presenter!!.toggleAudio(PlayConstants.DEFAULT_INDEX)
        setSoundState(presenter!!.isAudioOpen())
    }

    /**
     * Highlights the correction entry for state 1 and the VR entry for state 3. Any other state,
     * including -1, leaves both cleared.
     */
    private fun updateFishEyeSelection() {
        fishEyeLayoutBinding?.let {
            it.firstImage.isSelected = false
            it.lastImage.isSelected = false
            it.firstImage.isSelected = mFishEyeModeState == 1
            it.firstLayout.isSelected = mFishEyeModeState == 1
            it.lastImage.isSelected = mFishEyeModeState == 3
            it.secondLayout.isSelected = mFishEyeModeState == 3
        }
    }

    /**
     * Cancels and forgets the ability job only while it is still active; a finished job stays
     * referenced.
     */
    private fun cancelShowJob() {
        if (showJob?.isActive == true) {
            showJob?.cancel()
            showJob = null
        }
    }

    /**
     * Rebuilds the more-functions menu from the selected window each time that mode opens. It does
     * nothing without a presenter.
     */
    private fun updateMoreFuncMenu() {
        if (presenter != null) {
            // Dims the rows when the window is not playing; the privacy row is the exception and
            // stays enabled in privacy mode.
            setToolBarItemEnable(presenter!!.isPlaying)
            val windowInfo: WindowInfo = presenter!!.getWindowInfo(presenter!!.selectedIndex)
            // Windows whose device id is at least 1000000 get their rows from the device, channel
            // and (for dual-eye) sub-channel abilities. Any other window shows the light and siren
            // rows and hides the privacy row.
            if (windowInfo.device.id >= 1000000) {
                moreFuncLayoutBinding?.rule?.visibility = if (hasAbility(windowInfo, "CloseCamera")) View.VISIBLE else View.GONE
                moreFuncLayoutBinding?.rule?.isSelected = privacyMode
                hasSuperWhiteLightAbility = hasAbility(windowInfo, "SuperWhiteLight")
                hasWhiteLightAbility = hasAbility(windowInfo, "WhiteLight")
                        || hasAbility(windowInfo, "ChnWhiteLight")
                hasSearchLightAbility = hasAbility(windowInfo, "SearchLight")
                // The light row appears if any of the three light abilities is present, the same
                // rule that showIconByDeviceAbility applies to mMenuLight.
                moreFuncLayoutBinding?.multi1?.visibility = if (hasSearchLightAbility || hasWhiteLightAbility
                        || hasSuperWhiteLightAbility) View.VISIBLE else View.GONE
                moreFuncLayoutBinding?.traffic?.visibility = if (hasAbility(windowInfo, "SearchLight")
                        || hasAbility(windowInfo, "Siren")
                        || hasAbility(windowInfo, "ChnSiren")) View.VISIBLE else View.GONE
            } else {
                moreFuncLayoutBinding?.rule?.visibility = View.GONE
                moreFuncLayoutBinding?.multi1?.visibility = View.VISIBLE
                moreFuncLayoutBinding?.traffic?.visibility = View.VISIBLE
            }
            // The ball-position row is always hidden here, but its enabled and selected state
            // still follow PicInPic mode and BallPositionViewModel.
            moreFuncLayoutBinding?.fish?.visibility = View.GONE
            moreFuncLayoutBinding?.fish?.isEnabled = windowInfo.playerWindowInfo.cellWindowMode == CellWindowMode.PicInPic
            moreFuncLayoutBinding?.fish?.isSelected = mBallPositionViewModel.getEnabled().value ?: false
            // The privacy toggle reads privacyMode at click time and asks for the opposite state;
            // a loading spinner runs until setPrivacyMode stops it.
            moreFuncLayoutBinding?.rule?.let { mivPrivacyMode ->
                mivPrivacyMode.setRightIconClickListener {
                    if (!mivPrivacyMode.isEnabled) {
                        return@setRightIconClickListener
                    }
                    // An active recording is handled first: PRIVACY_RECORD_STOP_ACTION is posted
                    // and startVideoRecord is called on the default window before the camera state
                    // changes.
                    if (presenter != null && presenter!!.isRecording()) {
                        PlayHelper.postEvent(ActionEvent.PRIVACY_RECORD_STOP_ACTION)
                        presenter!!.startVideoRecord(PlayConstants.DEFAULT_INDEX)
                    }
                    if (presenter?.isTalking() == true) {
                        presenter?.stopTalk()
                    }
                    if (device != null && device!!.cloudDevice != null) {
                        presenter!!.closeCamera(device!!.cloudDevice, channelEntity, !privacyMode)
                        mivPrivacyMode.playRightIconLoading(!privacyMode)
                        // Leaving privacy mode (privacyMode still true at this point) also
                        // restarts playback of the default window.
                        if (privacyMode) {
                            presenter!!.playWithDeviceInfo(PlayConstants.DEFAULT_INDEX)
                        }
                    }
                }
            }
            // Light row: asks startIntercom index 0 for the opposite of the row's selected state
            // and shows a spinner until setLightIcon stops it.
            moreFuncLayoutBinding?.multi1?.let { mivLight ->
                mivLight.setRightIconClickListener {
                    if (!mivLight.isEnabled) {
                        return@setRightIconClickListener
                    }
                    moreFuncLayoutBinding?.multi1?.playRightIconLoading(!mivLight.isSelected)
                    presenter!!.startIntercom(0, !mivLight.isSelected)
                }
            }
            // Siren row: toggleSiren receives the opposite of the selected state. Turning it on
            // may open the confirmation tip instead of acting at once.
            moreFuncLayoutBinding?.traffic?.let { mivSiren ->
                mivSiren.setRightIconClickListener {
                    if (!mivSiren.isEnabled) {
                        return@setRightIconClickListener
                    }
                    toggleSiren(!mivSiren.isSelected)
                }
            }
            // Ball-position row: only flips BallPositionViewModel's enabled flag; the view model's
            // observers act on it.
            moreFuncLayoutBinding?.fish?.let { mivBallPosition ->
                mivBallPosition.setRightIconClickListener {
                    if (!mivBallPosition.isEnabled) {
                        return@setRightIconClickListener
                    }
                    mBallPositionViewModel.setEnabled(!mivBallPosition.isSelected)
                }
            }
        }
    }

    /**
     * showFishEyeView runs first so the binding exists before it is hidden. It also resets mode to
     * normal and unselects the fish-eye and more icons.
     */
    private fun hideFishEye() {
        showFishEyeView()
        mCurrentMode = Mode.normal
        fishEyeLayoutBinding?.root?.visibility = View.GONE
        setFishEyeSelected(false)
        setMoreIconState(false)
    }

    private fun hideMoreFunc() {
        showMoreFunc()
        mCurrentMode = Mode.normal
        moreFuncLayoutBinding?.root?.visibility = View.GONE
        setMoreIconState(false)
    }

    /**
     * Unlike hideFishEye and hideMoreFunc, this leaves mCurrentMode unchanged.
     */
    private fun hideVtoLock() {
        showVtoLock()
        vtoLockLayoutBinding?.root?.visibility = View.GONE
    }

    /**
     * The parameter means "hide": true sets the container GONE, false makes it visible.
     * showPtzView passes !show.
     */
    private fun setPtzContainerVisible(hide: Boolean) {
        initPtzViewLazy()
        mPTZContainer?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Switches the window to fisheye mode with ceiling mount and region correction, or back to
     * common mode with correction off and the window view reset. It records state 1 or 2 and posts
     * the matching action.
     */
    private fun setFishEyeMode(newState: Boolean) {
        val actionId: String
        if (newState) {
            presenter?.setWindowMode(PlayHelper.WindowMode.fisheye)
            presenter!!.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION))
            mFishEyeModeState = 1
            actionId = ActionEvent.FISH_EYE_CORRECT_OPEN
        } else {
            presenter?.setWindowMode(PlayHelper.WindowMode.common)
            presenter!!.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF))
            presenter!!.resetWindowView(presenter!!.selectedIndex)
            mFishEyeModeState = 2
            actionId = ActionEvent.FISH_EYE_CORRECT_CLOSE
        }
        PlayHelper.postEvent(actionId)
    }

    /**
     * Same flow as setFishEyeMode but with phone correction, recording state 3 (on) or 4 (off) and
     * posting the VR actions.
     */
    private fun setFishEyeMode2(newState: Boolean) {
        val actionId: String
        if (newState) {
            presenter?.setWindowMode(PlayHelper.WindowMode.fisheye)
            presenter!!.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE))
            mFishEyeModeState = 3
            actionId = ActionEvent.FISH_EYE_VR_OPEN
        } else {
            presenter?.setWindowMode(PlayHelper.WindowMode.common)
            presenter!!.onFisheyeModeChanged(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                    CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_OFF))
            presenter!!.resetWindowView(presenter!!.selectedIndex)
            mFishEyeModeState = 4
            actionId = ActionEvent.FISH_EYE_VR_CLOSE
        }
        PlayHelper.postEvent(actionId)
    }

    /**
     * Turning the siren off calls startIntercom index 1 right away. Turning it on is refused with
     * a toast while talking, and otherwise only shows the tip, whose confirm text starts the siren
     * (see showSiren).
     */
    private fun toggleSiren(newState: Boolean) {
        if (!newState) {
            presenter!!.startIntercom(1, false)
            moreFuncLayoutBinding?.traffic?.playRightIconLoading(false)
            return
        }
        if (presenter!!.isTalking()) {
            ToastUtil.show(ctx!!, ctx!!.getString(R.string.play_win_record_or_talk_has_started_cant_set_siren))
            return
        }
        sirenTipLayoutBinding?.root?.visibility = View.VISIBLE
    }

    /**
     * Sets the two lock entries each time lock mode opens: the first calls removeChannel(0), the
     * second removeChannel(1), and both then hide the lock menu.
     */
    private fun handleVtoLockClick() {
        if (presenter != null) {
            vtoLockLayoutBinding?.menuLayout?.onClick {
                presenter!!.removeChannel(0)
                hideVtoLock()
            }
            vtoLockLayoutBinding?.secondMenuLayout?.onClick {
                presenter!!.removeChannel(1)
                hideVtoLock()
            }
        }
    }

    /**
     * Checks the device and the main channel; dual-eye devices also check the sub-channel. Any one
     * match is enough. A null windowInfo throws at the !!.
     */
    private fun hasAbility(windowInfo: WindowInfo?, deviceAbility: String): Boolean {
        return if (windowInfo!!.device.isDualEye()) {
            windowInfo.device.cloudDevice.hasAbility(deviceAbility)
                    || windowInfo.channel.channelEntity.hasAbility(deviceAbility)
                    || windowInfo.subChannel.channelEntity.hasAbility(deviceAbility)
        } else {
            windowInfo.device.cloudDevice.hasAbility(deviceAbility)
                    || windowInfo.channel.channelEntity.hasAbility(deviceAbility)
        }
    }

    /**
     * Acts only when the caps report PTZ zoom support; without caps, or without that support, the
     * lower row keeps whatever visibility it had.
     */
    private fun setPtzLowerVisible(lower: Boolean) {
        if (capsDTO != null && capsDTO!!.supportPtzZoom) {
            initPtzViewLazy()
            menuHorPtzLayoutBinding?.ptzLowerLayout?.visibility = if (lower) View.VISIBLE else View.GONE
        }
    }

    /**
     * Applies the split to the presenter, closes the presenter's split menu and returns the bar to
     * normal mode. updateStreamMode2 is empty in this class.
     */
    private fun onSplitModeSelected(mode: PlayHelper.SpliteMode) {
        presenter!!.setSplitMode(mode)
        updateStreamMode2(mode)
        presenter!!.setSplitMenuShow(false)
        switchMode(Mode.normal)
    }

    /**
     * Builds the picker only when no view with the second stub id exists and there is at least one
     * row.
     */
    private fun initDoubleCameraStreamViewLazy() {
        if (findViewById<View>(R.id.second_stub) == null && streamSelections.size > 0) {
            binding.secondStub.inflate()
            doubleCameraStreamLayoutBinding?.imageView?.setOnClickListener(this)
            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            doubleCameraStreamLayoutBinding?.recyclerView?.layoutManager = manager
            mRecyclerAdapter = context?.let {
                // The adapter gets streamSelections itself, not a copy, so later changes to that
                // list appear after notifyDataSetChanged.
                CameraStreamPickerDialog.ItemPickerAdapter(streamSelections, it, R.layout.play_stream_picker_item_hor)
            }!!
            doubleCameraStreamLayoutBinding?.recyclerView?.adapter = mRecyclerAdapter
            // For a VQS device with resolution support and no resolution mode, the tapped row's
            // stream is asked for; otherwise the type flips between main and sub and the row
            // position is not used.
            mRecyclerAdapter?.setItemClickListener { position ->
                if (presenter != null) {
                    val windowInfo: WindowInfo? = presenter!!.getWindowInfo(presenter!!.selectedIndex)
                    if (windowInfo != null && windowInfo.device.isVQSWithResolution(windowInfo.channel)
                            && presenter!!.hasNoResolutionMode()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            setDoubleCameraResolution(windowInfo, position)
                        }
                    } else {
                        // Example: main becomes sub, so SD is cleared, HD is selected and sub is
                        // sent to the presenter. This matches pickStream, where main means SD.
                        curStreamType = if (curStreamType == StreamTypeDispatcher.streamTypeMain)
                            StreamTypeDispatcher.streamTypeSub else StreamTypeDispatcher.streamTypeMain
                        streamSelections.firstOrNull { it.streamMode == "SD" }?.selected =
                                curStreamType == StreamTypeDispatcher.streamTypeMain
                        streamSelections.firstOrNull { it.streamMode == "HD" }?.selected =
                                curStreamType == StreamTypeDispatcher.streamTypeSub
                        presenter!!.setStreamType(curStreamType)
                    }
                    // Both paths refresh the rows and close the picker.
                    mRecyclerAdapter?.notifyDataSetChanged()
                    switchMode(Mode.normal)
                }
            }
        }
    }

    /**
     * Takes the picked stream's name, maps it back to its stream mode and hands it to the presenter
     * for the window's channel. An index outside streamSelections throws rather than falling back to
     * a default stream.
     */
    private suspend fun setDoubleCameraResolution(currentWindow: WindowInfo, index: Int) {
        val currentDevice = currentWindow.device
        val modes = streamSelections[index].streamMode
        val streamId = changeStreamNameToMode(currentDevice, modes)
        // Throws if there is no presenter; the lookup runs for the window's own serial and channel.
        presenter!!.queryDeviceResolution(currentWindow.deviceSn, currentWindow.channelNum, streamId)
        LogUtil.d("V1.99.800", "setResolution Thread = ${Thread.currentThread()}")
    }

    /**
     * Inflates the fish-eye menu and wires its close button and both mode rows to onClick, only
     * when no view with the first stub id is found.
     */
    private fun showFishEyeView() {
        if (findViewById<View>(R.id.first_stub) == null) {
            binding.firstStub.inflate()
            fishEyeLayoutBinding?.let {
                it.closeImage.setOnClickListener(this)
                it.firstLayout.setOnClickListener(this)
                it.secondLayout.setOnClickListener(this)
            }
        }
    }

    /**
     * The light menu is inflated once; both its row and its image route to onClick.
     */
    private fun showLight() {
        if (findViewById<View>(R.id.third_stub) == null) {
            binding.thirdStub.inflate()
            lightLayoutBinding?.secondLayout?.setOnClickListener(this)
            lightLayoutBinding?.secondImage?.setOnClickListener(this)
        }
    }

    private fun setIntercom(newState: Boolean) {
        // 0: light, 1: siren, 2: super white light
        presenter!!.startIntercom(2, newState)
    }

    /**
     * The more-functions stub is inflated once; only its container is wired to onClick here, and
     * the rows get their listeners in updateMoreFuncMenu.
     */
    private fun showMoreFunc() {
        if (findViewById<View>(R.id.fifth_stub) == null) {
            binding.fifthStub.inflate()
            moreFuncLayoutBinding?.trafficMoreContainer?.setOnClickListener(this)
        }
    }

    /**
     * Inflates the PIR menu once and starts its third image unselected; pir_thirdLayout clicks
     * toggle that flag.
     */
    private fun showPir() {
        if (findViewById<View>(R.id.sixth_stub) == null) {
            binding.sixthStub.inflate()
            pirLayoutBinding?.let {
                it.firstImage.setOnClickListener(this)
                it.firstLayout.setOnClickListener(this)
                it.secondLayout.setOnClickListener(this)
                it.thirdImage.isSelected = false
            }
        }
    }

    /**
     * Runs once per inflation from initPtzViewLazy. It binds the PTZ views, connects the rudder to
     * onRudder and routes the hold buttons to onTouch.
     */
    private fun initPtzView() {
        LogHelper.debug("PlayBottomControlViewHorNew", "DEBUG# initPtzViewLazy. +++")
        mRudder = findViewById(R.id.rudder)
        mClosePTZMenuIv = findViewById(R.id.close_ptz_menu_iv)
        mClosePTZMenuIv.setOnClickListener(this)
        mZoomImg = findViewById(R.id.zoom_img)
        mPresetImg = findViewById(R.id.preset_img)
        mApertureImg = findViewById(R.id.aperture_img)
        mZoomImg.setOnClickListener(this)
        mPresetImg.setOnClickListener(this)
        mApertureImg.setOnClickListener(this)
        mRudder.setRudderListener { angle, operationType, msgType ->
            onRudder(angle, operationType, msgType)
        }
        // A reused pad at density 1 gets a 240dp rudder, anything else 180dp; width and height get
        // the same value, so the rudder stays square.
        val factor = ctx!!.resources.displayMetrics.density
        val params: ViewGroup.LayoutParams
        val size: Float
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad() && factor == 1f) {
            params = mRudder.layoutParams
            size = 240f
        } else {
            params = mRudder.layoutParams
            size = 180f
        }
        params.width = UIUtils.dp2px(ctx, size)
        params.height = UIUtils.dp2px(ctx, size)
        mRudder.layoutParams = params
        // Wires the lock button, then applies any caps already received, so caps set before
        // inflation still take effect here.
        initPtzViewListener()
        menuHorPtzLayoutBinding?.let {
            it.ptzLowerLayout.visibility = View.GONE
            it.ptzCenterBtn.setOnTouchListener(this)
            it.ptzHomeBtn.setOnTouchListener(this)
            it.ptzUpperLayout.visibility = View.GONE
            it.ptzUpBtn.setOnTouchListener(this)
            it.ptzLeftBtn.setOnTouchListener(this)
            updatePtzOperationUI()
        }
    }

    /**
     * Passes 1 as the second argument for an unknow operation and 0 for every other type, together
     * with the rudder's message flag.
     */
    private fun onRudder(angle: Int, operationType: PTZDispatcher.PtzOperationType, msgType: Boolean) {
        presenter!!.ptzControl(operationType,
                if (operationType == PTZDispatcher.PtzOperationType.unknow) 1 else 0, msgType)
    }

    /**
     * mPTZContainer doubles as the once-only flag: after the first inflate it is non-null, so
     * initPtzView never runs twice.
     */
    private fun initPtzViewLazy() {
        LogHelper.debug("PlayBottomControlViewHorNew",
                "initPtzViewLazy: mPTZContainer=$mPTZContainer, menuHorPtzLayoutBinding=$menuHorPtzLayoutBinding")
        if (mPTZContainer == null) {
            mPTZContainer = binding.ptzStub.inflate()
            initPtzView()
        }
    }

    /**
     * A lock click asks for the inverse of the button's selected state. The button's selected
     * state itself is changed only through showPtzLockLayout, and nothing happens while
     * ptzLockClickListener is null.
     */
    private fun initPtzViewListener() {
        menuHorPtzLayoutBinding?.let {
            it.lockButton.setOnClickListener { view ->
                ptzLockClickListener?.invoke(!view.isSelected) { locked ->
                    showPtzLockToast(locked)
                }
            }
        }
    }

    /**
     * Inflates the rain-brush menu once, wires its four images and fills the wheel with "0s"
     * through "255s".
     */
    private fun showRainBrush() {
        if (findViewById<View>(R.id.seventh_stub) == null) {
            binding.seventhStub.inflate()
            rainBrushLayoutBinding?.let {
                it.fourthImage.setOnClickListener(this)
                it.fifthImage.setOnClickListener(this)
                it.thirdImage.setOnClickListener(this)
                it.firstImage.setOnClickListener(this)
            }
            val data: ArrayList<String> = ArrayList()
            for (i in 0 until 256) {
                data.add("${i}s")
            }
            rainBrushLayoutBinding?.selectedView?.setData(data)
        }
    }

    /**
     * Applies spin, zoom and lock support to the PTZ binding; it is a no-op until both caps and
     * the binding exist.
     */
    private fun updatePtzOperationUI() {
        capsDTO?.let {
            LogHelper.debug("PlayBottomControlViewHorNew", "updatePtzOperationUI: $it")
            setSupportSpin(it.supportPtzSpin)
            setSupportZoom(it.supportPtzZoom)
            setSupportLock(it.supportPtzLock)
        }
    }

    /**
     * Builds the split list once, offering 1, 4, 9 and 16 windows. An entry is preselected only
     * when it equals presenter.getSplitCount(), so a null presenter leaves none selected.
     */
    private fun showSplit() {
        if (findViewById<View>(R.id.ninth_stub) == null) {
            binding.ninthStub.inflate()
            screenSplitLayoutBinding?.splitImage?.setOnClickListener(this)
            screenSplitLayoutBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            screenSplitLayoutBinding?.recyclerView?.let { recyclerView ->
                val splitAdapter = SplitAdapter()
                // Selects only the tapped item, applies that split and then redraws; the redraw
                // happens after onSplitModeSelected has already switched back to normal mode.
                splitAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.items.forEachIndexed { index, item ->
                        item.selected = index == position
                    }
                    onSplitModeSelected(adapter.items[position].mode)
                    splitAdapter.notifyDataSetChanged()
                }
                val list = ArrayList<PlayHelper.SplitModeItem>()
                list.add(PlayHelper.SplitModeItem("1", PlayHelper.SpliteMode.one, presenter?.getSplitCount() == 1))
                list.add(PlayHelper.SplitModeItem("4", PlayHelper.SpliteMode.four, presenter?.getSplitCount() == 4))
                list.add(PlayHelper.SplitModeItem("9", PlayHelper.SpliteMode.nine, presenter?.getSplitCount() == 9))
                list.add(PlayHelper.SplitModeItem("16", PlayHelper.SpliteMode.sixteen, presenter?.getSplitCount() == 16))
                splitAdapter.submitList(list)
                recyclerView.adapter = splitAdapter
            }
        }
    }

    /**
     * Inflates the siren tip hidden. Its listeners are set again on every call, each replacing the
     * last.
     */
    private fun showSiren() {
        if (findViewById<View>(R.id.eleventh_stub) == null) {
            binding.eleventhStub.inflate()
            sirenTipLayoutBinding?.root?.visibility = View.GONE
        }
        // Tapping the title only dismisses the tip.
        sirenTipLayoutBinding?.titleText?.setOnClickListener {
            sirenTipLayoutBinding?.root?.visibility = View.GONE
        }
        // Tapping the subtitle confirms: the tip closes, startIntercom index 1 starts the siren
        // and the siren row shows a spinner until its state comes back.
        sirenTipLayoutBinding?.subtitleText?.setOnClickListener {
            sirenTipLayoutBinding?.root?.visibility = View.GONE
            presenter!!.startIntercom(1, true)
            moreFuncLayoutBinding?.traffic?.playRightIconLoading(true)
        }
    }

    /**
     * Runs from the constructor, before bind, so it must not touch the presenter or view models
     * directly; only the listeners it installs use them, later.
     */
    private fun initViews() {
        mBottomView = findViewById(R.id.bottom_view)
        mHorBackIv = findViewById(R.id.hor_back_iv)
        mHorBackIv.setOnClickListener(this)
        // Read once at construction; the fish-eye and PTZ icon rules below depend on it.
        label = ProviderManager.getDMSSMainProvider().getLiveFunctions()

        mStreamBtn = findViewById(R.id.res_btn)
        mSoundBtn = findViewById(R.id.audio_btn)
        mSplitBtn = findViewById(R.id.split_btn)
        mRecordBtn = findViewById(R.id.rec_btn)
        mCaptureBtn = findViewById(R.id.cap_btn)
        mTalkBtn = findViewById(R.id.talk_btn)

        mPtzBtn = findViewById(R.id.ptz_btn)
        mZoomFocus = findViewById(R.id.zoom_focus_btn)
        mFishEyeBtn = findViewById(R.id.fisheye_btn)
        mMoreFunc = findViewById(R.id.more_func_btn)
        mPIRBtn = findViewById(R.id.pir_btn)
        mLockBtn = findViewById(R.id.lock_btn)
        mLockBtn.setOnClickListener(this)
        mPlaybackBtn = findViewById(R.id.playback_btn)
        mPlaybackBtn.setOnClickListener(this)

        //初始化是否显示鱼眼图标
        val fishEyeDevTypes = listOf(25, 26, 27, 12, 5, 15)
        // device is still null during construction, so this check reduces to whether the label
        // contains "FishEye". The button is set GONE again at the end of this method, and
        // showIconByDeviceAbility decides its visibility later.
        val deviceType = device?.cloudDevice?.deviceType
        if (label.contains("FishEye") && (deviceType == null || !fishEyeDevTypes.contains(deviceType))) {
            mFishEyeBtn.visibility = View.VISIBLE
        } else {
            mFishEyeBtn.visibility = View.GONE
        }
        //初始化是否显示方向盘图标
        if (label.contains("PTZ") || label.contains("PT")) {
            mPtzBtn.visibility = View.VISIBLE
        } else {
            mPtzBtn.visibility = View.GONE
        }
        // Every main button routes to the shared onClick.
        mStreamBtn.setOnClickListener(this)
        mSoundBtn.setOnClickListener(this)
        mSplitBtn.setOnClickListener(this)
        mRecordBtn.setOnClickListener(this)
        mCaptureBtn.setOnClickListener(this)
        mTalkBtn.setOnClickListener(this)
        mPtzBtn.setOnClickListener(this)
        mZoomFocus.setOnClickListener(this)
        mFishEyeBtn.setOnClickListener(this)
        mPIRBtn.setOnClickListener(this)
        mMoreFunc.setOnClickListener(this)
        mMenuSiren = findViewById(R.id.win_siren_btn)
        mMenuSiren.setOnClickListener(this)
        mSirenImg = findViewById(R.id.win_siren_img)
        // The siren image's tag holds a drawable id; onClick compares it with play_siren_icon to
        // decide whether a tap turns the siren on. Within this class it is set only here.
        mSirenImg.tag = R.drawable.play_siren_icon
        mSirenCountTimeTxt = findViewById(R.id.win_siren_txt)
        mMenuLight = findViewById(R.id.win_light_btn)
        // The light button's tag is its state: 0 off, 1 light on, 2 warning light on. setLightIcon
        // keeps it current and onClick reads it.
        mMenuLight.tag = 0
        mMenuLight.setOnClickListener(this)
        mNormalContainer = findViewById(R.id.normal_container)
        // Starts a channel talk on long press unless the device type is common_push or
        // alarmbox_push. Returning false means the long press is not consumed, so a normal click
        // can still follow.
        mTalkBtn.setOnLongClickListener {
            if (presenter!!.getPlayDeviceType() != PlayHelper.PlayDeviceType.common_push) {
                if (presenter!!.getPlayDeviceType() != PlayHelper.PlayDeviceType.alarmbox_push) {
                    CommonHelper.longClickVibrator(ctx)
                    presenter!!.startChannelTalk()
                }
            }
            false
        }

        mMoreIcon = findViewById(R.id.right_spread_iv)
        mMoreIcon.setOnClickListener(this)
        setMoreIconState(mMoreIconSelected)
        mPrivacyIcon = findViewById(R.id.privacy_iv)
        mPrivacyIcon.setOnClickListener(this)
        // Endless one-second spin around the view's centre, used by setTalkIconState while talk is
        // loading.
        val rotateAnimation = RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = -1
        sirenAnimation = rotateAnimation

        // Only the back arrow and bottom view are shown or hidden as a group; the eight buttons
        // below are enabled or disabled as a group.
        mShowViewContainer = arrayListOf(mHorBackIv, mBottomView)
        mEnableViewContainer = arrayListOf(mSoundBtn, mPtzBtn, mTalkBtn, mCaptureBtn, mRecordBtn, mStreamBtn, mFishEyeBtn, mLockBtn)
        // The bar starts dimmed and disabled until the screen enables it, with fish-eye and
        // more-functions hidden.
        setControlsEnabled(false)
        mFishEyeBtn.visibility = View.GONE
        mMoreFunc.visibility = View.GONE
    }

    private fun showVtoLock() {
        if (findViewById<View>(R.id.tenth_stub) == null) {
            binding.tenthStub.inflate()
            vtoLockLayoutBinding?.menuImageView?.setOnClickListener(this)
        }
    }

    /**
     * Syncs the picker rows with the presenter's current stream type. VQS devices with resolution
     * support and no resolution mode return early and keep their current rows.
     */
    private fun pickStream() {
        if (presenter != null) {
            val selectedDevice: Device = presenter!!.getWindowInfo(presenter!!.selectedIndex).device
            if (selectedDevice.isVQSWithResolution(presenter!!.getWindowInfo(presenter!!.selectedIndex).channel)) {
                if (presenter!!.hasNoResolutionMode()) {
                    return
                }
            }
            // Main stream marks SD selected and sub marks HD, the same mapping used by
            // updateStreamIcon and the picker tap.
            curStreamType = presenter!!.getDispatchMode()
            if (curStreamType == StreamTypeDispatcher.streamTypeMain) {
                streamSelections.firstOrNull { it.streamMode == "SD" }?.selected = true
                streamSelections.firstOrNull { it.streamMode == "HD" }?.selected = false
            } else {
                streamSelections.firstOrNull { it.streamMode == "HD" }?.selected = true
                streamSelections.firstOrNull { it.streamMode == "SD" }?.selected = false
            }
        }
    }

    @SuppressLint("LongLogTag")
    private fun setSupportLock(support: Boolean) {
        menuHorPtzLayoutBinding?.let {
            it.lockButton.visibility = if (support) View.VISIBLE else View.GONE
        }
    }

    /**
     * Spin support has no UI here; the call only logs.
     */
    @SuppressLint("LongLogTag")
    private fun setSupportSpin(support: Boolean) {
        LogHelper.debug("PlayBottomControlViewHorNew", "setSupportSpin: do nothing")
    }

    /**
     * Zoom support controls the lower PTZ row directly on the binding; unlike setPtzLowerVisible
     * it does not inflate and does not check caps.
     */
    @SuppressLint("LongLogTag")
    private fun setSupportZoom(support: Boolean) {
        menuHorPtzLayoutBinding?.let {
            it.ptzLowerLayout.visibility = if (support) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rows are enabled and drawn at full alpha only when playing; at 0.5 alpha they look disabled.
     * The privacy row also stays active in privacy mode, so it can be switched back.
     */
    private fun setToolBarItemEnable(isOnline: Boolean) {
        moreFuncLayoutBinding?.run {
            rule.isEnabled = isOnline || privacyMode
            multi1.isEnabled = isOnline
            traffic.isEnabled = isOnline
            fish.isEnabled = isOnline
            rule.alpha = if (isOnline || privacyMode) 1.0f else 0.5f
            multi1.alpha = if (isOnline) 1.0f else 0.5f
            traffic.alpha = if (isOnline) 1.0f else 0.5f
            fish.alpha = if (isOnline) 1.0f else 0.5f
        }
    }

    /**
     * Applies one visibility to the back arrow and bottom view together.
     */
    private fun setViewContainVisible(visibility: Int) {
        for (item in mShowViewContainer) {
            item.visibility = visibility
        }
    }

    /**
     * Wires the zoom/focus close button to onClick and its two hold buttons to onTouch, once per
     * inflation.
     */
    private fun initZoomFocus() {
        mCloseZoomFocusMenuIv = findViewById(R.id.close_iv)
        mCloseZoomFocusMenuIv.setOnClickListener(this)
        menuHorZoomFocusLayoutBinding?.let {
            it.ptzZoomOutBtn.setOnTouchListener(this)
            it.focusButton.setOnTouchListener(this)
        }
    }

    private fun ensureZoomFocus() {
        if (mZoomFocusContainer == null) {
            mZoomFocusContainer = binding.zoomFocusStub.inflate()
            initZoomFocus()
        }
    }

    /**
     * Without a presenter the device counts as offline. Otherwise only an isOnline value of
     * "false", ignoring case, counts as offline, so a missing window or value counts as online.
     */
    private fun isDeviceOffline(): Boolean {
        if (presenter != null) {
            val windowInfo: WindowInfo? = presenter!!.getWindowInfo(presenter!!.selectedIndex)
            return "false".equals(windowInfo?.device?.cloudDevice?.isOnline, ignoreCase = true)
        }
        return true
    }

    /**
     * Returns true only for a non-zero-channel window whose player reports a fish-eye stream;
     * every other case shows the need-fish-eye toast and returns false.
     */
    private fun checkFishEyeSupport(): Boolean {
        //零通道窗口不管
        if (!PlayHelper.isCloudZeroWindow(presenter!!.getPlayerWindowInfo(presenter!!.selectedIndex))) {
            val manager: PlayManagerProxy = presenter!!.getPlayerProxy()
            if (manager.isFishEyeStream(presenter!!.selectedIndex)) {
                return true
            }
        }
        ToastUtil.show(context, context.resources.getString(R.string.play_win_need_fish_eye_tip))
        return false
    }

    private fun setLightState(newState: Boolean) {
        presenter!!.startIntercom(0, newState)
    }

    /**
     * A locked PTZ dims the rudder and lower row to 0.4 alpha and disables the rudder, centre and
     * home controls; unlocking restores alpha 1 and enables them.
     */
    fun showPtzLockLayout(locked: Boolean) {
        menuHorPtzLayoutBinding?.run {
            val alpha = if (locked) 0.4f else 1f
            lockButton.isSelected = locked
            ptzRudder.alpha = alpha
            ptzRudder.setControlEnabled(!locked)
            ptzLowerLayout.alpha = alpha
            ptzCenterBtn.isEnabled = !locked
            ptzHomeBtn.isEnabled = !locked
        }
    }

    /**
     * Called by the owner's handler each second. Example from 3: it drops to 2, redraws "2s"
     * through startSirenCountdown and reschedules SIREN_COUNT_EVENT; from 1 it drops to 0 and
     * schedules SIREN_COUNT_FINISH one second later.
     */
    fun onSirenCountdownTick(sirenCountdownHandler: Handler) {
        sirenCountdown--
        val timerEvent = if (sirenCountdown <= 0) {
            SIREN_COUNT_FINISH
        } else {
            startSirenCountdown(sirenCountdown, sirenCountdownHandler)
            SIREN_COUNT_EVENT
        }
        // Removing before sending keeps a single pending message of that kind, even though
        // startSirenCountdown has just queued one too.
        sirenCountdownHandler.removeMessages(timerEvent)
        sirenCountdownHandler.sendEmptyMessageDelayed(timerEvent, 1000)
    }

    /**
     * The stream icon shows HD when the presenter dispatches the sub stream; the split button's
     * selected state follows the argument.
     */
    fun updateStreamSelection(isEnable: Boolean) {
        updateStreamIcon(presenter!!.getDispatchMode() == StreamTypeDispatcher.streamTypeSub)
        mSplitBtn.isSelected = isEnable
    }

    /**
     * Closes any open menu first, then clears the selected state of the four menu buttons.
     */
    fun resetMenuSelections() {
        switchMode(Mode.normal)
        mSplitBtn.isSelected = false
        mPtzBtn.isSelected = false
        mZoomFocus.isSelected = false
        mPIRBtn.isSelected = false
    }

    /** The menu buttons take the given selection (false once the float menus close). */
    fun refreshState(selected: Boolean) {
        mSplitBtn.isSelected = selected
        mPtzBtn.isSelected = selected
        mZoomFocus.isSelected = selected
        mPIRBtn.isSelected = selected
    }

    /**
     * Alpha 0.5 marks the capture button as disabled; alpha 1.0 restores it.
     */
    fun setSnapEnabled(enable: Boolean) {
        mCaptureBtn.isEnabled = enable
        mCaptureBtn.alpha = if (enable) 1.0f else 0.5f
    }

    /** A zero-channel window takes no snapshot or record, as the centre bar's zero-channel rule. */
    fun setZeroChannelMode(zeroChannel: Boolean) {
        setSnapEnabled(!zeroChannel)
        mRecordBtn.isEnabled = !zeroChannel
        mRecordBtn.alpha = if (zeroChannel) 0.5f else 1.0f
    }

    fun showPtzView(show: Boolean) {
        setPtzContainerVisible(!show)
    }

    /**
     * The modes and chosen mode are stored at once; only the picker rows are rebuilt later on
     * Main.
     */
    fun saveDoubleCameraStream(modes: List<String>, selectMode: String) {
        mStreamModes = modes
        mSelectMode = selectMode
        // The entries are built in a dispatched coroutine and swapped in at once, so until then
        // any reader sees the previous entries.
        CoroutineScope(Dispatchers.Main).launch {
            val selections = ArrayList<StreamSelection>()
            // Each mode is shown under its stream name; an entry equal to selectMode is marked
            // selected, so duplicates are all marked.
            for (item in modes) {
                // The selected device is looked up again for every mode, using the presenter as it
                // is when the coroutine runs.
                val device = getSelectedDevice(presenter)
                selections.add(StreamSelection(changeStreamModeToName(device, item), item == selectMode))
            }
            streamSelections.clear()
            streamSelections.addAll(selections)
            mRecyclerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Playback mode always hides more-functions and PTZ, disables the playback button and dims the
     * whole control set. Only while the presenter is playing are capture and record enabled again.
     */
    fun updatePlaybackMode(playbackMode: Boolean) {
        mMoreFunc.visibility = View.GONE
        mPtzBtn.visibility = View.GONE
        mPlaybackBtn.isEnabled = false
        mPlaybackBtn.alpha = 0.5f
        setControlsEnabled(false)
        if (playbackMode) {
            if (presenter != null && presenter!!.isPlaying) {
                mCaptureBtn.isEnabled = true
                mCaptureBtn.alpha = 1.0f
                mRecordBtn.isEnabled = true
                mRecordBtn.alpha = 1.0f
            }
        }
    }

    @JvmOverloads
    fun setControlsEnabled(enable: Boolean, talkEnable: Boolean? = null) {
        for (view in mEnableViewContainer) {
            // talkEnable, when given, overrides only the talk button's enabled state. Alpha still
            // follows enable for every view, so (false, true) leaves talk enabled but drawn at
            // 0.5.
            if (view.id == R.id.talk_btn && talkEnable != null) {
                view.isEnabled = talkEnable
            } else {
                view.isEnabled = enable
            }
            view.alpha = if (enable) 1f else 0.5f
        }
    }

    /**
     * Reverses the playback-button dimming applied by updatePlaybackMode.
     */
    fun enablePlayback() {
        mPlaybackBtn.isEnabled = true
        mPlaybackBtn.alpha = 1.0f
    }

    /**
     * Shows the privacy icon only when the device has the CloseCamera ability. Unlike
     * judgeShowPrivacyIcon it neither stores the device nor reads the camera state, and a null
     * device leaves the icon as it was.
     */
    fun updatePrivacyIcon(device: Device?) {
        if (device != null && device.cloudDevice != null) {
            if (device.cloudDevice.hasAbility("CloseCamera")) {
                mPrivacyIcon.visibility = View.VISIBLE
            } else {
                mPrivacyIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Also tells the window view model, so other views can follow the bar's visibility.
     */
    fun showViewContainer() {
        setViewContainVisible(View.VISIBLE)
        mViewMode.setWindowVisible(true)
    }

    /**
     * Recomputes which buttons this camera gets. It does nothing for a null context or camera, and
     * cancels any earlier run so only the latest camera's result is applied.
     */
    fun showIconByDeviceAbility(context: Context?, camera: Camera?) {
        if (context != null && camera != null) {
            cancelShowJob()
            showJob = CoroutineScope(Dispatchers.Main).launch {
                var isShowPtz = false
                var isShowZoomFocus = false
                var isShowSiren = false
                // Ability lookups run on IO. The results, including the three has*Ability fields,
                // are read back on Main after withContext returns.
                withContext(Dispatchers.IO) {
                    isShowPtz = PlayHelper.hasCameraAbility(context, camera, "PTZ")
                            || PlayHelper.hasCameraAbility(context, camera, "PT")
                    // Zoom/focus appears only when PTZ does not, so the two buttons are never
                    // shown together from this path.
                    isShowZoomFocus = PlayHelper.hasCameraAbility(context, camera, "ZoomFocus") && !isShowPtz
                    hasSuperWhiteLightAbility = PlayHelper.hasCameraAbility(context, camera, "SuperWhiteLight")
                    hasWhiteLightAbility = (PlayHelper.hasCameraAbility(context, camera, "WhiteLight")
                            || PlayHelper.hasCameraAbility(context, camera, "ChnWhiteLight"))
                    hasSearchLightAbility = PlayHelper.hasCameraAbility(context, camera, "SearchLight")
                    isShowSiren = (PlayHelper.hasCameraAbility(context, camera, "SearchLight")
                            || PlayHelper.hasCameraAbility(context, camera, "Siren")
                            || PlayHelper.hasCameraAbility(context, camera, "ChnSiren"))
                }

                mPtzBtn.visibility = if (isShowPtz) View.VISIBLE else View.GONE
                mZoomFocus.visibility = if (isShowZoomFocus) View.VISIBLE else View.GONE

                // The light button appears for any of the three light abilities and restarts with
                // tag 0, meaning off.
                if (!hasSearchLightAbility && !hasWhiteLightAbility && !hasSuperWhiteLightAbility) {
                    mMenuLight.visibility = View.GONE
                } else {
                    mMenuLight.visibility = View.VISIBLE
                    mMenuLight.tag = 0
                }

                mMenuSiren.visibility = if (isShowSiren) View.VISIBLE else View.GONE

                val isNoShowFisheye = withContext(Dispatchers.IO) {
                    !PlayHelper.hasCameraAbility(context, camera, "FishEye")
                }

                if (isNoShowFisheye) {
                    mFishEyeBtn.visibility = View.GONE
                } else {
                    mFishEyeBtn.visibility = View.VISIBLE
                }

                // More-functions is hidden when none of the siren, light or CloseCamera abilities
                // is present. This path only ever hides it.
                val isNoShowMore = withContext(Dispatchers.IO) {
                    !isShowSiren && !hasSearchLightAbility && !hasWhiteLightAbility && !hasSuperWhiteLightAbility
                            && !PlayHelper.hasCameraAbility(context, camera, "CloseCamera")
                }

                if (isNoShowMore) {
                    mMoreFunc.visibility = View.GONE
                }

                val isVto = withContext(Dispatchers.IO) {
                    PlayHelper.hasCameraAbility(context, camera, "AccessControl")
                }
                // AccessControl devices swap the more-functions button for the lock button.
                if (isVto) {
                    mMoreFunc.visibility = View.GONE
                    mLockBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Split stays at 0.5 alpha once disabled; nothing in this class enables it again.
     */
    fun disableSplit() {
        mSplitBtn.isEnabled = false
        mSplitBtn.alpha = 0.5f
    }

    /**
     * Hides every overlay first, then shows the one for mode; for the mask modes it paints the
     * mask colour, and for any other mode it clears the background.
     */
    fun switchMode(mode: Mode) {
        // Each overlay is hidden only when a view with its stub id is found, so layouts that were
        // never inflated are left alone.
        if (findViewById<View>(R.id.sixth_stub) != null) {
            pirLayoutBinding?.root?.visibility = View.GONE
        }
        if (findViewById<View>(R.id.seventh_stub) != null) {
            rainBrushLayoutBinding?.root?.visibility = View.GONE
        }
        if (findViewById<View>(R.id.first_stub) != null) {
            fishEyeLayoutBinding?.root?.visibility = View.GONE
        }
        if (findViewById<View>(R.id.third_stub) != null) {
            lightLayoutBinding?.root?.visibility = View.GONE
        }
        if (findViewById<View>(R.id.second_stub) != null) {
            doubleCameraStreamLayoutBinding?.root?.visibility = View.GONE
        }
        if (findViewById<View>(R.id.ninth_stub) != null) {
            screenSplitLayoutBinding?.root?.visibility = View.GONE
        }
        if (findViewById<View>(R.id.fifth_stub) != null) {
            moreFuncLayoutBinding?.root?.visibility = View.GONE
        }
        // The normal container is hidden for every mode, including normal itself.
        mNormalContainer.visibility = View.GONE
        if (mPTZContainer != null) {
            mPTZContainer!!.visibility = View.GONE
        }
        mZoomFocusContainer?.visibility = View.GONE
        // The mode is stored before the branch, so the setMoreIconState calls below already see
        // the new mode.
        mCurrentMode = mode
        setBackgroundColor(if (maskModes.contains(mode)) ContextCompat.getColor(context, R.color.play_control_mask_color) else 0)
        when (mode) {
            Mode.ptz -> {
                initPtzViewLazy()
                WeakDataHolder.getInstance().saveData("ptzIndex", 1)
                // The PTZ container was hidden at the top of this method, so setMoreIconState does
                // not toggle PTZ mode off here; the container is shown only afterwards.
                setMoreIconState(false)
                mPTZContainer!!.visibility = View.VISIBLE
            }
            Mode.zoomFocus -> {
                ensureZoomFocus()
                setMoreIconState(false)
                mZoomFocusContainer?.visibility = View.VISIBLE
            }
            Mode.normal -> {
            }
            Mode.pir -> {
                showPir()
                pirLayoutBinding?.root?.visibility = View.VISIBLE
                // PIR also hides the back arrow and bottom view and reports the window as hidden
                // to the view model.
                hideViewContainer()
            }
            Mode.fishEye -> {
                showFishEyeView()
                fishEyeLayoutBinding?.root?.visibility = View.VISIBLE
                // Fish-eye and split are brought to the front so they draw over their sibling
                // views.
                fishEyeLayoutBinding?.root?.bringToFront()
                updateFishEyeSelection()
            }
            Mode.rainbrush -> {
                showRainBrush()
                rainBrushLayoutBinding?.root?.visibility = View.VISIBLE
            }
            Mode.light -> {
                showLight()
                lightLayoutBinding?.root?.visibility = View.VISIBLE
            }
            Mode.doubleCameraStream -> {
                initDoubleCameraStreamViewLazy()
                doubleCameraStreamLayoutBinding?.root?.visibility = View.VISIBLE
            }
            Mode.split -> {
                showSplit()
                screenSplitLayoutBinding?.root?.visibility = View.VISIBLE
                screenSplitLayoutBinding?.root?.bringToFront()
            }
            Mode.moreFunc -> {
                // The siren tip is inflated with the menu, and the rows are rebuilt from the
                // current window each time the menu opens.
                showMoreFunc()
                showSiren()
                updateMoreFuncMenu()
                moreFuncLayoutBinding?.root?.visibility = View.VISIBLE
            }
            Mode.lock -> {
                showVtoLock()
                // The lock entries are rewired on every open, before the menu is shown.
                handleVtoLockClick()
                vtoLockLayoutBinding?.root?.visibility = View.VISIBLE
            }
            else -> return
        }
        // Every listed mode restarts the auto-hide timer; only an unlisted mode returns before
        // this point.
        startAutoHide()
    }

    /**
     * A null mode throws at the !! before any icon is set.
     */
    fun setStreamIcon(mode: String?) {
        val iconRes = getStreamModeIconRes(mode!!, true)
        mStreamBtn.setImageResource(iconRes)
    }

    /**
     * A disabled stream button always shows the SD icon at half alpha; enableStream restores alpha
     * and enabled but not the icon.
     */
    fun disableStream() {
        mStreamBtn.alpha = 0.5f
        mStreamBtn.setImageResource(R.drawable.play_stream_sd_icon)
        mStreamBtn.isEnabled = false
    }

    fun enableStream() {
        mStreamBtn.alpha = 1f
        mStreamBtn.isEnabled = true
    }

    /**
     * Besides expanding or collapsing rootLayout, this toggles PTZ mode off through the presenter
     * whenever the PTZ container is on screen at the time of the call.
     */
    fun setMoreIconState(selected: Boolean) {
        if (mPTZContainer != null && mPTZContainer!!.visibility == View.VISIBLE) {
            presenter?.togglePtzMode()
        }
        mMoreIconSelected = selected
        if (selected) {
            mMoreIcon.setImageResource(R.drawable.play_more_expand_icon)
            binding.rootLayout.visibility = View.VISIBLE
        } else {
            mMoreIcon.setImageResource(R.drawable.play_more_collapse_icon)
            binding.rootLayout.visibility = View.GONE
        }
    }

    /**
     * Needs the PTZ view already inflated, because mPresetImg, mZoomImg and mApertureImg are
     * lateinit fields set in initPtzView. Without checkAbility, presets and the lower row are
     * simply offered.
     */
    fun updateCameraButtons(camera: Camera, checkAbility: Boolean, windowInfo: WindowInfo) {
        if (checkAbility) {
            mPresetImg.visibility = View.GONE
            val type: Int = windowInfo.device.cloudDevice.deviceType
            // && binds tighter than ||, so type 3 always shows presets, while type 7 shows them
            // only when it has neither the NewTour nor the Preset ability.
            if (type == 3 || type == 7 && !PlayHelper.hasCameraAbility(context, camera, "NewTour")
                    && !PlayHelper.hasCameraAbility(context, camera, "Preset")) {
                mPresetImg.visibility = View.VISIBLE
            }
            if (!PlayHelper.hasCameraAbility(context, camera, "PTZ")
                    && !PlayHelper.hasCameraAbility(context, camera, "PTZ1")
                    && !PlayHelper.hasCameraAbility(context, camera, "ZoomFocus")) {
                mZoomImg.visibility = View.GONE
            } else {
                mZoomImg.visibility = View.VISIBLE
            }
            // The lower row is also gated by capsDTO inside setPtzLowerVisible, so the zoom/focus
            // ability alone may not show it.
            setPtzLowerVisible(PlayHelper.hasZoomFocusAbility(context, camera))
            // NoIris hides the aperture button, and this path never shows it again.
            if (PlayHelper.hasCameraAbility(context, camera, "NoIris")) {
                mApertureImg.visibility = View.GONE
            }
        } else {
            setPtzLowerVisible(true)
            mPresetImg.visibility = View.VISIBLE
        }
    }

    fun setLockStateHook(locked: Boolean) {}

    /**
     * The message is looked up by resource name through the play caps provider.
     */
    fun showPtzLockToast(lock: Boolean) {
        val caps: IPlayCaps = PlayProviders.getPlayCaps()
        val message = context.getString(caps.getResourceId(if (lock) "video_ptz_locked" else "video_ptz_unlocked"))
        ToastUtils.showToast(context, message, 0)
    }

    /**
     * INVISIBLE keeps the back arrow and bottom view in the layout, unlike GONE.
     */
    fun hideViewContainer() {
        setViewContainVisible(View.INVISIBLE)
        mViewMode.setWindowVisible(false)
    }

    /**
     * Stops all four more-function spinners; it does nothing before that menu is inflated.
     */
    fun stopRightIconLoadings() {
        moreFuncLayoutBinding?.let {
            it.multi1.stopRightIconLoading()
            it.traffic.stopRightIconLoading()
            it.rule.stopRightIconLoading()
            it.fish.stopRightIconLoading()
        }
    }

    /**
     * Ends the countdown: the count becomes -1, the siren row is cleared and relabelled, and every
     * pending message and callback on the handler is removed.
     */
    fun cancelSirenCountdown(sirenCountdownHandler: Handler) {
        sirenCountdown = -1
        moreFuncLayoutBinding?.traffic?.isSelected = false
        moreFuncLayoutBinding?.traffic?.setLeftText(resources.getString(R.string.play_siren_title))
        sirenCountdownHandler.removeCallbacksAndMessages(null)
    }

    fun setSplitHook(isOpenSplit: Boolean) {}

    /**
     * Despite its name, this sets the ball-position row's selected state and stops its spinner.
     */
    fun setMoreSelected(selected: Boolean) {
        moreFuncLayoutBinding?.let {
            it.fish.isSelected = selected
            it.fish.stopRightIconLoading()
        }
    }

    /**
     * Re-showing with animation is skipped while any of seven modes is active (pir, ptz, filter,
     * fishEye, rainbrush, zoomFocus, moreFunc), so an open menu is not covered by the bar's
     * return.
     */
    override fun showWithAnimation() {
        val mode = mCurrentMode
        if (mode != Mode.pir && mode != Mode.ptz && mode != Mode.filter && mode != Mode.fishEye
                && mode != Mode.rainbrush && mode != Mode.zoomFocus && mode != Mode.moreFunc) {
            if (mode != Mode.ptz && mode != Mode.zoomFocus) {
                // Reapplies the remembered expand state, since hiding may have collapsed
                // rootLayout.
                setMoreIconState(mMoreIconSelected)
            }
            super.showWithAnimation()
            // The back arrow and bottom view come back only in normal mode, and only if the bar
            // really became visible.
            if (mCurrentMode == Mode.normal && visibility == View.VISIBLE) {
                setViewContainVisible(View.VISIBLE)
                mViewMode.setWindowVisible(true)
            }
        }
    }

    /**
     * Must run before anything that touches mViewMode or mBallPositionViewModel, since both are
     * lateinit and set only here.
     */
    fun bind(presenter: PlayPresenter2<*, *>?,
             owner: ViewModelStoreOwner,
             activity: FragmentActivity) {
        this.presenter = presenter
        mViewMode = ViewModelProvider(owner).get(PreviewWindowInfoViewModel::class.java)
        // The ball-position model is scoped to the activity, so it is shared across that activity,
        // while the window-info model follows owner.
        mBallPositionViewModel = ViewModelProvider(activity).get(BallPositionViewModel::class.java)
    }

    /**
     * The tag records which fish-eye mode is active: 1 after VR (icon phone), 2 after correction
     * (icon eptz), 0 otherwise. onClick uses it to close that mode on the next tap.
     */
    fun setFishEyeIcon(type2: Boolean, type3: Boolean) {
        if (type2) {
            mFishEyeBtn.setImageResource(R.drawable.play_fisheye_phone_icon)
            mFishEyeBtn.tag = 1
        } else if (type3) {
            mFishEyeBtn.setImageResource(R.drawable.play_fisheye_eptz_icon)
            mFishEyeBtn.tag = 2
        } else {
            mFishEyeBtn.setImageResource(R.drawable.play_fisheye_icon)
            mFishEyeBtn.tag = 0
        }
    }

    fun setFishEyeSelected(selected: Boolean) {
        mFishEyeBtn.isSelected = selected
    }

    /**
     * A plain light wins over the warning light; both set the light row selected and tag 1 or 2,
     * and neither clears the tag to 0. The row's spinner stops in every case.
     */
    fun setLightIcon(isVisibleLight: Boolean, isVisibleWaring: Boolean) {
        if (isVisibleLight) {
            mMenuLight.setImageResource(R.drawable.play_light_on_icon)
            mMenuLight.tag = 1
            moreFuncLayoutBinding?.multi1?.isSelected = true
        } else {
            if (!isVisibleWaring) {
                mMenuLight.setImageResource(R.drawable.play_light_off_icon)
                mMenuLight.tag = 0
                moreFuncLayoutBinding?.multi1?.isSelected = false
            } else {
                mMenuLight.setImageResource(R.drawable.play_warning_light_on_icon)
                mMenuLight.tag = 2
                moreFuncLayoutBinding?.multi1?.isSelected = true
            }
        }
        moreFuncLayoutBinding?.multi1?.stopRightIconLoading()
    }

    fun setPtzSelected(selected: Boolean) {
        mPtzBtn.isSelected = selected
    }

    /**
     * Merges reports. Example: a light-only report while the tag is PIR_SOUND_ON gives
     * PIR_LIGHT_AND_SOUND_ON, and a report with neither resets to PIR_LIGHT_AND_SOUND_OFF.
     */
    fun setPirIcon(isVisibleLight: Boolean, isVisibleWaring: Boolean) {
        if (isVisibleLight && isVisibleWaring) {
            mPIRBtn.tag = PIR_LIGHT_AND_SOUND_ON
            mPIRBtn.setImageResource(R.drawable.play_pir_light_sound_on_icon)
        } else if (isVisibleLight) {
            if (mPIRBtn.tag != PIR_SOUND_ON) {
                mPIRBtn.tag = PIR_LIGHT_ON
                mPIRBtn.setImageResource(R.drawable.play_pir_light_on_icon)
            } else {
                mPIRBtn.tag = PIR_LIGHT_AND_SOUND_ON
                mPIRBtn.setImageResource(R.drawable.play_pir_light_sound_on_icon)
            }
        } else {
            if (!isVisibleWaring) {
                mPIRBtn.tag = PIR_LIGHT_AND_SOUND_OFF
                mPIRBtn.setImageResource(R.drawable.play_light_off_icon)
            } else {
                // A sound-only report while the light is on becomes the combined state, mirroring
                // the light-only case above.
                if (mPIRBtn.tag != PIR_LIGHT_ON) {
                    mPIRBtn.tag = PIR_SOUND_ON
                    mPIRBtn.setImageResource(R.drawable.play_pir_sound_on_icon)
                } else {
                    mPIRBtn.tag = PIR_LIGHT_AND_SOUND_ON
                    mPIRBtn.setImageResource(R.drawable.play_pir_light_sound_on_icon)
                }
            }
        }
    }

    fun setFishEyeModeHook(isFisheye: Boolean) {}

    /**
     * Inflates the rain-brush menu if needed, so the icon can be set before that menu has ever
     * opened.
     */
    fun setRainBrushIcon(status: Boolean) {
        showRainBrush()
        rainBrushLayoutBinding?.fourthImage?.setImageResource(
                if (status) R.drawable.play_rainbrush_on_icon else R.drawable.play_rainbrush_off_icon)
    }

    fun setRecordSelected(selected: Boolean) {
        mRecordBtn.isSelected = selected
    }

    /**
     * Starts or redraws the countdown from countTime; zero or a negative value cancels instead.
     * Example: 10 shows "10s", selects the siren row and queues SIREN_COUNT_EVENT one second
     * later.
     */
    @SuppressLint("SetTextI18n")
    fun startSirenCountdown(countTime: Int, sirenCountdownHandler: Handler) {
        sirenCountdown = countTime
        moreFuncLayoutBinding?.traffic?.stopRightIconLoading()
        if (sirenCountdown > 0) {
            moreFuncLayoutBinding?.traffic?.setLeftText(resources.getString(R.string.play_siren_title) + " " + sirenCountdown + "s")
            moreFuncLayoutBinding?.traffic?.isSelected = true
            // Clears any pending tick first, so calling this again restarts the one-second delay
            // instead of stacking ticks.
            sirenCountdownHandler.removeMessages(SIREN_COUNT_EVENT)
            sirenCountdownHandler.sendEmptyMessageDelayed(SIREN_COUNT_EVENT, 1000)
            // Broadcasts the countdown on EventBus; each tick reposts it with the current
            // remaining count.
            val bundle = Bundle()
            bundle.putBoolean("isStartCountDown", true)
            bundle.putInt("sirenCountTime", countTime)
            val deviceEvent = DMSSCommonEvent(DMSSCommonEvent.SIREN_COUNT_DOWN, bundle)
            EventBus.getDefault().post(deviceEvent)
        } else {
            cancelSirenCountdown(sirenCountdownHandler)
        }
    }

    fun setSirenSelected(selected: Boolean) {
        moreFuncLayoutBinding?.traffic?.isSelected = selected
        moreFuncLayoutBinding?.traffic?.stopRightIconLoading()
    }

    /**
     * A single dispatcher for every view that registered this class as click listener; the ids
     * checked include views from the inflated stubs.
     */
    override fun onClick(view: View) {
        val id = view.id
        // In privacy mode only six ids pass: privacy, spread, back, split, more-functions and
        // bot_more. Every other click is dropped, after a toast for talk where the country check
        // applies.
        if (privacyMode && id != R.id.privacy_iv && id != R.id.right_spread_iv && id != R.id.hor_back_iv
                && id != R.id.split_btn && id != R.id.more_func_btn && id != R.id.bot_more_iv) {
            if (CountryHelper.isOman(context) && id == R.id.talk_btn) {
                Toast.makeText(context, resources.getString(R.string.module_play_disabled_in_country), Toast.LENGTH_LONG).show()
            }
            return
        }
        if (id == R.id.hor_back_iv) {
            presenter?.exitFullScreen()
        } else if (id == R.id.res_btn) {
            if (!presenter!!.isPlaying) {
                // 画面没有播放的时候，将不可操作
                return
            }
            PlayHelper.postEvent(ActionEvent.CONTROL_STREAM_ACTION)
            // pickStream runs only on the first click after setFirstClickStreamBtn(true). Later
            // clicks only post CONTROL_STREAM_ACTION.
            if (firstClickStreamBtn) {
                firstClickStreamBtn = false
                pickStream()
            }
        } else if (id == R.id.lock_btn) {
            PlayHelper.postEvent(ActionEvent.VTO_LOCK_ACTION)
        } else if (id == R.id.audio_btn) {
            // Sound is toggled and the icon is redrawn from the presenter's reported state.
            ensureSoundToggle()
        } else if (id == R.id.split_btn) {
            PlayHelper.postEvent(ActionEvent.CONTROL_SPLIT_ACTION)
        } else if (id == R.id.btn_realview_exit_xt) {
            presenter!!.openPlaybackPage(PlayHelper.PlayDeviceType.preview_nav.name)
        } else if (R.id.rec_btn == id) {
            // The event is chosen from the state before the toggle: recording posts
            // RECORD_STOP_ACTION, otherwise RECORD_START_ACTION.
            PlayHelper.postEvent(if (presenter!!.isRecording()) ActionEvent.RECORD_STOP_ACTION else ActionEvent.RECORD_START_ACTION)
            presenter!!.toggleRecord(PlayConstants.DEFAULT_INDEX)
        } else if (R.id.cap_btn == id) {
            presenter!!.snapshot(PlayConstants.DEFAULT_INDEX)
        } else if (R.id.talk_btn == id) {
            if (CountryHelper.isOman(context)) {
                Toast.makeText(context, resources.getString(R.string.module_play_disabled_in_country), Toast.LENGTH_LONG).show()
                return
            }
            // A second tap while talking stops the talk; otherwise only the open action is posted
            // and the receiver of that event starts the talk.
            if (presenter!!.isTalking()) {
                presenter!!.stopTalk()
                return
            }
            PlayHelper.postEvent(ActionEvent.DEVICE_CHANNEL_TALK_OPEN_ACTION)
        } else if (R.id.ptz_btn == id) {
            presenter!!.togglePtzMode()
        } else if (R.id.more_func_btn == id) {
        } else if (R.id.fisheye_btn == id) {
            // With no fish-eye mode active (tag null or 0), a window without a fish-eye stream
            // shows a toast and stops here.
            if ((mFishEyeBtn.tag == null || mFishEyeBtn.tag == 0) && !checkFishEyeSupport()) {
                return
            }
            // Tag 1 means VR is on and tag 2 means correction is on; each tap closes that mode
            // directly instead of opening the menu.
            if (mFishEyeBtn.tag != null && mFishEyeBtn.tag == 1) {
                setFishEyeMode2(false)
                return
            }
            if (mFishEyeBtn.tag != null && mFishEyeBtn.tag == 2) {
                setFishEyeMode(false)
                return
            }
            // Otherwise the current control view is removed and a child control is requested with
            // integer_param 19.
            PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION)
            val bundle = Bundle()
            bundle.putInt("integer_param", 19)
            PlayHelper.postEventWithBundle(ActionEvent.ADD_PREVIEW_CHILD_CONTROL_ACTION, bundle)
        } else if (R.id.rain_brush_btn == id) {
            // Unselected, it calls requestPlayback; selected, it removes the control view.
            if (!view.isSelected) {
                presenter!!.requestPlayback()
            } else {
                PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION)
            }
        } else if (R.id.pir_btn == id) {
            // Same pattern for PIR: unselected calls requestSnapshot, selected removes the control
            // view.
            if (!view.isSelected) {
                presenter!!.requestSnapshot()
            } else {
                PlayHelper.postEvent(ActionEvent.REMOVE_CONTROL_VIEW_ACTION)
            }
        } else if (R.id.win_siren_btn == id) {
            // Offline devices ignore siren and light taps.
            if (isDeviceOffline()) {
                return
            }
            // The siren turns on only when the image still carries its default siren tag and is
            // visible; any other case asks to turn it off.
            val turnOn = mSirenImg.tag == R.drawable.play_siren_icon && mSirenImg.visibility == View.VISIBLE
            presenter!!.startAudioTalkGuarded(1, turnOn)
        } else if (R.id.win_light_btn == id) {
            if (isDeviceOffline()) {
                return
            }
            // newState is true when the light tag reads 0, meaning off.
            val newState = mMenuLight.tag == 0
            // Without super white light, the plain light is toggled from the tag. With only super
            // white light, index 2 is toggled.
            if (!hasSuperWhiteLightAbility) {
                if (mMenuLight.tag != null) {
                    setLightState(mMenuLight.tag == 0)
                }
            } else if (!hasWhiteLightAbility && !hasSearchLightAbility) {
                setIntercom(newState)
            } else if (mMenuLight.tag != null) {
                // With several lights, tag 1 turns off through setIntercom and tag 2 through
                // setLightState, while an off light posts LIGHT_OPEN_ACTION for the choice to be
                // made elsewhere.
                val tag = mMenuLight.tag
                if (tag == 1) {
                    setIntercom(false)
                } else if (tag == 2) {
                    setLightState(false)
                } else {
                    PlayHelper.postEvent(ActionEvent.LIGHT_OPEN_ACTION)
                }
            } else {
                PlayHelper.postEvent(ActionEvent.LIGHT_OPEN_ACTION)
            }
        } else if (R.id.zoom_img == id || R.id.aperture_img == id || R.id.preset_img == id) {
            val bundle = Bundle()
            val actionId: String = ActionEvent.ADD_PTZ_CONTROL_VIEW_ACTION
            // All three buttons post ADD_PTZ_CONTROL_VIEW_ACTION. Zoom and aperture toggle their rows; preset
            // adds a menu param and hides the PTZ container.
            if (R.id.zoom_img == id) {
                mZoomImg.isSelected = !mZoomImg.isSelected
                setPtzLowerVisible(mZoomImg.isSelected)
            } else if (R.id.aperture_img == id) {
                mApertureImg.isSelected = !mApertureImg.isSelected
                setPtzUpperVisible(mApertureImg.isSelected)
            } else if (R.id.preset_img == id) {
                bundle.putInt("integer_param", 17)
                setPtzContainerVisible(true)
            }
            PlayHelper.postEventWithBundle(actionId, bundle)
        } else if (R.id.right_spread_iv == id) {
            // Flips and applies the spread state; showWithAnimation later reapplies the stored
            // value.
            mMoreIconSelected = !mMoreIconSelected
            setMoreIconState(mMoreIconSelected)
        } else if (R.id.privacy_iv == id || R.id.more_privacy_mode == id) {
            // Same privacy toggle as the more-functions row, without the talk stop and without a
            // spinner.
            if (presenter != null && presenter!!.isRecording()) {
                PlayHelper.postEvent(ActionEvent.PRIVACY_RECORD_STOP_ACTION)
                presenter!!.startVideoRecord(PlayConstants.DEFAULT_INDEX)
            }
            if (device != null && device!!.cloudDevice != null) {
                presenter!!.closeCamera(device!!.cloudDevice, channelEntity, !privacyMode)
                if (privacyMode) {
                    presenter!!.playWithDeviceInfo(PlayConstants.DEFAULT_INDEX)
                }
            }
        } else if (R.id.close_ptz_menu_iv == id) {
            presenter!!.togglePtzMode()
        } else if (R.id.close_iv == id) {
            PlayHelper.postEvent(ActionEvent.CLOSE_ZOOM_FOCUS_ACTION)
        } else if (R.id.btn_close == id) {
            hideFishEye()
        } else if (R.id.bot_more_iv == id) {
            hideMoreFunc()
        } else if (R.id.close_vto_lock == id) {
            hideVtoLock()
        } else if (R.id.close_zoom_focus_menu_iv == id) {
            switchMode(Mode.normal)
        } else if (R.id.btn_fisheye == id) {
            // Correction entry: selected means state 1, so the tap turns correction off, otherwise
            // on. Then the menu closes and the icon is updated; turning it on gives tag 2.
            fishEyeLayoutBinding?.firstImage?.let {
                if (it.isSelected) {
                    setFishEyeMode(false)
                } else {
                    setFishEyeMode(true)
                }
                hideFishEye()
                // Example: after turning correction on, state is 1, so setFishEyeIcon(false, true)
                // shows the eptz icon with tag 2.
                setFishEyeIcon(mFishEyeModeState == 3, mFishEyeModeState == 1)
            }
        } else if (R.id.image_fisheye_ceillt == id) {
            // VR entry: same flow through setFishEyeMode2; turning it on gives state 3, so the
            // phone icon and tag 1.
            fishEyeLayoutBinding?.lastImage?.let {
                if (it.isSelected) {
                    setFishEyeMode2(false)
                } else {
                    setFishEyeMode2(true)
                }
                hideFishEye()
                setFishEyeIcon(mFishEyeModeState == 3, mFishEyeModeState == 1)
            }
        } else if (R.id.iv_vto == id) {
            switchMode(Mode.normal)
        } else if (R.id.rr_one == id) {
            // The three rain-brush actions all send the wheel's seconds along with their own
            // action code.
            val time = rainBrushSelectTime
            presenter!!.requestDeviceAction(429, time)
        } else if (R.id.rr_two == id) {
            val time = rainBrushSelectTime
            presenter!!.requestDeviceAction(430, time)
        } else if (R.id.rr_three == id) {
            val time = rainBrushSelectTime
            presenter!!.requestDeviceAction(428, time)
        } else if (R.id.rr_four == id || R.id.btn_pir_disabled == id) {
            switchMode(Mode.normal)
        } else if (R.id.pir_secondLayout == id) {
            // PIR light and sound rows send the opposite of their image's selected state, flip
            // that state locally and close the menu.
            pirLayoutBinding?.secondImage?.let { imageView ->
                presenter!!.startIntercom(0, !imageView.isSelected)
                imageView.isSelected = !imageView.isSelected
                switchMode(Mode.normal)
            }
        } else if (R.id.pir_thirdLayout == id) {
            pirLayoutBinding?.thirdImage?.let { imageView ->
                presenter!!.startIntercom(1, !imageView.isSelected)
                imageView.isSelected = !imageView.isSelected
                switchMode(Mode.normal)
            }
        } else if (R.id.light_secondImage == id) {
            // The light menu's image starts the light (index 0) and its row starts super white
            // light (index 2); both then close the menu.
            setLightState(true)
            switchMode(Mode.normal)
        } else if (R.id.light_secondLayout == id) {
            setIntercom(true)
            switchMode(Mode.normal)
        } else if (R.id.zoom_focus_btn == id) {
            presenter?.toggleZoomFocus()
        } else if (R.id.playback_btn == id) {
            // Assumes the view's context is a FragmentActivity; the cast fails otherwise.
            PlayContainerViewModel.forActivity(context as FragmentActivity).updateState(PlayTab.Playback)
        } else if (R.id.btn_restore_bottom == id) {
            screenSplitLayoutBinding?.root?.visibility = View.GONE
        }
        // Runs after any branch above that did not return, clearing the mask painted by
        // switchMode.
        if (closeIds.contains(id)) {
            this.setBackgroundColor(0)
        }
    }

    /**
     * Cancels the pending ability job so it cannot touch views after detach; jobs launched in
     * scope are not cancelled here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelShowJob()
    }

    /**
     * Press-and-hold for zoom and aperture: each press sends a start and each release a stop of
     * the same operation. A view whose id matches none of the four pairs sends unknow.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val id = view.id
        var operationType: PTZDispatcher.PtzOperationType = PTZDispatcher.PtzOperationType.unknow
        if (R.id.zoom_out_iv == id || R.id.reduce_zoom_focus_iv == id) {
            operationType = PTZDispatcher.PtzOperationType.zoomout
        } else if (R.id.zoom_in_iv == id || R.id.add_zoom_focus_iv == id) {
            operationType = PTZDispatcher.PtzOperationType.zoomin
        } else if (R.id.aperture_big == id) {
            operationType = PTZDispatcher.PtzOperationType.aperture_add
        } else if (R.id.aperture_small == id) {
            operationType = PTZDispatcher.PtzOperationType.aperture_dec
        }
        // Only the down and the three ending actions call the presenter; moves are ignored.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                presenter!!.ptzOperation(operationType, false, true)
            }
            // CANCEL and OUTSIDE also send the stop, so a gesture taken away from the button does
            // not leave the operation running.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                view.isPressed = false
                presenter!!.ptzOperation(operationType, true, true)
            }
        }
        // Always consumes the event, so these buttons never get click callbacks.
        return true
    }

    /**
     * 监听点击事件用以隐藏Menu的展开状态
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // In the three mask modes the bar eats every touch on its own area, and a touch down
        // closes the menu.
        when (mCurrentMode) {
            Mode.moreFunc, Mode.split, Mode.doubleCameraStream -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    switchMode(Mode.normal)
                }
                return true
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * On a reused pad, becoming GONE is announced with PLAY_BOTTOM_CONTROL_VIEW_GONE.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE && ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            PlayHelper.postEvent(ActionEvent.PLAY_BOTTOM_CONTROL_VIEW_GONE)
        }
    }

    /**
     * Ignored while the sound button is disabled, for example in privacy mode, so the icon keeps
     * its old state.
     */
    fun setSoundState(isOpen: Boolean) {
        if (mSoundBtn.isEnabled) {
            mSoundBtn.isSelected = isOpen
            val bgRes: Int = if (isOpen) R.drawable.play_sound_on_icon else R.drawable.play_sound_off_icon
            mSoundBtn.setImageResource(bgRes)
        }
    }

    fun updateStreamMode2(streamMode: PlayHelper.SpliteMode) {}

    /**
     * Keeps the picker rows in step with the icon.
     */
    fun updateStreamIcon(isHd: Boolean) {
        val drawable: Int = if (isHd) R.drawable.play_stream_hd_icon else R.drawable.play_stream_sd_icon
        mStreamBtn.setImageResource(drawable)
        updateStreamSelections(isHd)
    }

    fun setFavBtnStatus(status: Boolean) {}

    /**
     * Passing true makes the next stream click resync the picker through pickStream.
     */
    fun setFirstClickStreamBtn(firstClick: Boolean) {
        firstClickStreamBtn = firstClick
    }

    /**
     * Stores the mode without touching any view, unlike switchMode.
     */
    fun setMode(mode: Mode) {
        mCurrentMode = mode
    }

    /**
     * Closing the camera disables eight controls and selects the privacy icon and row. Alpha is
     * not changed, and the row's spinner stops.
     */
    fun setPrivacyMode(isClose: Boolean) {
        privacyMode = isClose
        mPrivacyIcon.isSelected = privacyMode
        mSoundBtn.isEnabled = !isClose
        mPtzBtn.isEnabled = !isClose
        mZoomFocus.isEnabled = !isClose
        mStreamBtn.isEnabled = !isClose
        mPIRBtn.isEnabled = !isClose
        mRecordBtn.isEnabled = !isClose
        mCaptureBtn.isEnabled = !isClose
        mTalkBtn.isEnabled = !isClose
        moreFuncLayoutBinding?.rule?.isSelected = privacyMode
        moreFuncLayoutBinding?.rule?.stopRightIconLoading()
    }

    /**
     * Stores the caps and applies them now if the PTZ view exists; otherwise initPtzView applies
     * them when it is inflated.
     */
    @SuppressLint("LongLogTag")
    fun setPtzOperationCaps(capsDTO: CruiseListener) {
        this.capsDTO = capsDTO
        updatePtzOperationUI()
    }

    fun updateStreamMode(mode: String) {
        // Flags are changed on Main, and the adapter is notified afterwards.
        CoroutineScope(Dispatchers.Main).launch {
            // Entries hold stream names, so the mode is mapped to its name and matched ignoring
            // case; an unknown mode leaves none selected.
            val streamName = changeStreamModeToName(getSelectedDevice(presenter), mode)
            streamSelections.forEach {
                it.selected = it.streamMode.equals(streamName, ignoreCase = true)
            }
            mRecyclerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 0 shows talk on, 1 shows loading with the spinning animation, and any other value shows talk
     * off; both non-loading states stop the spin.
     */
    fun setTalkIconState(status: Int) {
        if (status == 0) {
            sirenAnimation?.cancel()
            mTalkBtn.setImageResource(R.drawable.play_talk_on_icon)
        } else if (status == 1) {
            mTalkBtn.setImageResource(R.drawable.play_talk_loading_icon)
            mTalkBtn.startAnimation(sirenAnimation)
        } else {
            sirenAnimation?.cancel()
            mTalkBtn.setImageResource(R.drawable.play_talk_off_icon)
        }
    }

    /**
     * Updates the light button and the PIR light image only once the PIR menu has been inflated;
     * data is not used.
     */
    fun setPirLightState(data: String?, isChecked: Boolean) {
        if (pirLayoutBinding?.secondImage != null) {
            mMenuLight.isSelected = isChecked
            pirLayoutBinding?.secondImage?.isSelected = isChecked
        }
    }

    /**
     * Stores the device for the privacy handlers. With CloseCamera, the closed state is looked up
     * on IO and applied on Main; otherwise privacy is forced off and the icon is hidden.
     */
    fun judgeShowPrivacyIcon(device: Device?) {
        if (device != null && device.cloudDevice != null) {
            this.device = device
            if (device.cloudDevice.hasAbility("CloseCamera")) {
                mPrivacyIcon.visibility = View.VISIBLE
                scope.launch {
                    val result = withContext(Dispatchers.IO) {
                        // With a null presenter the safe calls skip the lookup, so channelEntity
                        // becomes null and the result is false.
                        channelEntity = presenter?.getWindowInfo(presenter!!.selectedIndex)?.channel?.channelEntity
                        presenter?.isCameraClosed(this@PlayBottomControlViewHorNew.device?.cloudDevice, channelEntity) == true
                    }
                    privacyMode = result
                    setPrivacyMode(privacyMode)
                }
            } else {
                privacyMode = false
                setPrivacyMode(false)
                mPrivacyIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the device's channels from the database: only the first one counts, it is cached in
     * channelEntity, and its camera status "on" (exact match) means closed.
     */
    private suspend fun isCameraOnInCloud(): Boolean {
        ChannelDao.getInstance(context,
                ProviderManager.getAccountCustomProvider().getUsername(3))
                .getChannelListBySN(device?.cloudDevice?.sn)?.let {
                    if (it.size > 0) {
                        channelEntity = it[0]
                        return "on" == channelEntity?.cameraStatus
                    }
                }
        return false
    }

    /**
     * A channel state message (msgType "closeCamera" or another state) for deviceSn: the stored
     * status follows it for every window, the icon only for the current window.
     */
    fun judgeShowPrivacyIcon2(deviceSn: String, channelNum: String, msgType: String, isCurWindow: Boolean) {
        scope.launch {
            // Only the first channel stored for deviceSn gets the status; with none, channelEntity
            // keeps its old value. The database runs on IO, the view update after it.
            withContext(Dispatchers.IO) {
                val channelDao = ChannelDao.getInstance(context,
                        ProviderManager.getAccountCustomProvider().getUsername(3))
                val channels = channelDao.getChannelListBySN(deviceSn)
                if (null != channels && channels.size > 0) {
                    channelEntity = channels[0]
                    channelEntity!!.cameraStatus = if ("closeCamera" == msgType) "on" else "off"
                    channelDao.updateChannel(channelEntity)
                }
            }
            // Applied only to the current window, and only when deviceSn equals its device's id.
            if (isCurWindow && TextUtils.equals(deviceSn, device?.cloudDevice?.sn)) {
                privacyMode = "closeCamera" == msgType
                setPrivacyMode(privacyMode)
            }
        }
    }

    /**
     * Which overlay the bar shows. moreFunc, split and doubleCameraStream also get the mask
     * background and the touch-to-close behaviour.
     */
    enum class Mode {
        ptz,
        rainbrush,
        pir,
        filter,
        fishEye,
        normal,
        light,
        doubleCameraStream,
        split,
        zoomFocus,
        moreFunc,
        lock
    }

    /**
     * Split-mode rows: the selected entry shows its check icon and the selected colour; unselected
     * or null items use the plain colour with the icon gone.
     */
    private class SplitAdapter : BaseQuickAdapter<PlayHelper.SplitModeItem, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PlayHelper.SplitModeItem?) {
            val icon = holder.getView<ImageView>(R.id.icon)
            holder.setText(R.id.text, item?.title)
            if (item != null && item.selected) {
                holder.setTextColor(R.id.text, ContextCompat.getColor(context, R.color.module_play_control_bar_color_selected))
                icon.visibility = View.VISIBLE
            } else {
                holder.setTextColor(R.id.text, ContextCompat.getColor(context, R.color.module_play_icon_color))
                icon.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
                QuickViewHolder(R.layout.dh_item_split_mode, parent)
    }

    /**
     * Message codes sent to the siren countdown handler: one for each tick and one for the end.
     */
    companion object {
        private const val SIREN_COUNT_EVENT = 3001
        private const val SIREN_COUNT_FINISH = 3002
    }
}
