/*
 * Provides a base screen that scales display density to a fixed design width, wraps subclass
 * content under an optional title bar, and follows the device's physical orientation while system
 * auto-rotate is on. onCreate runs a fixed sequence: density adjustment, binding inflation,
 * setContentView, listener and observer creation, then view setup that asks the subclass for its
 * title, title-bar visibility and content view. onDestroy unregisters the observer, stops the
 * orientation listener and copies the application's density back into the activity's metrics.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.CohubDalviNoToolActivityBaseBinding
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.databinding.CohubDalviNoToolWidgetTitleBarBinding

abstract class BaseActivity : AppCompatActivity() {
    /** 基类根布局ViewBinding */
    private lateinit var baseActivityBinding: CohubDalviNoToolActivityBaseBinding

    /** 标题栏子布局ViewBinding */
    private lateinit var titleBarLayoutBinding: CohubDalviNoToolWidgetTitleBarBinding

    /** 方向监听器：用于切换自动时屏幕旋转 */
    private lateinit var orientationEventListener: OrientationEventListener

    /** 旋转观察者：用于监听系统自动旋转设置 */
    private lateinit var sysAutoRotateObserver: ContentObserver

    /**
     * 创建内容视图。
     * 子类实现此方法以提供具体业务界面的视图。
     */
    abstract fun createContentView(): View

    abstract fun getTitleText():String

    abstract fun shouldShowTitleBar(): Boolean


    /**
     * 将子类创建的内容视图附加到基类布局中。
     */
    private fun attachContentView() {
        // Clearing first means a repeated initView replaces the content rather than stacking
        // another copy; createContentView is invoked on every call.
        baseActivityBinding.contentLayout.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        baseActivityBinding.contentLayout.addView(createContentView(), layoutParams)
    }

    /**
     * 初始化ViewBinding
     */
    protected open fun initViewBinding() {
        baseActivityBinding = CohubDalviNoToolActivityBaseBinding.inflate(layoutInflater)
        // The title bar is bound against the same root as the base layout, so its view ids must be
        // present inside that inflated hierarchy.
        titleBarLayoutBinding = CohubDalviNoToolWidgetTitleBarBinding.bind(baseActivityBinding.root)
    }

    /**
     * 初始化View
     */
    protected open fun initView() {
        titleBarLayoutBinding.titleBar.visibility = if (shouldShowTitleBar()) View.VISIBLE else View.GONE

        // 初始化标题
        titleBarLayoutBinding.titleTextView.text = getTitleText()

        attachContentView()
    }

    /**
     * 初始化数据
     */
    protected open fun initData() {
        // 初始化orientation监听
        initOrientationListener()
        // 初始化设置观察者
        initRotationObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 调整屏幕适配
        adjustDensity()
        // 初始化ViewBinding
        initViewBinding()
        // 设置内容视图
        setContentView(baseActivityBinding.root)
        // 初始化数据
        initData()
        // 初始化View
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both checks let onDestroy run even if onCreate stopped before initData created these
        // objects.
        if (::sysAutoRotateObserver.isInitialized) {
            contentResolver.unregisterContentObserver(sysAutoRotateObserver)
        }
        if (::orientationEventListener.isInitialized) {
            orientationEventListener.disable()
        }
        // 清除对屏幕密度的修改
        val applicationContext = application
        resources.displayMetrics.density = applicationContext.resources.displayMetrics.density
        resources.displayMetrics.densityDpi = applicationContext.resources.displayMetrics.densityDpi
    }

    /**
     * 屏幕适配, 根据屏幕方向设置对应的设计图宽度
     */
    private fun adjustDensity() {
        val physicalWidth: Float
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            physicalWidth = 812f
        } else {
            physicalWidth = 375f
        }
        val applicationContext = application
        // Density becomes the application width in pixels divided by the design width: for a
        // 1080-pixel-wide portrait screen, 1080 / 375 = 2.88 and densityDpi = (160 * 2.88).toInt()
        // = 460, so 375 dp spans the full width. Landscape uses 812 as the divisor instead.
        val density = applicationContext.resources.displayMetrics.widthPixels / physicalWidth
        val displayMetrics = resources.displayMetrics
        displayMetrics.density = density
        displayMetrics.densityDpi = (160 * density).toInt()
    }

    /**
     * 初始化方向监听器
     */
    private fun initOrientationListener() {
        orientationEventListener = object : OrientationEventListener(this) {
            @SuppressLint("SourceLockedOrientationActivity")
            override fun onOrientationChanged(orientation: Int) {
                // Angles below 45 or above 315 request portrait, and 225 to 315 request landscape.
                // For example, 350 gives portrait and 300 gives landscape, while 180, 90 or the
                // unknown value -1 change nothing and keep the current request.
                if (orientation >= 0 && orientation < 45 || orientation > 315) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                if (orientation >= 225 && orientation < 316) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    /**
     * 初始化旋转观察者
     */
    private fun initRotationObserver() {
        // Callbacks are posted through a handler on the main looper, so onChange runs on the main
        // thread.
        sysAutoRotateObserver = object : ContentObserver(Handler(mainLooper)) {
            override fun onChange(selfChange: Boolean) {
                // The listener is never enabled at creation. It is turned on when the system
                // auto-rotate setting is on, and disabled otherwise.
                if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    orientationEventListener.enable()
                } else {
                    orientationEventListener.disable()
                }
            }
        }
        // The second argument false means only this exact settings URI, not its descendants,
        // triggers the observer.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            sysAutoRotateObserver
        )
    }
}
