/*
 * Runs the home page of the boundary one-key configuration flow. It binds the page views, wires
 * the previous, next and exception-tip buttons to caller lambdas and a VideoListener, and fills an
 * auto-play recycler of device preview items. init must run first, because binding, context and
 * recyclerView are only set there. showVideoItems works out the exception banner and whether next
 * step is enabled before handing the list to the recycler. The recycler reports item events by
 * index, and these are mapped back to DTOs and sent to singleConfigListener or exceptionCallback.
 */
package app.boundary

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.mm.android.mobilecommon.utils.SPUtils
import videoplayer.VideoListener
import res.StringRes2
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto as DevicePreviewItemDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview.BoundaryAutoPlayRecyclerView
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryPageQuickBoundaryHomeBinding

/**
 * 边界一键配置-首页管理类
 */
class QuickBoundaryPage(
    private val nextStepListener: (View) -> Unit,
    private val singleConfigListener: (DevicePreviewItemDTO) -> Unit,
    private val previousStepListener: (View) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val mBoundarySharedViewModel: BoundarySharedViewModel
) {
    /**
     * The binding getter throws if _binding is null, so every member that uses it needs init to
     * have been called with a non-null binding.
     */
    private var _binding: BoundaryPageQuickBoundaryHomeBinding? = null
    private val binding: BoundaryPageQuickBoundaryHomeBinding
        get() = _binding!!
    /**
     * This is assigned in setupRecyclerView, so the list and lifecycle methods throw if they are
     * called before init.
     */
    private lateinit var recyclerView: BoundaryAutoPlayRecyclerView
    private var exceptionCallback: VideoListener? = null
    private lateinit var context: Context

    var showDetail = false
        private set
    var singleColumn = true
        private set

    fun init(
        pageBinding: BoundaryPageQuickBoundaryHomeBinding?,
        context: Context,
        exceptionDeviceHandleCallback: VideoListener
    ) {
        this.context = context
        _binding = pageBinding
        exceptionCallback = exceptionDeviceHandleCallback

        Log.i("Boundary.PageQuickBoundaryHome", "init: $binding")

        // The preferences are written just before they are read back, so after init singleColumn
        // is always true and showDetail is always false, whatever was stored before.
        SPUtils.put("boundary_is_single_column", true)
        SPUtils.put("boundary_is_show_detail", false)
        
        singleColumn = SPUtils.get("boundary_is_single_column", true) as Boolean
        showDetail = SPUtils.get("boundary_is_show_detail", false) as Boolean

        setupUI()
        // setupRecyclerView must come after the flag reads, because applyLayout uses them.
        setupRecyclerView()
    }

    private fun setupUI() {
        // 处理点击事件
        binding.buttonNextStep.setOnClickListener { v: View ->
            onNextStepClick(v)
        }

        binding.buttonPreviousStep.setOnClickListener { v: View ->
            onPreviousStepClick(v)
        }

        binding.exceptionTip.setOnClickListener { v: View ->
            onExceptionTipClick(v)
        }
    }

    private fun setupRecyclerView() {
        recyclerView = binding.recyclerView
        recyclerView.applyLayout(singleColumn, showDetail)
        // The two lambdas send item config changes and error taps back to this class by list
        // index. The other arguments are passed through unchanged.
        recyclerView.initRecyclerView(0, lifecycleOwner, { index, newLoginInfo ->
            onItemConfigChanged(index, newLoginInfo)
        }, { index ->
            onItemErrorClick(index)
        }, mBoundarySharedViewModel)
    }

    private fun onNextStepClick(v: View) {
        nextStepListener(v)
    }

    private fun onPreviousStepClick(v: View) {
        previousStepListener(v)
    }
    
    private fun onExceptionTipClick(v: View) {
        // Nothing happens when no callback is set, as after onDestroyView.
        exceptionCallback?.let { callback ->
            callback.onClose()
        }
    }
    
    /**
     * 列表项状态改变回调
     * @param position item在列表中的position
     */
    private fun onItemConfigChanged(position: Int, newLoginInfo: Int) {
        // The item is looked up in the recycler's current data and copied with only
        // loginSuccessNum replaced, so the stored item stays as it was. For example, index 2 with
        // newLoginInfo 3 sends a copy of data[2] whose loginSuccessNum is 3.
        val videoItem = recyclerView.data[position] as DevicePreviewItemDTO
        val newItem = videoItem.copy(
            loginSuccessNum = newLoginInfo
        )
        singleConfigListener.invoke(newItem)
    }
    
    private fun onItemErrorClick(index: Int) {
        Log.i("Boundary.PageQuickBoundaryHome", "onErrorItemClick exceptionDeviceHandleCallback:$exceptionCallback")
        // The cast relies on the recycler data holding DevicePreviewItemDTO items, as set by
        // showVideoItems.
        exceptionCallback?.onVideoSelected(recyclerView.data[index] as DevicePreviewItemDTO)
    }

    fun onDestroy() {
        Log.i("Boundary.PageQuickBoundaryHome", "onDestroy: +++")
        recyclerView.onDestroy()
    }

    fun onDestroyView() {
        Log.i("Boundary.PageQuickBoundaryHome", "onDestroyView: +++. binding=$binding")
        recyclerView.onDestroyView()
        // Clearing the callback turns later tip taps and item error clicks into no-ops.
        // recyclerView is kept, so onDestroy can still reach it afterwards.
        exceptionCallback = null
    }

    /**
     * 显示视频列表
     * @param videoItems 视频列表
     */
    fun showVideoItems(videoItems: MutableList<DevicePreviewItemDTO>) {
        // The banner and next-step state are computed from the same list just before it becomes
        // the recycler's data.
        handleExceptionDeviceInfo(videoItems)
        recyclerView.data = videoItems
    }
    
    fun updateItem(position: Int, videoItem: DevicePreviewItemDTO) {
        recyclerView.updateItem(position, videoItem)
    }
    
    fun updateItem(videoItem: DevicePreviewItemDTO) {
        recyclerView.updateItemByDeviceSn(videoItem)
    }

    /**
     * 处理异常设备信息
     */
    fun handleExceptionDeviceInfo(videoItems: List<DevicePreviewItemDTO>) {
        //遍历视频列表，筛选出需要登录的数据
        val currentBinding = binding
        // The filter also logs each item's login handle, error code and message. It keeps only the
        // items whose needsLogin is true.
        val errorDeviceList = videoItems.filter { item ->
            Log.i(
                "Boundary.PageQuickBoundaryHome",
                "initExceptionDeviceInfo: " +
                    "${item.loginHandle}, ${item.loginErrorCode}, ${item.loginErrorMsg}"
            )
            item.needsLogin
        }
        
        val errorDeviceCount = errorDeviceList.size
        if (errorDeviceCount > 0) {
            // One failing device gets the singular tip. More than one get the plural template with
            // {num} replaced by the count, so 3 devices show the plural text with 3.
            val template = if (errorDeviceCount == 1) {
                context.getString(StringRes2.singleExceptionDeviceTip)
            } else {
                context.getString(StringRes2.multipleExceptionDeviceTip)
                    .replace("{num}", errorDeviceCount.toString())
            }

            currentBinding.exceptionTip.visibility = View.VISIBLE
            currentBinding.exceptionTv.text = template
        } else {
            currentBinding.exceptionTip.visibility = View.GONE
        }

        Log.i(
            "Boundary.PageQuickBoundaryHome",
            "handleExceptionDeviceInfo: clConfigAll.isEnabled=" +
                (errorDeviceCount != videoItems.size)
        )
        // Next step stays enabled unless every device needs login: 2 of 5 leaves it enabled, and 5
        // of 5 disables it. An empty list gives 0 equal to 0, so the button is disabled.
        currentBinding.buttonNextStep.isEnabled = (errorDeviceCount != videoItems.size)
    }
    
    fun refreshItem(position: Int, videoItem: DevicePreviewItemDTO) {
        // Unlike updateItem, this goes through the recycler's payload update for the given
        // position.
        recyclerView.updateItemWithPayload(position, videoItem)
    }
}
