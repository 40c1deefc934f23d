/*
 * Shows the devices that are in an error state as a full-screen page and lets the user act on each
 * one. The caller creates the page with newInstance, which sets the error-item click handler, then
 * passes the items and autoplay flags with setVideoItems; initPage reads these values once, when
 * the view is built. Device reports arriving through onDeviceUpdated are matched by MAC. An entry
 * is updated in place while it still needs a login and is dropped once it no longer does, and the
 * page pops itself when the list is empty. Tapping an entry sends it, by state, to the host
 * activity's IP or password page, or shows a toast.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.exception

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.utils.ToastUtil
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryFragmentExceptionDeviceBinding
import resources2.ColorRes2
import resources2.StringIds

/**
 * 边界设备异常页
 */
class BoundaryExceptionDeviceFragment : Fragment() {
    /**
     * This is the same list object the list view shows, and onDeviceUpdated removes entries from
     * it in place. Null means setVideoItems was never called, and device updates are then ignored.
     */
    private var deviceItems: MutableList<DevicePreviewItemDto>? = null
    /**
     * These flags are read only in setupRecyclerView, so changing them after the view exists does
     * not change the list's layout mode.
     */
    private var autoPlayEnabled: Boolean = false
    private var autoPlayLooping: Boolean = false
    /**
     * newInstance sets this. It must be set before onViewCreated, because setupRecyclerView reads
     * it and reading an unassigned lateinit throws.
     */
    lateinit var onErrorItemClick: (Int) -> Unit
    /**
     * This is set in onCreateView and never cleared here, which is why onDestroy can still reach
     * the list view through getBinding.
     */
    private var binding: BoundaryFragmentExceptionDeviceBinding? = null
    private var recyclerView: RecyclerView? = null

