/*
 * Shows a horizontally paged set of device configuration pages with a title bar and a bottom
 * camera list, in either a boundary-configuration mode or a camera-install mode chosen by the
 * is_camera_install argument. The device list comes from the activity-scoped view model's
 * normalDeviceList, or is built once from boundaryDeviceDtoList, and initSwipeMode then wires the
 * pager, camera list, swipe detector and snapshot subscriptions. Every page change passes through
 * pageChangeCallback, which uses the isRevertingScroll, isWaitingConfirmScroll,
 * isUnsavedDialogShowing and isAutoScrolling flags to bounce back when the page has unsaved edits,
 * move on after a dialog choice, and skip offline devices. Save, back and channel actions all act
 * on the current item fragment's page config, which is looked up by the tag "f$position".
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mm.android.mobilecommon.utils.ToastUtil
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.CohubBusinessDalviNoToolPlugin
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.BaseBoundaryActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.SnapPicSubMgr
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.ThreeButtonDialogBuilder
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.TwoButtonDialogBuilder
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel.FlutterMethodChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryFragmentConfigBinding
import resources2.ColorRes2
import resources2.DrawableIds
import resources2.StringIds
import resources2.StringRes2
import resources2.ViewIds

/**
 * 边界设备配置 Fragment
 *
 * 通过左右滑动切换各设备的 [BoundaryConfigItemFragment]，底部为相机列表。
 */
class BoundaryConfigFragment : Fragment() {

