/*
 * Lets the user view and edit privacy-masking rectangles for one device channel over a live play
 * window, in forced landscape. ChooseAreaFrameLayout holds the drawn areas, while areaNames and
 * areaListAdapter mirror them as a numbered list whose indices match the chooser's. refreshPage
 * first renders a cached response and then fetches regions from the device; applyRegionResponse
 * rebuilds both the areas and the list and caches the response. Save, delete and reset all go
 * through uploadRegions, which on success reloads from the device. hasChanges together with
 * areaChooser.isMoved decides whether back asks for confirmation and whether a play-status change
 * may reload regions.
 */
package com.ralrevel.play.ui.video.occlusion

import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter4.BaseQuickAdapter
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionParam
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionResp
import com.entity.RegionInfoBean
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.fendarel.RouterProviders
import com.ralrevel.cache.DeviceCacheBusinessType
import com.ralrevel.cache.DeviceCacheHelper
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.LayoutActivityVideoOcclusionBinding
import com.ralrevel.play.ui.fragment.MultiWindowPTZFragment
import com.ralrevel.play.ui.video.occlusion.view.ChooseAreaFrameLayout
import com.ralrevel.widget.dialog.CommonDialog2
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.projson.SmbCommonApiFacade
import app.router.bridge.getProjectConfig
import logger2.TraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/play/video/occlusion")
class VideoOcclusionActivity :
    BaseActivity<LayoutActivityVideoOcclusionBinding>(LayoutActivityVideoOcclusionBinding::inflate),
    ChooseAreaFrameLayout.OnSelectedListener,
    MultiWindowPTZFragment.PTZActionListener {

    private val TAG = "VideoOcclusionActivity"

    internal val viewModel by viewModels<VideoOcclusionViewModel>()

    companion object {
        // Intent extra keys that initDataSMB reads deviceId and channelId from; uploadRegions
        // force-unwraps both values.
        private const val KEY_DEVICE = "video_occlusion_device_id"
        private const val KEY_CHANNEL = "video_occlusion_channel_id"
    }

    private fun restoreDefaultOrientation() {
        // A failure to read the project orientation is only logged, so finish and onPause still go
        // ahead. Calling this from both places sets the same value twice.
        try {
            // 恢复到项目配置的默认屏幕方向
            requestedOrientation = getProjectConfig().getScreenOrientation()
        } catch (e: Exception) {
            TraceLogger.debug(TAG, "restoreDefaultScreenOrientation failed: ${e.message}")
        }
    }

    override fun finish() {
        // 结束前恢复默认屏幕方向
        restoreDefaultOrientation()
        super.finish()
    }

    private var deviceId: String? = null
    private var channelId: String? = null

    private lateinit var areaListAdapter: AreaListAdapter

    /**
     * updateButtons compares against the literal 4 rather than this field.
     */
    private val maxAreaCount = 4  // 最大遮蔽区域数量
    /**
     * -1 means no selection; the delete button only toasts while it is negative.
     */
    private var selectedIndex = -1  // 当前选中的遮蔽区域索引
    /**
     * Labels "1", "2", … with one entry per area, kept in the chooser's index order.
     */
    private val areaNames = arrayListOf<String>()  // 区域名称列表
    /**
     * Called by the chooser when the user taps an area on the video, so the list highlight follows
     * it; notifyDataSetChanged redraws every row.
     */
    override fun onSelected(index: Int) {
        selectedIndex = index
        areaListAdapter.setSelectedPosition(index)
        areaListAdapter.notifyDataSetChanged()
        TraceLogger.info(TAG, "onAreaSelect areaIndex:$index")
    }

    override fun onDirectionSelected(direction:Int?) {
    }

    override fun onClose() {
        // Closing the PTZ panel defers to the view model, which acts only if something is
        // selected.
        viewModel.operatePtzIfSelected()
    }

    internal var ptzFragment: MultiWindowPTZFragment? = null  // 多通道云台控制面板

    override fun initDataSMB() {
        deviceId = intent?.getStringExtra(KEY_DEVICE)
        channelId = intent?.getStringExtra(KEY_CHANNEL)
        // Key is deviceId, "$", channelId; for example "D1" and "3" give "D1$3". A null deviceId
        // becomes an empty prefix, while a null channelId is written as the text "null" by the
        // template.
        val channelKey = StringBuilder(deviceId ?: "").append("$").append("${channelId}").toString()

        // The adapter must exist before refreshPage runs, because applyRegionResponse and
        // clearAreas use it.
        areaListAdapter = AreaListAdapter()
        actViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        actViewBinding.recyclerView.adapter = areaListAdapter
        // 设置列表项点击事件
        areaListAdapter.setOnItemClickListener { adapter, view, position ->
            onAreaItemClick(adapter, view, position)
        }
        // The view model is set up with the channel key before the play window is bound, and
        // before refreshPage, which needs viewModel.getSelectedEntity once its fetch finishes.
        viewModel.init3(this, channelKey)

        // 绑定播放窗口到ViewModel
        viewModel.setupPlayWindow(this, actViewBinding.playWindow)

        // The first load shows no spinner; a cached response, if present, is drawn at once.
        refreshPage(false)
    }

    override fun onBackPressed() {
        // Leaves directly only when there are no unsaved edits and no area has been dragged.
        // Otherwise a confirmation dialog appears, and its positive button finishes the page on
        // the UI thread.
        if (!hasChanges && !actViewBinding.areaChooser.isMoved()) {
            finish()
        } else {
            CommonDialog2.Builder2(this)
                .setMessageRes(R.string.smb_quit_page_setting_hit)
                .setCancelable(false)
                .setPositiveButton(R.string.smb_confirm) { dialog, which ->
                    runOnUiThread { finish() }
                }
                .setNegativeButton(R.string.smb_cancel) { dialog, which ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Marks the play page visible; onDestroy sets it back to false.
        RouterProviders.getPlay().playPageVisibleAction(true)
        // 播放关闭事件
        lifecycleScope.launch{
            viewModel.getTipFlagFlow().collect {
                // A close request ends the page.
                if (it.first) {
                    finish()
                }
            }
        }

        // 播放状态消息
        lifecycleScope.launch{
            viewModel.loadingFlow.collect {
                // Mirrors the view model's loading flag on the page's loading indicator.
                if (it) showLoading() else hideLoading()
            }
        }
        //播放错误信息
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.getPlayStatusFlow().collect {
                // Any play status change recomputes button state. Regions are re-read only when
                // there are no unsaved edits.
                if (hasChanges || actViewBinding.areaChooser.isMoved()) {
                    // Unsaved edits are kept, so only the device entity is reloaded and the
                    // buttons are recomputed from it.
                    initDeviceEntity()
                    viewModel.getSelectedEntity()?.let { updateButtons(it) }
                } else {
                    refreshPage()
                }
            }
        }

        //订阅设备状态
        lifecycleScope.launch {
            // Values are collected and ignored here.
            viewModel.getDeviceStatusFlow().collect {
            }
        }
        //云台面板显示/关闭
        lifecycleScope.launch {
            viewModel.getPtzStateFlow().collect(PtzFragmentToggleCollector(this@VideoOcclusionActivity))
        }
        //是否支持云台控制
        lifecycleScope.launch {
            viewModel.getPtzFlagFlow().collect(OcclusionIconCollector(this@VideoOcclusionActivity))
        }
        //异常弹窗
        lifecycleScope.launch {
            viewModel.getTipFlow().collect(ErrorToastCollector(this@VideoOcclusionActivity))
        }
    }

    /**
     * 是否存在未保存的区域变更；onBackPressed 会结合 [ChooseAreaFrameLayout.isMoved] 判断是否弹窗确认
     */
    private var hasChanges = false

    override fun initViewSMB() {
        // 隐藏系统栏
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init()
        // 固定横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Taps on areas in the video come back through onSelected.
        actViewBinding.areaChooser.setSelectedListener(this)

        // 返回/标题栏
        actViewBinding.topImage.clickWithTrigger(block = {
            onBackPressed()
        })

        // 保存：将当前可显示区域坐标下发设备
        actViewBinding.fourthButton.clickWithTrigger(block = {
            lifecycleScope.launch {
                setOcclusionRegion()
            }
        })

        // 新增遮蔽区域
        actViewBinding.firstButton.clickWithTrigger(block = {
            if (actViewBinding.areaChooser.getShowingViewSize() >= maxAreaCount) {
                toast(getString(R.string.smb_occlusion_area_count_limit))
                actViewBinding.firstButton.isEnabled = false
            } else {
                hasChanges = true
                actViewBinding.thirdButton.isEnabled = true
                actViewBinding.secondButton.isEnabled = true
                actViewBinding.fourthButton.isEnabled = true
                addArea()
                // Areas added here pass true; areas rebuilt from the device in applyRegionResponse
                // pass false.
                actViewBinding.areaChooser.addAreaWithDefaultParams(actViewBinding.areaChooser.getNewPointList(), true)
            }
        })

        // 删除单个遮蔽区域
        actViewBinding.thirdButton.clickWithTrigger(block = {
            if (selectedIndex < 0) {
                toast(R.string.smb_occlusion_select_hit)
            } else {
                val choseView = actViewBinding.areaChooser.getArea(selectedIndex)
                // An area where isCanEdit holds is removed only locally, and hasChanges is
                // recomputed from whether any such area remains. Any other area needs confirmation
                // and is then removed on the device through deleteOcclusionRegion.
                if (choseView.isCanEdit()) {
                    actViewBinding.areaChooser.removeArea(selectedIndex)
                    removeArea(selectedIndex)
                    hasChanges = actViewBinding.areaChooser.hasSelectedArea()
                    actViewBinding.fourthButton.isEnabled = actViewBinding.areaChooser.hasSelectedArea()
                    actViewBinding.firstButton.isEnabled = true
                } else {
                    CommonDialog2.Builder2(this)
                        .setMessage(getString(R.string.smb_remove_hit))
                        .setCancelable(false)
                        .setPositiveButton(R.string.smb_ok) { dialog, which ->
                            lifecycleScope.launch {
                                deleteOcclusionRegion()
                            }
                        }
                        .setNegativeButton(R.string.smb_cancel) { dialog, which ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        })

        // 重置全部遮蔽区域
        actViewBinding.secondButton.clickWithTrigger(block = {
            val hasUnselectedArea = actViewBinding.areaChooser.hasUnselectedArea()
            if (!hasUnselectedArea) { // 当前没有已保存的
                hasChanges = true
                actViewBinding.firstButton.isEnabled = true
                actViewBinding.fourthButton.isEnabled = true
                actViewBinding.thirdButton.isEnabled = false
                actViewBinding.secondButton.isEnabled = false
                clearAreas()
            } else {// 去清空
                CommonDialog2.Builder2(this)
                    .setMessage(getString(R.string.smb_reset_hit))
                    .setCancelable(false)
                    .setPositiveButton(R.string.smb_ok) { dialog, which ->
                        lifecycleScope.launch {
                            resetOcclusionRegion()
                        }
                    }
                    .setNegativeButton(R.string.smb_cancel) { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
            }
        })

        // 云台按钮：本地设备或通道支持云台时显示
        val entity = viewModel.getSelectedEntity()
        if (entity != null) {
            // The PTZ button is shown only when the entity is already known at this point;
            // otherwise its visibility is left as laid out.
            actViewBinding.bottomImage.visibility = if (isPtzSupported(entity)) View.VISIBLE else View.GONE
        }
        actViewBinding.bottomImage.clickWithTrigger(block = {
            viewModel.operatePTZ()
        })
    }

    private fun isPtzSupported(entity: DevicePlayEntity): Boolean {
        // Local devices always count as PTZ-capable; other devices depend on the current channel's
        // ability flags.
        return if (entity.isLocalDev) true else AbilityUtils.hasPtz(entity.currentChannel.channelAbility)
    }
    override fun setupImmersionBar() {
        ImmersionBar.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        RouterProviders.getPlay().playPageVisibleAction(false)
    }

    override fun onPause() {
        // 正在结束时恢复默认屏幕方向
        if (isFinishing) restoreDefaultOrientation()
        super.onPause()
        viewModel.stopCurrentWindow()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun clearAreas() {
        // Clears both the labels and the chooser's areas and drops the selection. The same list
        // object is resubmitted, and notifyDataSetChanged forces the redraw.
        areaNames.clear()
        actViewBinding.areaChooser.clearAreas()
        selectedIndex = -1
        areaListAdapter.setSelectedPosition(-1)
        areaListAdapter.submitList(areaNames)
        areaListAdapter.notifyDataSetChanged()
    }

    private fun removeArea(index: Int) {
        // Out-of-range indices are ignored, so a second removal of the same slot does nothing.
        if (areaNames.size == 0 || index >= areaNames.size) {
            return
        }
        areaNames.removeAt(index)
        // Renumbers from 1 so that labels stay contiguous; for example, removing index 0 from
        // ["1","2","3"] leaves ["2","3"], which becomes ["1","2"]. The chooser is reindexed to
        // match.
        for (i in 0 until areaNames.size) {
            areaNames[i] = (i + 1).toString() // 从1开始重新编号
        }
        selectedIndex = -1
        actViewBinding.areaChooser.reindexAreas()
        areaListAdapter.submitList(areaNames)
        areaListAdapter.setSelectedPosition(selectedIndex)
        areaListAdapter.notifyDataSetChanged()
    }

    private fun resetAreaState() {
        // Runs after a successful save or reset. It disables all four buttons, clears the moved
        // flag and the local areas, and waits for the device fetch to rebuild the areas and
        // buttons.
        hasChanges = false
        actViewBinding.thirdButton.isEnabled = false
        actViewBinding.secondButton.isEnabled = false
        actViewBinding.firstButton.isEnabled = false
        actViewBinding.fourthButton.isEnabled = false
        actViewBinding.areaChooser.setMoved(false)
        clearAreas();
    }

    private fun addArea() {
        // The next label is size plus one: with two labels, "3" is added. Add stays enabled only
        // while fewer than maxAreaCount remain.
        val newIndex = areaNames.size + 1
        areaNames.add(newIndex.toString())
        // 刷新列表
        areaListAdapter.submitList(areaNames)
        areaListAdapter.notifyDataSetChanged()
        actViewBinding.firstButton.isEnabled = areaNames.size < maxAreaCount
    }

    /**
     * 列表项点击：切换选中态，并让 [ChooseAreaFrameLayout] 同步显示对应区域边框。
     */
    private fun onAreaItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // List positions index the chooser's areas directly, so one index selects both.
        selectedIndex = position
        areaListAdapter.setSelectedPosition(selectedIndex)
        actViewBinding.areaChooser.selectArea(selectedIndex)
        areaListAdapter.notifyDataSetChanged()
    }

    /**
     * 先用缓存回显遮蔽区域，再从设备拉取最新数据并刷新按钮状态。
     * @param showLoading 是否展示 loading（默认 true）
     */
     fun refreshPage(showLoading: Boolean = true) {
        if (showLoading) {
            showLoading()
        }
        // 先读缓存快速渲染，再并发拉取最新数据覆盖
        val cacheJson = DeviceCacheHelper.getString(
            deviceId, channelId, false, DeviceCacheBusinessType.GET_DETECTION_REGION.name
        )
        // An empty or unparsable cache gives null and is skipped. Only a successful parse is drawn
        // early and hides the loading indicator.
        val cachedResp = if (cacheJson.isNotEmpty()) {
            runCatching { GsonUtils.fromJsonType<GetOcclusionRegionResp>(
                cacheJson, object : TypeToken<GetOcclusionRegionResp>() {}.type,
            ) }.getOrNull()
        } else null
        if (cachedResp != null) {
            applyRegionResponse(cachedResp)
            hideLoading()
        }
        lifecycleScope.launch {
            // The fetch is awaited right away, so it runs in sequence. Button state is then
            // recomputed on Main, which requires the view model's selected entity to be loaded by
            // then.
            val fetchNetTask = async { getOcclusionRegion() }
            fetchNetTask.await()
            withContext(Dispatchers.Main) {
                initDeviceEntity()
                updateButtons(viewModel.getSelectedEntity()!!)
            }
        }
    }

    /**
     * 从设备拉取遮蔽区域并回填
     */
    private suspend fun getOcclusionRegion() {
        launchCatchFlow({
            val param = GetOcclusionRegionParam()
            // Asks the device for privacy-masking regions of this device and channel; each emitted
            // response goes through applyRegionResponse.
            param.type = "privacyMasking"
            param.deviceId = deviceId
            param.channelId = channelId
            SmbCommonApiFacade.getOcclusionRegion(param)
        }) { }.collect {
            applyRegionResponse(it)
        }
    }

    /**
     * 将遮蔽区域响应回填到 UI 与列表
     */
    private fun applyRegionResponse(resp: GetOcclusionRegionResp?) {
        // A null response means the regions could not be read, so the page shows a toast and
        // closes.
        if (resp == null) {
            toast(getString(R.string.smb_get_occlusion_region_failed_text))
            finish()
            return
        }
        // 缓存最新响应（失败不影响主流程）
        runCatching { GsonUtils.toJson3(resp) }.getOrNull()?.let {
            DeviceCacheHelper.putString(deviceId, channelId, false, DeviceCacheBusinessType.GET_DETECTION_REGION.name, it)
        }
        val result = resp.data
        TraceLogger.info(TAG, "getOcclusionRegion:${GsonUtils.toJson3(result)}")
        if (result != null && result.regionInfo != null) {
            // Replaces earlier areas, such as those drawn from the cache, instead of adding to
            // them.
            areaNames.clear() // 覆盖旧数据回显
            actViewBinding.areaChooser.clearAreas()
            result.regionInfo.forEachIndexed { index, regionInfoBean ->
                val points = regionInfoBean.region
                // Only two-point regions are shown. encodeBlend is read at the same index as
                // regionInfo, and a pair whose coordinates are all zero or below counts as an
                // empty slot.
                if (points != null && points.isNotEmpty() && points.size == 2) {
                    val encodeBlend = result.encodeBlend[index]
                    if (encodeBlend && (points[0].x > 0 || points[0].y > 0 || points[1].x > 0 || points[1].y > 0)) {
                        addArea()
                        var left: RegionInfoBean.RegionBean
                        var right: RegionInfoBean.RegionBean
                        when {
                            // Corners are ordered by x only; for example, (300,200) and (100,50)
                            // give left=(100,50) and right=(300,200).
                            points[0].x < points[1].x -> {
                                left = points[0]; right = points[1];
                            }
                            else -> {
                                left = points[1]; right = points[0];
                            }
                        }
                        //由对角两点补全为四个顶点
                        val pointList = arrayListOf<RegionInfoBean.RegionBean>().apply {
                            add(left)
                            add(RegionInfoBean.RegionBean(left.x, right.y))
                            add(right)
                            add(RegionInfoBean.RegionBean(right.x, left.y))
                        }
                        actViewBinding.areaChooser.addAreaWithDefaultParams(
                            actViewBinding.areaChooser.toPointList(pointList),
                            false
                        )
                    }
                }
            }
        }
        actViewBinding.thirdButton.isEnabled = areaNames.isNotEmpty()
        actViewBinding.secondButton.isEnabled = areaNames.isNotEmpty()
        // Freshly loaded regions have nothing unsaved, so save stays off until an edit is made.
        actViewBinding.fourthButton.isEnabled = false
        actViewBinding.firstButton.isEnabled = areaNames.size < maxAreaCount
    }

    private fun updateButtons(entity: DevicePlayEntity) {
        // Editing is allowed only while the view model reports the device online and not private,
        // and the stream is playing.
        val isEnable = viewModel.isOnlineAndNotPrivate() && entity.isPlay
        // 播放时显示可编辑边框；停止/断开时隐藏，按钮同步置灰
        actViewBinding.areaChooser.setShowingViewVisibility(
            if (isEnable) View.VISIBLE else View.GONE,
        )
        if (isEnable) {
            actViewBinding.thirdButton.isEnabled = areaNames.isNotEmpty()
            actViewBinding.secondButton.isEnabled = areaNames.isNotEmpty()
            actViewBinding.fourthButton.isEnabled = hasChanges
            actViewBinding.firstButton.isEnabled = areaNames.size < 4
        } else {
            // These ids are the same four buttons reached through the binding elsewhere; all are
            // disabled while editing is not allowed.
            val arr = listOf(R.id.first_button, R.id.second_button, R.id.third_button, R.id.fourth_button)
            arr.forEach {
                findViewById<View>(it).isEnabled = false
            }
        }
    }

    private fun initDeviceEntity() {
        viewModel.loadDeviceEntity()
    }

    /** Save: uploads every area shown, then reloads them from the device. */
    private suspend fun setOcclusionRegion() {
        val regions = arrayListOf<List<RegionInfoBean.RegionBean>>()
        // Each configured area's point list becomes one entry of the upload, in chooser order.
        actViewBinding.areaChooser.configPointList.forEach { regions.add(it.regions) }
        uploadRegions(regions) {
            refreshPage()
            resetAreaState()
        }
    }

    /** Delete: uploads the areas other than the selected one, so the device drops it. */
    private suspend fun deleteOcclusionRegion() {
        val configs = actViewBinding.areaChooser.configPointList
        // selectedIndex must still name the area that was confirmed in the dialog. On success, the
        // same index is removed from the chooser and from the labels.
        configs.removeAt(selectedIndex)
        val regions = arrayListOf<List<RegionInfoBean.RegionBean>>()
        configs.forEach { regions.add(it.regions) }
        uploadRegions(regions) {
            refreshPage()
            actViewBinding.areaChooser.removeArea(selectedIndex)
            removeArea(selectedIndex)
            hasChanges = actViewBinding.areaChooser.hasSelectedArea()
            actViewBinding.thirdButton.isEnabled = actViewBinding.areaChooser.hasSelectedArea()
            actViewBinding.firstButton.isEnabled = true
        }
    }

    /** Reset: every slot goes back to the empty region on the device. */
    private suspend fun resetOcclusionRegion() {
        uploadRegions(null) {
            refreshPage()
            resetAreaState()
        }
    }

    private suspend fun uploadRegions(regions: ArrayList<List<RegionInfoBean.RegionBean>>?, onDone: () -> Unit) {
        // The loading indicator is shown for the duration of the call. On error, a toast shows the
        // error message, or a generic save error when the message is empty. On success, onDone
        // runs first and then the success toast.
        launchCatchFlow({
            viewModel.setOcclusionRegion(deviceId!!, channelId!!, regions)
        }, { showLoading() }, { hideLoading() }, {
            toast(if (it.message.isNullOrEmpty()) getString(R.string.smb_save_error) else it.message!!)
        }).collect {
            onDone()
            toast(getString(R.string.smb_set_success))
        }
    }

}
