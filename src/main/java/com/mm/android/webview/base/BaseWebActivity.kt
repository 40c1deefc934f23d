/*
 * Hosts a web page in a WebView and links it to native code. JavaScript calls callNative through
 * the "JSBridge" object, which then finishes the activity, opens a share chooser, pushes data back
 * to the page, or passes the raw message to the subclass. Page start, finish and error callbacks
 * switch between a loading indicator, the WebView and an error content view. While pageErrorShown
 * is true, the error view and loading indicator stay up. Lifecycle, configuration, activity-result
 * and EventBus events are forwarded to webViewManager, and initDataSMB must run before the page
 * can reach callNative.
 */
package com.mm.android.webview.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.webkit.JavascriptInterface
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.mm.android.corecommon.databinding.ActivityCommonDhbridgeWebBinding
import com.mm.android.mobilecommon.AppManager
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.utils.NetWorkHelper
import com.mm.android.webview.ui.CommonDHBridgeWebActivity
import com.fendarel.RouterProviders
import com.ralrevel.common.ColorIds
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.clickWithTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logger2.TraceLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ext.setVisible
import org.json.JSONObject

abstract class BaseWebActivity : BaseActivity<ActivityCommonDhbridgeWebBinding>(ActivityCommonDhbridgeWebBinding::inflate), WebPageListener {
    private val logTag = "BaseWebActivity"
    /**
     * Null until onCreate reads the SHOW_FRAME_LOADING extra. Only true sends loading to the
     * layout's loadingView; false or null use the base class indicator.
     */
    private var showFrameLoading: Boolean? = null
    private val backAction = "backNative"
    private val shareAction = "shareNative"
    private val systemMessageAction = "getSystemMessageInfo"
    /**
     * Uses the Main dispatcher so evaluateJavascript runs on the UI thread, even though JavaScript
     * interface methods are called on a WebView background thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    protected val webViewManager: WebViewManager = WebViewManager()
    private var pageUrl: String = ""
    /**
     * Inserted verbatim as the argument of receiveDataFromNative, so it must be a valid JavaScript
     * expression; while it is null the script receives the literal null.
     */
    private var nativeData: String? = null
    /**
     * While true, onPageStart leaves the error view visible and onPageFinish does not hide the
     * loading indicator.
     */
    private var pageErrorShown: Boolean = false

    abstract fun onUnhandledCall(message: String)

    protected fun setPageErrorShown(shown: Boolean) {
        pageErrorShown = shown
    }

    @SuppressLint("JavascriptInterface")
    override fun initDataSMB() {
        webViewManager.init(this, getActViewBinding().webView, this)
        webViewManager.getWebView()?.addJavascriptInterface(this, "JSBridge")
    }

    /**
     * The message must be JSON text: malformed text makes JSONObject throw, and a message without
     * an "action" key is ignored. Any other action, for example {"action":"x"}, goes to
     * onUnhandledCall with the whole original string.
     */
    @JavascriptInterface
    fun callNative(message: String) {
        TraceLogger.debug(logTag, "JSBridge callNative= $message")
        val jsonObject = JSONObject(message)
        if (jsonObject.has("action")) {
            if (jsonObject.getString("action") == backAction) {
                finish()
            } else if (jsonObject.getString("action") == shareAction) {
                // A share action without "content" does nothing.
                if (jsonObject.has("content")) {
                    shareText(jsonObject.getString("content"))
                }
            } else if (jsonObject.getString("action") == systemMessageAction) {
                scope.launch {
                    getActViewBinding().webView.evaluateJavascript("receiveDataFromNative($nativeData)", null)
                }
            } else {
                onUnhandledCall(message)
            }
        }
    }

