/*
 * Shows the preview home step of the boundary setup flow and routes the user to guide, config,
 * exception and Flutter pages from it. The shared view model's device list drives it: the list
 * observer rebuilds deviceItems, marks IP conflicts from the search cache, binds the items to
 * PageQuickBoundaryHome, recreates the SnapPic manager and loads tripwire rules on background
 * coroutines. Per-device JSON updates go through onReceive, which patches one item in place.
 * PageQuickBoundaryHome is built once in onCreate, while bindings and observers follow the view
 * lifecycle. A null _binding tells async callbacks that the view is gone, so they skip UI updates.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.netdevice.callback.DeviceEventListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config.BoundaryConfigFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.exception.BoundaryExceptionDeviceFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.exception.ExceptionCallback
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.cloudconfig.BoundaryCloudConfigPage
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.modifyip.BoundaryModifyIpPage
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.password.BoundaryInputPasswordPage
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireConfigModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.TripwireItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.preview.PageQuickBoundaryHome
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.SnapPicSubMgr
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryFragmentHomePreviewBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryPageQuickBoundaryHomeBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import device.cache.DeviceCache
import kotlinx.coroutines.delay
import res.StringIds
import res.ViewIds

/**
 * 主页 - 预览图界面
 */
class BoundaryHomePreviewFragment : Fragment(), DeviceEventListener {

    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy. Background callbacks test it
     * for null before touching the page.
     */
    private var _binding: BoundaryFragmentHomePreviewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so async
     * code must check _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Bound to the same root view as _binding, so both bindings are typed views of one inflated
     * tree.
     */
    private var _quickHomeBinding: BoundaryPageQuickBoundaryHomeBinding? = null
    private val quickHomeBinding: BoundaryPageQuickBoundaryHomeBinding get() = _quickHomeBinding!!

    /**
     * Set when onCancel shows the exception screen; onReceive forwards device updates to it while
     * it is non-null.
     */
    private var exceptionFragment: BoundaryExceptionDeviceFragment? = null

    /** 预览主页的 UI 构建器 */
    private lateinit var pageQuickBoundaryHome: PageQuickBoundaryHome
    /**
     * Filled by a safe cast in initTitleBar. If the host is not BoundaryMainActivity it stays null
     * and every navigation call made through it is skipped.
     */
    private var mainActivity: BoundaryMainActivity? = null

    /** 是否已处理过使用引导页的返回（仅处理一次） */
    private var guideShown = false

    /** SnapPic触发器 */
    private var mSnapPicObserver: SnapPicSubMgr? = null

    /** 共享 ViewModel，用于进入配置界面前保存设备状态 */
    private val viewModel: BoundarySharedViewModel by activityViewModels()

    /** 预览设备列表 */
    private val deviceItems = mutableListOf<DevicePreviewItemDto>()

    /** 异常设备处理回调 */
    private val exceptionDeviceHandleCallback = ExceptionDeviceHandleCallback()