    companion object {
        private const val TAG = "BoundaryConfigFragment"

        /**
         * Stores the mode flag under "is_camera_install", the same key onViewCreated reads; a
         * fragment created without arguments falls back to boundary mode.
         */
        fun newInstance(isCameraInstall: Boolean): BoundaryConfigFragment {
            val fragment = BoundaryConfigFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_camera_install", isCameraInstall)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Activity-scoped, so the device list, title and indices outlive this fragment's view and are
     * shared with the item pages.
     */
    internal val viewModel: BoundarySharedViewModel by activityViewModels()

    private var _binding: BoundaryFragmentConfigBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: BoundaryFragmentConfigBinding get() = _binding!!
    /**
     * Mirrors interceptOnBackPressedOfConfigPage from the view model; backPressCallback calls
     * handleBack only while this is true.
     */
    private var interceptOnBackPressed: Boolean = false
    private var pagerAdapter: BoundaryConfigPagerAdapter? = null
    private var cameraListManager: CameraListManager? = null
    private var snapHelper: SnapPicSubMgr? = null
    /**
     * Index of the page the fragment treats as committed. It can differ briefly from
     * viewPager.currentItem while a scroll is being reverted, which is why the camera list click
     * handler and saveAndScrollTo read this instead of the pager.
     */
    internal var currentPosition: Int = 0
    /**
     * Set just before the programmatic scroll in scrollToAdjacentPage and cleared when the pager
     * goes idle, so the page reached by that scroll does not start another offline skip.
     */
    private var isAutoScrolling: Boolean = false
    private var waitingConfirmPosition: Int? = null
    /**
     * Set before a scroll that the user confirmed in the unsaved dialog; the next onPageSelected
     * commits the page without checking for unsaved changes again.
     */
    private var isWaitingConfirmScroll: Boolean = false
    /**
     * Set just before jumping back to the old page, so the onPageSelected produced by that jump is
     * swallowed instead of being treated as a new user swipe.
     */
    private var isRevertingScroll: Boolean = false
    /**
     * Keeps a second unsaved dialog from opening while one is already showing.
     */
    private var isUnsavedDialogShowing: Boolean = false
    private var swipeDetector: BoundarySwipeDetector? = null
    /**
     * Channel count of the starting entry in camera-install mode; the titleBarVisible observer
     * only toggles the channel switch layout when it is above 1.
     */
    private var channelCount: Int = 0
    private var isCameraInstall = false
    internal var channelTitle: String? = null
    /**
     * Flattened entry list. In boundary mode a logged-in device contributes one entry per channel,
     * so several entries can share a serial number and MAC.
     */
    internal var deviceList = listOf<DevicePreviewItemDto>()
    /**
     * Snapshot callback handed to SnapPicSubMgr. It matches every entry with the same serial and
     * channel, stores the string in that entry's thumbnailsByChannel, and refreshes the matching
     * camera list row. Example: if a two-channel device sits at indexes 3 and 4, a snapshot for
     * channel 1 updates only index 4.
     */
    private val updateSnapBitmap = { deviceSn: String, channel: Int, bitmap: String ->
        deviceList.forEachIndexed { index, item ->
            if (item.deviceSn == deviceSn && item.channel == channel) {
                item.thumbnailsByChannel[channel] = bitmap
                cameraListManager?.updateThumbnail(index, bitmap)
            }
        }
    }
    private val hostActivity: BaseBoundaryActivity? get() = activity as? BaseBoundaryActivity

    /**
     * Runs when the Flutter result page goes back. It saves the current page whatever isSuccess,
     * source or failedTypes are; those values are only logged.
     */
    private val flutterCallback = object : FlutterMethodChannel.PageBackListener {
        override fun onNotifyResultPageBack(
            isSuccess: Boolean,
            source: Int,
            failedTypes: List<Int>
        ) {
            Log.i(
                TAG,
                "onResultPageBack: isSuccess=$isSuccess, source=$source, failedTypes=$failedTypes"
            )
            handleSave()
        }
    }
    /**
     * Registered in onAttach with this fragment as the lifecycle owner and removed in onDetach.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.i(TAG, "handleOnBackPressed: +++. $interceptOnBackPressed")
            if (interceptOnBackPressed) {
                handleBack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "DEBUG#onCreateView: ++++")
        _binding = BoundaryFragmentConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Log.i(TAG, "DEBUG#onDestroyView: ++++")
        super.onDestroyView()
        // Clears the channel listener so Flutter callbacks no longer reach handleSave after the
        // view and binding are gone.
        CohubBusinessDalviNoToolPlugin.getInstance()?.getFlutterMethodChannel()?.setListener(null)
        // Snapshot subscriptions and the camera list hold view references, so they are released
        // before _binding is cleared at the end of this method.
        snapHelper?.unsubscribeAll()
        snapHelper = null
        cameraListManager?.release()
        cameraListManager = null
        // Detaching the adapter lets the pager drop its item fragments along with the view.
        binding.viewPager.adapter = null
        pagerAdapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onCreate, so every new view picks up the mode before
        // initSwipeMode runs.
        isCameraInstall = arguments?.getBoolean("is_camera_install") ?: false
        CohubBusinessDalviNoToolPlugin.getInstance()?.getFlutterMethodChannel()?.setListener(
            flutterCallback)

        // normalDeviceList lives in the activity-scoped view model and outlives this view, so a
        // filled list is used directly. Otherwise it is built from boundaryDeviceDtoList.
        if (viewModel.normalDeviceList.isNotEmpty()) {
            initSwipeMode()
        } else {
            observeBoundaryDeviceData()
        }

        viewModel.interceptOnBackPressedOfConfigPage.observe(viewLifecycleOwner) {
            Log.i(TAG, "interceptOnBackPressed: $it")
            interceptOnBackPressed = it ?: false
        }

        viewModel.title.observe(viewLifecycleOwner) { title ->
            if (!isCameraInstall) {
                binding.tvTitle.text = title
            }
        }

        // A full-screen item page disables swiping. A null value also disables it: null?.not() is
        // null and falls back to false.
        viewModel.isConfigItemFullScreen.observe(viewLifecycleOwner) { isFullScreen ->
            binding.viewPager.isUserInputEnabled = isFullScreen?.not() ?: false
        }

        viewModel.titleBarVisible.observe(viewLifecycleOwner) { visibility ->
            Log.i(TAG, "titleBarVisible: $visibility")
            binding.swipeConfigTitleBar.visibility = visibility ?: View.VISIBLE
            // The camera list only appears when the title bar is visible and there is more than
            // one entry, matching the rule in initCameraList.
            binding.rvCameraList.visibility =
                if ((visibility ?: View.VISIBLE) == View.VISIBLE && deviceList.size > 1) View.VISIBLE else View.GONE
            if (isCameraInstall) {
                binding.llCameraInstallBottom.visibility = visibility ?: View.VISIBLE
                if (channelCount > 1) {
                    // The channel switch layout belongs to the item page's view, so it is reached
                    // through the current item fragment and is skipped if that fragment has no
                    // view yet.
                    val fragment = getCurrentItemFragment()
                    val stubView =
                        fragment?.view?.findViewById<View>(ViewIds.channelSwitchLayout)
                    stubView?.visibility = visibility ?: View.VISIBLE
                }
            }
        }

        // The event is a JSON payload. Empty payloads and payloads that
        // BoundaryDeviceDto.fromJsonObject cannot parse are ignored.
        viewModel.deviceUpdatedEvent.observe(viewLifecycleOwner) { event ->
            if (event.isNullOrEmpty()) return@observe
            val boundaryDeviceDto = BoundaryDeviceDto.fromJsonObject(event) ?: return@observe
            val loginHandle = BoundarySharedViewModel.toLong(boundaryDeviceDto.loginHandle)
            val deviceMac = boundaryDeviceDto.deviceMac
            onDeviceUpdated(deviceMac, loginHandle, boundaryDeviceDto)
        }
    }

    // ==================== 当前页视图访问 ====================

    private fun setChannelTabSelected(position: Int) {
        // Does nothing while the current page fragment or its view does not exist yet.
        val root = getCurrentItemFragment()?.view ?: return
        root.findViewById<View>(ViewIds.channelButtonFirst)
            .isSelected = (position == 0)
        root.findViewById<View>(ViewIds.channelButtonSecond)
            .isSelected = (position == 1)
    }

    /**
     * 按 FragmentManager 中的 tag "f$position" 查找 Fragment，不存在时返回 null。
     */
    private fun findItemFragment(position: Int): BoundaryConfigItemFragment? {
        (childFragmentManager.findFragmentByTag("f$position") as? BoundaryConfigItemFragment)?.let {
            return it
        }
        return null
    }

    /**
     * 当前页 Fragment，若不存在返回 null（调用方需处理或降级）。
     */
    private fun getCurrentItemFragment(): BoundaryConfigItemFragment? {
        return findItemFragment(binding.viewPager.currentItem)
    }

    // ==================== 初始化 ====================

    /** 处理返回操作。有未保存配置时弹出三按钮对话框，否则直接返回。 */
    private fun handleBack() {
        // Only boundary mode checks for unsaved edits before leaving; camera-install mode always
        // pops with true.
        if (!isCameraInstall) {
            val pageConfig = getCurrentItemFragment()?.getPageConfig()
            if (pageConfig?.hasUnsavedChanges() == true) {
                showUnsavedExitDialog()
                return
            }
            hostActivity?.popBackStack(false)
        } else {
            hostActivity?.popBackStack(true)
        }
    }

    /** 保存当前页配置。 */
    private fun handleSave() {
        // Does nothing when the current page has no fragment. Camera-install mode saves every
        // channel with an empty completion callback; boundary mode saves the device and toasts on
        // failure.
        val pageConfig = getCurrentItemFragment()?.getPageConfig() ?: return
        if (isCameraInstall) {
            pageConfig.saveAllChannelConfigs { }
        } else {
            pageConfig.saveConfigToDevice(onFailure = { toast(StringIds.saveFailed) })
        }
    }

    /** 初始化左右滑动模式。 */
    private fun initSwipeMode() {
        // Null entries are dropped, so positions here may not match indexes in normalDeviceList if
        // it contains nulls.
        deviceList = viewModel.normalDeviceList.filterNotNull()
        Log.i(TAG, "initSwipeMode: size=${deviceList.size}")
        pagerAdapter = BoundaryConfigPagerAdapter(this, deviceList)
        binding.viewPager.adapter = pagerAdapter

        // Camera-install mode always starts at the first entry; boundary mode uses
        // initialDeviceIndex, or 0 when it is unset.
        val startIndex = if (isCameraInstall) 0 else viewModel.initialDeviceIndex.value ?: 0
        currentPosition = startIndex
        // This jump is not animated and happens before pageChangeCallback is registered further
        // down, so the initial position skips the unsaved-changes and offline logic.
        binding.viewPager.setCurrentItem(startIndex, false)
        // Reads currentPosition rather than the emitted index. For an entry with a known DHCP
        // state and more than one channel, the page cache is initialised on the IO dispatcher; the
        // page data is then force-refreshed.
        viewModel.currentDeviceIndex.observe(viewLifecycleOwner) {
            val item = deviceList[currentPosition]
            if (item.isDhcpEnable != null && item.deviceChannelCount > 1) {
                val pageConfig = getCurrentItemFragment()?.getPageConfig()
                viewModel.launchWithIO { pageConfig?.initCache(item) }
            }
            getCurrentItemFragment()?.getPageConfig()?.forceRefreshData()
        }
        if (isCameraInstall) { // 相机安装
            binding.tvTitle.text = getString(StringIds.cameraInstallTitle)
            // Fixed step label for the camera-install flow.
            binding.tvSubTitle.text = "4/5"
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.ivBack.setImageResource(DrawableIds.cameraInstallBack)
            binding.tvRight.visibility = View.GONE
            viewModel.rightBtnVisible.postValue(View.GONE)
            binding.llCameraInstallBottom.visibility = View.VISIBLE
            binding.buttonCameraInstallNext.setOnClickListener { handleSave() }
            initChannelTabLayout(deviceList, startIndex)
        } else { // 边界配置
            // Example: entry "Gate" at startIndex 2 of 5 entries gives "Gate (3/5)". The same
            // format is rebuilt in onPageSelected.
            channelTitle = "${deviceList[startIndex].deviceName} (${startIndex + 1}/${deviceList.size})"
            viewModel.title.postValue(channelTitle)
            binding.tvTitle.text = channelTitle
            binding.ivBack.setImageResource(StringRes2.backIcon)
            binding.tvRight.text = getString(StringIds.save)
            binding.llCameraInstallBottom.visibility = View.GONE
            viewModel.rightBtnVisible.postValue(View.VISIBLE)
            binding.tvRight.setTextColor( getResources().getColor(ColorRes2.rightButtonText))
            binding.tvRight.setBackgroundResource(DrawableIds.rightButtonBackground)
            binding.tvRight.textSize = 12f
            // dp 转 px
            val density = getResources().getDisplayMetrics().density
            // Converts 56dp by 24dp to pixels; at density 3.0 that is 168 by 72 px.
            binding.tvRight.layoutParams.width = (56 * density).toInt()
            binding.tvRight.layoutParams.height = (24 * density).toInt()
            binding.tvRight.gravity = Gravity.CENTER
            binding.tvRight.visibility = View.VISIBLE
        }
        binding.ivBack.setOnClickListener { handleBack() }
        binding.tvRight.setOnClickListener { handleSave() }

        initCameraList(deviceList, startIndex)

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        setupSwipeDetector()

        // Snapshot manager feeding updateSnapBitmap. Only boundary mode subscribes the whole list
        // here; onDeviceUpdated subscribes single devices as they log in.
        snapHelper = SnapPicSubMgr(
            viewModel,
            "${TAG}_snapObserver",
            updateSnapBitmap,
            false,
            context
        )
        if (!isCameraInstall) snapHelper?.subscribeAll(deviceList)
    }

    /** 注册 ViewModel 观察者。 */
    private fun observeBoundaryDeviceData() {
        viewModel.boundaryDeviceDtoList.observe(viewLifecycleOwner) {
            // Builds the list only once: later emissions are ignored as soon as deviceList is
            // filled.
            if (it.isNullOrEmpty() || deviceList.isNotEmpty()) return@observe
            val devices = mutableListOf<DevicePreviewItemDto>()
            it.forEach { boundaryDeviceDto ->
                val loginHandle = BoundarySharedViewModel.toLong(boundaryDeviceDto.loginHandle)
                // A missing channel index defaults to channel 0.
                val dtoChannel = boundaryDeviceDto.channelIndex ?: 0
                val item = DevicePreviewItemDto(
                    loginHandle,
                    boundaryDeviceDto.loginErrorCode,
                    boundaryDeviceDto.loginErrorMsg,
                    boundaryDeviceDto.deviceIp,
                    boundaryDeviceDto.deviceSubnetMask,
                    boundaryDeviceDto.deviceGateway,
                    boundaryDeviceDto.isDhcpEnable,
                    boundaryDeviceDto.deviceMac,
                    boundaryDeviceDto.deviceSn,
                    boundaryDeviceDto.devicePort,
                    boundaryDeviceDto.deviceName,
                    boundaryDeviceDto.deviceType,
                    boundaryDeviceDto.deviceDetailType,
                    boundaryDeviceDto.deviceChannelCount,
                    boundaryDeviceDto.userName,
                    boundaryDeviceDto.password,
                    dtoChannel
                )
                // Logged-in devices in boundary mode expand to one copy per channel, each with its
                // cached thumbnail; camera-install mode keeps one entry for its own channel;
                // devices that still need login are added once as received. Example: a logged-in
                // two-channel device plus one device needing login gives 3 entries.
                if (!item.isLoginRequired) {
                    if (!isCameraInstall) {
                        for (channel in 0 until item.deviceChannelCount) {
                            val channelItem = item.copy(channel = channel)
                            viewModel.getChannelThumbnail(item.deviceSn, channel)?.let { bitmap ->
                                channelItem.thumbnailsByChannel[channel] = bitmap
                            }
                            devices.add(channelItem)
                        }
                    } else {
                        viewModel.getChannelThumbnail(item.deviceSn, item.channel)?.let { bitmap ->
                            item.thumbnailsByChannel[item.channel] = bitmap
                        }
                        devices.add(item)
                    }
                } else {
                    devices.add(item)
                }
            }
            // With no entries nothing is set up. Otherwise the list is stored in the view model
            // first, so a recreated view takes the initSwipeMode branch directly.
            if (devices.isEmpty()) return@observe
            viewModel.setNormalDeviceList(devices.toList())
            initSwipeMode()
        }
    }

    /**
     * 通道按钮点击处理。
     *
     * 通知当前页 Fragment。
     */
    private fun onChannelButtonClicked(targetChannel: Int) {
        val pageConfig = getCurrentItemFragment()?.getPageConfig() ?: return
        // Tapping the channel that is already active is ignored.
        if (pageConfig.getCurrentChannel() == targetChannel) return

        Log.i(TAG, "onChannelButtonClicked: target=$targetChannel")

        if (!isCameraInstall) {
            // Boundary mode lets the page decide: it receives a callback that opens the
            // unsaved-changes dialog and one that marks the target tab as selected.
            pageConfig.onChannelSwitched(targetChannel, {
                showChannelSwitchUnsavedDialog(targetChannel)
            }, { setChannelTabSelected(targetChannel) })
        } else {
            // Camera-install mode switches without any unsaved-changes check.
            pageConfig.forceSwitchChannel(targetChannel) {
                setChannelTabSelected(targetChannel)
            }
        }
    }

    /**
     * 设备数据更新时刷新对应的列表项。
     *
     * @param macKey 设备的 mac
     * @param loginHandle 该设备当前的登录句柄
     * @param newDto 该设备更新后的BoundaryDeviceDto对象
     */
    private fun onDeviceUpdated(macKey: String, loginHandle: Long?, newDto: BoundaryDeviceDto) {
        // Matching is by MAC with case-sensitive comparison, so every per-channel entry of the
        // same device is updated.
        if (deviceList.isNullOrEmpty()) return
        deviceList.forEachIndexed { index, item ->
            if (item.deviceMac.equals(macKey, false)) {
                val oldLoginRequired = item.isLoginRequired
                val oldItemState = item.itemState
                item.updateFrom(loginHandle, newDto)
                // 需登录 -> 已登录
                if (oldLoginRequired && !item.isLoginRequired) {
                    val fragment = findItemFragment(index)
                    fragment?.rebindDevice(item, deviceList)
                    viewModel.setNormalDeviceList(deviceList)
                    viewModel.updateBoundaryDeviceDto(index, newDto)
                    viewModel.getChannelThumbnail(item.deviceSn, item.channel)
                        ?.let { item.thumbnailsByChannel[item.channel] = it }
                    snapHelper?.subscribeDevice(item)
                    cameraListManager?.setDevices(deviceList, currentPosition)
                }
                // 仍需登录，但状态发生变化
                else if (oldLoginRequired && item.isLoginRequired && oldItemState != item.itemState) {
                    val fragment = findItemFragment(index)
                    fragment?.refreshDevicePreview(item)
                }
            }
        }
    }

    // ==================== 底部 CameraListView ====================

    /**
     * 初始化底部相机列表。
     *
     * 设备不多于一个时隐藏列表；当前页有未保存改动时，点击列表项先弹出未保存提示。
     */
    private fun initCameraList(deviceList: List<DevicePreviewItemDto>, startIndex: Int) {
        // With zero or one entry no CameraListManager is created, so every later cameraListManager
        // call becomes a no-op.
        if (deviceList.size <= 1) {
            binding.rvCameraList.visibility = View.GONE
            Log.i(TAG, "initCameraList: single device, hide camera list")
            return
        }

        binding.rvCameraList.visibility = View.VISIBLE
        cameraListManager = CameraListManager(binding.rvCameraList) { position, item ->
            val pageConfig = findItemFragment(currentPosition)?.getPageConfig()
            if (pageConfig?.hasUnsavedChanges() == true) {
                showUnsavedConfigDialog(currentPosition, position)
            } else {
                onCameraListItemSelected(position, item)
            }
        }
        cameraListManager?.setDevices(deviceList, startIndex)
        Log.i(TAG, "initCameraList: initialized with ${deviceList.size} devices")
    }

    /** 底部相机列表选中后跳转；同一设备或离线设备不跳转。 */
    private fun onCameraListItemSelected(position: Int, item: DevicePreviewItemDto) {
        // The current entry and offline entries are ignored; any other entry scrolls the pager
        // with animation, which goes through pageChangeCallback.
        if (position == currentPosition) {
            Log.i(TAG, "onCameraListItemSelected: same device, skip")
            return
        }
        if (item.itemState == BoundaryItemState.DEVICE_OFFLINE) {
            Log.w(TAG, "onCameraListItemSelected: device is offline, skip")
            return
        }
        binding.viewPager.setCurrentItem(position, true)
    }

    // ==================== 双通道切换 UI ====================

    /**
     * 初始化双通道切换 Tab。
     *
     * 仅当设备为双通道（channelCount > 1）时才显示。
     */
    private fun initChannelTabLayout(deviceList: List<DevicePreviewItemDto>, startIndex: Int) {
        // Used only in camera-install mode; the channel tabs are set up from the starting entry
        // alone.
        val defaultItem = deviceList[startIndex]

        this.channelCount = defaultItem.deviceChannelCount
        if (channelCount <= 1) {
            Log.i(TAG, "initChannelTabLayout: single channel, skip")
            return
        }

        // Posted so that the pager has created the current item fragment; before that,
        // setupChannelButtons would find no view and return early.
        binding.viewPager.post {
            postSetupChannelButtons(defaultItem)
        }
    }

    private fun postSetupChannelButtons(defaultItem: DevicePreviewItemDto) {
            setupChannelButtons(defaultItem)
    }

    // ==================== ViewPager2 滑动与切换 ====================

    /**
     * 初始化自定义左右滑动检测器
     */
    private fun setupSwipeDetector() {
        swipeDetector = BoundarySwipeDetector(this)
        // Every touch is offered to the swipe detector with the current item and entry count. A
        // swipe past either end opens the confirm dialog, and without a detector the touch is not
        // intercepted.
        binding.configSwipeContent.setOnTouchInterceptor { event ->
            swipeDetector?.onTouchEvent(
                event = event,
                currentPos = binding.viewPager.currentItem,
                totalItems = deviceList.size,
                onBoundarySwipe = { isFaceClicked -> showBoundaryConfirmDialog(isFaceClicked) }) ?: false
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Reaching idle ends any automatic scroll, so the next user swipe may trigger the
            // offline skip again.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isAutoScrolling = false
            }
        }

        override fun onPageSelected(position: Int) {
            Log.i(
                TAG,
                "onPageSelected: position=$position, isAutoScrolling=$isAutoScrolling, isWaitingConfirmScroll=$isWaitingConfirmScroll, isRevertingScroll=$isRevertingScroll"
            )
            val oldPosition = currentPosition
            // Swallows exactly the selection produced by the revert jump and leaves
            // currentPosition unchanged.
            if (isRevertingScroll) {
                isRevertingScroll = false
                return
            }

            // Commit after a dialog choice: the page is taken without checking for unsaved
            // changes, but an offline landing page is still skipped.
            if (isWaitingConfirmScroll) {
                isWaitingConfirmScroll = false
                currentPosition = position
                viewModel.setCurrentDeviceIndex(position)
                if (!isCameraInstall) {
                    channelTitle =
                        "${deviceList[position].deviceName} (${position + 1}/${deviceList.size})"
                    viewModel.title.postValue(channelTitle)
                    binding.tvTitle.text = channelTitle
                }
                cameraListManager?.scrollToIndex(position)
                if (!isAutoScrolling && deviceList[position].itemState == BoundaryItemState.DEVICE_OFFLINE) {
                    scrollToAdjacentPage(position, oldPosition)
                }
                return
            }

            // Unsaved edits on the old page: the target is remembered, the pager jumps back
            // without animation and the dialog opens. Example: editing page 1 and swiping to 2
            // selects 2, jumps back to 1 (swallowed), and a dialog choice later scrolls to 2 with
            // isWaitingConfirmScroll set.
            val pageConfig = findItemFragment(oldPosition)?.getPageConfig()
            if (pageConfig?.hasUnsavedChanges() == true && !isUnsavedDialogShowing) {
                waitingConfirmPosition = position
                isRevertingScroll = true
                isUnsavedDialogShowing = true
                binding.viewPager.setCurrentItem(oldPosition, false)
                showUnsavedConfigDialog(oldPosition, position)
                return
            }
            // Normal commit: store the index, update the title in boundary mode, and move the
            // camera list.
            currentPosition = position
            viewModel.setCurrentDeviceIndex(position)
            if (!isCameraInstall) {
                channelTitle = "${deviceList[position].deviceName} (${position + 1}/${deviceList.size})"
                viewModel.title.postValue(channelTitle)
                binding.tvTitle.text = channelTitle
            }
            cameraListManager?.scrollToIndex(position)
            // oldPosition gives the swipe direction for finding the next online page.
            if (!isAutoScrolling && deviceList[position].itemState == BoundaryItemState.DEVICE_OFFLINE) {
                scrollToAdjacentPage(position, oldPosition)
            }
        }
    }

    /**
     * 设置双通道 Tab 按钮。
     *
     * 绑定按钮点击事件，显示 Tab，并按当前通道设置选中状态。
     */
    private fun setupChannelButtons(dto: DevicePreviewItemDto) {
        // The buttons live in the current page's view; nothing happens if that view does not exist
        // yet.
        val root = getCurrentItemFragment()?.view ?: return
        val firstBtn = root.findViewById<View>(ViewIds.channelButtonFirst)
        val secondBtn = root.findViewById<View>(ViewIds.channelButtonSecond)
        val layout = root.findViewById<View>(ViewIds.channelSwitchLayout)

        firstBtn.setOnClickListener { dispatchFirstChannelClicked(it) }
        secondBtn.setOnClickListener { dispatchSecondChannelClicked(it) }
        layout.visibility = View.VISIBLE
        setChannelTabSelected(dto.channel)
        Log.i(TAG, "setupChannelButtons: current=${dto.channel}")
    }

    private fun dispatchFirstChannelClicked(view: View) {
        onChannelButtonClicked(0)
    }

    private fun dispatchSecondChannelClicked(view: View) {
        onChannelButtonClicked(1)
    }

    // ==================== 对话框 ====================

    /** 左右滑动触发的边界确认对话框，确认后退出页面；显示期间锁定滑动检测。 */
    private fun showBoundaryConfirmDialog(isFaceClicked: Boolean) {
        // A locked detector means this dialog is already open; both buttons unlock it, and the
        // second one also leaves the page.
        if (swipeDetector?.isLocked == true) return
        swipeDetector?.setLocked(true)
        val message = getString(
            if (isFaceClicked) StringIds.confirmMessageFace
            else StringIds.confirmMessageDefault
        )

        hostActivity?.let { host ->
            TwoButtonDialogBuilder(host).setTitle(getString(StringIds.dialogTitle))
                .setMessage(message)
                .setSecondButtonText(getString(StringIds.confirmExit))
                .setSecondButtonListener {
                    swipeDetector?.setLocked(false)
                    host.popBackStack(false)
                }.setFirstButtonListener {
                    swipeDetector?.setLocked(false)
                }.build()
        }
    }

    /**
     * 通道切换时本页有未保存改动后弹出的三按钮对话框
     */
    private fun showChannelSwitchUnsavedDialog(targetChannel: Int) {
        // The first listener saves and then force-switches the channel from the save call's first
        // callback. The second listener force-switches without saving. The third does nothing.
        val host = hostActivity ?: return
        ThreeButtonDialogBuilder(host)
            .setTitle(getString(StringIds.dialogTitle))
            .setMessage(getString(StringIds.unsavedConfigMessage))
            .setSecondButtonText(getString(StringIds.save))
            .setThirdButtonText(getString(StringIds.discardChanges))
            .setFirstButtonText(getString(StringIds.cancel))
            .setFirstButtonListener {
                val pageConfig = getCurrentItemFragment()?.getPageConfig()
                if (pageConfig != null) {
                    pageConfig.saveConfigToDevice({
                        pageConfig.forceSwitchChannel(targetChannel) {
                            setChannelTabSelected(targetChannel)
                        }
                    })
                }
            }.setSecondButtonListener {
                getCurrentItemFragment()?.getPageConfig()?.forceSwitchChannel(targetChannel) {
                    setChannelTabSelected(targetChannel)
                }
            }
            .setThirdButtonListener {
            }
            .build()
    }

    /**
     * 滑动切换设备时，本页有未保存改动后弹出的三按钮对话框。
     * 用户可选：保存配置（保存后跳转目标页）、不保存（直接跳转目标页）、取消（停留当前页）。
     *
     * @param fromPosition 滑出的当前页索引
     * @param toPosition 用户尝试切换到的目标页索引
     */
    private fun showUnsavedConfigDialog(fromPosition: Int, toPosition: Int) {
        // Every listener clears isUnsavedDialogShowing. The first listener saves and then scrolls,
        // the second scrolls directly with isWaitingConfirmScroll set, and the third leaves the
        // pager on the page it was reverted to.
        val host = hostActivity ?: return
        ThreeButtonDialogBuilder(host).setTitle(getString(StringIds.dialogTitle))
            .setMessage(getString(StringIds.unsavedSwitchDeviceMessage))
            .setSecondButtonText(getString(StringIds.save))
            .setThirdButtonText(getString(StringIds.discardChanges))
            .setFirstButtonText(getString(StringIds.cancel))
            .setFirstButtonListener {
                isUnsavedDialogShowing = false
                saveAndScrollTo(toPosition)
            }
            .setSecondButtonListener {
                isUnsavedDialogShowing = false
                isWaitingConfirmScroll = true
                binding.viewPager.setCurrentItem(toPosition, true)
            }
            .setThirdButtonListener {
                isUnsavedDialogShowing = false
            }
            .build()
    }

    /**
     * 退出前含三按钮的未保存提示框。
     */
    private fun showUnsavedExitDialog() {
        // The first listener saves and exits, the second exits without saving, and the third keeps
        // the page open.
        val host = hostActivity ?: return
        ThreeButtonDialogBuilder(host).setTitle(getString(StringIds.dialogTitle))
            .setMessage(getString(StringIds.unsavedConfigMessage))
            .setSecondButtonText(getString(StringIds.save))
            .setThirdButtonText(getString(StringIds.discardChanges))
            .setFirstButtonText(getString(StringIds.cancel))
            .setFirstButtonListener { saveConfigAndExit() }
            .setSecondButtonListener { host.popBackStack(false) }
            .setThirdButtonListener { }
            .build()
    }

    /**
     * 按滑动方向查找相邻页并跳转，找不到时跳转到 toPosition。
     */
    private fun scrollToAdjacentPage(fromPosition: Int, toPosition: Int) {
        // fromPosition is the offline page and toPosition the page left behind. Example: swiping
        // from 2 to an offline 3 searches forward from 2; if no online page is found, the pager
        // returns to 2. isAutoScrolling is set first so the landing page does not skip again.
        val adapter = pagerAdapter ?: return
        val scrollingDown = fromPosition > toPosition
        val target = adapter.findAdjacentOnlinePosition(toPosition, scrollingDown)

        isAutoScrolling = true
        if (target != null) binding.viewPager.setCurrentItem(target, true)
        else binding.viewPager.setCurrentItem(toPosition, true)
    }

    /**
     * 用户选择"保存配置"后，保存当前页并跳转到目标页。
     */
    private fun saveAndScrollTo(toPosition: Int) {
        // Saves the committed page; the scroll happens only from the save call's first callback,
        // and a failure only toasts. With no page config the pager scrolls directly.
        val pageConfig = findItemFragment(currentPosition)?.getPageConfig()
        if (pageConfig != null) {
            pageConfig.saveConfigToDevice(
                {
                    isWaitingConfirmScroll = true
                    binding.viewPager.setCurrentItem(toPosition, true)
                }, { toast(StringIds.saveFailed) })
        } else {
            isWaitingConfirmScroll = true
            binding.viewPager.setCurrentItem(toPosition, true)
        }
    }

    /**
     * 用户选择"保存配置"后，保存当前页并退出 Activity。
     *
     * 保存失败时 toast 提示后退出；没有当前页配置时直接退出。
     */
    private fun saveConfigAndExit() {
        // Needs the host activity. A failed save toasts and still exits, but only while a context
        // is attached.
        val pageConfig = getCurrentItemFragment()?.getPageConfig()
        val host = hostActivity ?: return
        if (pageConfig != null) {
            pageConfig.saveConfigToDevice({
                host.popBackStack(false)
            }, {
                context?.let { ctx ->
                    ToastUtil.show(ctx, ctx.getString(StringIds.saveFailed))
                    host.popBackStack(false)
                }
            })
        } else {
            host.popBackStack(false)
        }
    }

    /** 上下文存在时弹出 toast。 */
    private fun toast(messageRes: Int) {
        // Does nothing once the fragment is detached from its context.
        context?.let { ctx ->
            ToastUtil.show(ctx, ctx.getString(messageRes))
        }
    }
}
