/*
 * Drives the quick-OSD home screen. It binds a view binding, restores two layout toggles (single
 * column and show detail) through SPUtils, and feeds device preview items into an
 * AutoPlayRecyclerView. initView must run first, because it sets the context, binding and
 * recyclerView that every other method reads; onDestroyView and onDestroy later release the
 * adapter and the list. Tapping either toggle flips its flag, saves it, swaps the icon and
 * rebuilds the list in the new mode with the same items. Item taps go to the constructor
 * listeners, while error-item taps and exception-tip taps go to the exception callback.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.utils.SPUtils
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdPageQuickOsdHomeBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.OsdExceptionCallback
import app.json.OsdLog
import resources2.DrawableIds
import resources2.StringIds

class PageQuickOsdHome(
    private val batchConfigListener: (View) -> Unit,
    private val singleConfigListener: (DevicePreviewItemDTO) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Read-only outside this class: it is loaded from SPUtils in initView and flipped only by the
     * grid toggle; showDetail below follows the same pattern with the line toggle.
     */
    var singleColumn: Boolean = false
        private set
    private lateinit var context: Context
    private var _binding: OsdPageQuickOsdHomeBinding? = null
    /**
     * Throws if read before initView, or if initView was passed a null binding.
     */
    private val binding: OsdPageQuickOsdHomeBinding
        get() = _binding!!
    var showDetail: Boolean = false
        private set
    private lateinit var recyclerView: AutoPlayRecyclerView

    private var exceptionDeviceHandleCallback: OsdExceptionCallback? = null

    /**
     * Reads the current items before re-initialising and puts them back afterwards, so the list
     * keeps its content when the layout mode changes.
     */
    private fun changeLayoutType() {
        val tempList = recyclerView.getData()
        OsdLog.info(TAG, "changeLayoutType: +++. $showDetail")
        initRecyclerView()
        recyclerView.setData(tempList)
    }

    private fun initRecyclerView() {
        recyclerView.setLayoutMode(singleColumn, showDetail)

        // On an item tap, the item at that position is copied with channel set to the tapped
        // channel index, so the listing's own item stays unchanged; for example, position 2 with
        // channel 1 sends item 2 with channel = 1.
        recyclerView.initRecyclerView(0, lifecycleOwner,
            { position: Int, channelIndex: Int ->
                val deviceInfo = recyclerView.getData()[position].copy(channel = channelIndex)
                singleConfigListener(deviceInfo)
            },
            { position: Int ->
                OsdLog.info(TAG, "onErrorItemClick exceptionDeviceHandleCallback:$exceptionDeviceHandleCallback")
                // Sends the item unchanged; does nothing once onDestroyView has cleared the
                // callback.
                exceptionDeviceHandleCallback?.onItemSelected(recyclerView.getData()[position])
            }
        )

    }

    private fun updateGridIcon() {
        // The icon mirrors singleColumn, so it must be refreshed whenever the flag changes.
        binding.radioButtonGrid.setImageResource(if (singleColumn) {
            DrawableIds.single_column_checked
        } else {
            DrawableIds.single_column_unchecked
        })
    }
    private fun updateLineIcon() {
        binding.radioButtonLine.setImageResource(if (showDetail) {
            DrawableIds.show_detail_checked
        } else {
            DrawableIds.show_detail_unchecked
        })
    }

    /**
     * Fields are assigned first because the log line and every later step read them; a null
     * binding fails at the log line.
     */
    fun initView(
        binding: OsdPageQuickOsdHomeBinding?,
        context: Context,
        exceptionDeviceHandleCallback: OsdExceptionCallback
    ) {
        this.context = context
        this._binding = binding
        this.exceptionDeviceHandleCallback = exceptionDeviceHandleCallback
        OsdLog.info(TAG, "init: ${this.binding}")

        // 从sp获取是否是单列
        singleColumn = (SPUtils.get(
            COHUB_BUSINESS_LAN_CONFIG_TOOL_SINGLE_COLUMN, false) as Boolean
        )
        updateGridIcon()

        // 从sp获取是否显示详情
        showDetail = (SPUtils.get(
            COHUB_BUSINESS_LAN_CONFIG_TOOL_SHOW_DETAIL, false) as Boolean
        )
        updateLineIcon()

        this.binding.buttonConfigAll.setOnClickListener { v ->
            batchConfigListener(v)
        }
        this.binding.exceptionTip.setOnClickListener {
            this.exceptionDeviceHandleCallback?.onRetry()
        }

        // Must be assigned before the toggle listeners can fire and before initRecyclerView at the
        // end of this method.
        this.recyclerView = this.binding.recyclerView

        this.binding.radioButtonLine.setOnClickListener {

            showDetail = !showDetail
            updateLineIcon()
            // Saved on every tap, so the next initView restores the last choice.
            SPUtils.put(COHUB_BUSINESS_LAN_CONFIG_TOOL_SHOW_DETAIL, showDetail)

            OsdLog.info(TAG, "initView click: $singleColumn")
            changeLayoutType()
        }

        this.binding.radioButtonGrid.setOnClickListener {

            singleColumn = !singleColumn
            updateGridIcon()
            SPUtils.put(COHUB_BUSINESS_LAN_CONFIG_TOOL_SINGLE_COLUMN, singleColumn)

            OsdLog.info(TAG, "initView click: $singleColumn")
            changeLayoutType()
        }

        // Runs last, after recyclerView and both flags are set, so the first layout uses the
        // restored modes.
        initRecyclerView()
    }

    fun onDestroy() {
        OsdLog.info(TAG, "onDestroy: +++")
        recyclerView.destroy()
    }

    fun onDestroyView() {
        OsdLog.info(TAG, "onDestroyView: +++. osdBinding=${binding}")
        // Clearing the callback makes later error taps and retry taps no-ops.
        recyclerView.detachAdapter()
        exceptionDeviceHandleCallback = null
    }

    fun setVideoItems(videoItems: List<DevicePreviewItemDTO>) {
        // The exception tip and the config-all button are recomputed only here, not in
        // setVideoItemAt or addVideoItem.
        updateExceptionInfo(videoItems)
        recyclerView.setData(videoItems)
    }

    fun setVideoItemAt(position: Int, videoItem: DevicePreviewItemDTO) {
        recyclerView.updateData(position, videoItem)
    }

    fun addVideoItem(videoItem: DevicePreviewItemDTO) {
        recyclerView.addItem(videoItem)
    }

    fun updateExceptionInfo(videoItems: List<DevicePreviewItemDTO>) {
        // region 包含 loginHandle 异常数据处理
        val exceptionDeviceDtoList = mutableListOf<DevicePreviewItemDTO>()
        for (videoItem in videoItems) {
            val loginHandle = videoItem.loginHandle
            val loginErrorCode = videoItem.loginErrorCode
            val loginErrorMsg = videoItem.loginErrorMsg
            OsdLog.info(TAG, "initExceptionDeviceInfo: $loginHandle, $loginErrorCode, $loginErrorMsg")
            // The login handle, code and message are only logged; needsLogin alone decides whether
            // the item counts as an exception.
            if (videoItem.needsLogin) {
                exceptionDeviceDtoList.add(videoItem)
            }
        }
        val size = exceptionDeviceDtoList.size
        if (size > 0) {
            var hintText = context.getString(StringIds.exception_device_tip_single)
            // One flagged item shows the single-device text; three show the multiple-device text
            // with "{num}" replaced by "3".
            if (size > 1) {
                // 多设备时
                hintText = context.getString(StringIds.exception_device_tip_multiple) .replace("{num}", size.toString())
            }

            binding.exceptionTip.visibility = View.VISIBLE
            binding.exceptionTv.text = hintText
        } else {
            binding.exceptionTip.visibility = View.GONE
        }
        // endregion

        OsdLog.info(
            TAG, "handleExceptionDeviceInfo: clConfigAll.isEnabled="
                    + (size != videoItems.size)
        )

        // Enabled only if at least one item does not need login: 3 of 3 flagged gives disabled, 1
        // of 3 gives enabled, and an empty list (0 == 0) gives disabled.
        binding.buttonConfigAll.isEnabled = size != videoItems.size
    }

    companion object {
        private const val TAG = "PageQuickOsdHome"
        private const val COHUB_BUSINESS_LAN_CONFIG_TOOL_SINGLE_COLUMN = "is_single_column"
        private const val COHUB_BUSINESS_LAN_CONFIG_TOOL_SHOW_DETAIL = "is_show_detail"
    }

}