    /** 观察设备列表数据变化，一次性展示所有设备（登录成功/失败均展示） */
    private val deviceListObserver = Observer<List<BoundaryDeviceDto>> { dtoList ->
        Log.i(TAG, "observe: onChanged size=${dtoList.size}")

        // 先释放已有的SnapPic订阅触发器
        releaseSnapPicObserver()

        // 重新加载设备列表时，需要先清空deviceItems
        deviceItems.clear()

        // 一次性展示所有设备（登录成功/失败均展示）
        dtoList.forEach { dto ->
            val loginHandle = BoundarySharedViewModel.toLong(dto.loginHandle)
            // Arguments are positional, so their order must match the DevicePreviewItemDto
            // constructor. A null channelIndex starts the item on channel 0.
            val deviceItem = DevicePreviewItemDto(
                /* loginHandle = */ loginHandle,
                /* loginErrorCode = */ dto.loginErrorCode,
                /* loginErrorMsg = */ dto.loginErrorMsg,
                /* deviceIp = */ dto.deviceIp,
                /* deviceSubnetMask = */ dto.deviceSubnetMask,
                /* deviceGateway = */ dto.deviceGateway,
                /* isDhcpEnable = */ dto.isDhcpEnable,
                /* deviceMac = */ dto.deviceMac,
                /* deviceSn = */ dto.deviceSn,
                /* devicePort = */ dto.devicePort,
                /* deviceName = */ dto.deviceName,
                /* deviceType = */ dto.deviceType,
                /* deviceDetailType = */ dto.deviceDetailType,
                /* deviceChannelCount = */ dto.deviceChannelCount,
                /* userName = */ dto.userName,
                /* password = */ dto.password,
                /* initialChannel = */ dto.channelIndex ?: 0
            )
            Log.i(TAG, "deviceSn:${dto.deviceSn}, " +
                    "loginErrorCode:${dto.loginErrorCode}, " +
                    "loginHandle=$loginHandle")
            // Items are appended in dtoList order, so an index into deviceItems equals the index
            // into the view model's list; onReceive relies on this.
            deviceItems.add(deviceItem)
        }

        // 【IP冲突检查】根据设备搜索缓存判断是否有IP冲突
        val searchedDevices = DeviceCache.devices
        // DeviceCache holds the devices found by the LAN search, independent of the logged-in list
        // above; the loop below only logs them.
        Log.i(TAG, "IP冲突检查: 搜索缓存设备数=${searchedDevices.size}")
        searchedDevices.forEach { device ->
            val mac = String(device.szMac).trim { it <= ' ' }
            // Trimming every char up to a space also strips NUL padding left in the fixed-size
            // fields.
            val ip = String(device.szIP).trim { it <= ' ' }
            Log.i(TAG, "  搜索缓存: mac=$mac, ip=$ip")
        }
        val searchedIpMacMap = searchedDevices.groupBy { device ->
            String(device.szIP).trim { it <= ' ' }
        }
        // 按 ip 分组后，对应多台设备的非空 ip 即为冲突 ip
        val ipConflictMap = searchedIpMacMap.filter {
            it.key.isNotEmpty() && it.value.size > 1
        }
        val isIpConflict = ipConflictMap.isNotEmpty()
        if (isIpConflict) {
            val conflictIpSet = ipConflictMap.keys
            deviceItems.forEach { item ->
                if (conflictIpSet.contains(item.deviceIp)) {
                    // Overrides whatever state the item had. onDeviceSelected later sends
                    // FAILED_IP_ERROR items to the modify-IP page. The match is an exact string
                    // compare on item.deviceIp.
                    item.itemState = BoundaryItemState.FAILED_IP_ERROR
                    Log.w(TAG, "IP冲突: deviceName=${item.deviceName}, ip=${item.deviceIp}")
                }
            }
        }

        // Binding comes before the SnapPic manager is recreated and the tripwire fetch starts, so
        // their updates refer to rows that already exist.
        pageQuickBoundaryHome.bindVideoItems(deviceItems)
        // 绑定视频通道后，重新创建SnapPic订阅触发器
        subscribeSnapPicForAllDevices()

        // 异步获取所有在线设备布防信息
        fetchTripwireConfigForAllDevices()
    }

    /** 「下一步」按钮点击监听器。 */
    private val nextStepListener: (View) -> Unit = {
        Log.i(TAG, "nextStepListener: jump 2 device hub config page")
        jumpToDeviceHubConfigPage()
    }

