/*
 * Base activity for OSD screens. It sets the default status bar on create, routes back handling
 * through popBackStack2 to either a confirm dialog or exitPage, and parses JSON device data from
 * the intent into the shared view model. parseOsdDeviceInfo also writes the global Flutter route
 * prefix that BaseFlutterContainerFragment puts before every route, so it has to run before any
 * Flutter page is loaded. initCustomTitleBar ties the root layout's fitsSystemWindows to the view
 * model's stateLiveData.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.vm.OsdSharedViewModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import app.dialog.AlertDialogBuilder
import osd.OsdDeviceDto
import resources2.ColorRes2
import resources2.StringIds
import app.json.OsdLog
import app.json.StatusBarHelper

/**
 * OSD 配置页面的基类 Activity。
 * 该类封装通用逻辑：
 * 1. 构建共享 ViewModel，避免在子类重复 `by viewModels()`
 * 2. 统一设置状态栏，并根据标题栏状态调整根布局的系统栏占位
 * 3. 解析 Intent 中携带的设备信息，处理退出确认弹框
 *
 * 子类只需提供根布局 id 以及具体的退出实现。
 */
abstract class BaseOsdActivity : AppCompatActivity() {

    /** 共享 ViewModel，在所有 OSD 界面之间传递配置状态。 */
    protected val viewModel: OsdSharedViewModel by viewModels()

    /**
     * 根布局控件的资源 id，由子类返回。
     *
     * <p>基类负责监听标题栏可见性变化，并据此调整该布局的 fitsSystemWindows。</p>
     */
    abstract fun getTitleBarId(): Int

    /**
     * 当用户确认退出时执行的具体逻辑。
     *
     * <p>子类需要在此实现具体行为。</p>
     */
    abstract fun exitPage()

    companion object {
        private const val TAG = "BaseOsdActivity"
    }

    /**
     * 返回时的统一处理入口。是否弹出确认框由调用方决定。
     */
    fun popBackStack2(shouldShowExitDialog: Boolean) {
        OsdLog.info(TAG, "popBackStack: $shouldShowExitDialog")
        if (shouldShowExitDialog) {
            showExitConfirmDialog()
        } else {
            exitPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureSystemBars()
    }

    /** 配置系统栏：状态栏着色。 */
    private fun configureSystemBars() {
        StatusBarHelper.setStatusBarColor2(this, ColorRes2.defaultStatusBar)
        StatusBarHelper.setLightStatusBar(this, false)
    }

    /**
     * 展示退出确认弹框，确认后调用 [exitPage]。
     */
    private fun showExitConfirmDialog() {
        // exitPage runs only from the confirm listener; no other listener is set here.
        AlertDialogBuilder(this).setTitle(getString(StringIds.exitDialogTitle))
            .setMessage(getString(StringIds.exitDialogMessage)).setConfirmListener {
                exitPage()
            }.show()
    }

    /**
     * 注入标题栏可见性监听，根据标题栏状态设置根布局的系统栏占位。
     */
    protected fun initCustomTitleBar() {
        val rootLayout = findViewById<View>(getTitleBarId())
        // The observer follows this activity's lifecycle. View.VISIBLE counts as visible, and any
        // other value, such as GONE or INVISIBLE, as hidden. findViewById needs the layout set
        // first.
        viewModel.stateLiveData.observe(this) { value ->
            val titleBarVisible = (value == View.VISIBLE)
            OsdLog.info(TAG, "titleBarVisible isVisible: $titleBarVisible")
            rootLayout.post {
                rootLayout.fitsSystemWindows = titleBarVisible
            }
            if (titleBarVisible) {
                StatusBarHelper.setLightStatusBar(this, false)
            }
        }
    }

    /**
     * 解析 Intent 中携带的 OSD 设备列表及运行环境，并同步到 [viewModel]。
     */
    protected fun parseOsdDeviceInfo(dataKey: String): MutableList<OsdDeviceDto>? {
        val stringExtra: String? = intent.getStringExtra(dataKey)
        OsdLog.info(TAG, "parseOsdDeviceInfo: stringExtra=$stringExtra")
        val typeToken = object : TypeToken<Map<String, Any>>() {}.type
        val gson = Gson()
        // A missing extra gives a null map and ends parsing with null before the prefix or view
        // model is touched.
        val result: Map<String, Any>? = gson.fromJson<Map<String, Any>?>(stringExtra, typeToken)
        if (result == null) {
            return null
        }
        /**
         * deviceDto 设备列表
         * routePrefix flutter路由前缀
         * isNeedLogout 是否需要在OSD中使用Logout逻辑
         */
        val deviceDto = OsdDeviceDto.fromJsonArray(result["deviceDto"].toString())?.toMutableList()
        val routePrefix = result["routePrefix"].toString()
        // toBooleanStrictOrNull accepts only exactly "true" or "false"; "TRUE" or a missing key
        // gives null.
        val isNeedLogout: Boolean? = result["isNeedLogout"]?.toString()?.toBooleanStrictOrNull()
        OsdLog.info(
            TAG,
            "parseOsdDeviceInfo: isNeedLogout=$isNeedLogout, flutterRoutePrefix=$routePrefix"
        )
        PlayBaseParamsProvider.flutterRoutePrefix = routePrefix
        // Only an explicit false turns logout off; true and null both turn it on.
        viewModel.setLogoutInOsdEnabled(isNeedLogout != false)
        // A null or empty list leaves the view model's device list untouched but is still
        // returned.
        if (!deviceDto.isNullOrEmpty()) {
            viewModel.initOsdDeviceList(deviceDto)
        }
        return deviceDto
    }
}
