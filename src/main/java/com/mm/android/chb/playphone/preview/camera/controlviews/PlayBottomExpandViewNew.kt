/*
 * Shows a four-column grid of device functions for the live-preview screen inside an expandable
 * container, such as PTZ, tour, privacy, light, siren, wiper and aperture. updateAbilities reads
 * the selected window's device and camera abilities through the presenter, sets the show* flags,
 * and rebuilds the list through buildExpandFunctions. Clicks come back through onExpandItemClick
 * and go either to the presenter or out as posted ActionEvents. The adapter holds state reported
 * back from the device as each item's icon and integer image tag, and those tags decide what the
 * next click does. bindPresenter must run before clicks or ability updates, and privacy state is
 * read from the local channel database on Dispatchers.IO, then applied on the main thread.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.base.BaseView
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2
import com.mm.android.chb.playphone.views.RoundedShadowDrawable
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.supportPTZ
import com.mm.android.mobilecommon.eventCollection.EventCollectionType
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.ui.viewmodel.preview.BallPositionViewModel
import com.ralrevel.widget.dialog.CommonDialog2
import app.event3.ActionEvent
import app.ids.ColorRes2
import app.ids.DrawableRes2
import app.ids.IdRes2
import ids.LayoutRes2
import app.ids.StringRes2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as its own adapter's click callback: initViews passes this into BottomExpandViewAdapter,
 * so every grid tap ends in onExpandItemClick.
 */
