/*
 * Runs the OSD home preview screen. It turns the shared view model's device list into preview
 * items, hands them to a PageQuickOsdHome page, and routes taps on failing devices to the
 * network-settings, password and exception screens. previewItems is the in-memory list they all
 * share: the list observer rebuilds it, onDataError patches entries in place by MAC, and the batch
 * and single config callbacks read it before navigating to the config tab. While
 * ExceptionDeviceFragment is showing, per-device results are held in errorDevices and sent to the
 * view model in one call when that fragment is destroyed. Otherwise each result goes to the view
 * model at once.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.idlefish.flutterboost.FlutterBoost
import com.lxj.xpopup.core.PopupInfo
import com.mm.android.mobilecommon.utils.ToastUtil
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdFragmentHomePreviewBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.OsdPageQuickOsdHomeBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.ExceptionDeviceFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.FlutterDataCallBack
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.NativeForgetPasswordFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.NativeInputPasswordFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.NativeModifyDeviceNetFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.exception.OsdExceptionCallback
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.PageQuickOsdHome
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode
import osd.OsdDeviceDto
import app.json.OsdLog
import bralevo.BraleVoKeys

/**
 * OSD 主页预览Fragment
 */
class OsdHomePreviewFragment : Fragment(), FlutterDataCallBack {

    /**
     * Scoped to the activity, so the device list and selection are shared with the other OSD
     * screens of the same activity.
     */
    private val sharedViewModel: OsdSharedViewModel by activityViewModels()

    /**
     * Built in onCreate by createPage and used by every later lifecycle method, so it must exist
     * before onCreateView runs.
     */
    private lateinit var pageQuickOsdHome: PageQuickOsdHome
    /**
     * Both bindings live only between onCreateView and onDestroyView; the !! accesses elsewhere
     * assume they are only used inside that window.
     */
    private var fragmentBinding: OsdFragmentHomePreviewBinding? = null
    private var pageBinding: OsdPageQuickOsdHomeBinding? = null
    private var osdMainActivity: OsdMainActivity? = null

    /**
     * These child screens are created lazily on first use and then reused, with fresh device data
     * pushed in before each show.
     */
    private var exceptionDeviceFragment: ExceptionDeviceFragment? = null
    private var modifyDeviceNetFragment: NativeModifyDeviceNetFragment? = null
    private var forgetPasswordFragment: NativeForgetPasswordFragment? = null
    private var inputPasswordFragment: NativeInputPasswordFragment? = null
    /**
     * Preview items in the same order as the view model's device list, so an index here is also
     * used as the view model index in updateSingleDeviceInfoInViewModel.
     */
    private val previewItems = mutableListOf<DevicePreviewItemDto>()