    /** 单目配置「设备名称」按钮点击监听器。 */
    private val singleConfigListener: (DevicePreviewItemDto) -> Unit = { clickedItem ->
        Log.i(TAG, "singleConfigListener: jump 2 config page. channel=${clickedItem.channel}")

        // 重新构建设备列表，拆分所有多通道设备为单通道格式
        val newDeviceList = mutableListOf<DevicePreviewItemDto>()
        var clickedIndex = 0

        deviceItems.forEach { originalItem ->
            // 登录失败的设备不拆分，直接保留原样
            if (originalItem.isLoginRequired) {
                // Devices that still need login stay one entry whatever their channel count.
                newDeviceList.add(originalItem)
                // Acts as continue for this forEach.
                return@forEach
            }

            // 点击的多通道设备以点击项为准
            val isClickedDevice = originalItem.deviceMac == clickedItem.deviceMac &&
                originalItem.deviceChannelCount > 1
            // For the clicked multi-channel device the clicked copy is the template, so its field
            // values are copied into every channel entry of that device.
            val sourceItem = if (isClickedDevice) clickedItem else originalItem
            // A device whose channel count is 0 contributes no entries.
            val channelCount = sourceItem.deviceChannelCount

            // 单通道设备或多通道设备的所有通道，逐个添加到新列表
            repeat(channelCount) { ch ->
                val newItem = sourceItem.copy(channel = ch)
                // 每次拆分通道时都把对应通道的预览图重新设置
                viewModel.getChannelThumbnail(sourceItem.deviceSn, ch)?.let { thumbnail ->
                    newItem.thumbnailsByChannel[ch] = thumbnail
                }

                // 记录点击的是哪个索引
                if (newItem.deviceMac == clickedItem.deviceMac &&
                    (newItem.channel == clickedItem.channel)
                ) {
                    // Records the position the new item is about to take. Example: A (1 channel),
                    // B (login failed), C (3 channels), with C channel 2 clicked, gives A0, B, C0,
                    // C1, C2, so clickedIndex is 4. If nothing matches it stays 0.
                    clickedIndex = newDeviceList.size
                }

                newDeviceList.add(newItem)
            }
        }

        // 将拆分后的设备列表保存到viewModel，供配置界面使用
        viewModel.setNormalDeviceList(newDeviceList)

        // 设置初始选中的设备索引
        viewModel.initialDeviceIndex.value = clickedIndex

        showGuideOrConfig()
    }

    /** 单目配置页「上一步」按钮点击监听器。 */
    private val previousStepListener: (View) -> Unit = {
        Log.i(TAG, "previousStepListener: go back")
        mainActivity?.finish()
        // 打开 NVR 配置管理页
        val options = FlutterBoostRouteOptions.Builder()
            .pageName("${PlayBaseParamsProvider.flutterRoutePrefix}lan_config_tool_perimeter_nvr_config_manage_page")
            .arguments(hashMapOf<String, Any>())
            .build()
        FlutterBoost.instance().open(options)
    }

    /**
     * 将设备添加到SnapPic订阅触发器。
     */
    private fun registerSnapPicDevice(item: DevicePreviewItemDto) {
        // Does nothing while no manager exists, such as before the list observer has run or after
        // a release.
        mSnapPicObserver?.subscribeDevice(item)
    }

    /**
     * 释放SnapPic订阅触发器。
     */
    private fun releaseSnapPicObserver() {
        // The manager is dropped after unsubscribing, so registerSnapPicDevice is a no-op until
        // subscribeSnapPicForAllDevices builds a new one.
        mSnapPicObserver?.unsubscribeAll()
        mSnapPicObserver = null
    }

    /**
     * 一次性页面创建：构建PageQuickBoundaryHome及其回调，不涉及任何View引用。
     */
    private fun createPage() {
        // Created once with the fragment itself, not viewLifecycleOwner, as lifecycle owner. It
        // outlives view recreation; view-bound parts are attached in init and released in
        // onDestroyView.
        pageQuickBoundaryHome = PageQuickBoundaryHome(
            nextStepListener = nextStepListener,
            singleConfigListener = singleConfigListener,
            previousStepListener = previousStepListener,
            lifecycleOwner = this,
            mBoundarySharedViewModel = viewModel,
        )
    }

    /**
     * 初始化Tab页Binding：绑定Tab页的root view，调用PageQuickBoundaryHome.init()完成页面初始化。
     */
    private fun initPageHome() {
        // Must run after _binding is inflated and after createPage, because it binds to
        // binding.root and calls into the lateinit page.
        _quickHomeBinding = BoundaryPageQuickBoundaryHomeBinding.bind(binding.root)
        pageQuickBoundaryHome.init(
            _quickHomeBinding,
            requireContext(),
            exceptionDeviceHandleCallback,
        )
    }

    /**
     * 初始化标题栏，设置标题文本和图标点击事件。
     */
    private fun initTitleBar() {
        // Set here, so mainActivity is null until the first view is created.
        mainActivity = activity as? BoundaryMainActivity
        quickHomeBinding.boundaryTitleBar.tvTitle.text = getString(StringIds.boundaryHomeTitle)
        // Fixed step counter text, not a string resource.
        quickHomeBinding.boundaryTitleBar.tvSubTitle.text = "6/8"
        quickHomeBinding.boundaryTitleBar.tvSubTitle.visibility = View.VISIBLE
        // The close action is hidden, so its listener below only fires if something makes tvRight
        // visible.
        quickHomeBinding.boundaryTitleBar.tvRight.visibility = View.GONE

        quickHomeBinding.boundaryTitleBar.ivBack.setOnClickListener { onBackClick(it) }

        quickHomeBinding.boundaryTitleBar.tvRight.setOnClickListener { onCloseClick(it) }
    }