    /**
     * This throws if it is called before onCreateView has inflated the layout.
     */
    private fun getBinding(): BoundaryFragmentExceptionDeviceBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("Boundary.BoundaryExceptionDeviceFragment", "onCreate: +++")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BoundaryFragmentExceptionDeviceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy, after the view is destroyed; it still works because the binding
        // reference is kept.
        getBinding().boundaryRecyclerView.destroy()
        Log.i("Boundary.BoundaryExceptionDeviceFragment", "onDestroy: +++")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This puts back the dark status bar icons and the light status bar colour that
        // onViewCreated replaced with the full-screen style.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = resources.getColor(ColorRes2.lightStatusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is drawn under the status bar with the full-screen colour while this page's view
        // exists; onDestroyView undoes this.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        requireActivity().window.statusBarColor = resources.getColor(ColorRes2.fullscreenStatusBar)
        initPage()
    }

    private fun initPage() {
        Log.i("Boundary.BoundaryExceptionDeviceFragment", "initPage")
        getBinding().boundaryCancelTv.setOnClickListener { onCancelClick(it) }
        getBinding().boundaryExceptionDeviceLayout.setOnClickListener { onLayoutClick(it) }
        // Returning true consumes every touch on this layout, so those touches are neither turned
        // into clicks nor passed up to parent views.
        getBinding().boundaryExceptionDevLayout.setOnTouchListener { _, _ -> true }
        setupRecyclerView(autoPlayEnabled, autoPlayLooping)
    }

    /**
     * This only stores the values, so call it before the view is created. The list is kept by
     * reference, so removals made in onDeviceUpdated also change the caller's list.
     */
    fun setVideoItems(videoItems: MutableList<DevicePreviewItemDto>, autoPlayEnabled: Boolean, autoPlayLooping: Boolean) {
        this.deviceItems = videoItems
        this.autoPlayEnabled = autoPlayEnabled
        this.autoPlayLooping = autoPlayLooping
    }

    /**
     * 设备上报回调。
     * 比对 deviceMac，若设备恢复正常则从列表移除；列表为空则自动退出异常页。
     */
    fun onDeviceUpdated(device: BoundaryDeviceDto?) {
        device ?: return
        // If setVideoItems was never called, there is nothing to update.
        val items = deviceItems ?: return
        var itemToUpdate: DevicePreviewItemDto? = null
        var targetIndex = -1

        // A linear scan finds the first entry with the same MAC. If two entries share a MAC, only
        // the first is ever updated or removed.
        for (i in items.indices) {
            val item = items[i]
            if (item.deviceMac == device.deviceMac) {
                itemToUpdate = item
                targetIndex = i
                break
            }
        }
        // A report for a device that is not in the list is ignored.
        if (targetIndex < 0 || itemToUpdate == null) return

        // A blank or non-numeric handle becomes null before it is applied to the entry.
        val loginHandle: Long? = parseLoginHandle(device.loginHandle)
        itemToUpdate.updateFrom(loginHandle, device)

        // 登录恢复：从列表移除，重设 RecyclerView
        if (!itemToUpdate.isLoginRequired) {
            // For example, with three entries and the recovered device at index 1, the list
            // shrinks to two. The whole list is then handed back to the view rather than one item
            // being updated, because every index after the removed one shifts down by one.
            items.removeAt(targetIndex)
            getBinding().boundaryRecyclerView.data = items
            Log.i("Boundary.BoundaryExceptionDeviceFragment", "onDeviceUpdated: device recovered, removed from list. remaining=${items.size}")
            // The page closes itself once the last device has recovered.
            if (items.isEmpty()) parentFragmentManager.popBackStack()
            return
        }

        // 仍异常：保持在列表中，刷新该条目
        refreshItem(targetIndex, itemToUpdate)
        Log.i("Boundary.BoundaryExceptionDeviceFragment", "onDeviceUpdated: ---. index=$targetIndex, deviceName=${device.deviceName}, loginHandle=$loginHandle, errorCode=${itemToUpdate.loginErrorCode}")
    }

    private fun notifyIpError(item: DevicePreviewItemDto) {
        val activity = activity as? BoundaryMainActivity
        activity?.openModifyIpPage(item)
    }

    private fun notifyLoginError(item: DevicePreviewItemDto) {
        val activity = activity as? BoundaryMainActivity
        activity?.openInputPasswordPage(item)
    }

    /**
     * 解析 loginHandle：空 → null；非法 → null + 记录日志。
     */
    private fun parseLoginHandle(raw: String): Long? {
        // Examples: " 42 " parses to 42, "" gives null without logging, and "abc" gives null and
        // is logged.
        val s = raw.trim()
        if (s.isEmpty()) return null
        val v = s.toLongOrNull()
        if (v == null) {
            Log.i("Boundary.BoundaryExceptionDeviceFragment", "toLong: Failed to parse string to Long: $s")
        }
        return v
    }

    private fun refreshItem(index: Int, item: DevicePreviewItemDto) {
        getBinding().boundaryRecyclerView.updateItem(index, item)
    }

    private fun onCancelClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onLayoutClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun setupRecyclerView(autoPlayEnabled: Boolean, autoPlayLooping: Boolean) {
        recyclerView = getBinding().boundaryRecyclerView
        getBinding().boundaryRecyclerView.setLayoutMode(autoPlayEnabled, autoPlayLooping)
        // Item clicks look up deviceItems by position, so the view's data must stay the same list
        // object as deviceItems; the assignments here and in onDeviceUpdated keep it that way.
        getBinding().boundaryRecyclerView.initRecyclerView(
            adapterIndex = 1,
            lifecycleOwner = this,
            onItemClick = { index, _ ->
                val item = deviceItems!![index]
                handleErrorState(item)
            },
            onErrorItemClick = onErrorItemClick,
        )
        // If setVideoItems was never called, the list view gets no data here.
        deviceItems?.let { getBinding().boundaryRecyclerView.data = it }
    }

    private fun handleErrorState(item: DevicePreviewItemDto) {
        val state = item.itemState
        // An IP error opens the IP page, and a password error or device lock opens the password
        // page. Offline devices and any other state only show a toast.
        when (state) {
            BoundaryItemState.FAILED_IP_ERROR -> {
                notifyIpError(item)
            }

            BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR,
            BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> {
                notifyLoginError(item)
            }

            BoundaryItemState.DEVICE_OFFLINE -> {
                ToastUtil.show(requireContext(), getString(StringIds.deviceOfflineTip))
            }

            else -> {
                ToastUtil.show(requireContext(), getString(StringIds.deviceExceptionTip))
            }
        }
    }

    companion object {
        /**
         * This is the only place in this class that assigns onErrorItemClick, so a page built with
         * the bare constructor throws when its view is set up.
         */
        fun newInstance(onErrorItemClick: (Int) -> Unit): BoundaryExceptionDeviceFragment {
            val fragment = BoundaryExceptionDeviceFragment()
            fragment.onErrorItemClick = onErrorItemClick
            return fragment
        }
    }
}
