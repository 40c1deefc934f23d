/*
 * Shows a refreshable list of VTO entries for one device and turns row taps into presenter calls,
 * navigation or door playback. The device comes from the fragment arguments in bindEvent, initData
 * asks VthAreaPresenter for all VTO info, and the presenter reports back through onVtoInfoLoaded,
 * onUnlockListLoaded, onUnlockResult, setTalkMode, onConnectionLost and onErrorCode. Each row
 * offers four actions: fetch channel info, open another screen through an ARouter path, start talk
 * on that channel, or start cloud door playback. An unlock popup built from a VTOLock list dims
 * the activity window while it is shown and sends open-door requests for lock 0 or 1. The row
 * index saved when talk starts is the one setTalkMode later updates.
 */
package com.mm.android.chb.playmodule.preview.vth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp
import com.mm.android.chb.playmodule.R
import com.mm.android.chb.playmodule.databinding.DeviceVthAreaFragmentBinding
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.preview.vth.VthAreaPresenter
import com.mm.android.chb.playmodule.preview.vth.VthLockCallback
import com.mm.android.chb.playmodule.preview.vth.VthPreviewStub
import com.mm.android.chb.playmodule.preview.vth.activity.VTHHomeActivity
import com.mm.android.chb.playmodule.preview.p_vth.adapter.DeviceVTHAreaAdapter
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.dmss.AppDefine
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.entity.device.VTOLock
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.mvp.BaseFragmentKt
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.play.bean.ChannelSelectGroup
import sd.d

/**
 * Acts as the presenter's view through the interfaces it implements, and registers itself as the
 * listener on the refresh layout in initView.
 */
class DeviceVtoAreaFragment : BaseFragmentKt(), VthLockCallback, d {

    /**
     * Assigned only in initPresenter, so every method that touches the presenter needs
     * initPresenter to have run first.
     */
    lateinit var mPresenter: VthAreaPresenter<DeviceVtoAreaFragment, VthPreviewStub>
    /**
     * Written only in bindEvent from the BUNDLE_KEY argument; it stays null if that argument is
     * missing, and then every row action and reload is skipped.
     */
    var device: DeviceEntity? = null
        private set
    /**
     * Recreated on each onUnlockListLoaded, so it always refers to the most recently shown unlock
     * popup.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Both unlock views are lateinit and assigned only when the popup is inflated, so
     * updateUnlockButtons must not run before onUnlockListLoaded has set them.
     */
    lateinit var mUnlock1IV: ImageView
    lateinit var mUnlock2IV: ImageView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mRv: RecyclerView
    private var adapter: DeviceVTHAreaAdapter? = null
    /**
     * Row whose talk state setTalkMode updates; it stays -1 until onThirdClick starts talk on a
     * row.
     */
    private var selectedIndex = -1

    override fun initPresenter() {
        mPresenter = VthAreaPresenter(this)
    }

    fun getAreaPresenter(): VthAreaPresenter<DeviceVtoAreaFragment, VthPreviewStub> {
        return mPresenter
    }

    fun setSelectedPosition(position: Int) {
        selectedIndex = position
    }

    /**
     * Sets pull-to-refresh on and load-more off, so the only gesture the layout reports is a
     * refresh.
     */
    override fun initView(view: View) {
        mRefreshLayout = view.findViewById(R.id.refresh_vth)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableAutoLoadMore(false)
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setOnRefreshListener(this)

        mRv = view.findViewById(R.id.rv_vto)
    }

    /**
     * Bound from requireView(), so binding is only usable once onCreateView has returned the root
     * view.
     */
    private val binding: DeviceVthAreaFragmentBinding by ie.b_2<DeviceVtoAreaFragment, DeviceVthAreaFragmentBinding> { fragment ->
        DeviceVthAreaFragmentBinding.bind(fragment.requireView())
    }

    /**
     * device is assigned only in bindEvent, so the loading dialog and the first fetch happen here
     * only if bindEvent already ran and the argument held a device.
     */
    override fun initData() {
        mPresenter.initDispatchers()
        if (device != null) {
            showProgressDialog(R.string.mobile_common_loading, false)
            bindDevice(device!!)
        }
    }

    /**
     * Shared by initData, sf and onMessageEvent; a null device is ignored, otherwise the presenter
     * reloads every VTO entry for it.
     */
    private fun bindDevice(device: DeviceEntity?) {
        if (device == null) {
            return
        }
        mPresenter.getAllVTOInfo(device)
    }

