/*
 * Hosts the perimeter network configuration flow. On creation it registers itself as the Flutter
 * page jumper's caller and starts device-info parsing and device-limit setup on IO. It then mounts
 * either the camera-install config page or the home preview page. Modify-IP and password pages are
 * stacked on top through the back stack, which navigation callbacks pop before finishing. Device
 * events arrive as JSON strings, may raise a lock tip, and are always forwarded to the shared view
 * model.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary

import android.os.Bundle
import android.util.Log
import app.netdevice.callback.DeviceEventListener
import com.lxj.xpopup.core.PopupInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config.BoundaryConfigFragment
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.modifyip.BoundaryModifyIpPage
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.flutter.password.BoundaryInputPasswordPage
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.DmssPlayHelper
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.BoundaryActivityMainBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.NativePageEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.LockTipDialog
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetSdkErrorCode
import perimeter.flutter.PerimeterPageJumper
import resources.StringIds
import resources.ViewIds

/**
 * 周界设备网络配置主 Activity，承载 BoundaryHomePreviewFragment / BoundaryConfigFragment 等子页面。
 */
class BoundaryMainActivity : BaseBoundaryActivity(), DeviceEventListener {

    private lateinit var binding: BoundaryActivityMainBinding

    /**
     * Read once from the launching intent; decides both the first fragment and the page name that
     * initData parses.
     */
    private var isCameraInstall = false      // 是否为摄像头安装
    /**
     * Holds at most one tip; showLockTip replaces it and onDestroy drops the reference.
     */
    private var lockTipDialog: LockTipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PerimeterPageJumper.callerActivity = this
        // Must be read before initData and showMainFragment, which both branch on it; it defaults
        // to the normal workflow when the extra is absent.
        isCameraInstall = intent.getBooleanExtra("isCameraInstall", false)
        // Runs off the main thread, alongside the view setup below, so the first fragment may
        // appear before device info is parsed.
        sharedViewModel.launchWithIO {
            initData()
        }
        binding = BoundaryActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initCustomTitleBar()
        showMainFragment()
        Log.i("BoundaryMainActivity", "onCreate: +++. setMaxDeviceNum")
        sharedViewModel.launchWithIO {
            DmssPlayHelper.configureMaxDevices()
        }
        Log.i("BoundaryMainActivity", "onCreate: +++. ")
    }

    /**
     * 挂载主页面 Fragment（正常流程或摄像头安装流程）。
     */
    private fun showMainFragment() {
        val fragment = if (isCameraInstall) {
            BoundaryConfigFragment.newInstance(true)
        } else {
            BoundaryHomePreviewFragment()
        }
        // replace without addToBackStack keeps the main page off the back stack, so onNavigateBack
        // finishes the activity once no stacked page remains.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.mainFragmentContainer, fragment)
            .commit()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if it still points here, so a newer activity that took over the jumper
        // keeps it.
        if (PerimeterPageJumper.callerActivity === this) {
            PerimeterPageJumper.callerActivity = null
        }
        lockTipDialog = null
    }

    override fun onFailure(url: String) {
        Log.i("BoundaryMainActivity", "onNavigate: url=$url")
    }

    override fun onNavigateBack() {
        // Pops one stacked page, such as modify-IP or password; an empty stack means the main page
        // is showing, so the activity closes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onExitFlow() {
        finish()
    }

    override fun getTitleBarId(): Int {
        return ViewIds.contentContainer
    }

    private fun showLockTip(num: Int) {
        if (lockTipDialog?.A() == true) {
            lockTipDialog?.m();lockTipDialog = null
        }
        // The resource text carries a "{num}" placeholder; for num = 5 each occurrence becomes
        // "5".
        var msg = resources.getString(StringIds.lockTipMessage)
        msg = msg.replace("{num}", num.toString())
        lockTipDialog = LockTipDialog(this, msg)
        lockTipDialog!!.a = PopupInfo()
        lockTipDialog!!.I()
    }

    /**
     * 处理设备状态变化事件：锁定提示 / 设备数据更新。
     */
    override fun onReceive(data: String) {
        Log.i("BoundaryMainActivity", "onDeviceUpdated: data=$data")
        // A null DTO skips the lock check, but the raw data is still posted below.
        val dto = data?.let { BoundaryDeviceDto.fromJsonObject(it) }
        // The tip appears only for the locked login code with no attempts left; a missing
        // lockLeftTime shows as 0.
        if (
            dto != null && dto.loginErrorCode == NetSdkErrorCode.NET_LOGIN_ERROR_LOCKED.code && dto.isLeftLogTimesExhausted
        ) {
            // 显示锁定提示
            showLockTip(dto.lockLeftTime ?: 0)
        }
        // postValue can be called from any thread, and LiveData delivers the value to observers on
        // the main thread.
        sharedViewModel.deviceUpdatedEvent.postValue(data?:"")
    }

    private fun initData() {
            // The second argument is always false here.
            parseBoundaryDeviceInfo(if (isCameraInstall) {
                NativePageEnum.BOUNDARY_CAMERA_INSTALL_PAGE.pageName
            } else {
                NativePageEnum.BOUNDARY_WORKFLOW_PAGE.pageName
            },false)
    }

    fun openModifyIpPage(device: DevicePreviewItemDto) {
        val fragment = BoundaryModifyIpPage.newInstance(this)
        // Copies the device's network and login fields into the page before it is attached; a null
        // loginHandle becomes an empty string.
        fragment.setNetInformation(
            isDhcpEnable = device.isDhcpEnable,
            deviceIp = device.deviceIp,
            deviceSn = device.deviceSn,
            devicePort = device.devicePort,
            deviceName = device.deviceName,
            deviceMac = device.deviceMac,
            deviceDetailType = device.deviceDetailType,
            loginHandle = device.loginHandle?.toString() ?: "",
            deviceSubnetMask = device.deviceSubnetMask,
            deviceGateway = device.deviceGateway,
            userName = device.userName,
            password = device.password,
            channel = device.channel,
            deviceType = device.deviceType,
            deviceChannelCount = device.deviceChannelCount
        )
        // add rather than replace keeps the main page underneath, and addToBackStack lets
        // onNavigateBack return to it.
        supportFragmentManager.beginTransaction()
            .add(ViewIds.contentContainer, fragment, BoundaryModifyIpPage::class.java.simpleName)
            .addToBackStack(null)
            .commit()
    }

    fun openInputPasswordPage(device: DevicePreviewItemDto) {
        // Opened the same way as the modify-IP page, with the same fields and back-stack handling.
        val fragment = BoundaryInputPasswordPage.newInstance(this)
        fragment.setNetInformation(
            isDhcpEnable = device.isDhcpEnable,
            deviceIp = device.deviceIp,
            deviceSn = device.deviceSn,
            devicePort = device.devicePort,
            deviceName = device.deviceName,
            deviceMac = device.deviceMac,
            deviceDetailType = device.deviceDetailType,
            loginHandle = device.loginHandle?.toString() ?: "",
            deviceSubnetMask = device.deviceSubnetMask,
            deviceGateway = device.deviceGateway,
            userName = device.userName,
            password = device.password,
            channel = device.channel,
            deviceType = device.deviceType,
            deviceChannelCount = device.deviceChannelCount
        )
        supportFragmentManager.beginTransaction()
            .add(ViewIds.contentContainer, fragment, BoundaryInputPasswordPage::class.java.simpleName)
            .addToBackStack(null)
            .commit()
    }

    companion object
}