    /**
     * 返回按钮点击事件
     */
    private fun onBackClick(view: View) {
        mainActivity?.popBackStack(true)
    }

    /**
     * 关闭按钮点击事件，结束当前 Activity
     */
    private fun onCloseClick(view: View) {
        mainActivity?.finish()
    }

    /** 跳转到 Flutter 使用引导页。 */
    private fun jumpToFlutterGuidePage() {
        // The route is the configured Flutter prefix plus a fixed page name, opened with an empty
        // argument map.
        val options = FlutterBoostRouteOptions.Builder()
            .pageName("${PlayBaseParamsProvider.flutterRoutePrefix}lan_config_tool_boundary_guide_page")
            .arguments(hashMapOf<String, Any>())
            .build()
        // Opening the Flutter page leaves this fragment in place. Its onResume later sees
        // waitingForGuideConfirm and continues to the config page.
        FlutterBoost.instance().open(options)
        Log.i(TAG, "jumpToFlutterGuidePage: FlutterBoost.open() called")
    }

    /** 有 ARC 设备时跳转到 Flutter 设备配置页，否则显示云配置页。 */
    private fun jumpToDeviceHubConfigPage() {
        Log.i(TAG, "jumpToDeviceHubConfigPage: +++, activity=$activity")
        try {
            val hasArcDevice = hasArcDevice()
            Log.i(TAG, "jumpToDeviceHubConfigPage: hasArcDevice=${hasArcDevice}")
            // The ARC flag comes from the shared view model. With ARC devices the flow leaves for
            // Flutter; without them a native cloud config overlay is shown.
            if (hasArcDevice) {
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("${PlayBaseParamsProvider.flutterRoutePrefix}lan_config_tool_device_hub_config_page")
                    .arguments(hashMapOf<String, Any>())
                    .build()
                FlutterBoost.instance().open(options)
                // The host activity is finished after the Flutter page opens, ending the native
                // flow.
                mainActivity?.finish()
                Log.i(TAG, "jumpToDeviceHubConfigPage: FlutterBoost.open() called (has ARC)")
            } else {
                // 无 ARC 设备时显示云配置页
                showCloudConfigDialog()
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the user stays on this page.
            Log.e(TAG, "jumpToDeviceHubConfigPage: error", e)
        }
        Log.i(TAG, "jumpToDeviceHubConfigPage: ---")
    }

    /**
     * 显示云配置对话框页
     */
    private fun showCloudConfigDialog() {
        Log.i(TAG, "showCloudConfigDialogPage: +++")
        try {
            val fragmentActivity = activity
            Log.i(TAG, "showCloudConfigDialogPage: activity=$fragmentActivity")
            // Without an activity there is no fragment manager, so nothing is shown.
            if (fragmentActivity == null) {
                Log.e(TAG, "showCloudConfigDialogPage: activity is null")
                return
            }
            Log.i(TAG, "showCloudConfigDialogPage: fragmentActivity=$fragmentActivity")
            val fragmentManager = fragmentActivity.supportFragmentManager
            // 移除残留的输入密码页和修改IP页
            fragmentManager.findFragmentByTag(BoundaryInputPasswordPage::class.java.simpleName)?.let {
                Log.i(TAG, "showCloudConfigDialogPage: removing stale password fragment")
                // commitNow removes the fragment synchronously, so the tag lookups below already
                // see the removals. Allowing state loss lets the commit proceed even after the
                // state has been saved.
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            fragmentManager.findFragmentByTag(BoundaryModifyIpPage::class.java.simpleName)?.let {
                Log.i(TAG, "showCloudConfigDialogPage: removing stale IP fragment")
                fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            // 已存在云配置页时不再重复添加
            val existingPage = fragmentManager.findFragmentByTag(BoundaryCloudConfigPage::class.java.simpleName)
            Log.i(TAG, "showCloudConfigDialogPage: existing=$existingPage")
            // Prevents stacking a second cloud config page when the next step is triggered
            // repeatedly.
            if (existingPage != null) {
                Log.w(TAG, "showCloudConfigDialogPage: dialog already exists, skipping")
                return
            }

            // This fragment is passed as the callback; it implements DeviceEventListener, whose
            // onReceive and onFailure are defined below.
            val page = BoundaryCloudConfigPage.newInstance(
                flutterDataCallBack = this,
            )
            // The tag is the class simple name, the same one used for the lookup above.
            fragmentManager.beginTransaction()
                .add(ViewIds.dialogContainer, page, BoundaryCloudConfigPage::class.java.simpleName)
                .commitNowAllowingStateLoss()
            Log.i(TAG, "showCloudConfigDialogPage: BoundaryCloudConfigPage added successfully")
        } catch (e: Exception) {
            Log.e(TAG, "showCloudConfigDialogPage: error", e)
        }
        Log.i(TAG, "showCloudConfigDialogPage: ---")
    }

    /**
     * 根据是否已查看过使用引导页，决定显示引导页还是直接进入配置界面。
     */
    private fun showGuideOrConfig() {
        // Prefs file boundary_guide, key guide_shown, default false, so the first configuration
        // attempt goes through the guide.
        val prefs = requireContext().getSharedPreferences("boundary_guide", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("guide_shown", false)) {
            // Set before opening the guide so onResume, on return, knows to save the flag and open
            // the config page.
            viewModel.waitingForGuideConfirm = true
            jumpToFlutterGuidePage()
        } else {
            showConfigFragment()
        }
    }

    /**
     * 显示配置页。
     */
    private fun showConfigFragment() {
        // replace plus addToBackStack destroys this view but keeps the fragment. Back recreates
        // the view, and the observers registered in onCreateView run again.
        parentFragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, BoundaryConfigFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * 获取所有在线设备的布防信息。已获取过时，延迟后从缓存中刷新。
     */
    private fun fetchTripwireConfigForAllDevices() {
        // The flag lives in the shared view model. The first call fetches from the devices; later
        // calls, such as when the list is redelivered after view recreation, only reapply cached
        // rules.
        if (viewModel.isTripwireLoaded) {
            // Skips the cache refresh entirely when the view is already destroyed.
            if (_binding != null) {
                viewModel.launchWithMain {
                    // Waits one second before applying the cached rules to the rows.
                    delay(1000)
                    deviceItems.forEachIndexed { index, item ->
                        if (!item.isLoginRequired && item.loginHandle != null) {
                            val channelCount = item.deviceChannelCount
                            for (channel in 0 until channelCount) {
                                val cachedTripwire = viewModel.getChannelTripwireData(item.deviceSn, channel)
                                if (cachedTripwire != null) {
                                    item.tripwireConfigByChannel[channel] = cachedTripwire
                                    // The page row is refreshed once for every channel that has a
                                    // cached rule.
                                    pageQuickBoundaryHome.updateVideoItem(index, item)
                                }
                            }
                        }
                    }
                }
            }
            // Cached path ends here; no device requests are made.
            return
        }
        // A snapshot, so a later clear and refill of deviceItems does not disturb iteration. The
        // items themselves are shared, so rules written to them show in the live list, and indexes
        // are positions at snapshot time.
        val localDeviceItems = deviceItems.toMutableList()
        // Set before launching, so a second list emission does not start another fetch even if
        // this one fails.
        viewModel.isTripwireLoaded = true
        viewModel.launchWithIO {
            Log.i(TAG, "fetchTripwireConfigForAllDevices: start")
            localDeviceItems.forEachIndexed { index, item ->
                if (!item.isLoginRequired && item.loginHandle != null) {
                    val channelCount = item.deviceChannelCount
                    for (channel in 0 until channelCount) {
                        try {
                            // One request per channel, using the item's login handle.
                            val config = TripwireConfigModel.fetchTripwireRuleInfo(item.loginHandle!!, channel)
                            // A null result leaves that channel's previous rule unchanged.
                            if (config != null) {
                                val tripwireItemDto = TripwireItemDto(config.enabled, config.detectionPoints, config.direction)
                                item.tripwireConfigByChannel[channel] = tripwireItemDto
                                // Cached in the view model so the cached path above and other
                                // screens can reuse it.
                                viewModel.setChannelTripwireData(item.deviceSn, channel, tripwireItemDto)
                                Log.i(TAG, "fetchTripwireConfigForDevice: ${item.deviceName} ch=$channel " +
                                        "enabled=${config.enabled} points=${config.detectionPoints.size}")
                            }
                        } catch (e: Exception) {
                            // A failing channel is only logged, and the remaining channels and
                            // devices continue.
                            Log.w(TAG, "fetchTripwireConfigForDevice: ${item.deviceName} ch=$channel failed: ${e.message}")
                        }
                    }
                    // Posted once per device after all its channels are done. If the fragment is
                    // detached, activity is null and the update is dropped.
                    activity?.runOnUiThread {
                        if (_binding != null) {
                            pageQuickBoundaryHome.updateVideoItem(index, item)
                        }
                    }
                }
            }
            Log.i(TAG, "fetchTripwireConfigForAllDevices: end")
        }
    }

    /**
     * 获取单个设备所有通道的布防信息。
     */
    private fun fetchTripwireConfigForDevice(item: DevicePreviewItemDto, index: Int) {
        // Devices without a login handle are not queried.
        val handle = item.loginHandle ?: return
        viewModel.launchWithIO {
            val channelCount = item.deviceChannelCount
            for (channel in 0 until channelCount) {
                try {
                    val config = TripwireConfigModel.fetchTripwireRuleInfo(handle, channel)
                    if (config != null) {
                        val tripwireItemDto = TripwireItemDto(config.enabled, config.detectionPoints, config.direction)
                        item.tripwireConfigByChannel[channel] = tripwireItemDto
                        // The view model cache is written on the main dispatcher, while the item
                        // itself is updated on the IO coroutine.
                        viewModel.launchWithMain {
                            viewModel.setChannelTripwireData(item.deviceSn, channel, tripwireItemDto)
                        }
                        Log.i(TAG, "fetchTripwireConfigForDevice: ${item.deviceName} ch=$channel " +
                                "enabled=${config.enabled} points=${config.detectionPoints.size}")
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "fetchTripwireConfigForDevice: ${item.deviceName} ch=$channel failed: ${e.message}")
                }
            }
            // The row is refreshed once after all channels, only while the view exists.
            activity?.runOnUiThread {
                if (_binding != null) {
                    pageQuickBoundaryHome.updateVideoItem(index, item)
                }
            }
        }
    }

    /**
     * 收到抓拍图片时的回调。
     *
     * @param sn 镜头SN
     * @param type 通道号
     * @param snapData 抓拍图片数据
     */
    private fun updateSnapPic(sn: String, type: Int, snapData: String) {
        // Thumbnails arriving after the view is destroyed are ignored.
        if (_binding == null) return

        deviceItems.forEach { item ->
            if (item.deviceSn == sn) {
                // Every item with this SN gets the image stored under the channel key, type.
                item.thumbnailsByChannel[type] = snapData
            }
        }
    }

    /**
     * 判断是否有ARC设备
     *
     * @return true 表示有ARC设备
     */
    private fun hasArcDevice(): Boolean {
        // Reads the flag from the shared view model.
        val result = viewModel.hasArcDevice
        Log.i(TAG, "hasArcDevice: hasArcDevice=${result}")
        return result
    }

    /**
     * 创建SnapPic订阅触发器，收到抓拍图片后更新对应设备的预览图。
     */
    private fun subscribeSnapPicForAllDevices() {
        // Each thumbnail the manager delivers goes to updateSnapPic. The fragment context may be
        // null if it is detached.
        mSnapPicObserver = SnapPicSubMgr(
            sharedViewModel = viewModel,
            observerId = "BoundaryHomePreview_snapObserver",
            onThumbnailUpdate = { deviceSn: String, channel: Int, bitmap: String ->
                updateSnapPic(deviceSn, channel, bitmap)
            },
            clearCacheOnUnsubscribe = false,
            context = context,
        )
    }

    /**
     * 设备信息更新数据回调
     *
     * @param data 设备信息JSON字符串
     */
    override fun onReceive(data: String) {
        if (data == null) return
        Log.i(TAG, "onDeviceUpdated: data.length=${data.length}")
        // Unparseable JSON ends the update without touching any item.
        val dto = BoundaryDeviceDto.fromJsonObject(data) ?: return
        Log.i(TAG, "curDto: loginHandle=${dto.loginHandle} ,errorCode=${dto.loginErrorCode}")
        // Converts the handle with the same helper the list observer uses, so both paths store it
        // the same way.
        val loginHandle = BoundarySharedViewModel.toLong(dto.loginHandle)

        // 同步更新 deviceItems 和 viewModel 中的设备信息
        deviceItems.forEachIndexed { index, item ->
            if (item.deviceMac == dto.deviceMac) {
                // 取消该设备的SnapPic订阅
                mSnapPicObserver?.unsubscribeDevice(item.deviceSn)

                // 更新这个DeviceItem的详情
                item.updateFrom(loginHandle, dto)

                // The index is the item's position in deviceItems, which is also its page row.
                pageQuickBoundaryHome.updateVideoItem(index = index, videoItem = item)
                // Relies on deviceItems being built in the same order as the view model's list.
                viewModel.updateBoundaryDeviceDto(index, dto)

                // 通知异常设备排查页
                exceptionFragment?.onDeviceUpdated(dto)

                // 登录成功的设备重新订阅抓图，并获取布防信息
                if (!item.isLoginRequired && loginHandle != null) {
                    // Resubscribes the device unsubscribed above, but only once it no longer needs
                    // login and has a handle.
                    registerSnapPicDevice(item)
                    // Fetches rules for this device alone, so a single device recovering does not
                    // refetch the whole list.
                    fetchTripwireConfigForDevice(item, index)
                }
            }
        }
        // 更新页面异常提示
        pageQuickBoundaryHome.updateExceptionTip(deviceItems)
    }

    /**
     * 导航回调，仅记录日志
     *
     * @param url 导航的URL
     */
    override fun onFailure(url: String) {
        // Logs only.
        Log.i(TAG, "onNavigate: url=${url}")
    }

    /**
     * The page object is built here rather than in onCreateView, so the lateinit is ready before
     * any view setup and survives view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate: +++")

        // 一次性创建Tab页（不依赖View）
        createPage()
    }

    /**
     * 创建页面的布局并初始化界面
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView: +++. ${this}")

        // attachToRoot is false because the fragment manager attaches the returned view.
        _binding = BoundaryFragmentHomePreviewBinding.inflate(inflater, container, false)

        // 初始化Tab页Binding
        initPageHome()
        // Must follow initPageHome because it reads quickHomeBinding.
        initTitleBar()

        // Tied to viewLifecycleOwner. A freshly registered LiveData observer receives the current
        // value, so each recreated view rebuilds deviceItems.
        viewModel.boundaryDeviceDtoList.observe(viewLifecycleOwner, deviceListObserver)
        viewModel.tempDeviceItemDTO.observe(viewLifecycleOwner) { tempDevice ->
            if (tempDevice == null) return@observe
            Log.i(TAG, "observe：deviceName:${tempDevice.deviceName},sn:${tempDevice.deviceSn}")
            // A non-null temporary item refreshes its row on the page.
            pageQuickBoundaryHome.refreshVideoItem(tempDevice)
        }
        // Non-empty JSON takes the same path as updates delivered through DeviceEventListener.
        viewModel.deviceUpdatedEvent.observe(viewLifecycleOwner) { jsonData ->
            if (!jsonData.isNullOrEmpty()) {
                // 在这里处理deviceUpdated的回调数据
                onReceive(jsonData)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated: +++")
    }

    /**
     * 销毁布局
     */
    override fun onDestroyView() {
        // Releases in this order: SnapPic manager, list observer, page view resources, then
        // bindings.
        super.onDestroyView()
        Log.i(TAG, "onDestroyView: +++")

        // 释放SnapPic订阅触发器
        mSnapPicObserver?.unsubscribeAll()
        // Nulling the manager makes later subscribe calls no-ops until a new list arrives.
        mSnapPicObserver = null

        // 移除设备列表观察者
        viewModel.boundaryDeviceDtoList.removeObserver(deviceListObserver)

        // 释放 Tab 页资源
        pageQuickBoundaryHome.onDestroyView()
        _quickHomeBinding = null
        // Cleared last, so async callbacks that check _binding stop updating the page from here
        // on.
        _binding = null
    }

    /**
     * 每次从其他界面返回时调用。
     * 用于检查引导页是否已完成，从而触发配置界面跳转。
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: +++")
        // Runs only when the guide was opened from this flow and not already handled by this
        // fragment instance. Example: the first click finds guide_shown false, opens the guide,
        // and on return this branch saves true and shows the config page; later clicks go straight
        // to config.
        if (viewModel.waitingForGuideConfirm && !guideShown) {
            viewModel.waitingForGuideConfirm = false
            guideShown = true
            // apply writes asynchronously; the value is persisted so later sessions skip the
            // guide.
            requireContext().getSharedPreferences("boundary_guide", Context.MODE_PRIVATE)
                .edit().putBoolean("guide_shown", true).apply()
            showConfigFragment()
        }
    }

    /**
     * 销毁页面
     */
    override fun onDestroy() {
        super.onDestroy()

        // 释放 Tab 页资源
        pageQuickBoundaryHome.onDestroy()

        // Cleared again in case onDestroy runs without a matching onDestroyView.
        _binding = null
        Log.i(TAG, "onDestroy: +++")
    }

    /**
     * 异常设备处理回调
     */
    private inner class ExceptionDeviceHandleCallback : ExceptionCallback {
        /** 显示异常设备排查 Fragment。 */
        override fun onCancel() {
            // Only devices still needing login are listed, in home page order.
            val newDeviceList = deviceItems.filter { it.isLoginRequired }.toMutableList()
            // 没有异常设备，直接返回
            if (newDeviceList.isEmpty()) {
                // Without such devices no exception screen is added.
                return
            }

            // The click index is resolved against this filtered list, not deviceItems.
            exceptionFragment = BoundaryExceptionDeviceFragment.newInstance (
                onErrorItemClick = {
                        index -> onDeviceSelected(newDeviceList[index])
                },
            )
            // Autoplay follows the home page layout: single column turns it on, and detail mode
            // turns on looping.
            exceptionFragment?.setVideoItems(
                videoItems = newDeviceList,
                autoPlayEnabled = pageQuickBoundaryHome.isSingleColumn,
                autoPlayLooping = pageQuickBoundaryHome.isShowDetail(),
            )
            // 显示异常设备排查Fragment
            val transaction = parentFragmentManager.beginTransaction()
            // Added on top of this fragment rather than replacing it, with a back stack entry so
            // back returns to the preview.
            transaction.add(ViewIds.fragmentContainer, exceptionFragment!!).addToBackStack(null).commit()
        }

        /**
         * 异常设备点击事件，根据设备状态展示相应排查页面：
         * - FAILED_IP_ERROR：跳转到修改IP界面
         * - FAILED_LOGIN_OF_PASSWORD_ERROR、FAILED_LOGIN_OF_DEVICE_LOCK：跳转到输入密码界面
         * - 其他状态：仅记录日志
         *
         * @param videoItem 被点击的异常设备
         */
        override fun onDeviceSelected(videoItem: DevicePreviewItemDto) {
            Log.i(
                TAG,
                "showExceptionDeviceDetailPage: " +
                    "deviceName=${videoItem.deviceName}, " +
                    "itemState=${videoItem.itemState}"
            )
            // Chooses the repair page from the item's state, including FAILED_IP_ERROR set by the
            // IP conflict check.
            when (videoItem.itemState) {
                BoundaryItemState.FAILED_IP_ERROR -> {
                    // IP错误时，跳转到修改IP界面
                    mainActivity?.openModifyIpPage(videoItem)
                }
                // Password errors and device lock both go to the password input page.
                BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR,
                BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> {
                    // 密码错误或设备锁定时，跳转到输入密码界面
                    mainActivity?.openInputPasswordPage(videoItem)
                }
                else -> {
                    // Other states have no repair page and are only logged.
                    Log.w(
                        TAG,
                        "showExceptionDeviceDetailPage: unhandled state=${videoItem.itemState}"
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Logging tag shared by all methods of this fragment.
         */
        private const val TAG = "BoundaryPreviewFragment"
    }
}
