/*
 * A fragment that plays a device's live preview and lets the user view, draw, add, delete, reset,
 * discard and save motion-detection areas over it. Device parameters arrive as a JSON string in
 * the arguments and build the preview. Once the preview reports success, the presenter loads the
 * stored regions. Those are scaled from device coordinates into the drawing frame and kept in
 * configRegions as the baseline that discard restores. Every edit enables the Save button, and
 * back navigation checks that button as the unsaved-changes flag; the presenter saves by reading
 * getMotionRegions and can block all clicks through setOperationEnabled.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.aimotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.company.NetSDK.CB_fHaveReConnect
import com.google.gson.Gson
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher
import com.mm.android.chb.playmodule.helper.PlayConstants
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel
import com.mm.android.chb.playmodule.views.ChooseAreaFrameLayout
import com.mm.android.chb.playmodule.views.NewMotionAreaView
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dialog.CommonChooseAlertDialogV2
import com.mm.android.mobilecommon.entity.Point
import contract.AIMotionAreaPresenter
import contract.AIMotionAreaView
import app.device3.DeviceParams2
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.utils.OSDStreamType
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.view.DevicePreviewView3
import app.json.OsdLog
import app.jalvitec.AreaPersonPresenter
import app.devicesearch.ReconnectDispatcher
import resources.Ids
import resources.Layouts
import resources.Strings

class AIMotionAreaSettingFragment<T : AIMotionAreaPresenter> : BasePlayFragment<T>(), AIMotionAreaView, View.OnClickListener,
    NewMotionAreaView.MotionAreaChangedListener, ChooseAreaFrameLayout.OnAreaSelectedListener,
    ChooseAreaFrameLayout.OnAreaChangedListener, CB_fHaveReConnect {

    companion object {
        /**
         * Builds the fragment with the device JSON under "params", which initPreviewFromParams
         * parses with Gson into DeviceParams2, plus PlayConstants.MODE_TWO under "integer_param";
         * the JSON must be present and valid, or the later parse dereference fails.
         */
        @JvmStatic
        fun newInstance(params: String): AIMotionAreaSettingFragment<AIMotionAreaPresenter> {
            val bundle = Bundle()
            bundle.putString("params", params)
            bundle.putSerializable("integer_param", PlayConstants.MODE_TWO)
            val fragment = AIMotionAreaSettingFragment<AIMotionAreaPresenter>()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var screenLongSide: Int = 0
    private var screenShortSide: Int = 0

    private var btnReset: View? = null
    private var btnDiscard: View? = null
    private var btnAddArea: View? = null
    private var btnDeleteArea: View? = null
    private var tvSave: TextView? = null
    private var ivBack: ImageView? = null
    private var areaFrame: ChooseAreaFrameLayout? = null
    private var tipsLayout: RelativeLayout? = null

    private var hideTipsTask: Runnable? = null
    private var motionMargin: Int = 0

    private var previewView: DevicePreviewView3? = null

    /**
     * Baseline regions already scaled to frame coordinates; restoreRegions and discard rebuild the
     * frame from this list, and while it is null they do nothing.
     */
    private var configRegions: MutableList<List<Point>>? = null
    /**
     * Makes the play-time event 1000 in onTimeChanged load regions only the first time it arrives.
     */
    private var hasInitialPlayStarted: Boolean = false
    private var itemState: OsdItemState? = null

    private val LOG_TAG = "AIMotionAreaSettingFragment"
    private var isEnabled: Boolean = true
    /**
     * Set by the presenter through setOperationEnabled; while false, onClick ignores every button.
     */
    private var enable: Boolean = true
    /**
     * Index of the area selected in the frame, or -1 for none; delete requires it to be set and
     * clears it afterwards.
     */
    private var mCurSelectIndex: Int = -1
    /**
     * Gates loading regions on preview success: cleared when the preview fails while the toolbar
     * shows, and set again by the reconnect callback.
     */
    private var isInit: Boolean = true

    /**
     * Records the latest preview state, which the reconnect callback checks before reloading
     * regions.
     */
    private val previewListener = object : DevicePreviewView3.PreviewStateListener {
        override fun onItemStateChanged(state: OsdItemState) {
            itemState = state
            OsdLog.info(LOG_TAG, "onPreviewState OsdItemState = $state")
            when (state) {
                OsdItemState.SUCCEED -> {
                    if (isInit) {
                        mPresenter!!.loadMotionRegions()
                    }
                }
                OsdItemState.LOADING -> {
                }
                else -> {
                    // Any state other than SUCCEED or LOADING hides the editing controls via the
                    // UI thread, but only if they are showing, and stops later successes from
                    // reloading until a reconnect.
                    if (tvSave!!.getVisibility() == View.VISIBLE) {
                        requireActivity().runOnUiThread({ hideAllControls() })
                        isInit = false
                    }
                }
            }
        }
    }

    /**
     * Snapshot bytes are not used here; their arrival only marks the page as having something to
     * save.
     */
    override fun onSnapshotData(area: Array<ByteArray>) {
        setSaveEnabled(true)
    }

    /**
     * The presenter reads the frame's current areas from here when saving, so the saved set is
     * what is drawn, not configRegions.
     */
    override fun getMotionRegions(): List<List<Point>> {
        return areaFrame!!.configPointList
    }

    override fun finishPage() {
        if (getActivity() != null) {
            requireActivity().finish()
        }
    }

    override fun getCurrentOnPlayTime(): Long {
        return playTime
    }

    override fun setOperationEnabled(e0: Boolean) {
        enable = e0
    }

    /**
     * configRegions is replaced with an empty list before the loaded regions are added to it.
     * Application is posted to the frame so it runs after the current message, with the frame just
     * made visible, because the scaling reads the frame's areaWidth and areaHeight.
     */
    override fun onMotionRegionsLoaded(regionList: List<List<Point>>) {
        areaFrame!!.setVisibility(View.VISIBLE)
        configRegions = ArrayList()
        areaFrame!!.post(Runnable { applyRegions(regionList) })
    }


    override fun initData() {
        super.initData()
        motionMargin = com.mm.android.mobilecommon.utils.DisplayUtil.dip2px(getActivity(), 25f)
        // Registers this fragment for reconnect callbacks delivered to invoke; onDestroy removes
        // it again.
        ReconnectDispatcher.addListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun initPresenter() {
        // The presenter is created with this fragment as its view, and the unchecked cast assumes
        // T matches AreaPersonPresenter.
        mPresenter = AreaPersonPresenter<AIMotionAreaView, PlayControlModel>(this) as T
    }

    override fun initView(view: View) {
        super.initVolumeView(view)
        tipsLayout = view.findViewById<RelativeLayout>(Ids.tips_layout)
        areaFrame = view.findViewById<ChooseAreaFrameLayout>(Ids.motion_area)
        areaFrame!!.setSelectedListener(this)
        areaFrame!!.setMotionAreaChangedListener(this)
        btnReset = view.findViewById<View>(Ids.btnReset)
        btnReset!!.setOnClickListener(this)
        btnDiscard = view.findViewById<View>(Ids.btnCancel)
        btnDiscard!!.setOnClickListener(this)
        btnAddArea = view.findViewById<View>(Ids.btn_add)
        btnAddArea!!.setOnClickListener(this)
        btnDeleteArea = view.findViewById<View>(Ids.btn_delete)
        btnDeleteArea!!.setOnClickListener(this)
        tvSave = view.findViewById<TextView>(Ids.tv_save)
        ivBack = view.findViewById<ImageView>(Ids.iv_back)
        tvSave!!.setOnClickListener(this)
        ivBack!!.setOnClickListener(this)
        previewView = view.findViewById(Ids.preview_view)
        val display = requireActivity().getWindowManager().getDefaultDisplay()
        val width = display.getWidth()
        val height = display.getHeight()
        // The larger display dimension is the long side whatever the orientation; for a 1080x2340
        // display this gives long 2340 and short 1080.
        screenLongSide = if (width > height) width else height
        screenShortSide = if (width < height) width else height
        refreshConfiguration()
        // Keeping one Runnable instance lets showTipsTemporarily cancel a pending hide before
        // posting a new one.
        hideTipsTask = Runnable { hideTips() }
        showTipsTemporarily()
        // Save starts disabled, so backing out before any edit finishes without asking.
        setSaveEnabled(false)
        initPreviewFromParams()
    }

    private fun initPreviewFromParams() {
        val args = arguments!!
        val gson = Gson()
        // Any of these fields missing in the JSON surfaces here or in the Long conversion of
        // loginHandle.
        val params = gson.fromJson(args.getString("params"), DeviceParams2::class.java)
        val loginHandle = params.loginHandle.toLong()
        val deviceIp = params.deviceIp
        val subnetMask = params.deviceSubnetMask
        val gateway = params.deviceGateway
        val mac = params.deviceMac
        val sn = params.deviceSn
        val port = params.port
        val deviceName = params.deviceName
        val deviceClass = params.deviceClass
        val channelNum = params.channelNum
        val userName = params.userName
        val password = params.password
        val channelId = params.channelId
        val dto = DevicePreviewItemDto(
            loginHandle,
            null,
            null,
            deviceIp,
            subnetMask,
            gateway,
            true,
            mac,
            sn,
            port,
            deviceName,
            deviceClass,
            "",
            channelNum,
            userName,
            password,
            channelId
        )

        previewView!!.initPreview(dto.channel, getViewLifecycleOwner(), OSDStreamType.MAIN_STREAM.value)
        // On an error item click the same DTO is bound again and the preview restarted, so a
        // failed preview can be retried from the view itself.
        previewView!!.bindData(0, dto, null) { _ ->
            OsdLog.info(LOG_TAG, "initSurfaceView: onErrorItemClick +++")
            previewView!!.bindDataAndStartPreview(0, dto)
        }
        previewView!!.setVisibility(View.VISIBLE)
        previewView!!.setPreviewStateListener(previewListener)
        previewView!!.setOnClickListener(this)
    }

    private fun hideTips() {
        tipsLayout!!.setVisibility(View.GONE)
    }

    private fun logoutDmssAsync() {
        // The logout runs on a new background thread so onDestroy does not wait on it.
        Thread(Runnable { logoutDmss() }).start()
    }

    private fun logoutDmss() {
        val l = OsdLog
        l.info(LOG_TAG, "logoutDMSS")
        com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule.instance().delAllDevices()
        l.info(LOG_TAG, "logoutDMSS")
    }

    private fun onResetClick() {
        showResetDialog()
    }

    private fun showToolbar() {
        com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.VISIBLE, btnDiscard, btnAddArea, btnDeleteArea, tvSave)
    }

    private fun showTipsTemporarily() {
        // Cancelling the pending hide first restarts the timer. A tap at 0 s and again at 3 s
        // hides the tips at 8 s rather than 5 s.
        tipsLayout!!.removeCallbacks(hideTipsTask)
        com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.VISIBLE, tipsLayout)
        showToolbar()
        tipsLayout!!.postDelayed(hideTipsTask, 5000)
    }

    private fun showLeaveDialog() {
        CommonAlertDialog.Builder(getActivity())
            .setMessage(Strings.motion_without_saving)
            .setCancelable(false)
            .setPositiveButton(Strings.public_confirm, { dialog, which -> onLeaveConfirm(dialog, which) })
            .setNegativeButton(Strings.public_cancel, { dialog, which -> dismissLeaveDialog(dialog, which) })
            .show()
    }

    private fun onLeaveConfirm(dialog: com.mm.android.mobilecommon.dialog.CommonAlertDialog, which: Int) {
        requireActivity().runOnUiThread({ noOp() })
    }

    private fun noOp() {
    }

    private fun dismissLeaveDialog(dialog: com.mm.android.mobilecommon.dialog.CommonAlertDialog, which: Int) {
        dialog.dismiss()
    }

    private fun showChooseDialog() {
        CommonChooseAlertDialogV2.Builder(getActivity())
            .setMessage(Strings.vision_analyze_choose_save_msg)
            .setButton01(Strings.public_save, { dialog, which -> onChooseSaveClick(dialog, which) })
            .setButton02(Strings.person_exit, { dialog, which -> onChooseCloseClick(dialog, which) })
            .setButton03(Strings.public_cancel, { dialog, which -> dismissChooseDialog(dialog, which) })
            .show()
    }

    private fun onChooseSaveClick(dialog: com.mm.android.mobilecommon.dialog.CommonChooseAlertDialogV2, which: Int) {
        mPresenter!!.saveMotionRegions()
    }

    private fun onChooseCloseClick(dialog: com.mm.android.mobilecommon.dialog.CommonChooseAlertDialogV2, which: Int) {
        finishPage()
    }

    private fun dismissChooseDialog(dialog: com.mm.android.mobilecommon.dialog.CommonChooseAlertDialogV2, which: Int) {
        dialog.dismiss()
    }

    /**
     * Rebuilds the frame from the baseline: every drawn area is removed, then each stored region
     * is re-added in order and the toolbar is shown again.
     */
    private fun restoreRegions() {
        if (configRegions != null) {
            areaFrame!!.removeAllAreas()
            val size = configRegions!!.size
            for (i in 0 until size) {
                areaFrame!!.addArea(configRegions!![i])
            }
            com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.VISIBLE, tipsLayout, tvSave)
            com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.VISIBLE, btnDiscard, btnAddArea, btnDeleteArea, tvSave)
            com.mm.android.mobilecommon.utils.UIUtils.setEnabledEX(true, btnDiscard)
        }
    }

    private fun showResetDialog() {
        CommonAlertDialog.Builder(getActivity())
            .setMessage(Strings.motion_reset_tips)
            .setCancelable(false)
            .setPositiveButton(Strings.public_confirm, { dialog, which -> onResetConfirm(dialog, which) })
            .setNegativeButton(Strings.public_cancel, { dialog, which -> dismissResetDialog(dialog, which) })
            .show()
    }

    private fun onResetConfirm(dialog: com.mm.android.mobilecommon.dialog.CommonAlertDialog, which: Int) {
        requireActivity().runOnUiThread({ resetAreas() })
    }

    private fun resetAreas() {
        // A reset counts as an unsaved change, so Save is enabled even though nothing was added.
        areaFrame!!.resetAreas()
        setSaveEnabled(true)
    }

    private fun dismissResetDialog(dialog: com.mm.android.mobilecommon.dialog.CommonAlertDialog, which: Int) {
        dialog.dismiss()
    }

    private fun onAddAreaClick() {
        // The frame holds at most three areas: with two shown a new empty area is added, and with
        // three the limit toast appears instead.
        if (areaFrame!!.showingViewSize == 3) {
            toast(Strings.ADD_MOTION_AREA_NUM_MAX_TEXT)
        } else {
            areaFrame!!.addArea(null)
            setSaveEnabled(true)
        }
    }

    private fun onDeleteAreaClick() {
        // With no area selected the user is told to select one rather than something being
        // removed.
        if (mCurSelectIndex == -1) {
            toast(Strings.SELECT_MOTION_AREA_TEXT)
        } else {
            areaFrame!!.removeArea(mCurSelectIndex)
            // The index is cleared because the removed area no longer exists, so a second delete
            // asks for a new selection.
            mCurSelectIndex = -1
            setSaveEnabled(true)
        }
    }

    /**
     * Converts loaded device regions into frame coordinates in place, appends them to the baseline
     * and draws them.
     */
    private fun applyRegions(regionList: List<List<Point>>) {
        val l = OsdLog
        l.debug("updateMotionRegionView", "mMotionMargin:$motionMargin" + ",mAreaFl.getAreaWidth = " + areaFrame!!.areaWidth + " , mAreaFl.getAreaHeight = " + areaFrame!!.areaHeight)
        l.debug("updateMotionRegionView", "mAreaFl.getMeasuredWidth = " + areaFrame!!.measuredWidth + " , mAreaFl.getMeasuredHeight = " + areaFrame!!.measuredHeight)

        // adjustPoint changes each Point object itself, so the regions later stored in
        // configRegions already hold scaled values.
        for (regionIndex in regionList.indices) {
            val pointList = regionList[regionIndex]
            for (pointIndex in pointList.indices) {
                adjustPoint(pointList[pointIndex])
            }
        }

        // An empty load leaves the fresh empty baseline, so the frame ends up with no areas.
        if (!regionList.isEmpty()) {
            configRegions!!.addAll(regionList.toMutableList())
        }

        for (k in configRegions!!) {
            areaFrame!!.addArea(k)
        }

        com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.VISIBLE, tipsLayout)
        com.mm.android.mobilecommon.utils.UIUtils.setEnabledEX(true, btnDiscard)
        // restoreRegions clears the frame and re-adds the baseline, so the areas finally shown are
        // exactly configRegions, with the toolbar visible.
        restoreRegions()
    }

    // Device coordinates range over 0..8191 and are scaled to the drawing area plus its margin
    private fun adjustPoint(point: Point) {
        val l = OsdLog
        l.debug("handlePoint", "point.x = " + point.x + ", point.y = " + point.y)
        // The point is scaled by the frame's area size. With areaWidth 800 and x 4096, 4096 / 8191
        // * 800 is about 400.05.
        val areaFlX = point.getX() / 8191.0f * areaFrame!!.areaWidth
        val areaFlY = point.getY() / 8191.0f * areaFrame!!.areaHeight
        l.debug("handlePoint", "areaFlX = " + areaFlX + ", areaFlY = " + areaFlY)
        // The margin is added and values beyond the area are capped at its edge. The 400.05 above
        // becomes 425.05 with a 25-pixel margin, and any x scaling past 800 becomes 825.
        val areaX = if (areaFlX > areaFrame!!.areaWidth) (areaFrame!!.areaWidth + motionMargin).toFloat() else (areaFlX + motionMargin)
        val areaY = if (areaFlY > areaFrame!!.areaHeight) (areaFrame!!.areaHeight + motionMargin).toFloat() else (areaFlY + motionMargin)
        // Both values go through getDoubleDigitFloat before being written back into the same
        // Point.
        val tx = com.mm.android.mobilecommon.utils.FileUtils.getDoubleDigitFloat(areaX)
        val ty = com.mm.android.mobilecommon.utils.FileUtils.getDoubleDigitFloat(areaY)
        l.debug("handlePoint", "x->$tx y->$ty")
        point.setX(tx)
        point.setY(ty)
    }

    private fun setSaveEnabled(enabled: Boolean) {
        com.mm.android.mobilecommon.utils.UIUtils.setEnabledEX(enabled, tvSave)
    }

    private fun onBackWithConfirm(): Boolean {
        // An enabled Save button is the unsaved-changes flag: every edit or reset enables it, and
        // a discard disables it.
        if (tvSave!!.isEnabled()) {
            showChooseDialog()
            return true
        }
        return false
    }

    private fun showDiscardDialog() {
        CommonAlertDialog.Builder(getActivity())
            .setMessage(Strings.public_no_save)
            .setCancelable(false)
            .setPositiveButton(Strings.public_confirm, { dialog, which -> onDiscardConfirm(dialog, which) })
            .setNegativeButton(Strings.public_cancel, { dialog, which -> dismissDiscardDialog(dialog, which) })
            .show()
    }

    private fun onDiscardConfirm(dialog: com.mm.android.mobilecommon.dialog.CommonAlertDialog, which: Int) {
        requireActivity().runOnUiThread({ discardAreaChanges() })
    }

    private fun discardAreaChanges() {
        areaFrame!!.removeAllAreas()
        // The stored areas are put back, and Save is disabled as nothing is left unsaved.
        restoreRegions()
        setSaveEnabled(false)
    }

    private fun dismissDiscardDialog(dialog: com.mm.android.mobilecommon.dialog.CommonAlertDialog, which: Int) {
        dialog.dismiss()
    }

    /**
     * Only the frame's visibility changes; its areas and the baseline stay as they are.
     */
    fun setAreaHidden(hide: Boolean) {
        com.mm.android.mobilecommon.utils.UIUtils.setVisibility(if (hide) View.GONE else View.VISIBLE, areaFrame)
    }

    /**
     * Hides the editing buttons and the area frame together, as the preview listener does when
     * playback is not in a good state.
     */
    fun hideAllControls() {
        com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.GONE, btnDiscard, btnAddArea, btnDeleteArea, tvSave)
        setAreaHidden(true)
    }

    override fun onTimeChanged(cmd: Int, arg1: Int, arg2: Int) {
        super.onTimeChanged(cmd, arg1, arg2)
        // Only arg2 picks the branch; codes not listed return without touching the UI.
        when (arg2) {
            1000 -> {
                // The first 1000 loads regions and returns early, so the area stays visible in
                // that case.
                if (!hasInitialPlayStarted) {
                    mPresenter!!.loadMotionRegions()
                    hasInitialPlayStarted = true
                }
                return
            }
            // These codes hide the toolbar, then fall through to hide the area frame below.
            1001, 1003 -> {
                com.mm.android.mobilecommon.utils.UIUtils.setVisibility(View.GONE, btnDiscard, btnAddArea, btnDeleteArea, tvSave)
            }
            // These codes pass cmd to the presenter's stop before the area is hidden.
            1004, 1005 -> {
                mPresenter!!.stop(cmd)
            }
            else -> return
        }
        setAreaHidden(true)
    }

    override fun onWindowIndexChanged(index: Int) {
        mCurSelectIndex = index
        showTipsTemporarily()
    }

    override fun releasePlayback() {
        mPresenter!!.pauseAll()
    }

    override fun onBackPressed(): Boolean {
        // When unsaved changes open the choose dialog the back press is consumed, and the
        // superclass handler is not called.
        return onBackWithConfirm() || super.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.activity_aimotion_area_settings, container, false)
    }

    override fun onClick(view: View) {
        // One gate for all clicks, including back, save and the preview, while the presenter has
        // operations disabled.
        if (!enable) return
        when (view.getId()) {
            // The top back icon applies the same unsaved-changes check as the hardware back key.
            Ids.iv_back -> if (tvSave!!.isEnabled()) showChooseDialog() else finishPage()
            Ids.tv_save -> mPresenter!!.saveMotionRegions()
            Ids.btnCancel -> showDiscardDialog()
            Ids.btnReset -> onResetClick()
            Ids.btn_add -> onAddAreaClick()
            Ids.btn_delete -> onDeleteAreaClick()
            Ids.common_top_bar -> showLeaveDialog()
            // The title layout toggles its own selected state, and nothing else here reads it.
            Ids.title_layout -> view.setSelected(!view.isSelected())
            // Tapping the preview shows the tips and toolbar again and restarts the five-second
            // hide timer.
            Ids.preview_view -> showTipsTemporarily()
        }
    }

    override fun onDestroy() {
        // The logout thread starts before super.onDestroy, and the reconnect listener is removed
        // so invoke is not called on a destroyed fragment.
        logoutDmssAsync()
        super.onDestroy()
        ReconnectDispatcher.removeListener(this)
        if (previewView != null) {
            // The preview is stopped before it is recycled, and the field is nulled so a second
            // destroy path skips it.
            previewView!!.stopPreview()
            previewView!!.recycle()
            previewView = null
        }
    }

    override fun initViewState() {
        // The arguments Bundle, including the "params" JSON, is also handed to the presenter.
        mPresenter!!.dispatchBundleData(getArguments())
    }
    override fun onResume() {
        super.onResume()
        pauseOrientationListener()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onWindowClicked(winId: Int, type: WindowOperationDispatcher.WinClickType) {
        super.onWindowClicked(winId, type)
        // Only the refresh click type restarts playback, always on window index 0.
        if (type == WindowOperationDispatcher.WinClickType.refresh) {
            mPresenter!!.play(0)
        }
    }

    override fun onWindowSelected(index: Int) {
        showTipsTemporarily()
        super.onWindowSelected(index)
    }

    override fun initSubViews(view: View) {
        // Binds a single one-by-one play window and sets the presenter's freeze mode on before
        // playback starts.
        mPresenter!!.bindWindow(1, 1, playWindow)
        mPresenter!!.setFreezeMode(true)
    }

    override fun onChannelTitleChanged(channel: Int, postInfo: String) {
    }

    override fun onSaveAvailable() {
        setSaveEnabled(true)
    }

    /**
     * Reconnect callback: it re-arms isInit and reloads regions immediately only if the preview
     * has already succeeded. Otherwise, the next SUCCEED from the preview listener loads them.
     */
    override fun invoke(p1: Long, p2: String?, p3: Int) {
        isInit = true
        if (OsdItemState.SUCCEED == itemState) {
            mPresenter!!.loadMotionRegions()
        }
    }
}
