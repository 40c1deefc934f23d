/*
 * Shows the door stations of one device in a pull-to-refresh list and lets the user preview, call,
 * talk to, configure or unlock them. bindEvent reads the device from the fragment arguments and
 * wires each row action to the presenter, the play provider or a router screen. initData and each
 * pull-down then ask the presenter for the station list. The presenter answers through
 * showVTOInfos, hideLoading, showVTOLocks, showDefenceResult and setTalkMode. The device, the
 * adapter and selectedIndex are the shared state: onMuteClick records the row it talks to, so that
 * setTalkMode later redraws that same row.
 */
package com.mm.android.chb.playmodule.preview.p_vth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.talberel.autonet.dhcorecommon.bean.GetResolutionResp
import com.mm.android.chb.playmodule.databinding.DeviceVthAreaFragmentBinding
import com.mm.android.chb.playmodule.dipatcher.WindowOperationDispatcher
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.preview.vth.VthAreaPresenter
import com.mm.android.chb.playmodule.preview.vth.VthDoorView
import com.mm.android.chb.playmodule.preview.vth.VthPreviewModelImpl
import com.mm.android.chb.playmodule.preview.vth.activity.VTHHomeActivity
import com.mm.android.chb.playmodule.preview.vth.adapter.DeviceVTHAreaAdapter
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.care.common.dmss.AppDefine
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
import com.ralrevel.viewbinding.DialogViewBindingProperty
import com.ralrevel.viewbinding.FragmentViewBindingProperty
import app.ids.DrawableRes2
import app.ids.IdRes2
import res.StringRes2
import app.ids.ViewIds
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DeviceVtoAreaFragment : BaseFragmentKt(), VthDoorView, OnRefreshListener {
    /**
     * Device read from the arguments in bindEvent. While it is null, loadVtoInfos returns at once
     * and the row actions that need it skip their presenter or navigation calls.
     */
    private var device: DeviceEntity? = null
    private var adapter: DeviceVTHAreaAdapter? = null
    /**
     * Row the current talk belongs to. It stays -1 until onMuteClick or setSelectedIndex sets it,
     * and setTalkMode indexes the adapter data with it.
     */
    private var selectedIndex = -1
    /**
     * Holds the last popup built by showVTOLocks, so the close icon and showDefenceResult can
     * dismiss it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Both icons are assigned only inside showVTOLocks from the popup layout, so updateUnlockIcons
     * and the click handlers can touch them only after a popup has been built.
     */
    lateinit var mUnlock1IV: ImageView
    lateinit var mUnlock2IV: ImageView
    /**
     * Picks the binding delegate by whether this instance is a DialogFragment. Both delegates bind
     * to requireView(), so binding may be read only while the fragment has a view.
     */
    private val binding by if ((this as Any) is DialogFragment) {
        DialogViewBindingProperty<DeviceVthAreaFragmentBinding> { fragment: Fragment -> DeviceVthAreaFragmentBinding.bind(fragment.requireView()) }
    } else {
        FragmentViewBindingProperty<DeviceVthAreaFragmentBinding> { fragment: Fragment -> DeviceVthAreaFragmentBinding.bind(fragment.requireView()) }
    }
    /**
     * Set by initView and read by bindEvent, so initView has to run first or this lateinit access
     * throws.
     */
    lateinit var mRv: RecyclerView
    lateinit var mPresenter: VthAreaPresenter<DeviceVtoAreaFragment, VthPreviewModelImpl>
    lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Shows a loading dialog, then asks the presenter to open every lock whose
     * accessControlChannel equals lockType. The dialog appears even when no lock matches or device
     * is null. For example, with locks on channels 0 and 1 and lockType 1, only the second lock is
     * opened.
     */
    private fun unlockDoor(unlockList: List<VTOLock>, lockType: Int) {
        showProgressDialog(StringRes2.loading, false)
        for (item in unlockList) {
            if (item.accessControlChannel == lockType) {
                device?.let {
                    mPresenter.openVthDoor(item.channelId, item.accessControlChannel, it)
                }
            }
        }
    }

    /**
     * A null device means nothing to load, so there is no presenter call and no callback.
     */
    private fun loadVtoInfos(device: DeviceEntity?) {
        if (device == null) {
            return
        }
        mPresenter.getAllVTOInfo(device)
    }

    /**
     * Resets both icons to disabled and non-clickable, then re-enables one icon per lock found:
     * channel 0 enables the first icon, channel 1 the second, and other channels change nothing.
     * For example, locks [1] leave the first icon greyed out and the second active.
     */
    private fun updateUnlockIcons(locks: List<VTOLock>) {
        // 更新按钮显示
        mUnlock1IV.isClickable = false
        mUnlock2IV.isClickable = false
        mUnlock1IV.setImageResource(DrawableRes2.unlock1Disabled)
        mUnlock2IV.setImageResource(DrawableRes2.unlock2Disabled)
        for (lock in locks) {
            when (lock.accessControlChannel) {
                0 -> {
                    mUnlock1IV.isClickable = true
                    mUnlock1IV.setImageResource(DrawableRes2.unlock1Enabled)
                }
                1 -> {
                    mUnlock2IV.isClickable = true
                    mUnlock2IV.setImageResource(DrawableRes2.unlock2Enabled)
                }
            }
        }
    }

    override fun onDeviceChanged(device: Device?, sn: Int) {
        TODO("Not yet implemented")
    }

    override fun onPlayStopped() {
        TODO("Not yet implemented")
    }

    override fun setSoundOn(s: Boolean) {
    }

    override fun onStreamError(playIndex: Int, code: Int, error: String?) {
    }

    override fun onSeekRequested(a: Int, b: Int) {
    }

    override fun onTalkStart() {
        TODO("Not yet implemented")
    }

    override fun updateWindowStatus(index: Int, value: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onRecordStart() {
        TODO("Not yet implemented")
    }

    override fun setPtzVisible(b: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onCellWindowReady(
        window: CellWindow?,
        a: Int,
        b: Int,
        code: String?,
        readOnly: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override fun onFileSelected(a: Int, b: Int, len: Int, path: String?) {
    }

    override fun setRecordingState(recording: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPlayerClosed() {
        TODO("Not yet implemented")
    }

    override fun setPreviewEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun showErrorMessage(msg: String?) {
    }

    override fun onWindowChanged(index: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Shows the empty placeholder only when the list is non-null and empty. A null list gives
     * isNull false, so the placeholder stays hidden while the adapter receives null. Also ends the
     * pull-down refresh animation.
     */
    override fun showVTOInfos(infos: MutableList<VTOInfo>?) {
        val isNull = infos?.isEmpty() == true
        binding.contentLayout.isVisible = isNull
        adapter?.refreshDatas(infos)
        mRefreshLayout.finishRefresh()
    }

    override fun onWindowResized(a: Int, b: Int) {
        TODO("Not yet implemented")
    }

    override fun onZoomChanged(enable: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * A null list returns before any popup is built, and null entries are dropped. Otherwise each
     * call inflates a new full-screen popup, binds its icons to unlockDoor for lock channels 0 and
     * 1, and dims the activity window while the popup shows.
     */
    override fun showVTOLocks(list: MutableList<VTOLock?>?) {
        val unlockList = list?.filterNotNull() ?: return
        val view = layoutInflater.inflate(ViewIds.unlockPopup, null)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Rebinding the lateinit icons here replaces those from any earlier popup, so later
        // updateUnlockIcons calls act on the newest popup.
        mUnlock1IV = view.findViewById(IdRes2.unlock1Icon)
        mUnlock1IV.setOnClickListener {
            unlockDoor(unlockList, 0)
        }
        mUnlock2IV = view.findViewById(IdRes2.unlock2Icon)
        mUnlock2IV.setOnClickListener {
            unlockDoor(unlockList, 1)
        }
        val backIcon = view.findViewById<ImageView>(IdRes2.closeIcon)
        backIcon.setOnClickListener {
            popupWindow!!.dismiss()
        }
        // Must run after both icons are found above, since it writes to the lateinit fields.
        updateUnlockIcons(unlockList)
        // Dims the window by setting its alpha to 0.2 and adding FLAG_DIM_BEHIND. The dismiss
        // listener below restores alpha 1.0 and clears the flag, whichever way the popup closes.
        val lp = requireActivity().window.attributes
        lp.alpha = 0.2f
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.attributes = lp
        popupWindow!!.showAsDropDown(requireActivity().window.decorView)
        popupWindow!!.setOnDismissListener {
            val lp = requireActivity().window.attributes
            lp.alpha = 1.0f
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            requireActivity().window.attributes = lp
        }
    }

    override fun onStreamSwitched(index: Int) {
        TODO("Not yet implemented")
    }

    override fun onScaleGesture(a: Int, b: MotionEvent?, c: MotionEvent?, d: Float, e: Float) {
        TODO("Not yet implemented")
    }

    /**
     * Lets the host choose the row that setTalkMode will update.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getAreaPresenter(): VthAreaPresenter<DeviceVtoAreaFragment, VthPreviewModelImpl> {
        return mPresenter
    }

    fun getDeviceEntity(): DeviceEntity? {
        return device
    }

    override fun setPtzEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun setTalkEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onWindowClicked(a: Int, b: WindowOperationDispatcher.WinClickType?) {
        TODO("Not yet implemented")
    }

    override fun onChannelTitleChanged(a: Int, b: String?) {
        TODO("Not yet implemented")
    }

    override fun onWindowOpened(a: Int, b: Int, len: Int, bundle: Bundle?) {
    }

    /** The list's loading dialog, as the fragment's own loads show it; hideLoading closes it. */
    override fun showLoading() {
        showProgressDialog(StringRes2.loading, false)
    }

    /**
     * Ends both the dialog and the pull-down. It then shows the placeholder only when the adapter
     * exists and holds zero rows; a null adapter makes the size null, not 0, so the placeholder
     * stays hidden.
     */
    override fun hideLoading() {
        hideProgressDialog()
        mRefreshLayout.finishRefresh()
        var isNull = false
        if (adapter?.datas?.size == 0) {
            isNull = true
        }
        binding.contentLayout.isVisible = isNull
    }

    /**
     * Turns the presenter's result code into a tip through UniBusinessErrorTip and shows it as a
     * toast.
     */
    override fun showDoorState(code: Int) {
        showToastInfo(UniBusinessErrorTip.getErrorTipInt(code))
    }

    override fun onPtzChanged(paramBoolean: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onLayoutChanged() {
        TODO("Not yet implemented")
    }

    /**
     * A pull-down reloads the list for the current device. With no device, loadVtoInfos returns
     * and the refresh animation is not ended here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadVtoInfos(device)
    }

    override fun onPlayStarted() {
        TODO("Not yet implemented")
    }

    /**
     * Reads the device from the arguments and builds the list adapter. The device must be set here
     * before initData, which loads only when the device is non-null.
     */
    override fun bindEvent() {
        device = arguments?.getSerializable(AppConstant.BUNDLE_KEY) as DeviceEntity?
        mRv.layoutManager = LinearLayoutManager(mContext)
        adapter = DeviceVTHAreaAdapter(ViewIds.vthAreaItem)
        mRv.adapter = adapter
        // Each callback receives the row position and its VTOInfo, and actions that need the
        // device skip their work when it is null.
        adapter!!.setActionListener(object : DeviceVTHAreaAdapter.OnItemActionListener {
            override fun onDetailClick(position: Int, vtoInfo: VTOInfo) {
                device?.let {
                    // Looks up the stored channel by device serial and the row's uniqueChannel, in
                    // the database for the user name returned for argument 3. A missing serial
                    // becomes an empty string and a missing channel becomes 0.
                    val channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device?.sn ?: "", vtoInfo?.uniqueChannel ?: 0)
                    // Preview starts only for a stored channel without the "NCMT" ability. A
                    // missing channel, or one with that ability, shows the unavailable toast
                    // instead.
                    if (channelEntity != null && !channelEntity.hasAbility("NCMT")) {
                        val bundle = Bundle()
                        bundle.putString("previewType", "cloud")
                        bundle.putString("deviceSN", it.sn)
                        bundle.putInt("vth_vto_channel_num", adapter!!.getData(position)!!.uniqueChannel)
                        playWithBundle(bundle, AppDefine.PlayType.door.ordinal)
                    } else {
                        Toast.makeText(context, getString(StringRes2.previewUnavailable), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Shows the loading dialog before the device check, then asks the presenter for the
            // row's channel info.
            override fun onCallClick(position: Int, vtoInfo: VTOInfo) {
                showProgressDialog(StringRes2.loading, false)
                device?.let {
                    mPresenter.getChannelInfo(vtoInfo?.uniqueChannel ?: 0, it)
                }
            }

            // Stops the activity presenter's talk first, then starts this presenter's talk to the
            // row and remembers its position for setTalkMode.
            override fun onMuteClick(position: Int, vtoInfo: VTOInfo) {
                // Drops taps that come too quickly after the previous one, so one double tap does
                // not start talk twice.
                if (UIUtils.isFastDoubleClick()) {
                    return
                }
                if (device != null) {
                    // The cast requires the host activity to be a VTHHomeActivity; any other host
                    // throws ClassCastException.
                    val activity = mActivity as VTHHomeActivity<*>
                    if (activity.presenter != null) {
                        activity.presenter.stopTalk()
                        // The first argument is the device id plus 1,000,000, so id 42 gives
                        // 1000042. The channel is read back from the adapter at position, falling
                        // back to 0.
                        mPresenter.startTalk(((device?.id ?: 0) + 1000_000), device?.sn ?: "", (adapter?.getData(position) as VTOInfo?)?.uniqueChannel ?: 0, false)
                        selectedIndex = position
                    }
                }
            }

            // Opens the device function screen through ARouter, passing the device converted by
            // toDevice, the row's channel and a flag saying the caller is the play page.
            override fun onHangUpClick(position: Int, vtoInfo: VTOInfo) {
                device?.let {
                    val postcard: Postcard = ARouter.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                        .withSerializable("device", it.toDevice())
                    postcard.withInt("channelNum", vtoInfo!!.uniqueChannel)
                        .withBoolean("is_from_play_page", true).navigation()
                }
            }
        })
    }

    override fun setSnapEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDateChanged(a: Int, b: Int, c: Int) {
    }

    override fun onResolutionLoaded(a: Int, b: GetResolutionResp.DataBean?) {
        TODO("Not yet implemented")
    }

    override fun onFullScreenChanged(fullScreen: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPlayFinished() {
        TODO("Not yet implemented")
    }

    override fun onRetry() {
        TODO("Not yet implemented")
    }

    override fun onGroupsLoaded(groups: MutableList<ChannelSelectGroup?>?) {
        TODO("Not yet implemented")
    }

    override fun getCurrentOnPlayTime(): Long {
        TODO("Not yet implemented")
    }

    override fun applySyncMode(mode: SyncPlayMode?) {
        TODO("Not yet implemented")
    }

    override fun setWindowIndex(index: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Initialises the presenter before loading, since loadVtoInfos calls into it. The first load
     * shows its own dialog, which hideLoading later closes.
     */
    override fun initData() {
        mPresenter.initialize()
        if (device != null) {
            showProgressDialog(StringRes2.loading, false)
            loadVtoInfos(device!!)
        }
    }

    /**
     * Creates the presenter with this fragment as its view; every other presenter call relies on
     * this lateinit having been set.
     */
    override fun initPresenter() {
        mPresenter = VthAreaPresenter(this)
    }

    /**
     * Finds the refresh layout and the list. Refresh is on and load-more is off, so only a
     * pull-down triggers onRefresh.
     */
    override fun initView(view: View?) {
        mRefreshLayout = view!!.findViewById(IdRes2.refreshLayout)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableAutoLoadMore(false)
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRv = view.findViewById(IdRes2.recyclerView)
    }

    override fun onSpeedChanged(speedVal: Int) {
        TODO("Not yet implemented")
    }

    override fun onLiveStart() {
        TODO("Not yet implemented")
    }

    override fun onTalkStopped() {
        TODO("Not yet implemented")
    }

    override fun onCellWindowTitle(window: CellWindow?, title: String?, isValid: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onTimeChanged(a: Int, b: Int, c: Int) {
    }

    override fun onStreamChanged(title: String?, isMain: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPlayEnded() {
        TODO("Not yet implemented")
    }

    override fun onWindowsUpdated(indices: MutableList<Int>?, time: String?) {
        TODO("Not yet implemented")
    }

    override fun onCellWindowModeChanged(a: Int, oldMode: CellWindowMode?, newMode: CellWindowMode?) {
        TODO("Not yet implemented")
    }
    /**
     * 初始化界面布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ViewIds.vthAreaFragment, container, false)
    }

    override fun onFileTime(a: Int, b: Long, c: Long) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserClick(a: Int, b: Float, c: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserMoveBegin(a: Int, b: Float, c: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserMoveEnd(a: Int, b: Float, c: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeWindowUserMoving(a: Int, b: Float, c: Float) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeZoomBegin(a: Int) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeZoomEnd(a: Int) {
        TODO("Not yet implemented")
    }

    override fun onFishEyeZooming(a: Int, b: Float) {
        TODO("Not yet implemented")
    }

    /**
     * After the base handling, an event whose code equals "mofify_channel_name_action" reloads the
     * list so renamed channels appear.
     */
    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        if ("mofify_channel_name_action" == event!!.code) {
            loadVtoInfos(device)
        }
    }

    override fun onMoveWindowBegin(a: Int) {
        TODO("Not yet implemented")
    }

    override fun onMovingWindow(a: Int, b: Float, c: Float) {
        TODO("Not yet implemented")
    }

    override fun onPageChange(a: Int, b: Int, c: Int) {
        TODO("Not yet implemented")
    }

    override fun onPlayTime(a: Int, b: Int, c: Long) {
        TODO("Not yet implemented")
    }

    override fun onPlayerTimeAndStamp(a: Int, b: Int, c: Long, d: Long) {
        TODO("Not yet implemented")
    }

    override fun onResolutionChanged(a: Int, b: Int, c: Int) {
        TODO("Not yet implemented")
    }

    override fun onSelectWinIndexChange(winIndex: Int, a: Int) {
        TODO("Not yet implemented")
    }

    override fun onSplitNumber(a: Int, b: Int, c: Int, d: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Stops this presenter's talk when the fragment stops, so a talk started by onMuteClick does
     * not keep running.
     */
    override fun onStop() {
        super.onStop()
        mPresenter.stopTalk()
    }

    override fun onTouch(index: Int, event: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun onWindowDBClick(winIndex: Int, a: Int): Boolean {
        return false
    }

    override fun onWindowSelected(index: Int) {
        TODO("Not yet implemented")
    }

    override fun onWindowVisibleChanged(index: Int, isVisible: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onRecordStopped() {
        TODO("Not yet implemented")
    }


    /**
     * Adds two display flags to the caller's bundle and hands it, with the play type, to the play
     * provider, which starts playback from mContext.
     */
    fun playWithBundle(bundle: Bundle, type: Int) {
        bundle.putBoolean("play_show_settings", true)
        bundle.putBoolean("play_show_none", false)
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, type, mContext)
    }

    override fun setFishEyeEnabled(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPlayParams(a: Int, b: Int, bundle: Bundle?) {
    }

    override fun setControlsVisible(a: Boolean, b: Boolean) {
    }

    override fun onStreamReset() {
        TODO("Not yet implemented")
    }

    override fun setStreamType(type: Int) {
        TODO("Not yet implemented")
    }

    override fun setPrivacyFailed(func: Int) {
    }

    override fun setSeekBarProgress(progress: Float) {
        TODO("Not yet implemented")
    }

    override fun onDragged(a: Int, b: Int) {
        TODO("Not yet implemented")
    }

    override fun showMessage(message: String?) {
        TODO("Not yet implemented")
    }

    override fun onSnapshotSaved(path: String?, flag: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onPlayPaused() {
        TODO("Not yet implemented")
    }

    /**
     * On success, shows a toast and closes the unlock popup if one exists. On failure it only
     * shows a toast, leaving the popup open for another try.
     */
    override fun showDefenceResult(success: Boolean, defenceText: String?) {
        if (success) {
            this@DeviceVtoAreaFragment.showToastInfo(StringRes2.operationSucceeded)
            popupWindow?.dismiss()
        } else {
            this@DeviceVtoAreaFragment.showToastInfo(StringRes2.operationFailed)
        }
    }

    override fun onSoundChanged(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun postOnUi(runnable: Runnable?) {
        TODO("Not yet implemented")
    }

    override fun setWindowEnabled(winIndex: Int, enable: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDeviceOffline() {
        TODO("Not yet implemented")
    }

    /** The area list shows no play window to focus (play.ui.PlayControlView). */
    override fun onWindowFocus(realPosition: Int) {
    }

    /** The area list shows no PTZ speed bar (play.ui.PlayControlView). */
    override fun setSpeedState(mTag: Int, viewHeight: Int) {
    }

    override fun onWindowChosen(wid: Int) {
        TODO("Not yet implemented")
    }

    override fun setAudioMuted(mute: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Marks the selected row as hung up only when talkMode and isHangingUp are both true, then
     * redraws that one row. selectedIndex must already point at an existing row, set by
     * onMuteClick or setSelectedIndex.
     */
    override fun setTalkMode(
        talkMode: Boolean,
        isHangingUp: Boolean,
        mode: PlayHelper.TalkMode?
    ) {
        val it = adapter!!.datas[selectedIndex] as VTOInfo
        it.hangUp = talkMode && isHangingUp
        adapter?.notifyItemChanged(selectedIndex)
    }
}
