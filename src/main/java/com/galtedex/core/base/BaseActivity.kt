/*
 * Base activity that subclasses extend to get view-binding setup, system bar and edge-to-edge
 * handling, a forced landscape orientation and a shared loading dialog. onCreate runs a fixed
 * sequence: it requests an orientation, calls super.onCreate under a guard, runs the DefenceHelper
 * check, registers with ActivityStack and applies an API 26 orientation workaround. It then fits
 * the bars, inflates the binding and calls initViewBinding, initDataSMB, initViewSMB and
 * initObserver. Bar appearance comes from appBarConfig, which defaults to a lazily built
 * AppBarConfig assembled from the overridable getters. FullScreenController members are delegated
 * to compat, which is bound in the constructor and unbound in onDestroy.
 */
package com.galtedex.core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.router.bridge.appBridge
import app.router.bridge.projectConfig
import com.fendarel.RouterProviders
import com.ralrevel.common.ColorIds
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.StyleIds
import com.ralrevel.common.ViewIds
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.app.AppBarOperationCompat
import com.galtedex.core.utils.AppSettings
import com.galtedex.core.utils.ScreenUtils2
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.getColorScheme
import logger2.NorveBexLogger
import ui.appbar.DefenceHelper
import ui.appbar.FullScreenController
import java.lang.reflect.Field
import kotlin.ranges.coerceAtLeast

/**
 * inflater builds VB from the activity's LayoutInflater inside onCreate. actViewBinding is
 * assigned only after the early-return checks there pass, so reading it after a failed
 * super.onCreate or a DefenceHelper intercept throws. The JvmName on its getter keeps it from
 * clashing with the explicit getActViewBinding.
 */