    override fun bindEvent() {
        // The cast gives null when the key is absent, which leaves the fragment with an empty list
        // and no row actions.
        device = arguments?.getSerializable(AppConstant.BUNDLE_KEY) as DeviceEntity?

        val layoutManager = LinearLayoutManager(mContext)
        mRv.layoutManager = layoutManager
        // The adapter is created once here and kept in a field, so later loads swap its data
        // instead of replacing the adapter.
        adapter = DeviceVTHAreaAdapter(R.layout.item_play_vth_area4)
        mRv.adapter = adapter
        adapter!!.setVthAreaClickListener(object : DeviceVTHAreaAdapter.VthAreaClickListener {
            override fun onFirstClick(position: Int, data: VTOInfo?) {
                // The loading dialog is shown before the presenter call, and it is shown even when
                // device is null and no request is made.
                showProgressDialog(R.string.mobile_common_loading, false)
                device?.let {
                    // A row with no data falls back to channel 0.
                    mPresenter.getChannelInfo(data?.uniqueChannel ?: 0, it)
                }
            }

            override fun onSecondClick(position: Int, data: VTOInfo?) {
                device?.let {
                    // Passes the device converted with toDevice, the row's uniqueChannel and a
                    // flag telling the target that it was opened from the play page.
                    ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                        .withSerializable("device", it.toDevice())
                        .withInt("channelNum", data!!.uniqueChannel)
                        .withBoolean("is_from_play_page", true).navigation()
                }
            }

            override fun onThirdClick(position: Int, data: VTOInfo?) {
                // The fast double click guard drops repeated taps so that only one talk start is
                // sent per quick burst.
                if (!UIUtils.isFastDoubleClick()) {
                    if (device != null && (mActivity as VTHHomeActivity<*>).presenter != null) {
                        (mActivity as VTHHomeActivity<*>).presenter.stopTalk()
                        // The first argument is the device id plus 1000000, for example id 7 gives
                        // 1000007, and a null id gives 1000000; the channel is read from the
                        // adapter at position, not from the data argument.
                        mPresenter.startTalk(
                            (device?.id ?: 0) + 1000000,
                            device?.SN ?: "",
                            (adapter?.getData(position) as VTOInfo?)?.uniqueChannel ?: 0,
                            false
                        )
                        // Stored so that setTalkMode can later flag this same row.
                        setSelectedPosition(position)
                    }
                }
            }

            override fun onFourthClick(position: Int, data: VTOInfo?) {
                device?.let {
                    // Looks up the stored channel by device SN and the row's channel number, with
                    // a missing SN or channel falling back to an empty string or 0.
                    val entity = ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(it.SN ?: "", data?.uniqueChannel ?: 0)
                    // When no stored channel is found, or it reports the NCMT ability, a toast is
                    // shown and playback is not started.
                    if (entity == null || entity.hasAbility("NCMT")) {
                        Toast.makeText(this@DeviceVtoAreaFragment.context, this@DeviceVtoAreaFragment.getString(R.string.cloud_video_not_support_doorbell), Toast.LENGTH_SHORT).show()
                        return@let
                    }
                    // The bundle keys used here are the ones the play provider reads to open a
                    // cloud preview for this SN and channel.
                    val bundle = Bundle()
                    bundle.putString("previewType", "cloud")
                    bundle.putString("deviceSN", it.SN)
                    bundle.putInt("vth_vto_channel_num", (adapter!!.getData(position)!! as VTOInfo).uniqueChannel)
                    // The door entry of AppDefine.PlayType is passed as its ordinal, so the int
                    // sent depends on the order of that enum.
                    startDoorPlay(bundle, AppDefine.PlayType.door.ordinal)
                }
            }
        })
    }

