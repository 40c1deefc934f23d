/*
 * Shows one device's boundary configuration page inside the pager. It picks its device by index
 * from the shared view model's normal device list, or waits for the raw device list, expands it
 * into per-channel items, stores them back and then binds. A device that needs login gets a
 * dimmed, disabled page whose single preview surface routes taps to a password page, an IP page or
 * a preview retry. A healthy device gets a PageQuickBoundaryConfigOfSingle whose preview this
 * fragment starts and stops from onResume and onPause. The pageBound and deviceOffline flags gate
 * those calls, and rebindDevice swaps an error page for a live one.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BoundaryMainActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryPageQuickBoundaryConfigBinding

/**
 * 单台设备的边界配置 Fragment。
 *
 * 持有一个 [PageQuickBoundaryConfigOfSingle] 实例，负责：
 * 1. 绑定布局并初始化单台设备页面。
 * 2. 生命周期管理：onResume → startPreview、onPause → stopPreview。
 * 3. reload-on-return：页面恢复时重新加载数据。
 * 4. 离线设备处理。
 *
 * 由 BoundaryConfigPagerAdapter 创建实例，并传入 device_index 作为参数。
 */
class BoundaryConfigItemFragment : Fragment() {

    /**
     * Index into the flattened per-channel device list, not the raw device list. It is read from
     * the "device_index" argument.
     */
    private var deviceIndex = 0
    /**
     * Stays null for error devices and is cleared in onDestroyView, so every call on it is
     * null-safe.
     */
    private var pageConfig: PageQuickBoundaryConfigOfSingle? = null
    /**
     * Set once either a config page or an error page is bound. All three flags reset in
     * onDestroyView.
     */
    private var pageBound = false
    /**
     * True only for an error device in DEVICE_OFFLINE state; it keeps onPause and onResume from
     * touching the preview.
     */
    private var deviceOffline = false

    private val viewModel: BoundarySharedViewModel by activityViewModels()

    /** 设备列表到达后按通道展开设备并绑定页面 */
    private val deviceDtoObserver: Observer<List<BoundaryDeviceDto>> = Observer { dtoItems ->
        if (!pageBound && dtoItems.isNotEmpty()) {
            Log.i("Boundary.BoundaryConfigItemFragment", "deviceDtoObserver: size=${dtoItems.size}")
            // A device that needs no login with deviceChannelCount 4 becomes four items with
            // channels 0 to 3. A login-required device stays one item on channelIndex, or 0 if
            // that is null. A channel count of 0 yields no items.
            val devices = dtoItems.flatMap { dto ->
                val item = DevicePreviewItemDto(
                    _loginHandle = BoundarySharedViewModel.toLong(dto.loginHandle),
                    _loginErrorCode = dto.loginErrorCode,
                    _loginErrorMsg = dto.loginErrorMsg,
                    deviceIp = dto.deviceIp, deviceSubnetMask = dto.deviceSubnetMask,
                    deviceGateway = dto.deviceGateway, isDhcpEnable = dto.isDhcpEnable,
                    deviceMac = dto.deviceMac, deviceSn = dto.deviceSn,
                    devicePort = dto.devicePort, deviceName = dto.deviceName,
                    deviceType = dto.deviceType, deviceDetailType = dto.deviceDetailType,
                    deviceChannelCount = dto.deviceChannelCount, userName = dto.userName,
                    password = dto.password, channel = dto.channelIndex ?: 0
                )
                if (item.isLoginRequired) return@flatMap listOf(item)
                // One item per channel, each carrying its cached thumbnail if any
                (0 until item.deviceChannelCount).map { ch ->
                    item.copy(channel = ch).also { expanded ->
                        viewModel.getChannelThumbnail(item.deviceSn, ch)?.let { thumbnail ->
                            expanded.thumbnailsByChannel[ch] = thumbnail
                        }
                    }
                }
            }
            // If expansion produced nothing, the observer stays attached, so a later emission can
            // still bind.
            if (devices.isEmpty()) return@Observer
            viewModel.setNormalDeviceList(devices.toMutableList())

            // Detaching here keeps later list emissions from rebinding a page that is already
            // bound.
            viewModel.boundaryDeviceDtoList.removeObserver(deviceDtoObserver)

            // 绑定页面
            bindDeviceItem(requireView(), devices)

            // onResume has already run before the data arrived, so preview and loading are started
            // here instead. For an error device pageConfig is null and both calls do nothing.
            pageConfig?.startPreview()
            pageConfig?.ensureDataLoaded()
        }
    }