abstract class BaseActivity<VB : ViewBinding>(
    val inflater: (LayoutInflater) -> VB,
    val compat: FullScreenController = AppBarOperationCompat(),
) : AppCompatActivity(LayoutIds.activityBase), IUiView, FullScreenController by compat {

    // viewBinding
    @get:JvmName("actViewBindingValue")
    lateinit var actViewBinding: VB

    /** The binding under the getter name that Kotlin screens call. */
    fun getActViewBinding(): VB = actViewBinding

    /**
     * Created on the first call to either showLoading overload and reused afterwards. It stays
     * null until then, and onDestroy dismisses it.
     */
    var mProgressDialog: ProgressDialog? = null

    /**
     * Built once, on the first read of appBarConfig, so the getter results read at that moment
     * stay fixed for the activity's life. On SDK 34 and below it is first read inside
     * fitForceEdgeToEdge, before the binding exists and before initDataSMB runs, unless
     * customFitEdgeToEdge or disableAppBarOperationCompat returns true.
     */
    private val DEFAULT_APPBAR_CONFIG by lazy {
        // fitsSystemWindows is true only when both getfitsSystemWindows and fitStatusBar return
        // true. supportNotch is the inverse of the project's isVthModel flag.
        AppBarConfig(
            statusBarColor = getBarColor(),
            navigationBarColor = getNavigationBarColor(),
            statusBarDarkFont = isNightMode(),
            fitsSystemWindows = getfitsSystemWindows() && fitStatusBar(),
            fitNavigationBar = fitNavigationBar(),
            supportNotch = !isVthModel(),
            tag = this.localClassName
        )
    }

    init {
        // Runs during construction, before onCreate and before subclass property initializers, so
        // compat receives the activity before its window or views exist.
        compat.bindActivity(this)
    }

    /**
     * 是否调整系统bar颜色
     */
    open fun initStatusBarColor(): Boolean {
        // Read only by the edge-to-edge listener when both bars are fitted and customStatusBar is
        // true. Returning true paints the added status bar view with getBarColor.
        return false
    }

    @ColorRes
    protected open fun getBarColor(): Int {
        return ColorIds.defaultBar // 颜色根据设计情况进行修改
    }

    @ColorRes
    protected open fun getNavigationBarColor(): Int {
        return ColorIds.defaultBar
    }


    // 是否自定义状态栏视图
    open fun customStatusBar(): Boolean {
        // When this returns true and both bars are fitted, the edge-to-edge listener gives the
        // content's first child a top margin and adds a status bar view instead of padding the
        // decor view at the top.
        return false
    }

    /**
     * 是否自定义适配沉浸式模式
     */
    open fun customFitEdgeToEdge(): Boolean {
        // Returning true skips fitForceEdgeToEdge in onCreate, which leaves inset handling and, on
        // SDK 34 and below, the early resetAppBarConfig to the subclass.
        return false
    }

    /**
     * 统一状态栏，系统bar颜色逻辑处理类
     */
    open val appBarConfig: AppBarConfig
        get() = DEFAULT_APPBAR_CONFIG

    /**
     * Returns true when the theme provider does not report night mode, and the default config uses
     * this value as statusBarDarkFont.
     */
    open fun isNightMode(): Boolean {
        // 开启沉侵式效果后，设置状态栏的文字颜色，true：黑色 false: 白色
        return !RouterProviders.themeProvider().isNightMode(this)
    }

    protected open fun getfitsSystemWindows(): Boolean {
        return true
    }

    /**
     * 项目配置中的 isVthModel，为 false 时开启 supportNotch
     */
    fun isVthModel() = projectConfig.isVthModel()

    /**
     * 是否适配状态栏
     */
    open fun fitStatusBar(): Boolean = true

    /**
     * 是否适配导航栏
     */
    open fun fitNavigationBar(): Boolean = true

    /**
     * Returning true suppresses both resetAppBarConfig calls: the one after initDataSMB and the
     * one in setupImmersionBar.
     */
    open fun disableAppBarOperationCompat(): Boolean = false

    /**
     * True from SDK 35 upward; below that, fitForceEdgeToEdge falls back to setupImmersionBar
     * unless force is set.
     */
    protected val edgeToEdge: Boolean
        get() = Build.VERSION.SDK_INT > 34

    /**
     * 全面屏 + 系统栏不阻碍视图
     */
    @JvmOverloads
    protected fun fitForceEdgeToEdge(
        fitStatusBar: Boolean = true,
        fitNavigationBar: Boolean = true,
        force: Boolean = false
    ) {
        // For example, on SDK 34 with force false only the app bar config is applied, while on SDK
        // 35 the insets listener is installed.
        if (edgeToEdge || force) {
            fitEdgeToEdge(fitStatusBar, fitNavigationBar)
        } else {
            setupImmersionBar()
        }
    }

    // 设置内容视图后的初始化
    protected open fun initViewBinding() {}

    /**
     * Lets callers check whether onCreate got as far as inflating the binding. It stays false
     * after the early returns for a failed super.onCreate or a DefenceHelper intercept.
     */
    protected fun isBindingInit(): Boolean = ::actViewBinding.isInitialized

    // 数据初始化
    abstract fun initDataSMB()

    // 视图初始化
    abstract fun initViewSMB()

    // 数据/视图操作监听
    open fun initObserver() {}

    protected val orientationDescription: String
        get() {
            val configuration = resources.configuration
            val orientation = configuration.orientation
            // Any configuration value other than portrait or landscape maps to UNDEFINED.
            return when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
                Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
                else -> "UNDEFINED"
            }
        }

    protected val requestedOrientationDescription: String
        get() {
            // Constants outside the six listed, such as SCREEN_ORIENTATION_USER, come back as
            // UNKNOWN followed by the raw int.
            return when (requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> "SCREEN_ORIENTATION_PORTRAIT"
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> "SCREEN_ORIENTATION_LANDSCAPE"
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> "SCREEN_ORIENTATION_SENSOR_PORTRAIT"
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> "SCREEN_ORIENTATION_SENSOR_LANDSCAPE"
                ActivityInfo.SCREEN_ORIENTATION_SENSOR -> "SCREEN_ORIENTATION_SENSOR"
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> "SCREEN_ORIENTATION_UNSPECIFIED"
                else -> {
                    "UNKNOWN($requestedOrientation)"
                }
            }
        }

    open fun getActivityTag(): String = getClassSimpleName()

    /**
     * Any early return leaves the binding and every later hook unrun. The project orientation is
     * requested first, but the setRequestedOrientation override replaces it with landscape.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置屏幕方向
        this.requestedOrientation = projectConfig.getScreenOrientation()
        try {
            // Setting the bundle's class loader before super.onCreate lets restored state that
            // holds the app's own Parcelable classes unmarshal with this activity's loader.
            savedInstanceState?.classLoader = this.classLoader
            super.onCreate(savedInstanceState)
        } catch (exception: Exception) {
            // If the framework restore throws, the app is restarted through ActivityStack, and
            // this instance is never registered and never gets a binding.
            ActivityStack.getInstance().restartApp(this)
            return
        }
        //代码防护
        if (DefenceHelper.getInstance().intercept(this, savedInstanceState)) {
            // An intercepted instance returns before ActivityStack registration and before any
            // binding or hook runs.
            return
        }
        ActivityStack.getInstance().addActivity(this)
        // Applies only on API 26 with a translucent or floating window theme, and the result is
        // only logged.
        if (needCheckOrientation()) {
            val result: Boolean = fixOrientation()
            NorveBexLogger.debug("leer", "onCreate fixOrientation when Oreo, result = $result")
        }
        if (!customFitEdgeToEdge()) {
            fitForceEdgeToEdge(fitStatusBar(), fitNavigationBar())
        }

        // The binding is created and set as content before initViewBinding, so subclasses can use
        // its views from that hook onward.
        actViewBinding = inflater.invoke(layoutInflater)
        setContentView(actViewBinding.root)
        initViewBinding()
        initDataSMB()
        // Runs after initDataSMB, so an appBarConfig override can depend on state set there. On
        // SDK 34 and below without customFitEdgeToEdge, this is the second call after the one in
        // setupImmersionBar.
        if (!disableAppBarOperationCompat()) {
            resetAppBarConfig(appBarConfig)
        }
        initViewSMB()
        initObserver()
        // Runs last, so this colour replaces any navigation bar colour set on the window by the
        // steps above.
        setNavigationBarColor(this, ColorIds.navigationBar)
    }

    override fun onDestroy() {
        NorveBexLogger.info("leer", "onDestroy this:$this")
        ActivityStack.getInstance().removeActivity(this)
        // The dialog is dismissed before super.onDestroy, and compat is unbound only after the
        // superclass has finished.
        mProgressDialog?.dismiss()
        super.onDestroy()
        compat.unbindActivity()
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun fixOrientation(): Boolean {
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.setAccessible(true)
            val o: Any = field.get(this)
            val activityInfo: ActivityInfo = o as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.setAccessible(false)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun needCheckOrientation(): Boolean {
        // Exactly API 26, not later releases, and only for translucent or floating themes.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
    }

    /**
     * Reads the platform's internal Window styleable array by reflection, resolves it against this
     * activity's theme and passes the TypedArray to ActivityInfo's hidden static
     * isTranslucentOrFloating. Any reflection failure yields false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            val styleableClass = Class.forName("com.android.internal.R${'$'}styleable")
            val windowField = styleableClass.getField("Window")
            val attrArray = windowField[null] as IntArray
            val styleTypedArray = obtainStyledAttributes(attrArray)
            try {
                val method = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
                method.isAccessible = true
                result = method.invoke(null, styleTypedArray) as Boolean
                method.isAccessible = false
            } finally {
                // Recycled in finally, so the TypedArray is returned even when the method lookup
                // or call throws.
                styleTypedArray.recycle()
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return result
    }

    private fun fitEdgeToEdge(fitStatusBar: Boolean, fitNavigationBar: Boolean) {
        // With neither bar fitted, no listener is installed and the default inset handling stays.
        if (!fitStatusBar and !fitNavigationBar) return  // 如果状态栏和导航栏都不适配沉浸式，则不处理
        // A listener rather than one-time padding, so values are recomputed on every inset
        // dispatch. Light bar appearance is reapplied each time, light whenever the theme provider
        // reports day mode.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars =
                !RouterProviders.themeProvider().isNightMode(this)
            insetsController.isAppearanceLightNavigationBars =
                !RouterProviders.themeProvider().isNightMode(this)
            var statusBars = 0
            var leftInset = 0
            var rightInset = 0
            var bottomInset = 0
            // Example with both bars fitted and no custom status bar: systemBars insets left 0,
            // top 72, right 0, bottom 48 give decor padding (0, 72, 0, 48).
            if (fitStatusBar && fitNavigationBar) {
                val barInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                leftInset = barInset.left
                rightInset = barInset.right
                bottomInset = barInset.bottom
                // 自定义状态栏时自行添加对应高度的状态栏视图，否则以顶部内边距适配
                if (customStatusBar()) {
                    // The content's first child is pushed down by the status bar height. A view of
                    // that height is looked up by id and added to android.R.id.content only if
                    // absent, so repeated dispatches reuse one view, and the top padding stays 0.
                    val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    val parent = v.findViewById<ViewGroup>(android.R.id.content)
                    (parent.getChildAt(0) as ViewGroup).layoutParams.let {
                        (it as ViewGroup.MarginLayoutParams)
                            .topMargin = statusBar.top
                    }
                    val statusBarView = parent.findViewById<View>(ViewIds.statusBarView)
                        ?: View(v.context).also {
                            it.id = ViewIds.statusBarView
                            parent.addView(it)
                        }
                    statusBarView.layoutParams.height = statusBar.top
                    if (initStatusBarColor())
                        statusBarView.setBackgroundResource(getBarColor())
                } else {
                    statusBars = barInset.top
                }

            } else {
                // Only the status bar is fitted: the view is coloured from
                // appBarConfig.statusBarColor.
                if (fitStatusBar) {
                    // Status bar only: same top margin and status bar view as the custom case,
                    // coloured from appBarConfig.statusBarColor, and all decor padding stays 0
                    // unless the navigation bar is fitted.
                    val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    val parent = v.findViewById<ViewGroup>(android.R.id.content)
                    (parent.getChildAt(0) as ViewGroup).layoutParams.let {
                        (it as ViewGroup.MarginLayoutParams).topMargin = statusBar.top
                    }
                    val statusBarView = parent.findViewById<View>(ViewIds.statusBarView)
                        ?: View(v.context).also {
                            it.id = ViewIds.statusBarView
                            parent.addView(it)
                        }
                    statusBarView.layoutParams.height = statusBar.top
                    statusBarView.setBackgroundColor(
                        ContextCompat.getColor(this, appBarConfig.statusBarColor)
                    )
                }
                if (fitNavigationBar) {
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).let {
                        // coerceAtLeast clamps each side to zero or more. For example, a bottom
                        // inset of 48 gives bottom padding 48 while the top padding stays 0.
                        leftInset = 0.coerceAtLeast(it.left)
                        bottomInset = 0.coerceAtLeast(it.bottom)
                        rightInset = 0.coerceAtLeast(it.right)
                    }
                }
            }
            // Every branch ends here, so any side not set above is reset to 0 on each dispatch.
            v.setPadding(leftInset, statusBars, rightInset, bottomInset)
            // Returned unchanged, not consumed.
            insets
        }
    }

    /**
     * Besides the window colour, this stores the status bar height in dp, the activity's colour
     * scheme and a debug flag in the shared AppSettings object on each successful onCreate.
     */
    private fun setNavigationBarColor(activity: Activity, @ColorRes colorRes: Int) {
        activity.window?.navigationBarColor =
            ContextCompat.getColor(activity, colorRes)
        val setting = AppSettings
        setting.statusBarHeightDp = ScreenUtils2.getStatusBarHeightDp(activity)
        setting.token = getColorScheme(activity)
        setting.debugMode = true
    }

    /**
     * Every requested value is replaced with landscape, including the project orientation set at
     * the start of onCreate and calls from subclasses.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // 强制锁定横屏
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    /**
     * Fallback for fitForceEdgeToEdge below SDK 35. It applies appBarConfig through
     * resetAppBarConfig unless disableAppBarOperationCompat returns true.
     */
    open fun setupImmersionBar() {
        if (!disableAppBarOperationCompat()) {
            resetAppBarConfig(appBarConfig)
        }
    }

    /**
     * setContentView runs after show, so the progress layout replaces the content the dialog
     * builds when first shown. A dialog already showing is left as is, and there is no finishing
     * or destroyed check here.
     */
    override fun showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this, StyleIds.progressDialog)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        if (mProgressDialog != null) {
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
                mProgressDialog!!.setContentView(getProgressLayout())
            }
        }
    }

    /**
     * Same as showLoading() with a caller-chosen layout, but it also skips showing while the
     * activity is finishing or destroyed. If the dialog is already showing, its layout is not
     * switched.
     */
    open fun showLoading(layout: Int) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this, StyleIds.progressDialog)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        if (mProgressDialog != null) {
            if (!mProgressDialog!!.isShowing && !isFinishing && !isDestroyed) {
                mProgressDialog!!.show()
                mProgressDialog!!.setContentView(layout)
            }
        }
    }

    open fun getProgressLayout(): Int {
        return appBridge.getProgressLayout()
    }

    open fun showLoadingBlue() {
        showLoading(LayoutIds.loadingBlue)
    }

    /**
     * Makes the dialog cancelable again, then dismisses it only while the activity is alive;
     * otherwise the dismiss in onDestroy handles it.
     */
    override fun hideLoading() {
        if (mProgressDialog != null && mProgressDialog != null && mProgressDialog!!.isShowing) {
            val progressDialog = mProgressDialog
            progressDialog?.setCancelable(true)
            if (!isFinishing && !isDestroyed) {
                mProgressDialog?.dismiss()
            }
        }
    }

    open fun toast(tip: String) {
        ToastUtils.showShortToast(this, tip)
    }

    open fun toast(resId: Int) {
        ToastUtils.showShortToast(this, getString(resId))
    }

}