class PlayBottomExpandViewNew(context: Context, attrs: AttributeSet) : BaseView(context, attrs),
    BottomExpandViewAdapter.OnExpandItemClickListener {
    /**
     * Public flags read only when the list is rebuilt. resetFunctionStatus clears these two, but
     * clearFunctions leaves them, showCalibration and showSyncPlayMode unchanged.
     */
    var showBallPosition: Boolean = false
    var showAperture: Boolean = false
    /**
     * Set to true in updateAbilities when the window's cell mode is TopBottom, and nothing shown
     * here sets it back. It seeds the ballPosition item's state and is passed to every
     * setAllEnabled call.
     */
    private var topBottomMode: Boolean = false
    /**
     * Assigned in bindPresenter. A ballPosition click before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewMode: BallPositionViewModel
    /**
     * Updated inside the posted runnable in setExpandViewHeight, so it only changes once the
     * view's message queue runs that runnable.
     */
    var expandHeight: Int = 0
    lateinit var mExpandView: ExpandView
    private var gridView: GridView? = null
    private var adapter: BottomExpandViewAdapter? = null
    private var playContext: Context? = null
    /**
     * Null until bindPresenter. Public actions mostly skip work through ?. calls, but the private
     * control handlers use !! and throw if it is still null.
     */
    private var presenter: PlayPresenter2<*, *>? = null
    private var expandListener: ExpandListener? = null
    /**
     * The three light ability fields are filled by updateAbilities and choose the branch taken
     * when the Light item is clicked.
     */
    var hasSuperWhiteLightAbility: Boolean = false
    var hasWhiteLightAbility: Boolean = false
    var hasSearchLightAbility = false
    private var device: Device? = null
    @Volatile
    private var channelEntity: ChannelEntity? = null
    /**
     * While true, onExpandItemClick ignores every item except Privacy. It is set from isCameraOn,
     * setPrivacyMode or updatePrivacyState.
     */
    private var privacyMode: Boolean = false
    /**
     * Only judgeShowPrivacyIconByDevice stores its coroutine here, so only that read can be
     * cancelled by cancelPrivacyJob.
     */
    private var privacyJob: Job? = null

    // Function display flags
    var showTour = false
    var showFavorite = false
    var showFrequentLocation = false
    var showCalibration = false
    var showPrivacy = false
    /**
     * Light, siren and wiper start as shown. resetFunctionStatus restores these same defaults
     * before every ability pass.
     */
    var showLight = true
    var showSiren = true
    var showWiper = true
    var showZoomFocus = false
    var showPtz = false
    var showSyncPlayMode = false
    var showMute = false
    /**
     * Maps a window index (presenter.selectedIndex) to its Light image tag (0 off, 1 on, 2 super
     * light). updateLightState writes it and updateLightStatus reads it, so switching windows
     * restores each window's icon.
     */
    protected var mMenuLightStatus = HashMap<Int, Int>()
    /**
     * Same per-window map for the Siren tag, where 4 means the on icon and 5 the off icon.
     */
    protected var mSirenImgStatus = HashMap<Int, Int>()
    /**
     * Seconds left on the siren countdown. stopSirenCountdown sets it to -1.
     */
    private var sirenCountTime: Int = 0

    // 固定dp常量，按网格行数调整
    private val GRID_ITEM_HEIGHT_DP = 80
    private val GRID_ROW_SPACING_DP = 24
    private val EXPAND_PADDING_DP = 52

    /**
     * Property initializers run in declaration order before this block, so the show* defaults
     * above are already set when initViews builds the first list.
     */
    init {
        init(context)
    }

    /**
     * Inflates the layout with this view as root so the grid and container become its children,
     * then looks them up in initViews.
     */
    private fun init(context: Context) {
        playContext = context
        LayoutInflater.from(context).inflate(LayoutRes2.playBottomExpandView, this)
        initViews()
    }

    /**
     * With the default flags, the first list holds only Light, Siren and Wiper, all with small
     * icons.
     */
    private fun initViews() {
        gridView = findViewById<GridView>(IdRes2.expandGridView)
        adapter = playContext?.let { BottomExpandViewAdapter(this, it, buildExpandFunctions(false)) }
        gridView?.setAdapter(adapter)
        // Seeds the image tags that onExpandItemClick compares against: Light 0 is the off state
        // and Siren 5 is the off state. These match the tag values buildExpandFunctions puts on
        // those items.
        adapter?.setImgTagById("Siren",5)
        adapter?.setImgTagById("Light", 0)

        mExpandView = findViewById<ExpandView>(IdRes2.expandView)
        mExpandView.setExpand(true)
    }

    /**
     * Builds the items in a fixed order from the show* flags. aspectRatio169 picks each Big or
     * Small drawable and is also passed as the last argument. The string ids are the keys used by
     * every adapter *ById call and by the when in onExpandItemClick, so an id must change in all
     * three places at once. The fourth argument is the starting image tag: -1 for most items, 0
     * for Light and ballPosition, 5 for Siren. Example: with only showPtz and showLight set, the
     * result is [ptz, Light].
     */
    private fun buildExpandFunctions(aspectRatio169: Boolean): List<ExpandFunction> {
        val functions: MutableList<ExpandFunction> = ArrayList<ExpandFunction>()
        if (showPtz) {
            functions.add(
                ExpandFunction(
                    "ptz",
                    context.getString(StringRes2.ptz),
                    if (aspectRatio169) DrawableRes2.ptzBig else DrawableRes2.ptzSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showTour) {
            functions.add(
                ExpandFunction(
                    "tour",
                    context.getString(StringRes2.tour),
                    if (aspectRatio169) DrawableRes2.tourBig else DrawableRes2.tourSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showCalibration) {
            functions.add(
                ExpandFunction(
                    "calibration",
                    context.getString(StringRes2.calibration),
                    if (aspectRatio169) DrawableRes2.calibrationBig else DrawableRes2.calibrationSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showFrequentLocation) {
            functions.add(
                ExpandFunction(
                    "Frequently Used Locations",
                    context.getString(StringRes2.frequentLocation),
                    if (aspectRatio169) DrawableRes2.frequentLocationBig else DrawableRes2.frequentLocationSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        // The Privacy icon and its sixth argument both follow the current privacyMode, so a
        // rebuild keeps the on or off look.
        if (showPrivacy) {
            functions.add(
                ExpandFunction(
                    "Privacy",
                    context.getString(StringRes2.privacy),
                    if (privacyMode) (if (aspectRatio169) DrawableRes2.privacyOnBig else DrawableRes2.privacyOnSmall) else (if (aspectRatio169) DrawableRes2.privacyOffBig else DrawableRes2.privacyOffSmall),
                    -1,
                    false,
                    privacyMode,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showLight) {
            functions.add(
                ExpandFunction(
                    "Light",
                    context.getString(StringRes2.light),
                    if (aspectRatio169) DrawableRes2.lightOffBig else DrawableRes2.lightOffSmall,
                    0,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showSiren) {
            functions.add(
                ExpandFunction(
                    "Siren",
                    context.getString(StringRes2.siren),
                    if (aspectRatio169) DrawableRes2.sirenOffBig else DrawableRes2.sirenOffSmall,
                    5,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showWiper) {
            functions.add(
                ExpandFunction(
                    "Wiper",
                    context.getString(StringRes2.wiper),
                    if (aspectRatio169) DrawableRes2.wiperBig else DrawableRes2.wiperSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showZoomFocus) {
            functions.add(
                ExpandFunction(
                    "zoomFocus",
                    context.getString(StringRes2.zoomFocus),
                    if (aspectRatio169) DrawableRes2.zoomFocusBig else DrawableRes2.zoomFocusSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        // syncPlayMode uses one drawable whatever the icon size.
        if (showSyncPlayMode) {
            functions.add(
                ExpandFunction(
                    "syncPlayMode",
                    context.getString(StringRes2.syncPlayMode),
                    DrawableRes2.syncPlayMode,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (this.showMute) {
            functions.add(
                ExpandFunction(
                    "Mute",
                    context.getString(StringRes2.mute),
                    if (aspectRatio169) DrawableRes2.muteBig else DrawableRes2.muteSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        if (showAperture) {
            functions.add(
                ExpandFunction(
                    "Aperture",
                    context.getString(StringRes2.aperture),
                    if (aspectRatio169) DrawableRes2.apertureBig else DrawableRes2.apertureSmall,
                    -1,
                    false,
                    false,
                    0,
                    aspectRatio169
                )
            )
        }
        // ballPosition always starts with the off icon, and its sixth argument carries
        // topBottomMode instead of false.
        if (showBallPosition) {
            functions.add(
                ExpandFunction(
                    "ballPosition",
                    "看哪点哪",
                    DrawableRes2.ballPositionOff,
                    0,
                    false,
                    topBottomMode,
                    0,
                    aspectRatio169
                )
            )
        }
        return functions
    }

    /**
     * Must run before any click or ability update. ViewModelProvider(activity) scopes the
     * BallPositionViewModel to the activity, so other views in that activity get the same
     * instance.
     */
    fun bindPresenter(testPresenter: PlayPresenter2<*, *>?, activity: FragmentActivity) {
        presenter = testPresenter
        mViewMode = ViewModelProvider(activity).get(BallPositionViewModel::class.java)
    }

    /**
     * Sets the Light item's selected state through the adapter.
     */
    fun setLightFunctionEnabled(funcId: String?, enabled: Boolean) {
        adapter?.setSelectedById("Light", enabled)
    }

    /**
     * Posting defers both the field update and the container height to the view's message queue,
     * so the call is safe before layout.
     */
    fun setExpandViewHeight(height: Int) {
        mExpandView.post {
            this.expandHeight = height
            mExpandView.setExpandHeight(height)
        }
    }

    fun setExpandViewVisible(visible: Boolean) {
        mExpandView.post {
            mExpandView.animateExpandQuick(visible, true)
        }
    }

    /**
     * Disables the item rather than removing it, so it keeps its grid cell.
     */
    fun hideFrequentLocation() {
        adapter?.setEnabledById("Frequently Used Locations", false)
    }

    /**
     * Rebuilds from the current show* flags, so call it after changing any of them.
     * notifyDataSetInvalidated makes the GridView redraw every cell.
     */
    fun refreshFunctions(isBigIcon: Boolean) {
        adapter?.setData(buildExpandFunctions(isBigIcon).toMutableList())
        adapter?.notifyDataSetInvalidated()
    }

    /**
     * The container is made visible even when collapsing so the animation can run. Only expanding
     * shows the panel itself and applies the rounded shadow background.
     */
    fun showExpandViewWithState(visible: Boolean, needAnim: Boolean) {
        mExpandView.post {
            mExpandView.setVisibility(View.VISIBLE)  // 容器总是可见
            mExpandView.animateExpand(visible, needAnim)
            if (visible) {
                this.setVisibility(View.VISIBLE)
                mExpandView.setBackground(RoundedShadowDrawable(mExpandView))
                notifyAdapterChanged()
            }
        }
    }

    /**
     * 通知 Adapter 数据变化
     */
    fun notifyAdapterChanged() {
        adapter?.notifyDataSetInvalidated()
    }

    /**
     * Devices without a cloudDevice are ignored, leaving privacy state and the grid as they were.
     */
    fun onDeviceChanged(device: Device?) {
        if (device?.cloudDevice != null) {
            judgeShowPrivacyIconByDevice(device)
            notifyAdapterChanged()
        }
    }

    /**
     * hasPtzTour is passed as buildExpandFunctions' aspectRatio169, so it selects big or small
     * icons.
     */
    fun updateFunctionList(hasPtzTour: Boolean) {
        adapter?.setData(buildExpandFunctions(hasPtzTour).toMutableList())
        adapter?.notifyDataSetInvalidated()
        LogUtil.d("V2.0.0", "height = ${gridView?.height}")
    }

    /**
     * privacyMode becomes the inverse of isCloseCamera. The presenter call only goes out when an
     * earlier updateAbilities, judgeShowPrivacyIcon* or Privacy click stored a device with a
     * cloudDevice.
     */
    fun updatePrivacyState(isCloseCamera: Boolean) {
        setPrivacyMode(!isCloseCamera)
        if (device != null && device?.cloudDevice != null) {
            presenter?.closeCamera(device?.cloudDevice, channelEntity, false)
        }
    }

    fun setBallPositionEnabled(enabled: Boolean) {
        adapter?.setEnabledById("ballPosition", enabled)
    }

    /**
     * Handle item click for expand grid
     */
    override fun onExpandItemClick(position: Int, item: ExpandFunction) {
        // While privacy mode is on, every item except Privacy is swallowed with no feedback.
        if (privacyMode && "Privacy" != item.mFuncId) {
            return
        }

        when (item.mFuncId) {
            "Privacy" -> {
                // An active recording on the selected window is stopped before privacy is toggled,
                // and the stop event is posted first.
                val isRecording = presenter?.isRecording() == true
                if (isRecording) {
                    // 如果正在录像，则先停止录像
                    PlayHelper.postEvent(ActionEvent.PRIVACY_RECORD_STOP_ACTION)
                    presenter?.stopRecording(presenter!!.selectedIndex)
                }
                if (presenter?.isTalking2() == true) {
                    presenter?.startChannelTalk()
                }
                if (presenter != null) {
                    val windowInfo: WindowInfo =
                        presenter!!.getWindowInfo(presenter!!.selectedIndex)
                    // Refreshes the stored device and channel from the selected window, so later
                    // updatePrivacyState and isCameraOn calls act on the current window.
                    device = windowInfo.device
                    channelEntity = windowInfo.channel.channelEntity
                    if (device != null && device?.cloudDevice != null) {
                        // Requests the opposite of the current privacyMode. The field itself is
                        // not changed here; it changes when the result comes back through
                        // setPrivacyMode or updatePrivacyState.
                        presenter?.closeCameraWithProgress(
                            device?.cloudDevice,
                            channelEntity,
                            !privacyMode,
                            false
                        )
                    }
                }
            }

            "Light" -> {
                // 如果设备不在线，不允许操作
                if (isDeviceOffline()) {
                    return
                }

                // Decision by ability and Light tag. With super light plus another light: null or
                // unknown tags (0, -1) post LIGHT_OPEN_ACTION, 1 calls controlLightMode(false), 2
                // calls controlLight(false). With super light alone, tag 0 turns the mode on and
                // any other tag turns it off. Without super light, a null tag does nothing and tag
                // 0 opens the light. Example: no super light, tag 1 after updateLightState(true,
                // false) gives controlLight(false).
                if (hasSuperWhiteLightAbility) {
                    if (hasWhiteLightAbility || hasSearchLightAbility) {
                        if (item.mImgTag == null) {
                            PlayHelper.postEvent(ActionEvent.LIGHT_OPEN_ACTION)
                        } else if (item.mImgTag == 1) {
                            controlLightMode(false)
                        } else if (item.mImgTag == 2) {
                            controlLight(false)
                        } else {
                            PlayHelper.postEvent(ActionEvent.LIGHT_OPEN_ACTION)
                        }
                    } else if (!hasWhiteLightAbility && !hasSearchLightAbility) {
                        controlLightMode(item.mImgTag == 0)
                    }
                } else {
                    if (item.mImgTag == null) {
                        return
                    }
                    controlLight(item.mImgTag == 0)
                }
            }

            "calibration" -> {
                //校准
                run {
                    // The dialog cannot be dismissed by back or outside touch. Only the confirm
                    // button posts the PTZ reset event, and cancel does nothing further.
                    val dialog = CommonDialog2.Builder2(playContext)
                    dialog.setCancelable(false)
                    dialog.setMessage(StringRes2.calibrationMessage)
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButton(StringRes2.confirm) { dialog: CommonDialog2?, which: Int ->
                            onCalibrationPositive(dialog, which)
                        }
                        .setNegativeButton(StringRes2.cancel) { dialog: CommonDialog2?, which: Int ->
                            onCalibrationNegative(
                                dialog,
                                which
                            )
                        }
                        .show()
                }
            }

            "Siren" -> {
                if (isDeviceOffline()) {
                    return
                }
                // Tag 5 (off) opens the siren. Any other tag, such as 4 while on or counting down,
                // closes it.
                controlSiren(item.mImgTag == 5)
            }

            "ballPosition" -> {
                // Tag 1 is the on state set by updateBallPositionState, so a click sets the view
                // model to the opposite of what is currently shown.
                val isSynEnable = item.mImgTag == 1
                mViewMode.setEnabled(!isSynEnable)
            }

            "Aperture" -> {
                PlayHelper.postEvent(ActionEvent.OPEN_APERTURE_ACTION)
            }

            "Wiper" -> {
                presenter?.requestPlayback()
            }

            "syncPlayMode" -> {
                presenter?.updateSyncPlayMode()
            }

            "Mute" -> {
                presenter?.requestSnapshot()
            }

            "Frequently Used Locations" -> PlayHelper.postEvent(ActionEvent.OPEN_PTZ_PRESENT)
            "tour" -> PlayHelper.postEvent(ActionEvent.OPEN_CRUISE_ACTION)
            "ptz" -> onPanTiltClick()
            "zoomFocus" -> onZoomFocusClick()
            else -> {}
        }
    }

    //region 功能实现
    /**
     * PTZ 变焦/聚焦模式切换
     */
    private fun onZoomFocusClick() {
        // The private handlers below dereference presenter with !! and throw NullPointerException
        // if bindPresenter has not run. They are only reached from grid clicks.
        presenter!!.toggleZoomFocus()
    }

    /**
     * PTZ 云台控制
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_panAndTilt)
    private fun onPanTiltClick() {
        presenter!!.togglePtzMode()
    }

    /**
     * PTZ 居中校准（确认）
     */
    private fun onCalibrationPositive(dialog: CommonDialog2?, which: Int) {
        PlayHelper.postEvent(ActionEvent.PREVIEW_CALIBRATION_PTZ_RESET_ACTION)
    }

    private fun onCalibrationNegative(dialog: CommonDialog2?, which: Int) {
    }

    /**
     * 控制补光灯
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
    private fun controlLight(isOpen: Boolean) {
        // The integer is an action type shared with setFunctionStateByType: 0 here and 2 in
        // controlLightMode both map to the Light wait animation there, and 1 maps to Siren.
        presenter!!.startTalkWithParam(0, isOpen)
    }

    /**
     * 控制警笛
     */
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
    private fun controlSiren(isOpen: Boolean) {
        // Uses startTalkCheck rather than startTalkWithParam, with type 1, which
        // setFunctionStateByType maps to the Siren item.
        presenter!!.startTalkCheck(1, isOpen)
    }

    /**
     * 控制灯光模式
     */
    private fun controlLightMode(isOpen: Boolean) {
        presenter!!.startTalkWithParam(2, isOpen)
    }

    /**
     * 获取补光灯 tag（供外部使用）
     */
    val lightTag: Int?
        get() = adapter?.getImgTag("Light")

    //endregion

    private fun resetFunctionStatus() {
        this.showTour = false
        this.showFavorite = false
        this.showFrequentLocation = false
        this.showCalibration = false
        this.showPrivacy = false
        this.showLight = true
        this.showSiren = true
        this.showWiper = true
        this.showZoomFocus = false
        this.showPtz = false
        this.showSyncPlayMode = false
        this.showMute = false
        this.showAperture = false
        this.showBallPosition = false
    }

    /**
     * Resets every flag, then recomputes each one from the selected window. The early return
     * leaves the flags reset without rebuilding the list, so the grid keeps its previous items
     * until the next rebuild.
     */
    fun updateAbilities(context: Context?, currentDevice: Camera?) {
        resetFunctionStatus()
        val windowInfo = presenter?.let { it.getWindowInfo(it.selectedIndex) }
        val abilityDevice = windowInfo?.device?.cloudDevice
        val channelEntity = windowInfo?.channel?.channelEntity
        if (context == null || currentDevice == null || abilityDevice == null || windowInfo == null) {
            return
        }

        // Device types 3 and 7 also decide showFrequentLocation through isPresetSupported. All
        // other types only check tour (which also requires isShared == 0) and favorite.
        when (abilityDevice.deviceType) {
            3, 7 -> {
                if (PlayHelper.hasCameraAbility(context, currentDevice, "NewTour")
                    && abilityDevice.isShared == 0
                ) {
                    this.showTour = true
                }
                if (PlayHelper.hasCameraAbility(
                        context,
                        currentDevice,
                        "Preset"
                    )
                ) {
                    this.showFavorite = true
                }
                this.showFrequentLocation = isPresetSupported(abilityDevice, channelEntity)
            }

            else -> {
                if (PlayHelper.hasCameraAbility(context, currentDevice, "NewTour")
                    && abilityDevice.isShared == 0
                ) {
                    this.showTour = true
                }
                if (PlayHelper.hasCameraAbility(
                        context,
                        currentDevice,
                        "Preset"
                    )
                ) {
                    this.showFavorite = true
                }
            }
        }
        // 隐私遮挡
        this.showPrivacy =
            PlayHelper.hasCameraAbility(context, currentDevice, "CloseCamera")

        this.showCalibration =
            PlayHelper.hasCameraAbility(context, currentDevice, "PTZRESET")

        val hasPtz = PlayHelper.hasAnyPtzAbility(context, currentDevice)
        this.device = windowInfo.device

        // Zoom focus is shown only when the device has no PTZ ability, is not dual-eye, has
        // ZoomFocus and has none of PT, PT1, PT2, PTZ or PTZ1.
        if (hasPtz || device.isDualEye()) {
            this.showZoomFocus = false
        } else {
            this.showZoomFocus = (PlayHelper.hasCameraAbility(
                context,
                currentDevice,
                "ZoomFocus"
            )
                    && !PlayHelper.hasCameraAbility(context, currentDevice, "PT")
                    && !PlayHelper.hasCameraAbility(context, currentDevice, "PT1")
                    && !PlayHelper.hasCameraAbility(context, currentDevice, "PT2")
                    && !PlayHelper.hasCameraAbility(context, currentDevice, "PTZ")
                    && !PlayHelper.hasCameraAbility(
                context,
                currentDevice,
                "PTZ1"
            )
                    )

        }
        this.hasSuperWhiteLightAbility =
            PlayHelper.hasCameraAbility(context, currentDevice, "SuperWhiteLight")
        this.hasWhiteLightAbility = PlayHelper.hasCameraAbility(
            context,
            currentDevice,
            "WhiteLight"
        ) || PlayHelper.hasCameraAbility(context, currentDevice, "ChnWhiteLight")
        this.hasSearchLightAbility =
            PlayHelper.hasCameraAbility(context, currentDevice, "SearchLight")

        // 补光灯，警笛
        this.showLight =
            this.hasSearchLightAbility || this.hasWhiteLightAbility || this.hasSuperWhiteLightAbility
        this.showSiren = PlayHelper.hasCameraAbility(context, currentDevice, "SearchLight")
                || PlayHelper.hasCameraAbility(
            context,
            currentDevice,
            "Siren"
        )
                || PlayHelper.hasCameraAbility(
            context,
            currentDevice,
            "ChnSiren"
        )
        // 雨刷
        this.showWiper = true
        // Wiper is hidden by the NoRainBrush ability or by any of the four device type codes
        // checked next.
        if (PlayHelper.hasCameraAbility(context, currentDevice, "NoRainBrush")) {
            this.showWiper = false
        }
        if (PlayHelper.isDeviceTypeOf(context, currentDevice, 25) || PlayHelper.isDeviceTypeOf(
                context,
                currentDevice,
                26
            ) || PlayHelper.isDeviceTypeOf(context, currentDevice, 5) || PlayHelper.isDeviceTypeOf(
                context,
                currentDevice,
                15
            )
        ) {
            this.showWiper = false
        }
        //同步
        if (PlayHelper.hasCameraAbility(context, currentDevice, "MultiFlag")) {
            this.showSyncPlayMode = true

            if (windowInfo.getPlayerWindowInfo().cellWindowMode == CellWindowMode.TopBottom) {
                this.topBottomMode = true
            }
            this.showBallPosition = PlayHelper.hasCameraAbility(
                context,
                currentDevice,
                "BallPosition"
            )
        }
        this.showMute = PlayHelper.isSpecialCloudDevice(windowInfo)
        // Aperture needs PTZ or a dual-eye device and must not have NoIris.
        this.showAperture =
            (hasPtz || device.isDualEye()) && !PlayHelper.hasCameraAbility(
                context,
                currentDevice,
                "NoIris"
            )
        this.channelEntity = windowInfo.channel.channelEntity
        // 有隐私遮挡能力时读取摄像头状态
        if (hasCloseCameraAbility(windowInfo, device)) {
            this.privacyMode = isCameraOn()
        }
        // Icons are big when the device has no PTZ ability.
        updateFunctionList(!hasPtz)
    }

    fun onCollapsed() {
    }

    /**
     * Only clears flags and does not rebuild, so call refreshFunctions or updateFunctionList
     * afterwards for the grid to change.
     */
    fun clearFunctions() {
        this.showTour = false
        this.showFavorite = false
        this.showFrequentLocation = false
        this.showPrivacy = false
        this.showLight = false
        this.showSiren = false
        this.showWiper = false
        this.showZoomFocus = false
        this.showPtz = false
        this.showMute = false
    }

    /**
     * Always rebuilds with big icons.
     */
    fun setPtzAndRefresh(ptzEnable: Boolean) {
        this.showPtz = ptzEnable
        updateFunctionList(true)
    }

    /**
     * Rows are the item count divided by four, rounded up, and each row adds one item height plus
     * one spacing. Example: 6 items gives (6+3)/4 = 2 rows, so 2*80 + 2*24 + 52 = 260dp. An empty
     * grid still gets 52dp of padding.
     */
    fun updateExpandHeight() {
        if (adapter != null) {
            val itemCount = adapter!!.getCount()
            val columnNum = 4
            val rowNum = (itemCount + columnNum - 1) / columnNum

            // 每行 80dp + 行间距 24dp + padding 52dp
            val heightDp = rowNum * GRID_ITEM_HEIGHT_DP +
                    (rowNum) * GRID_ROW_SPACING_DP +
                    EXPAND_PADDING_DP
            setExpandViewHeight(UIUtils.dp2px(context, heightDp))
        }
    }

    fun setExpandListener(listener: ExpandListener?) {
        this.expandListener = listener
    }

    /**
     * Checks the device, then the main channel, then the sub-channel; any one having CloseCamera
     * is enough.
     */
    private fun hasCloseCameraAbility(windowInfo: WindowInfo, device: Device?): Boolean {
        if (device?.cloudDevice?.hasAbility("CloseCamera") == true) {
            return true
        }

        val channelEntity = windowInfo.channel?.channelEntity
        if (channelEntity?.hasAbility("CloseCamera") == true) {
            return true
        }

        val subChannelEntity = windowInfo.subChannel?.channelEntity
        return subChannelEntity?.hasAbility("CloseCamera") == true
    }

    // 初始化播放
    fun judgeShowPrivacyIcon(device: Device?, privateView: PlayerPrivateModeCustomView) {
        val cloudDevice = device?.cloudDevice
        if (device == null || cloudDevice == null) return
        this.device = device

        if (cloudDevice.hasAbility("CloseCamera")) {
            this.showPrivacy = true

            MainScope().launch {
                val isClosed: Boolean = withContext(Dispatchers.IO) {
                    isCameraOn()
                }
                setPrivacyMode(isClosed)
            }
            return
        }

        // Without the device ability, privacy is both hidden and forced off.
        this.privacyMode = false
        this.showPrivacy = false
    }

    /**
     * 根据消息更新本地数据库中的通道隐私状态，当前窗口时同步隐私图标
     */
    fun judgePrivacyIconByMessage(
        deviceSn: String,
        channelNum: String,
        msgType: String,
        isCurWindow: Boolean
    ) {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                val instance =
                    ChannelDao.getInstance(
                        playContext,
                        ProviderManager.getAccountCustomProvider().getUsername(3)
                    )
                val deviceDao = DeviceDao.getInstance(
                    playContext,
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                )
                val deviceEntity = deviceDao.getDeviceBySN(deviceSn)
                val channels = instance.getChannelListBySN(deviceSn)
                // Only the stored channels are written here; privacyMode and channelEntity are
                // left to the current window. Dual-eye devices update every channel, and others
                // update only the first channel returned.
                if (channels != null && channels.size > 0) {
                    // Only a msgType of exactly "closeCamera" counts as privacy on; any other
                    // message writes "off".
                    val isPrivacyOn = msgType == "closeCamera"
                    val firstChannel = channels.get(0)
                    if (deviceEntity.isDualEye()) {
                        for (index in channels.indices) {
                            val channelEntitytemp = channels[index]
                            channelEntitytemp!!.cameraStatus = if (isPrivacyOn) "on" else "off"
                            instance.updateChannel(channelEntitytemp)
                        }
                    } else {
                        firstChannel!!.cameraStatus = if (isPrivacyOn) "on" else "off"
                        instance.updateChannel(firstChannel)
                    }
                }
            }
            // This runs after withContext returns, back on the main dispatcher, so the adapter is
            // touched on the UI thread.
            if (isCurWindow) {
                setPrivacyMode(msgType == "closeCamera")
            }
        }
    }

    /**
     * When adapter is null the call returns before privacyMode changes. Turning privacy on
     * disables every item except Privacy, but turning it off does not re-enable them;
     * setFunctionBtnEnable(true) does that.
     */
    fun setPrivacyMode(isPrivacyOn: Boolean) {
        val isBigIcon = adapter?.isBigIcon("Privacy")
        if (isBigIcon == null) return
        privacyMode = isPrivacyOn
        val iconResId: Int = if (isPrivacyOn) {
            if (isBigIcon) DrawableRes2.privacyOnBig else DrawableRes2.privacyOnSmall
        } else {
            if (isBigIcon) DrawableRes2.privacyOffBig else DrawableRes2.privacyOffSmall
        }
        adapter?.setIconById("Privacy", iconResId)
        if (privacyMode) {
            setFunctionBtnEnable(false)
        }
    }

    /**
     * Without privacy, every item follows isEnable. With privacy on, disabling keeps Privacy
     * usable, and enabling turns everything back on.
     */
    fun setFunctionBtnEnable(isEnable: Boolean) {
        if (!privacyMode) {
            adapter?.setAllEnabled(isEnable, topBottomMode)
        } else {
            if (!isEnable) {
                adapter?.setEnabledExceptPrivacy(false)
            } else {
                adapter?.setAllEnabled(true, topBottomMode)
            }
        }
    }

    /**
     * Cancels any earlier read first, so an older result cannot overwrite a newer device, even
     * when the method then returns for lack of a presenter. Dual-eye devices check the device
     * ability and read the status on Dispatchers.IO. Other devices use only the current window
     * channel's ability, without a database read, and clear privacyMode only when that ability is
     * missing.
     */
    fun judgeShowPrivacyIconByDevice(device: Device?) {
        cancelPrivacyJob()
        val presenter = presenter ?: return

        val cloudDevice = device?.cloudDevice
        if (device == null || cloudDevice == null) return
        this.device = device
        if (device.isDualEye()) {
            if (!this.device!!.cloudDevice.hasAbility("CloseCamera")) {
                this.privacyMode = false
                this.showPrivacy = false
                return
            }
            this.showPrivacy = true

            privacyJob = MainScope().launch {
                val isDeviceOff: Boolean = withContext(Dispatchers.IO) {
                    isCameraOn()
                }
                setPrivacyMode(isDeviceOff)
            }
            return
        }
        val windowInfo = presenter.getWindowInfo(presenter.selectedIndex)
        val hasCloseCameraAbility =
            windowInfo?.channel?.channelEntity?.hasAbility("CloseCamera") == true
        showPrivacy = hasCloseCameraAbility
        if (!hasCloseCameraAbility) {
            privacyMode = false
        }
    }

    private fun cancelPrivacyJob() {
        privacyJob?.takeIf { it.isActive }?.cancel()
    }

    /**
     * For a positive count, shows the on icon with text such as "30S" for count 30, schedules
     * message 3001 one second later and marks the tag 4. Zero or a negative count stops the
     * countdown instead.
     */
    fun updateSirenCountTime(
        count: Int,
        sirenCountDownHandler: Handler,
        forceShow: Boolean
    ) {
        sirenCountTime = count
        if (sirenCountTime > 0) {
            LogUtil.d("V2.0.0", "updateSirenCountTime")
            val countText = "$sirenCountTime" + "S"
            val isBigIcon = adapter?.isBigIcon("Siren")
            if (isBigIcon == null) return
            adapter?.updateFunction(
                "Siren", true, true,
                if (isBigIcon) DrawableRes2.sirenOnBig else DrawableRes2.sirenOnSmall,
                countText, ColorRes2.countdownText, forceShow
            )
            // Removing first keeps at most one pending 3001 message.
            sirenCountDownHandler.removeMessages(3001)
            sirenCountDownHandler.sendEmptyMessageDelayed(3001, 1000)
            // 通知警笛倒计时状态
            val bundle = Bundle()
            bundle.putBoolean("isStartCountDown", true)
            bundle.putInt("sirenCountTime", count)
            val event: DMSSCommonEvent = DMSSCommonEvent(DMSSCommonEvent.SIREN_COUNT_DOWN, bundle)
            // Sticky posting keeps the latest countdown event in EventBus, so subscribers that
            // register later still receive the current state.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(event)
            adapter?.setImgTagById("Siren", 4)
        } else {
            stopSirenCountdown(sirenCountDownHandler)
        }
    }

    /**
     * Example: 3 becomes 2 and the item shows "2S"; 1 becomes 0 and message 3002 is sent
     * immediately with no further tick. The reschedule after updateSirenCountTime replaces the
     * 3001 message that call already queued, so one tick stays pending.
     */
    fun onSirenCountdownTick(sirenCountDownHandler: Handler) {
        sirenCountTime--
        if (sirenCountTime <= 0) {
            sirenCountDownHandler.removeMessages(3002)
            sirenCountDownHandler.sendEmptyMessage(3002)
        } else {
            updateSirenCountTime(sirenCountTime, sirenCountDownHandler, false)
            // 重新发送延迟消息
            sirenCountDownHandler.removeMessages(3001)
            sirenCountDownHandler.sendEmptyMessageDelayed(3001, 1000)
        }
    }

    /**
     * -1 marks the countdown as stopped. removeCallbacksAndMessages(null) clears every pending
     * message and callback on that handler, not only the siren ones. The label, text color, sticky
     * event and tag 5 are then restored to the off state.
     */
    fun stopSirenCountdown(sirenCountDownHandler: Handler) {
        sirenCountTime = -1
        sirenCountDownHandler.removeMessages(3001)
        sirenCountDownHandler.removeCallbacksAndMessages(null)
        LogUtil.d("V2.0.0", "stopSirenCountdown")
        val isBigIcon = adapter?.isBigIcon("Siren")
        if (isBigIcon == null) return
        adapter?.updateFunction(
            "Siren", true, false,
            if (isBigIcon) DrawableRes2.sirenOffBig else DrawableRes2.sirenOffSmall,
            context.getString(StringRes2.siren), ColorRes2.normalText
        )
        // 通知警笛倒计时状态
        val bundle = Bundle()
        bundle.putBoolean("isStartCountDown", false)
        val event: DMSSCommonEvent = DMSSCommonEvent(DMSSCommonEvent.SIREN_COUNT_DOWN, bundle)
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event)
        adapter?.setImgTagById("Siren", 5)
    }

    /**
     * Tags follow the icon: 1 for on, 2 for super light, 0 for off, and the on drawable is the
     * same at both sizes. The resulting tag is saved for the selected window so updateLightStatus
     * can restore it.
     */
    fun updateLightState(isLightOpened: Boolean, isSuperLight: Boolean) {
        val isBigIcon = adapter?.isBigIcon("Light")
        if (isBigIcon == null) return
        if (isLightOpened) {
            adapter?.setIconById("Light", DrawableRes2.lightOn)
            adapter?.setImgTagById("Light", 1)
        } else {
            if (isSuperLight) {
                adapter?.setIconById(
                    "Light",
                    if (isBigIcon) DrawableRes2.superLightBig else DrawableRes2.superLightSmall
                )
                adapter?.setImgTagById("Light", 2)
            } else {
                adapter?.setIconById(
                    "Light",
                    if (isBigIcon) DrawableRes2.lightOffBig else DrawableRes2.lightOffSmall
                )
                adapter?.setImgTagById("Light", 0)
            }
        }
        val imgTag = adapter?.getImgTag("Light")
        if (presenter != null && imgTag != null) {
            mMenuLightStatus[presenter!!.selectedIndex] = imgTag
        }
    }

    /**
     * Tag 4 is on and 5 is off. The cast requires the adapter to return a non-null Siren tag when
     * a presenter is bound.
     */
    fun updateSirenState(isSirenOpened: Boolean) {
        val isBigIcon = adapter?.isBigIcon("Siren")
        if (isBigIcon == null) return
        if (isSirenOpened) {
            adapter?.setIconById("Siren", if (isBigIcon) DrawableRes2.sirenOnBig else DrawableRes2.sirenOnSmall)
            adapter?.setImgTagById("Siren", 4)
        } else {
            adapter?.setIconById("Siren", if (isBigIcon) DrawableRes2.sirenOffBig else DrawableRes2.sirenOffSmall)
            adapter?.setImgTagById("Siren", 5)
        }
        if (presenter != null) {
            mSirenImgStatus[presenter!!.selectedIndex] = adapter?.getImgTag("Siren") as Int
        }
    }

    /**
     * Posting defers the display until the view's queue runs, the same as the other expand calls.
     */
    fun showExpandViewDelayed() {
        mExpandView.post { showExpandView() }
    }

    /**
     * Unlike showExpandViewWithState, this removes the container background. Items are enabled
     * only while the presenter reports playback.
     */
    private fun showExpandView() {
        this.visibility = VISIBLE
        mExpandView.visibility = VISIBLE
        mExpandView.background = null  // 展开时不显示背景
        gridView?.visibility = VISIBLE
        mExpandView.bringToFront()
        this.bringToFront()
        if (presenter != null) {
            setFunctionBtnEnable(presenter!!.isPlaying())
        }
        mExpandView.animateExpandQuick(true, true)
        notifyAdapterChanged()
    }

    fun setControlBtnExpandState(isExpandShow: Boolean) {

    }

    fun onLightHook(isLightUnsupported: Boolean, isFrontLightSupported: Boolean) {

    }

    fun onAbilityChangedHook(isEnable: Boolean) {
    }

    /** The panel has no record item: the recording state changes nothing here. */
    fun setRecording(isRecording: Boolean) {
    }

    /**
     * Counts as offline when no presenter is bound, or when isOnline is the text "false" in any
     * case. A null or any other isOnline value counts as online.
     */
    private fun isDeviceOffline(): Boolean {
        val presenter = presenter ?: return true

        val windowInfo = presenter.getWindowInfo(presenter.selectedIndex)
        return "false".equals(
            windowInfo?.device?.cloudDevice?.isOnline,
            ignoreCase = true
        )
    }

    /**
     * 摄像头状态
     */
    private fun isCameraOn(): Boolean {
        val playPresenter = presenter ?: return false

        var isCameraOn = false
        val channels = ChannelDao.getInstance(
            this.playContext,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getChannelListBySN(device?.cloudDevice?.getSN())
        val windowInfo = playPresenter.getWindowInfo(
            playPresenter.selectedIndex
        )
        if (channels != null && channels.size > 0) {
            //双目
            if (device.isDualEye()) {
                if (channels.size == 2) {
                    if (channels[0].supportPTZ()) {
                        channelEntity = channels[0]
                        isCameraOn = "on" == channels[0]?.cameraStatus
                    }

                    if (channels[1].supportPTZ()) {
                        channelEntity = channels[1]
                        isCameraOn = "on" == channels[1]?.cameraStatus
                    }
                }
            } else {
                val currentChannelEntity = windowInfo.channel.channelEntity
                channelEntity = currentChannelEntity
                isCameraOn = "on" == currentChannelEntity?.cameraStatus
            }
        }
        return isCameraOn
    }

    /**
     * PaaS devices need the Preset ability on the channel, and a null channel gives false. All
     * other devices count as supported.
     */
    private fun isPresetSupported(deviceEntity: DeviceEntity, channelEntity: ChannelEntity?): Boolean {
        if (deviceEntity.isPaasDevice) {
            val hasPresetAbility = channelEntity?.hasAbility("Preset") ?: false
            return hasPresetAbility
        }
        return true
    }

    /**
     * Tag 1 means on and 0 means off, which is what the ballPosition click reads to choose the
     * next state.
     */
    fun updateBallPositionState(isOpen: Boolean) {
        val isBigIcon = adapter?.isBigIcon("ballPosition")
        if (isBigIcon == null) return
        var iconResId = 0
        if (isOpen) {
            iconResId = DrawableRes2.ballPositionOn
            adapter?.setIconById("ballPosition", iconResId)
            adapter?.setImgTagById("ballPosition", 1)
        } else {
            iconResId = DrawableRes2.ballPositionOff
            adapter?.setIconById("ballPosition", iconResId)
            adapter?.setImgTagById("ballPosition", 0)
        }
    }

    /**
     * count is a window index key into mMenuLightStatus. A missing entry falls back to 0 and the
     * off icon, and an unknown tag leaves the icon unchanged. Only the icon is set, not the tag.
     * Example: window 2 saved with tag 2 shows the super light icon.
     */
    fun updateLightStatus(count: Int) {
        val isBigIcon = adapter?.isBigIcon("Light") ?: return

        val status = mMenuLightStatus.getOrDefault(count, 0)
        val iconResId: Int
        when (status) {
            1 -> iconResId = DrawableRes2.lightOn
            2 -> iconResId = if (isBigIcon) DrawableRes2.superLightBig else DrawableRes2.superLightSmall
            0 -> iconResId = if (isBigIcon) DrawableRes2.lightOffBig else DrawableRes2.lightOffSmall
            else -> return
        }
        adapter?.setIconById("Light", iconResId)
    }

    /**
     * Same as the light case, with a missing entry falling back to 5, the off icon.
     */
    fun updateSirenStatus(count: Int) {
        val isBigIcon = adapter?.isBigIcon("Siren") ?: return

        val status = mSirenImgStatus.getOrDefault(count, 5)
        val iconResId: Int
        when (status) {
            5 -> iconResId = if (isBigIcon) DrawableRes2.sirenOffBig else DrawableRes2.sirenOffSmall
            4 -> iconResId = if (isBigIcon) DrawableRes2.sirenOnBig else DrawableRes2.sirenOnSmall
            else -> return
        }
        adapter?.setIconById("Siren", iconResId)
    }

    /**
     * Type codes match those passed by the control handlers: 0 and 2 animate Light, 1 Siren, 6
     * Privacy, 7 ballPosition. Any other type is ignored.
     */
    fun setFunctionStateByType(type: Int, isEnable: Boolean) {
        when (type) {
            0, 2 -> adapter?.setPlayWaitAnim("Light", isEnable)
            1 -> adapter?.setPlayWaitAnim("Siren", isEnable)
            6 -> adapter?.setPlayWaitAnim("Privacy", isEnable)
            7 -> adapter?.setPlayWaitAnim("ballPosition", isEnable)
            else -> {}
        }
    }

    interface ExpandListener {
    }

    companion object {
    }
}
