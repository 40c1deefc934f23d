/*
 * Supplies the shared behaviour of the boundary wizard screens: a full-screen window with a
 * resource-coloured status bar, a root layout that reacts to the shared view model's title-bar
 * value, and a back path that either confirms exit through a two-button dialog or navigates back.
 * It also parses an intent JSON extra into the shared view model. Subclasses provide the root
 * layout id and the back and exit actions, and call initCustomTitleBar after setting their content
 * and parseBoundaryDeviceInfo to read the intent. A nested enum fabricates device records with
 * fixed login error codes for testing.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.R
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryDeviceDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundarySharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.TwoButtonDialogBuilder
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider

/**
 * 开机向导层 Activity 抽象基类。
 *
 * 封装开机向导 Activity 的公共行为：
 *   - 共享 [BoundarySharedViewModel] 委托
 *   - 全屏窗口标志设置（SYSTEM_UI_FLAG_LAYOUT_STABLE + LAYOUT_FULLSCREEN + 状态栏颜色）
 *   - 自定义标题栏可见性观察（观察 [BoundarySharedViewModel.isTitleBarVisible] 并动态调整）
 *   - 返回按键逻辑（[showExitConfirmDialog]）
 *
 * ## 子类需实现的抽象方法
 *   - [onNavigateBack]  自定义"上一步"返回行为
 */
abstract class BaseBoundaryActivity : AppCompatActivity() {

    protected companion object {
        const val TAG = "Boundary.BaseBoundaryActivity"
    }

    /**
     * 开机向导共享 ViewModel。
     * 使用 [viewModels] 委托确保首次初始化后全程复用同一实例。
     */
    protected val sharedViewModel: BoundarySharedViewModel by viewModels()