    companion object {
        fun newInstance(deviceIndex: Int): BoundaryConfigItemFragment {
            return BoundaryConfigItemFragment().apply {
                arguments = Bundle().apply {
                    // The index travels in arguments so a recreated fragment gets the same page.
                    putInt("device_index", deviceIndex)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 only when no arguments were set.
        deviceIndex = arguments?.getInt("device_index") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.boundary_page_quick_boundary_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val devices = viewModel.normalDeviceList.filterNotNull()
        // Binds at once only when the stored list already reaches this index. Otherwise it waits
        // for the device list tied to the view lifecycle.
        if (devices.isNotEmpty() && deviceIndex < devices.size) {
            bindDeviceItem(view, devices)
        } else {
            viewModel.boundaryDeviceDtoList.observe(viewLifecycleOwner, deviceDtoObserver)
        }
    }

    private fun bindDeviceItem(view: View, devices: List<DevicePreviewItemDto>) {
        // With 3 devices and index 3, nothing is bound and the page stays empty.
        if (deviceIndex >= devices.size) {
            return
        }
        val device = devices[deviceIndex]
        val binding = BoundaryPageQuickBoundaryConfigBinding.bind(view)

        // Login-required devices get only the error view; no config page is created for them.
        if (device.isLoginRequired) {
            if (device.itemState == BoundaryItemState.DEVICE_OFFLINE) {
                deviceOffline = true
            }
            setupErrorDeviceView(binding, device)
            return
        }

        // isPreviewManagedExternally is true because this fragment's lifecycle drives startPreview
        // and stopPreview. The title bar and configure-all button are hidden per page.
        pageConfig = PageQuickBoundaryConfigOfSingle(
            activity, device, deviceIndex, devices.size, isPreviewManagedExternally = true
        ).also {
            it.init(binding, viewModel, this)
            pageBound = true
            binding.boundaryConfigTitleBar.visibility = View.GONE
            binding.buttonConfigAll.visibility = View.GONE
        }
    }

    private fun setupErrorDeviceView(
        binding: BoundaryPageQuickBoundaryConfigBinding,
        item: DevicePreviewItemDto
    ) {
        binding.boundaryConfigTitleBar.visibility = View.GONE
        binding.buttonConfigAll.visibility = View.GONE
        binding.buttonChangeScreen.visibility = View.GONE
        binding.layoutBoundaryEnable.visibility = View.GONE

        // This preview surface is the only live element of an error page. Its click callback picks
        // the next step from the item's state.
        binding.remotePreviewSurface0.apply {
            visibility = View.VISIBLE
            init(item.channel, this@BoundaryConfigItemFragment, streamType = 0)
            bindData(0, item, null) {
                Log.i(
                    "Boundary.BoundaryConfigItemFragment",
                    "onErrorItemClick: device=${item.deviceName}, state=${item.itemState}"
                )
                val act = this@BoundaryConfigItemFragment.activity as? BoundaryMainActivity
                when (item.itemState) {
                    BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR,
                    BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK ->
                        act?.openInputPasswordPage(item)

                    BoundaryItemState.FAILED_IP_ERROR ->
                        act?.openModifyIpPage(item)

                    else -> bindAndStartPreview(0, item)
                }
            }
        }

        binding.scrollView.visibility = View.VISIBLE
        binding.switchEnable.isChecked = false
        binding.switchEnable.isEnabled = false
        binding.layoutBoundaryConfigContent.visibility = View.GONE

        // Dims and disables the whole tree. pageBound becomes true so refreshDevicePreview can
        // still rebind the surface, while onResume's preview call finds pageConfig null.
        disableViewTree(binding.rootLayout)
        pageBound = true
    }

    /**
     * Recurses through every descendant, setting alpha 0.7. enableViewTree undoes both changes.
     */
    private fun disableViewTree(view: View) {
        view.isEnabled = false
        view.alpha = 0.7f
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                disableViewTree(view.getChildAt(i))
            }
        }
    }

    private fun enableViewTree(view: View) {
        view.isEnabled = true
        view.alpha = 1f
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                enableViewTree(view.getChildAt(i))
            }
        }
    }

    /**
     * Update the preview display for an error device after its state changes.
     */
    fun refreshDevicePreview(device: DevicePreviewItemDto) {
        // Acts only on a bound page and only for a device that still needs login. Recovered
        // devices go through rebindDevice.
        if (!pageBound) return
        if (!device.isLoginRequired) return
        val binding = BoundaryPageQuickBoundaryConfigBinding.bind(view ?: return)
        binding.remotePreviewSurface0.bindData(0, device, null, null)
    }

    fun getPageConfig(): PageQuickBoundaryConfigOfSingle? = pageConfig

    override fun onDestroyView() {
        super.onDestroyView()
        // The config page is destroyed with the view, so a recreated view binds from scratch
        // through onViewCreated.
        pageConfig?.destroy()
        pageConfig = null
        pageBound = false
        deviceOffline = false
    }

    override fun onPause() {
        super.onPause()
        // Offline pages never started a preview, so there is nothing to stop.
        if (!deviceOffline) {
            pageConfig?.stopPreview()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, so data reloads even when the preview is gated off.
        pageConfig?.ensureDataLoaded()
        if (pageBound && !deviceOffline) {
            pageConfig?.startPreview()
        }
    }

    /**
     * Re-bind the page to a recovered device after it leaves the error state.
     *
     * @param devices  The full device list; its size is passed to PageQuickBoundaryConfigOfSingle.
     */
    fun rebindDevice(item: DevicePreviewItemDto, devices: List<DevicePreviewItemDto>) {
        // Returns quietly if the view is already destroyed.
        val binding = BoundaryPageQuickBoundaryConfigBinding.bind(view ?: return)
        // Stop any leftover error preview
        binding.remotePreviewSurface0.recycle()
        // Re-enable all views
        binding.rootLayout.alpha = 1f
        binding.rootLayout.isEnabled = true
        // Undoes disableViewTree's dimming and disabling on every descendant, not just the root.
        enableViewTree(binding.rootLayout)
        // Show the form and bind a fresh page config
        binding.layoutBoundaryEnable.visibility = View.VISIBLE
        pageConfig = PageQuickBoundaryConfigOfSingle(
            activity, item, deviceIndex, devices.size, isPreviewManagedExternally = true
        ).also {
            it.init(binding, viewModel, this)
            // Clearing the offline flag lets onPause and onResume drive this page's preview again.
            deviceOffline = false
            pageBound = true
            binding.boundaryConfigTitleBar.visibility = View.GONE
            binding.buttonConfigAll.visibility = View.GONE
        }
        // Start preview and load data
        pageConfig?.startPreview()
        pageConfig?.ensureDataLoaded()
    }
}