    /**
     * Read once in onCreate to decide whether loading shows before the first page starts.
     */
    open fun shouldShowLoading() = true
     override fun initViewSMB() {
         // A title click with index 0 runs the same back handling as the system back button
         // registered below.
         getActViewBinding().titleBar.setOnTitleClickListener { i ->
            if (i == 0) {
                webViewManager.onBackPressed()
            }
        }

        getActViewBinding().reloadButton.clickWithTrigger {
            // Bridge web views reload by loading their stored URL again; other web views clear and
            // reload in place.
            if (webViewManager.isBridgeWebView()) {
                webViewManager.loadUrl(webViewManager.getWebUrl())
            } else {
                webViewManager.getWebView()?.clearView()
                webViewManager.getWebView()?.reload()
            }
        }
         // This enabled callback owns system back, so back always goes to
         // webViewManager.onBackPressed and never finishes the activity directly.
         onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
             override fun handleOnBackPressed() {
                 webViewManager.onBackPressed()
             }
         })
    }

    override fun onPageStart() {
        TraceLogger.debug(logTag, "onPageStart")
        showLoading()
        // Once an error is flagged, a new page start does not hide the error view.
        if (!pageErrorShown) {
            setContentVisible(true)
        }
    }

    override fun onPageFinish() {
        TraceLogger.debug(logTag, "onPageFinish")
        if (!pageErrorShown) {
            hideLoading()
        }
    }

    /**
     * Restores the page only if the connection check passes; otherwise the error view stays.
     */
    open fun onNetworkRestored() {
        if(NetWorkHelper.isConnected(this@BaseWebActivity)) {
            setContentVisible(true)
            hideLoading()
        }
    }

    /**
     * The WebView and contentView are shown exclusively: true shows the WebView, false shows
     * contentView. With no WebView yet, only contentView changes.
     */
    fun setContentVisible(visible: Boolean) {
        webViewManager.getWebView()?.let {
            it.setVisible(visible)
        }
        getActViewBinding().contentView.setVisible(!visible)
    }

    override fun onPageError(title: String?) {
        TraceLogger.debug(logTag, "onPageError")
        hideLoading()
        getActViewBinding().titleBar.setTitleCenter(title ?: "")
        setContentVisible(false)
    }

    // 在 Activity 的 onCreate 中调用
    private fun applySystemBarAppearance() {
        // On API 30 and above, the light navigation bar flag follows night mode; older versions
        // set a fixed navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowInsetsController 处理
            window?.insetsController?.apply {
                if (RouterProviders.factory.themeProvider().isNightMode(this@BaseWebActivity)) {
                    // A zero value under this mask clears the flag, so navigation icons are drawn
                    // light in night mode.
                    setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
                } else {
                    setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                }
            }
        } else {
            // Android 10 及以下，仍使用自定义 ID 管理颜色
            window?.navigationBarColor = ContextCompat.getColor(this, ColorIds.navigationBarColor)
        }
    }

    override val appBarConfig: AppBarConfig
        get() = AppBarConfig(
            statusBarColor = ColorIds.statusBarColor,
            statusBarDarkFont = !RouterProviders.factory.themeProvider().isNightMode(this),
            tag = getLocalClassName(),
        )

    fun shareText(link: String) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.setType("text/plain")
        startActivity(Intent.createChooser(intent, "shareLink"))
    }

    protected fun isPageErrorShown() = pageErrorShown

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webViewManager.setOrientation(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so it is set before any loading call. It defaults to true
        // only when this activity is a CommonDHBridgeWebActivity.
        showFrameLoading = intent?.getBooleanExtra("SHOW_FRAME_LOADING", this is CommonDHBridgeWebActivity)
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        if (shouldShowLoading()) {
            showLoading()
        }
        applySystemBarAppearance()
        // When offline at start, the page is flagged as failed and the error view shows. pageUrl
        // becomes the title, and it stays empty unless setPageUrl already ran.
        if (!NetWorkHelper.isConnected(this)) {
            webViewManager.setPageError(true)
            onPageError(pageUrl)
        }
        // Registration requires the @Subscribe method below; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        AppManager.getAppManager().removeActivity(this)
        super.onDestroy()
        webViewManager.refresh()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        webViewManager.onEvent(event)
    }

    override fun onPause() {
        super.onPause()
        webViewManager.onBackground()
    }

    override fun onResume() {
        super.onResume()
        webViewManager.onForeground()
    }

    override fun onStart() {
        super.onStart()
        webViewManager.notifyActive("1")
    }

    override fun hideLoading() {
        if (showFrameLoading == true) {
            getActViewBinding().loadingView.visibility  = View.GONE ;
        } else {
            super.hideLoading()
        }
    }

    override fun showLoading() {
        if (showFrameLoading == true) {
            getActViewBinding().loadingView.visibility  = View.VISIBLE ;
        } else {
            super.showLoading()
        }
    }

    fun setPageUrl(url: String) {
        pageUrl = url
    }

    fun getPageUrl() = pageUrl

    internal fun dimouUpdateResultCallback(updateResult: String) {
        scope.launch {
            // updateResult is inserted unquoted, so callers must pass a valid JavaScript
            // expression such as a quoted string or JSON.
            getActViewBinding().webView.evaluateJavascript("SendUpgradeResult($updateResult)", null)
        }
    }
}
