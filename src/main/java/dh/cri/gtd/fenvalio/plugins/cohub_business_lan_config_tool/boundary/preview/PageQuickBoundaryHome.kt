/*
 * Drives the quick boundary home page: it takes a view binding, wires the next, previous and
 * exception-tip buttons to the constructor's listeners and an ExceptionCallback, and feeds device
 * preview items into a BoundaryAutoPlayRecyclerView. init must run before any other method, since
 * it sets the lateinit context and recyclerView and the binding that getBinding reads. An item
 * click passes a copy of the tapped DTO with the chosen channel to singleConfigListener, and an
 * error-item click passes the DTO to the exception callback. bindVideoItems also recounts devices
 * that need login to update the tip and the next-step button.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.utils.SPUtils
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.exception.ExceptionCallback
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto as DevicePreviewItemDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryPageQuickBoundaryHomeBinding
import resources2.StringIds

class PageQuickBoundaryHome(
    private val nextStepListener: (View) -> Unit,
    private val singleConfigListener: (DevicePreviewItemDTO) -> Unit,
    private val previousStepListener: (View) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val mBoundarySharedViewModel: BoundarySharedViewModel,
) {
    private lateinit var context: android.content.Context

    private var binding: BoundaryPageQuickBoundaryHomeBinding? = null
    /**
     * Throws NullPointerException when binding is null, including after init was given a null
     * binding.
     */
    private fun getBinding(): BoundaryPageQuickBoundaryHomeBinding = binding!!

    private lateinit var recyclerView: BoundaryAutoPlayRecyclerView

    private var exceptionCallback: ExceptionCallback? = null

    private var showDetail: Boolean = false
    internal var isSingleColumn: Boolean = true

    fun isShowDetail(): Boolean {
        return showDetail
    }

    fun isSingleColumn(): Boolean {
        return isSingleColumn
    }

    private fun initRecyclerView() {
        recyclerView.setLayoutMode(isSingleColumn, showDetail)
        // Both callbacks index recyclerView.data with the clicked position, so the data must still
        // hold that item when the click arrives.
        recyclerView.initRecyclerView(0, lifecycleOwner, { idx, channel ->
            val item = recyclerView.data[idx] as DevicePreviewItemDTO
            singleConfigListener.invoke(item.copy(channel = channel))
        }, {
            idx -> Log.i(TAG, "onErrorItemClick exceptionDeviceHandleCallback:${exceptionCallback}")
            exceptionCallback?.onDeviceSelected(recyclerView.data[idx] as DevicePreviewItemDTO)
        }, mBoundarySharedViewModel)
    }

    fun init(binding: BoundaryPageQuickBoundaryHomeBinding?, context: android.content.Context, exceptionDeviceHandleCallback: ExceptionCallback) {
        this.context = context
        this.binding = binding
        this.exceptionCallback = exceptionDeviceHandleCallback
        Log.i(TAG, "init: ${getBinding()}")
        // Layout flags are written and read back before initRecyclerView applies them, so they
        // must be set before the recycler is configured.
        SPUtils.put("boundary_is_single_column", true)
        SPUtils.put("boundary_is_show_detail", false)
        isSingleColumn = SPUtils.get("boundary_is_single_column", true) as Boolean
        showDetail = SPUtils.get("boundary_is_show_detail", false) as Boolean
        getBinding().buttonNextStep.setOnClickListener(this::onNextStepClick)
        getBinding().buttonPreviousStep.setOnClickListener(this::onPreviousStepClick)
        getBinding().exceptionTip.setOnClickListener(this::onExceptionTipClick)

        // Must be assigned before initRecyclerView, which reads the lateinit field.
        recyclerView = getBinding().recyclerView
        initRecyclerView()
    }

    private fun onNextStepClick(view: View) {
        nextStepListener.invoke(view)
    }

    private fun onExceptionTipClick(view: View) {
        exceptionCallback?.onCancel()
    }

    private fun onPreviousStepClick(view: View) {
        previousStepListener.invoke(view)
    }

    fun onDestroy() {
        Log.i(TAG, "onDestroy: +++")
        recyclerView.destroy()
    }

    fun onDestroyView() {
        Log.i(TAG, "onDestroyView: +++. binding=${getBinding()}")
        recyclerView.destroyView()
        // After this, tip and error-item clicks do nothing because the callback is read with ?.
        exceptionCallback = null
    }

    fun bindVideoItems(videoItems: List<DevicePreviewItemDTO>) {
        updateExceptionTip(videoItems)
        // The tip is recounted first, and the list is copied so later changes to the caller's list
        // do not alter the recycler's data.
        recyclerView.data = videoItems.toMutableList()
    }

    /**
     * Unlike bindVideoItems, the single-item update methods do not recount the exception tip or
     * the next-step button.
     */
    fun updateVideoItem(index: Int, videoItem: DevicePreviewItemDTO) {
        recyclerView.updateItem(index, videoItem)
    }

    fun refreshVideoItem(videoItem: DevicePreviewItemDTO) {
        recyclerView.updateItemBySn(videoItem)
    }

    /**
     * Only isLoginRequired decides the count; the login fields are just logged. Example: with 3
     * items and 1 needing login, the singular tip shows and next is enabled; with all 3 needing
     * login, the plural tip reads 3 and next is disabled. An empty list hides the tip and disables
     * next, since 0 equals 0.
     */
    fun updateExceptionTip(videoItems: List<DevicePreviewItemDTO>) {
        val binding = getBinding()
        val exceptionDeviceItems = ArrayList<DevicePreviewItemDTO>()
        for (deviceItem in videoItems) {
            val loginHandle = deviceItem.loginHandle
            val loginErrorCode = deviceItem.loginErrorCode
            val loginErrorMsg = deviceItem.loginErrorMsg
            Log.i(TAG, "initExceptionDeviceInfo: $loginHandle, $loginErrorCode, $loginErrorMsg")
            if (deviceItem.isLoginRequired) {
                exceptionDeviceItems.add(deviceItem)
            }
        }
        val exceptionDeviceCount = exceptionDeviceItems.size
        if (exceptionDeviceCount > 0) {
            val tip: String = if (exceptionDeviceCount == 1) {
                context.getString(StringIds.boundary_exception_device_tip)
            } else {
                // Case-sensitive replace, so only the exact "{num}" placeholder is filled.
                context.getString(StringIds.boundary_exception_devices_tip).replace("{num}", "${exceptionDeviceCount}", false)
            }
            binding.exceptionTip.visibility = View.VISIBLE
            binding.exceptionTv.text = tip
        } else {
            binding.exceptionTip.visibility = View.GONE
        }

        Log.i(TAG, "handleExceptionDeviceInfo: clConfigAll.isEnabled=${exceptionDeviceCount != videoItems.size}")
        getBinding().buttonNextStep.isEnabled = exceptionDeviceCount != videoItems.size
    }

    fun replaceVideoItem(index: Int, videoItem: DevicePreviewItemDTO) {
        recyclerView.updateItemAt(index, videoItem)
    }

    companion object {
        private const val TAG = "Boundary.PageQuickBoundaryHome"
    }
}