    // -------------------------------------------------------------------------
    // 生命周期
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullscreenWindow()
    }

    // -------------------------------------------------------------------------
    // 窗口配置
    // -------------------------------------------------------------------------

    /**
     * 应用"全屏布局 + 状态栏颜色"窗口标志。
     *
     * - [View.SYSTEM_UI_FLAG_LAYOUT_STABLE]：布局稳定，防止切换全屏模式时内容跳动
     * - [View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN]：内容可延伸到状态栏区域下
     * - 状态栏颜色取自资源 [R.color.boundary_status_bar]
     */
    private fun applyFullscreenWindow() {
        val window = window
        // SYSTEM_UI_FLAG_LAYOUT_STABLE(256) + SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN(1024) = 1280
        val flags = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        // Assigning systemUiVisibility replaces all earlier flags rather than adding to them.
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = resources.getColor(R.color.boundary_status_bar)
    }

    // -------------------------------------------------------------------------
    // 自定义标题栏可见性
    // -------------------------------------------------------------------------

    /**
     * 根布局的资源 ID（用于 [initCustomTitleBar]）。
     * 子类需 override 此属性。
     */
    abstract fun getTitleBarId(): Int

    /**
     * 初始化自定义标题栏，观察 [BoundarySharedViewModel.isTitleBarVisible] 并动态调整根布局。
     *
     * 标题栏可见时：
     *   - 根布局适配系统窗口边距，并设置 LAYOUT_FULLSCREEN + LIGHT_STATUS_BAR 标志
     *
     * 标题栏不可见时：
     *   - 根布局不适配系统窗口边距，内容延伸到状态栏下
     */
    protected fun initCustomTitleBar() {
        // Must be called after the subclass has set a content view that contains this id, because
        // the result is used as a non-null View.
        val rootLayout: View = findViewById(getTitleBarId())
        sharedViewModel.titleBarVisible.observe(this) { isVisible ->
            val visible = isVisible == 0
            Log.i(TAG, "titleBarVisible isVisible: " + visible)
            // 适配 edge-to-edge：显示标题栏时跟随系统状态栏边距，隐藏时让内容延伸到状态栏后
            rootLayout.fitsSystemWindows = visible
            // Only the visible case rewrites the window flags, dropping the LAYOUT_STABLE flag set
            // at creation; hiding changes fitsSystemWindows alone and keeps whatever flags were
            // set last.
            if (visible) {
                val window = window
                val decorView = window.decorView
                // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + LIGHT_STATUS_BAR
                val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = flags
            }
        }
    }

    // -------------------------------------------------------------------------
    // 返回操作
    // -------------------------------------------------------------------------

    /**
     * 执行返回操作时由子类返回导航。
     */
    abstract fun onNavigateBack()

    /**
     * 由子类处理流程退出。
     * 在退出确认弹框中用户确认后调用。
     */
    abstract fun onExitFlow()

    /**
     * 返回上一页面，由调用方选择是否显示退出确认弹框。
     *
     * - true：显示退出确认弹框，用户确认后执行 [onExitFlow]
     * - false：直接执行 [onNavigateBack]
     *
     * @param showExitDialog 是否显示退出确认弹框
     */
    fun popBackStack(showExitDialog: Boolean) {
        Log.i(TAG, "popBackStack: $showExitDialog")
        if (showExitDialog) {
            showExitConfirmDialog()
        } else {
            onNavigateBack()
        }
    }

    // -------------------------------------------------------------------------
    // 退出提示弹框
    // -------------------------------------------------------------------------

    /**
     * 显示退出确认弹框：用户确认后执行 [onExitFlow]。
     */
    private fun showExitConfirmDialog() {
        val content = getString(R.string.boundary_exit_device_tips)
        // onExitFlow runs only from the second button; no listener is attached to the first button
        // here.
        TwoButtonDialogBuilder(this)
            .setTitle(getString(R.string.boundary_dialog_exit_title))
            .setMessage(content)
            .setSecondButtonListener { onExitFlow() }
            .build()
    }

    // -------------------------------------------------------------------------
    // 参数解析
    // -------------------------------------------------------------------------

    /**
     * 测试错误类型枚举。
     * 定义各类登录错误测试用例的展示名与对应的错误 code/msg。
     */
    enum class TestErrorType(
        /** 错误类型的中文展示名称 */
        val displayName: String,
        /** 对应的 loginHandle */
        val loginHandle: String,
        /** 对应的登录错误码 */
        val loginErrorCode: Int,
        /** 对应的登录错误描述 */
        val loginErrorMsg: String
    ) {
        /**
         * Each entry yields one test device through toDto, carrying its code and message as that
         * device's login result.
         */
        PASSWORD_ERROR("密码错误",   "" , 100, "账号或密码错误"),
        IP_ERROR("IP错误(超时)",    "" , 102, "等待登录返回超时"),
        IP_CONNECT_ERROR("IP错误(连接失败)",    "" , 107, "登录设备超时，请检查网络并重试"),
        DEVICE_LOCKED("设备锁定", "" , 104, "帐号已被锁定"),
        DEVICE_OFFLINE("设备离线", "" , -10000, "网络连接失败"),
        UNKNOWN_ERROR("未知错误", "" , -1, "未知错误"),
        ;

        /**
         * 将此错误类型转换为 [BoundaryDeviceDto] 对象。
         *
         * @param index 序号（0-based），用于生成唯一 IP/SN/MAC 地址
         */
        fun toDto(index: Int): BoundaryDeviceDto {
            val handle   = this.loginHandle
            val code   = this.loginErrorCode
            val msg    = this.loginErrorMsg
            val deviceIP = "192.168.1.${101 + index}"
            val sn        = "SN_TEST_${String.format("%03d", index + 1)}"
            val mac       = "AA:BB:CC:DD:01:${String.format("%02X", index + 1)}"
            val name      = "测试-${displayName}"

            // 密码错误用例使用错误的密码，其余用例使用正确密码
            val peerIP =
            if (this == PASSWORD_ERROR) {
                "wrong_password"
            } else {
                "admin123"
            }

            // All other fields are fixed, so only the IP, SN, MAC, name, login result and password
            // differ between generated devices.
            return BoundaryDeviceDto(
                loginHandle = handle,
                loginErrorCode = code,
                loginErrorMsg = msg,
                deviceIp = deviceIP,
                deviceSubnetMask = "255.255.255.0",
                deviceGateway = "192.168.1.1",
                deviceMac = mac,
                deviceSn = sn,
                devicePort = 37777,
                deviceName = name,
                deviceType = "IPC",
                deviceDetailType = "DH-IPC-HFW2441T",
                isDhcpEnable = false,
                userName = "admin",
                password = peerIP
            )
        }
    }


    /**
     * 解析 [intent] 中 key 为 [dataKey] 的 JSON 字符串，转换为 [BoundaryDeviceDto] 列表。
     *
     * 解析成功后将结果推送给 [sharedViewModel] 保存。
     *
     * @param dataKey                    Intent extra 中的 key
     * @param withTestErrors             是否在输出中添加测试错误设备
     */
    protected fun parseBoundaryDeviceInfo(
        dataKey: String,
        withTestErrors: Boolean,
    ) {
        // A missing extra gives null, and Gson returns null for null input, so the method returns
        // below without changing any state.
        val json = intent.getStringExtra(dataKey)
        Log.i(TAG, "parseBoundaryDeviceInfo: stringExtra=$json")

        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        // The JSON text null also ends the method here. Gson reads untyped JSON numbers in this
        // map as Double.
        val data = Gson().fromJson<Map<String, Any?>>(json, mapType) ?: return
        val deviceDtoList = BoundaryDeviceDto.fromJsonArray(data["deviceDto"].toString())?.toMutableList()
        // An absent routePrefix key becomes the text "null", because toString on a null value
        // returns that string, and that text is still stored.
        val routePrefix = data["routePrefix"].toString()
        // Only exactly true or false parses; anything else, or a missing key, becomes null, and
        // the default below turns that into true.
        val isNeedLogout = data["isNeedLogout"]?.toString()?.toBooleanStrictOrNull()

        Log.i(TAG, "parseBoundaryDeviceInfo: isNeedLogout=$isNeedLogout, flutterRoutePrefix=$routePrefix")
        PlayBaseParamsProvider.flutterRoutePrefix = routePrefix
        sharedViewModel.isNeedLogout = isNeedLogout ?: true

        // 检查是否有Arc设备参数（不存在时默认false）
        val hasArcDevice = data["hasArc"]?.toString()?.toBoolean() ?: false
        // Unlike isNeedLogout, hasArc parses leniently: only true in any letter case gives true.
        // An unrecognised value such as yes therefore gives true for isNeedLogout but false for
        // hasArc.
        Log.i(TAG, "parseBoundaryDeviceInfo: hasArc=$hasArcDevice")
        sharedViewModel.hasArcDevice = hasArcDevice

        // 添加各类登录错误测试用例
        if (withTestErrors && deviceDtoList != null) {
            // Test entries are added only when requested and when the deviceDto field produced a
            // list.
            deviceDtoList.appendTestErrors()
        }

        // A null or empty list leaves the view model's device list as it was, while the route
        // prefix, logout and Arc values above have already been stored.
        if (!deviceDtoList.isNullOrEmpty()) {
            sharedViewModel.initBoundaryDeviceList(deviceDtoList)
        }
    }
}