    /**
     * Kept so that a second lock tip can replace the previous dialog.
     */
    private var lockTipDialog: LockTipDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered recursively on the parent manager so that the destruction of
        // ExceptionDeviceFragment, added there by jump2ExceptionHomePage, can be seen; onDetach
        // removes the registration.
        parentFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OsdLog.info("OsdHomePreviewFragment", "onCreate: +++")
        createPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        OsdLog.info("OsdHomePreviewFragment", "onCreateView: +++. $this")
        fragmentBinding = OsdFragmentHomePreviewBinding.inflate(inflater, container, false)
        // Order matters here: initPageQuickOsdHome sets pageBinding, which initTitleBar
        // dereferences, and observe must come last because its observers push items into the page.
        initPageQuickOsdHome()
        initTitleBar()
        observe()
        return fragmentBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OsdLog.info("OsdHomePreviewFragment", "onViewCreated: +++")
    }

    override fun onResume() {
        super.onResume()
        OsdLog.info("OsdHomePreviewFragment", "onResume: +++")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OsdLog.info("OsdHomePreviewFragment", "onDestroyView: +++")
        // Removed explicitly because the same observer instance is registered again on the next
        // view lifecycle.
        sharedViewModel.osdDeviceListLiveData.removeObserver(deviceListObserver)
        pageQuickOsdHome.onDestroyView()
        pageBinding = null
        fragmentBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        pageQuickOsdHome.onDestroy()
        fragmentBinding = null
        OsdLog.info("OsdHomePreviewFragment", "onDestroy: +++")
    }

    override fun onDetach() {
        super.onDetach()
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    private fun initTitleBar() {
        osdMainActivity = activity as? OsdMainActivity
        pageBinding!!.osdTitleBar.tvTitle.text = getString(R.string.c004)
        pageBinding!!.osdTitleBar.tvRight.visibility = View.VISIBLE
        // Back delegates to the activity's popBackStack2 with false; the safe call does nothing if
        // the host is not an OsdMainActivity.
        pageBinding!!.osdTitleBar.ivBack.setOnClickListener { osdMainActivity?.popBackStack2(false) }
        // The right-hand title action finishes the activity and then tells the Flutter side that
        // the page closed.
        pageBinding!!.osdTitleBar.tvRight.setOnClickListener {
            osdMainActivity!!.finish()
            sendEvent2Flutter()
        }
    }

    /**
     * Watches only ExceptionDeviceFragment. When it is destroyed, any results buffered while it
     * was on screen are written to the view model in one batch and the buffer is emptied.
     */
    private val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
                if (fragment is ExceptionDeviceFragment) {
                    OsdLog.info("OsdHomePreviewFragment", "onFragmentCreated: ExceptionDeviceFragment")
                }
            }

            @RequiresApi(Build.VERSION_CODES.N)
            override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                if (fragment is ExceptionDeviceFragment) {
                    OsdLog.info(
                        "OsdHomePreviewFragment",
                        "onFragmentDestroyed: ExceptionDeviceFragment. error size ${errorDevices.size}"
                    )
                    updateMultiDevicesInfoInViewModel(errorDevices)
                    // Cleared after the push so that the next exception session starts with an
                    // empty buffer.
                    errorDevices.clear()
                }
            }
        }

    /**
     * Enabled on creation; handleOnBackPressed only logs.
     */
    private val backPressListener: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                OsdLog.info("OsdHomePreviewFragment", "handleOnBackPressed: +++. ")
            }
        }

    private fun initPageQuickOsdHome() {
        // The page binding is bound to the same root view that fragmentBinding inflated, so both
        // bindings refer to one view tree.
        pageBinding = OsdPageQuickOsdHomeBinding.bind(fragmentBinding!!.root)
        pageQuickOsdHome.initView(pageBinding, requireContext(), exceptionDeviceHandleCallback)
    }

    /**
     * 观察设备列表和选中设备的变化并更新页面
     */
    private fun observe() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
        sharedViewModel.osdDeviceListLiveData.observe(
            this.viewLifecycleOwner,
            deviceListObserver
        )

        sharedViewModel.selectedDeviceLiveData.observe(viewLifecycleOwner) {
            // A null selection is ignored; otherwise the selected device is appended to the page
            // as a new video item.
            if (it == null) return@observe
            OsdLog.info("OsdHomePreviewFragment", "observe：deviceName:${it.deviceName},sn:${it.deviceSn}")
            pageQuickOsdHome.addVideoItem(it)
        }
    }

    /**
     * Creates the page with two navigation callbacks, batch first and single second, plus this
     * fragment as its data callback.
     */
    private fun createPage() {
        pageQuickOsdHome = PageQuickOsdHome(
            {
                val bundle = bundleOf()
                //存入正常的设备列表 normalDeviceList
                val normalDeviceList = previewItems.filter { !it.needsLogin }
                OsdLog.info(
                    "OsdHomePreviewFragment",
                    "batchConfigListener: jump 2 config page. deviceSize=${normalDeviceList.size}"
                )
                // Batch mode stores false here, while single-device mode below stores true; the
                // config screens read this flag from the shared view model.
                sharedViewModel.setOsdLoggedOut(false)
                sharedViewModel.setNormalDeviceList(normalDeviceList)

                findNavController().navigate(R.id.action_osdHomePreviewFragment_to_navigation_wlan_config_tab, bundle)
            },
            { device ->
                //单设备配置
                OsdLog.info("OsdHomePreviewFragment", "singleConfigListener: jump 2 config page. channel=${device.channel}")

                val bundle = bundleOf()
                sharedViewModel.setOsdLoggedOut(true)

                // Single-device config reuses the same list-based view model field with a
                // one-element list, then navigates to the same destination as batch mode.
                val normalDeviceList = arrayListOf(device)
                sharedViewModel.setNormalDeviceList(normalDeviceList)

                findNavController().navigate(R.id.action_osdHomePreviewFragment_to_navigation_wlan_config_tab, bundle)
            },
            this
        )
    }

    // 设备列表观察者
    private val deviceListObserver =
        Observer<MutableList<OsdDeviceDto>> { osdDevicesFromVm ->
            OsdLog.info(
                "OsdHomePreviewFragment", "observe: onChanged size=${osdDevicesFromVm.size}"
            )
            // The list is rebuilt from scratch on every emission, so local edits made by
            // onDataError last only until the next view model update.
            previewItems.clear()
            osdDevicesFromVm.forEach { osdDeviceDto ->
                val handleLong = OsdSharedViewModel.parseLong(osdDeviceDto.loginHandle)
                val devicePreviewItemDto = DevicePreviewItemDto(
                    handleLong,
                    osdDeviceDto.loginErrorCode,
                    osdDeviceDto.loginErrorMsg,
                    osdDeviceDto.deviceIp,
                    osdDeviceDto.deviceSubnetMask,
                    osdDeviceDto.deviceGateway,
                    osdDeviceDto.isDhcpEnable,
                    osdDeviceDto.deviceMac,
                    osdDeviceDto.deviceSn,
                    osdDeviceDto.devicePort,
                    osdDeviceDto.deviceName,
                    osdDeviceDto.deviceType,
                    osdDeviceDto.deviceDetailType,
                    osdDeviceDto.deviceChannelCount,
                    osdDeviceDto.userName,
                    osdDeviceDto.password,
                )
                OsdLog.info(
                    "OsdHomePreviewFragment",
                    "deviceSn:${osdDeviceDto.deviceSn}, loginErrorCode:${osdDeviceDto.loginErrorCode}"
                )
                previewItems.add(devicePreviewItemDto)
            }
            // The same mutable list instance is handed to the page, so later in-place changes to
            // items are visible through it.
            pageQuickOsdHome.setVideoItems(previewItems)
        }

    private val exceptionDeviceHandleCallback = object : OsdExceptionCallback {
        override fun onItemSelected(videoItem: DevicePreviewItemDto) {
            OsdLog.info(
                "OsdHomePreviewFragment", "showExceptionDeviceDetailPage videoItem.itemState:" + videoItem.itemState
            )
            // Only three states lead anywhere: an IP error opens the network editor, and a
            // password error or device lock opens password entry. Any other state is ignored.
            if (videoItem.itemState == OsdItemState.FAILED_IP_ERROR) {
                jumpModifyDeviceNetFragment(videoItem)
            } else if (videoItem.itemState == OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR || videoItem.itemState == OsdItemState.FAILED_LOGIN_OF_DEVICE_LOCK) {
                jumpModifyPasswordFragment(videoItem)
            }
        }

        override fun onRetry() {
            // Snapshot of the items that still need a login, taken at retry time; the click
            // handler below indexes into this same snapshot.
            val needRetryItems = previewItems.filter { it.needsLogin }

            if (needRetryItems.isNotEmpty()) {
                for (i in 0..needRetryItems.size - 1) {
                    val videoItem = needRetryItems[i]
                    OsdLog.info(
                        "OsdHomePreviewFragment",
                        "showExceptionDeviceMainPage: $i, " +
                                "${videoItem.deviceName}, hasError=${videoItem.needsLogin}, itemState=${videoItem.itemState}"
                    )
                }
            }

            // On first use the fragment is created with the click handler. On later retries the
            // handler is replaced, so index i maps into the newest snapshot and not into an older
            // list.
            if (exceptionDeviceFragment == null) {
                exceptionDeviceFragment = ExceptionDeviceFragment.newInstance { itemIndex ->
                    onItemSelected(needRetryItems[itemIndex])
                }
            } else {
                exceptionDeviceFragment!!.onErrorItemClick = { itemIndex ->
                    onItemSelected(needRetryItems[itemIndex])
                }
            }
            // 跳转异常设备首页
            jump2ExceptionHomePage(needRetryItems)
        }
    }

    /**
     * Buffer of results received while the exception screen is active, keyed by preview index. A
     * later result for the same index overwrites the earlier one. It is read only when a lifecycle
     * callback fires, after construction, even though fragmentLifecycleCallbacks is declared above
     * it.
     */
    private val errorDevices = mutableMapOf<Int, OsdDeviceDto>()

    /**
     * 显示锁定提示弹窗
     * @param lockTime 锁定时间
     */
    private fun showLockTipDialog(lockTime: Int) {

        // If a previous dialog exists and its A() check is true, m() is called on it and the
        // reference is dropped before a new dialog is built.
        if (lockTipDialog?.A() == true) {
            lockTipDialog?.m()
            lockTipDialog = null
        }

        // The {num} placeholder in the string resource is replaced with the lock time, so lockTime
        // 30 puts "30" into the message.
        val message = requireContext().resources.getString(R.string.c303).replace("{num}", lockTime.toString())
        lockTipDialog = LockTipDialog(requireContext(), message).apply {
            a = PopupInfo()
        }
        lockTipDialog?.I()
    }

    /**
     * The url argument is not used; any received data opens the forgot-password screen.
     */
    override fun onDataReceived(url: String) {
        jumpForgetPasswordFragment()
    }

    override fun onDataError(data: String) {
        if (data != null) {
            OsdLog.info("OsdHomePreviewFragment", "onDataResponse: data=$data")
            // Input that does not parse into a DTO is dropped silently.
            val curDto = OsdDeviceDto.fromJsonObject(data) ?: return
            OsdLog.info(
                "OsdHomePreviewFragment",
                "curDto: loginHandle=${curDto.loginHandle} ,errorCode=${curDto.loginErrorCode}"
            )
            val loginHandle = OsdSharedViewModel.parseLong(curDto.loginHandle)
            // Items are matched by MAC address. Every item with the same MAC is updated, and its
            // index is reused for both the page and the view model.
            for (index in previewItems.indices) {
                val item = previewItems[index]
                if (item.deviceMac == curDto.deviceMac) { // 对比deviceMac
                    item.applyInfo(loginHandle, curDto)

                    // The lock dialog appears only for the locked code when the DTO reports zero
                    // attempts left; a missing lockLeftTime is shown as 0. The network and
                    // max-connection codes show only a toast.
                    if (curDto.loginErrorCode == NetSdkErrorCode.NET_LOGIN_ERROR_LOCKED.code && curDto.isLeftLogTimesZero()) {
                        showLockTipDialog(curDto.lockLeftTime ?: 0)
                    } else if (curDto.loginErrorCode == NetSdkErrorCode.NET_LOGIN_ERROR_NETWORK.code) {
                        ToastUtil.show(
                            requireContext(),
                            requireContext().resources.getString(R.string.c302)
                        )
                    } else if (curDto.loginErrorCode == NetSdkErrorCode.NET_LOGIN_ERROR_MAXCONNECT.code) {
                        ToastUtil.show(
                            requireContext(),
                            requireContext().resources.getString(R.string.c304)
                        )
                    }

                    // While the exception screen is showing, the result goes to that screen and is
                    // buffered for the batch update. Otherwise the page row and the view model
                    // entry are updated right away.
                    var isActive = isFragmentActive(exceptionDeviceFragment)
                    if (isActive) {
                        exceptionDeviceFragment!!.onDataResponse(curDto)
                        errorDevices[index] = curDto
                    } else {
                        pageQuickOsdHome.setVideoItemAt(index, item)
                        updateSingleDeviceInfoInViewModel(index, curDto)
                    }
                }
            }
            // Runs after the loop even when no MAC matched, so the page recomputes its exception
            // summary from the current list.
            pageQuickOsdHome.updateExceptionInfo(previewItems)
        }
    }

    private fun updateSingleDeviceInfoInViewModel(index: Int, osdDeviceDto: OsdDeviceDto) {
        OsdLog.info(
            "OsdHomePreviewFragment",
            "updateSingleDeviceInfoInViewModel: +++. index=$index, ${osdDeviceDto.deviceMac}"
        )
        // Writes a single entry at the given index of the view model's device list.
        sharedViewModel.updateOsdDeviceDto(index, osdDeviceDto)
    }

    private fun updateMultiDevicesInfoInViewModel(map: MutableMap<Int, OsdDeviceDto>) {
        OsdLog.info("OsdHomePreviewFragment", "updateMultiDevicesInfoInViewModel: +++. ${map.size}}")
        // Passes the whole index-to-device map to the view model in one call.
        sharedViewModel.updateOsdDeviceList(map)
    }

    /**
     * Fills the cached network editor with every network and credential field of the chosen item,
     * then adds it over the OSD container on the activity's fragment manager, on the back stack so
     * Back returns here.
     */
    fun jumpModifyDeviceNetFragment(videoItem: DevicePreviewItemDto) {
        if (modifyDeviceNetFragment == null) {
            modifyDeviceNetFragment = NativeModifyDeviceNetFragment.createFragment(this)
        }
        modifyDeviceNetFragment!!.setNetParams(
            videoItem.isDhcpEnable,
            videoItem.deviceIp,
            videoItem.deviceSn,
            videoItem.devicePort,
            videoItem.deviceName,
            videoItem.deviceMac,
            videoItem.deviceDetailType,
            videoItem.loginHandle.toString(),
            videoItem.deviceSubnetMask,
            videoItem.deviceGateway,
            videoItem.userName,
            videoItem.password,
            videoItem.channel,
            videoItem.deviceType,
            videoItem.deviceChannelCount
        )

        // Uses the activity's manager, not parentFragmentManager, so the lifecycle callbacks
        // registered in onAttach may not see this fragment.
        activity?.supportFragmentManager!!.beginTransaction()
            .add(
                R.id.container_osd,
                modifyDeviceNetFragment!!,
                NativeModifyDeviceNetFragment::class.java.simpleName
            )
            .addToBackStack(null)// 添加到回退栈
            .commit()
    }

    private fun jumpForgetPasswordFragment() {
        OsdLog.info("OsdHomePreviewFragment", "jumpForgetPasswordFragment")
        // Created once with this fragment as its callback and then reused for every later visit.
        if (forgetPasswordFragment == null) forgetPasswordFragment = NativeForgetPasswordFragment.newInstance(this)
        activity?.supportFragmentManager!!.beginTransaction()
            .add(
                R.id.container_osd,
                forgetPasswordFragment!!,
                NativeForgetPasswordFragment::class.java.simpleName
            )
            .addToBackStack(null)// 添加到回退栈
            .commit()
    }

    fun jumpModifyPasswordFragment(videoItem: DevicePreviewItemDto) {
        OsdLog.info("OsdHomePreviewFragment", "jumpModifyPasswordFragment")
        // Password entry receives the same field set as the network editor, so both screens can
        // act on the device on their own.
        if (inputPasswordFragment == null) inputPasswordFragment = NativeInputPasswordFragment.newInstance(this)
        inputPasswordFragment!!.setNetInformation(
            videoItem.isDhcpEnable,
            videoItem.deviceIp,
            videoItem.deviceSn,
            videoItem.devicePort,
            videoItem.deviceName,
            videoItem.deviceMac,
            videoItem.deviceDetailType,
            videoItem.loginHandle.toString(),
            videoItem.deviceSubnetMask,
            videoItem.deviceGateway,
            videoItem.userName,
            videoItem.password,
            videoItem.channel,
            videoItem.deviceType,
            videoItem.deviceChannelCount
        )

        activity?.supportFragmentManager!!.beginTransaction()
            .add(
                R.id.container_osd,
                inputPasswordFragment!!,
                NativeInputPasswordFragment::class.java.simpleName
            )
            .addToBackStack(null)// 添加到回退栈
            .commit()
    }

    private fun jump2ExceptionHomePage(exceptionItems: List<DevicePreviewItemDto>) {
        OsdLog.info(
            "OsdHomePreviewFragment",
            "jump2ExceptionHomePage: +++. ${exceptionItems.size}"
        )

        // Relies on onRetry having set exceptionDeviceFragment just before. The exception list
        // copies the page's current column and detail settings so both screens show items in the
        // same layout.
        exceptionDeviceFragment!!.setVideoItems(
            exceptionItems, pageQuickOsdHome.singleColumn, pageQuickOsdHome.showDetail
        )

        // Added through parentFragmentManager, where the recursive lifecycle callbacks are
        // registered, so its destruction triggers the batch view model update.
        parentFragmentManager
            .beginTransaction()
            .add(
                R.id.container_osd,
                exceptionDeviceFragment!!
            )
            .addToBackStack(exceptionDeviceFragment!!.javaClass.simpleName)
            .commit()
    }

    private fun sendEvent2Flutter() {
        OsdLog.info("OsdHomePreviewFragment", "sendEvent2Flutter: +++")
        val map = HashMap<String, Any>()
        // The event carries a single messageType entry set to closePage and is sent on the
        // osdEvent channel through FlutterBoost.
        map[BraleVoKeys.messageType] = BraleVoKeys.closePage
        FlutterBoost.instance().sendEventToFlutter(BraleVoKeys.osdEvent, map)
    }

    /**
     * Counts a fragment as active only if it is currently added and is neither detached nor being
     * removed; a null fragment or one already popped returns false.
     */
    fun isFragmentActive(fragment: Fragment?): Boolean {
        return fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isRemoving
    }
}