    /**
     * Adds the settings and no-content flags to the caller's bundle and then hands it to the play
     * provider, so a caller's own values for these two keys are overwritten.
     */
    fun startDoorPlay(bundle: Bundle, type: Int) {
        bundle.putBoolean("play_show_settings", true)
        bundle.putBoolean("play_show_none", false)
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, type, mContext)
    }

    /**
     * Reloads the VTO list for the current device, and does nothing when there is no device.
     */
    override fun sf(refreshLayout: pd.i) {
        device?.let {
            bindDevice(it)
        }
    }

    /**
     * Any non-null list reaches the adapter, and finishing the refresh here ends the
     * pull-to-refresh animation that sf started.
     */
    override fun onVtoInfoLoaded(data: List<VTOInfo>?) {
        // The empty view shows only for a non-null empty list; a null list hides it, for example
        // null gives GONE and an empty list gives VISIBLE.
        binding.emptyView.visibility = if (data != null && data.size == 0) View.VISIBLE else View.GONE
        adapter?.refreshDatas(data)
        mRefreshLayout.finishRefresh()
    }

    /**
     * Each call inflates a new popup and rebinds both unlock views, so listeners from an earlier
     * popup keep the list they were given.
     */
    override fun onUnlockListLoaded(list: List<VTOLock>) {
        val v = layoutInflater.inflate(R.layout.vth_lock_layout, null)
        // The popup matches the parent in both directions, so it covers the window it is shown
        // over.
        popupWindow = PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        mUnlock1IV = v.findViewById(R.id.iv_lock_0)
        mUnlock1IV.setOnClickListener {
            // 解锁对讲1口
            unlockByChannel(list, 0)
        }
        mUnlock2IV = v.findViewById(R.id.iv_lock_1)
        mUnlock2IV.setOnClickListener {
            // 解锁对讲2口
            unlockByChannel(list, 1)
        }
        val closeIV: ImageView = v.findViewById(R.id.vth_lock_back)
        closeIV.setOnClickListener {
            popupWindow!!.dismiss()
        }
        // Run after both unlock views have been found above, since it writes to both.
        updateUnlockButtons(list)
        val activity = requireActivity()
        val lp: WindowManager.LayoutParams = activity.window.attributes
        // Alpha 0.2 on the activity window together with FLAG_DIM_BEHIND dims the content behind
        // the popup; the dismiss listener below undoes both.
        lp.alpha = 0.2f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
        popupWindow!!.showAsDropDown(activity.window.decorView)
        // Restores alpha 1 and clears the dim flag on every dismiss, whether it comes from the
        // close button or from a successful unlock.
        popupWindow!!.setOnDismissListener {
                val activity = requireActivity()
                val lp = activity.window.attributes
                lp.alpha = 1f
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = lp
            }
    }

    /**
     * Starts with both buttons disabled and showing their unavailable image, then enables only
     * those whose accessControlChannel appears in the list; for example, channels [1, 3] enable
     * the second button only, and 3 is ignored.
     */
    private fun updateUnlockButtons(unlockList: List<VTOLock>) {
        mUnlock1IV.isClickable = false
        mUnlock2IV.isClickable = false
        mUnlock1IV.setImageResource(R.drawable.vth_unlock_0_na)
        mUnlock2IV.setImageResource(R.drawable.vth_unlock_1_na)
        for (vtoLock in unlockList) {
            if (vtoLock.accessControlChannel == 0) {
                mUnlock1IV.isClickable = true
                mUnlock1IV.setImageResource(R.drawable.vth_unlock_0_selector)
            } else if (vtoLock.accessControlChannel == 1) {
                mUnlock2IV.isClickable = true
                mUnlock2IV.setImageResource(R.drawable.vth_unlock_1_selector)
            }
        }
    }

    /**
     * Sends one open-door request for every list entry whose accessControlChannel equals lockId,
     * so duplicate entries send more than one request.
     */
    private fun unlockByChannel(list: List<VTOLock>, lockId: Int) {
        showProgressDialog(R.string.mobile_common_loading, false)
        for (vtoLock in list) {
            if (vtoLock.accessControlChannel == lockId) {
                device?.let { mPresenter.openVthDoor(vtoLock.channelId, vtoLock.accessControlChannel, it) }
            }
        }
    }

    /**
     * Only a success closes the popup; after a failure it stays open so the user can try again.
     */
    override fun onUnlockResult(success: Boolean, msg: String?) {
        if (success) {
            showToastInfo(R.string.device_setting_device_unlock_success)
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
        } else {
            showToastInfo(R.string.device_setting_device_unlock_fail)
        }
    }

    /**
     * Ends the loading dialog and refresh animation, then sets the empty view from the adapter's
     * current data, so entries loaded earlier stay visible.
     */
    override fun onConnectionLost() {
        hideProgressDialog()
        mRefreshLayout.finishRefresh()
        // The empty view shows only when the adapter holds a non-null empty list.
        binding.emptyView.visibility = if (adapter?.getDatas() != null && adapter?.getDatas()!!.size == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Turns the numeric error code into a message resource and shows it as a toast.
     */
    override fun onErrorCode(code: Int) {
        showToastInfo(UniBusinessErrorTip.getErrorTipInt(code))
    }

    /**
     * The base class handles the event first; the list is reloaded only for a channel-name change,
     * so renamed channels show their new names.
     */
    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        if ("mofify_channel_name_action" == event!!.code) {
            bindDevice(device)
        }
    }

    /**
     * Marks the row saved by onThirdClick as hung up only when both isOpen and isTalking2 are
     * true, then redraws that single row.
     */
    override fun setTalkMode(isOpen: Boolean, isTalking2: Boolean, mode: PlayHelper.TalkMode?) {
        (adapter!!.getDatas()[selectedIndex] as VTOInfo).isHangUp = isOpen && isTalking2
        adapter?.notifyItemChanged(selectedIndex)
    }

    override fun hidePlayBar() {
        TODO("Not yet implemented")
    }

    override fun onPlayFailed(winIndex: Int, errorCode: Int, errorInfo: String?) {
    }

    override fun onWindowError(winIndex: Int, errorCode: Int) {
    }

    override fun onCaptureDone(cellWindow: CellWindow?, width: Int, height: Int, path: String?, isVideo: Boolean) {
        TODO("Not yet implemented")
    }

    override fun clearPlay() {
        TODO("Not yet implemented")
    }

    override fun setOrientation(deviceId: Int, isPort: Boolean) {
        TODO("Not yet implemented")
    }

    override fun refreshPlay() {
        TODO("Not yet implemented")
    }

    override fun onSubWindowFailed(winIndex: Int, subWinIndex: Int, errorCode: Int, errorInfo: String?) {
    }

    override fun showControlBar(isShow: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onCaptureResult(isSuccess: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDeviceSnChanged(sn: String?) {
    }

    override fun hideControls() {
        TODO("Not yet implemented")
    }

    override fun setOfflineState(isOffline: Boolean) {
        TODO("Not yet implemented")
    }

    override fun updateSirenCountTime(sirenCountTime: Int) {
        TODO("Not yet implemented")
    }

    override fun onWindowClick(winIndex: Int, type: WindowOperationDispatcher.WinClickType?) {
        TODO("Not yet implemented")
    }

    override fun setPtzEnabled(enable: Boolean) {
        TODO("Not yet implemented")
    }

    override fun setStreamType(winIndex: Int, streamType: Int) {
        TODO("Not yet implemented")
    }

    override fun showPtzPanel(isShow: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPlayError(errorCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onWindowScroll(
        winIndex: Int,
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) {
        TODO("Not yet implemented")
    }

    override fun showCloseButton(isShowClose: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPtzPosition(winIndex: Int, posInfo: String?) {
        TODO("Not yet implemented")
    }

    override fun onWindowInfo(
        winIndex: Int,
        subWinIndex: Int,
        errorCode: Int,
        extras: Bundle?
    ) {
    }

    override fun setRecordState(isRecording: Boolean) {
        TODO("Not yet implemented")
    }

    override fun resetView() {
        TODO("Not yet implemented")
    }

    override fun setResolution(winIndex: Int, resolutionBean: GetResolutionResp.DataBean?) {
        TODO("Not yet implemented")
    }

    override fun showPlayLoading() {
        TODO("Not yet implemented")
    }

    override fun showToolbar(show: Boolean) {
        TODO("Not yet implemented")
    }

    override fun setPlayMode(playMode: SyncPlayMode?) {
        TODO("Not yet implemented")
    }

    override fun onChannelResult(winIndex: Int, result: Int, channelId: Int) {
    }

    override fun pausePlay() {
        TODO("Not yet implemented")
    }

    override fun setFishEyeMode(isFisheye: Boolean) {
        TODO("Not yet implemented")
    }

    override fun invalidateWindow() {
        TODO("Not yet implemented")
    }

    override fun onFileSaved(cellWindow: CellWindow?, path: String?, isVideo: Boolean) {
        TODO("Not yet implemented")
    }

    override fun getCurrentOnPlayTime(): Long {
        TODO("Not yet implemented")
    }

    override fun setChannelGroups(groups: List<ChannelSelectGroup>?) {
        TODO("Not yet implemented")
    }

    override fun onChannelChanged(channelId: Int) {
        TODO("Not yet implemented")
    }

    override fun refreshWindow(winIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onRecovered() {
        TODO("Not yet implemented")
    }

    override fun resumePlay() {
        TODO("Not yet implemented")
    }

    override fun onErrorOccurred(winIndex: Int, subWinIndex: Int, errorCode: Int) {
    }

    override fun setPrivacyState(
        requestSuccess: Boolean,
        isPrivacyOpen: Boolean
    ) {
    }

    override fun onLightModeResult(lightMode: String?, isSuccess: Boolean) {
        TODO("Not yet implemented")
    }

    override fun stopPlay() {
        TODO("Not yet implemented")
    }

    override fun onWindowIdsChanged(
        channels: List<Int>?,
        type: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun onCellWindowModeChanged(
        winIndex: Int,
        oldMode: CellWindowMode?,
        newMode: CellWindowMode?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * The layout is inflated without attaching it to container, and the binding property later
     * binds to this same view through requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.device_vth_area_fragment, container, false)
    }

    override fun onFileTime(winIndex: Int, startTime: Long, endTime: Long) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserClick(winIndex: Int, x: Float, y: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserMoveBegin(winIndex: Int, x: Float, y: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserMoveEnd(winIndex: Int, x: Float, y: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserMoving(winIndex: Int, x: Float, y: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeZoomBegin(winIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeZoomEnd(winIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeZooming(winIndex: Int, range: Float) {
        TODO("Not yet implemented")
    }

    override fun onMoveWindowBegin(winIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onMovingWindow(winIndex: Int, x: Float, y: Float) {
        TODO("Not yet implemented")
    }

    override fun onPageChange(
        newPage: Int,
        prePage: Int,
        type: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun onPlayTime(
        winIndex: Int,
        subIndex: Int,
        time: Long
    ) {
        TODO("Not yet implemented")
    }

    override fun onPlayerTimeAndStamp(
        winIndex: Int,
        curIndex: Int,
        time: Long,
        timeStamp: Long
    ) {
        TODO("Not yet implemented")
    }

    override fun onResolutionChanged(
        winIndex: Int,
        width: Int,
        height: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun onSelectWinIndexChange(newWinIndex: Int, oldWinIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onSplitNumber(
        nCurCellNumber: Int,
        nCurPage: Int,
        nPreCellNumber: Int,
        nPrePage: Int
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Stops this fragment's talk session whenever the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        mPresenter.stopTalk()
    }

    override fun onTouch(winIndex: Int, event: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun onWindowDBClick(winIndex: Int, linkType: Int): Boolean {
        return false
    }

    override fun onWindowSelected(winIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun onWindowVisibleChanged(winIndex: Int, visible: Boolean) {
        TODO("Not yet implemented")
    }

    override fun restartPlay() {
        TODO("Not yet implemented")
    }

    override fun showPlayProgress(show: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onWindowExtra(winIndex: Int, errorCode: Int, extras: Bundle?) {
    }

    override fun resetWindows() {
        TODO("Not yet implemented")
    }

    override fun setSplitMode(type: Int) {
        TODO("Not yet implemented")
    }

    override fun setPrivacyFailed(type: Int) {
    }

    override fun setSeekBarProgress(progress: Float) {
        TODO("Not yet implemented")
    }

    override fun onWindowSwitch(winIndex: Int, linkType: Int) {
        TODO("Not yet implemented")
    }

    override fun setVolume(
        type: Int,
        isSoundOpen: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun setTitle(title: String?) {
        TODO("Not yet implemented")
    }

    override fun showModeTip(mode: String?, show: Boolean) {
        TODO("Not yet implemented")
    }

    override fun updatePlayControls() {
        TODO("Not yet implemented")
    }

    override fun closeAllWindows() {
        TODO("Not yet implemented")
    }

    override fun setPlayed(isPlayed: Boolean) {
        TODO("Not yet implemented")
    }

    override fun postTask(runnable: Runnable?) {
        TODO("Not yet implemented")
    }

    override fun onDeviceWindowBound(
        device: Device?,
        channelNum: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun onSetResult(success: Boolean) {
    }

    override fun onStreamTypeChanged(streamType: Int) {
        TODO("Not yet implemented")
    }

    override fun setTalkState(state: Boolean) {
        TODO("Not yet implemented")
    }
}
