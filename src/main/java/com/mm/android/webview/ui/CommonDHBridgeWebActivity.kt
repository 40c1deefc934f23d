/*
 * Hosts an H5 sub-app page in a WebView obtained from webViewManager, and offers static entry
 * points that build the launch Intent. openWebPage and openWebPageForResult put the URL, title and
 * flags into extras, which onCreate, initDataSMB and initViewSMB read back in that order. When the
 * manager hands over a bridge WebView, it is moved into fl_container, and a 5000 ms retry is
 * scheduled if MicroAppManager does not yet report the sub-app as loaded. The retry is cancelled
 * by onNetworkRestored (only once the sub-app is loaded) or by onDestroy. Below Android 9, with an
 * existing sub-app WebView, the launchers first load the URL there and start the activity on
 * onH5UIFinish or after 1500 ms.
 */
package com.mm.android.webview.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle

import com.quadanor.microweb.core.MicroAppManager
import com.quadanor.microweb.core.MicroWebView
import com.mm.android.corecommon.R
import com.mm.android.corecommon.databinding.ActivityCommonDhbridgeWebBinding
import com.mm.android.webview.base.BaseWebActivity
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.galtedex.core.base.app.AppBarConfig

import support.DefenceHelper
import logger2.NorveBexLogger

import bridge.CallBackFunction
import bridge.MessageCallback

/**
 *    desc: h5通用容器，加载子应用，使用WebViewManager管理webview
 */
class CommonDHBridgeWebActivity : BaseWebActivity() {
    /**
     * Taken from the YL_WEB_URL_KEY extra, or empty if it is missing; it is the key matched
     * against RouterEvent.H5UIFinish and MicroAppManager lookups.
     */
    private var webUrl: String = ""
    /**
     * Tracks the WebView currently shown, so onBackPressed still sees the new view after
     * retryLoadRunnable replaces it.
     */
    private var webView: WebView? = null
    private var intentAppBarConfig: AppBarConfig? = null
    private var needMounted = false

    /**
     * Falls back to the base configuration when no YL_WEB_APP_BAR_CONFIG extra was supplied.
     */
    override val appBarConfig: AppBarConfig
        get() = intentAppBarConfig ?: super.appBarConfig

    override fun initDataSMB() {
        webUrl = intent?.getStringExtra("YL_WEB_URL_KEY") ?: ""
        webViewManager.attachWebView(this, (actViewBinding as ActivityCommonDhbridgeWebBinding).webView, this, webUrl)
        // Exposes this activity to page scripts under the name JSBridge.
        webViewManager.getWebView()?.addJavascriptInterface(this, "JSBridge")
        val needRefresh: Boolean = intent?.getBooleanExtra("YL_WEB_URL_BACK_CONTROL", false) ?: false
        // getPageUrl returns what onCreate stored from the title extra, since setPageUrl ran there
        // before super.onCreate.
        webViewManager.setDeviceImageUrl(getPageUrl())
        webViewManager.setNeedRefresh(needRefresh)
    }

    override fun initViewSMB() {
        super.initViewSMB()
        webView = webViewManager.getWebView()
        // The bridge WebView may still be attached to another parent; it must be detached before
        // addView, which throws for a view that already has a parent.
        if (webViewManager.isBridgeWebView()) { // 管理器加载
            val parent = webViewManager.getWebView()?.parent as ViewGroup?
            parent?.removeView(webViewManager.getWebView())
            val mContainer = findViewById<ViewGroup>(R.id.fl_container)
            mContainer.removeAllViews()
            webViewManager.getWebView()?.apply {
                mContainer.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            setContentVisible(true)
            if (!MicroAppManager.isSubAppLoaded(webUrl)) {
                // If the sub-app is not loaded within 5000 ms, retryLoadRunnable rebuilds the
                // WebView.
                mainHandler.postDelayed(retryLoadRunnable, 5000)
            }
        }
        // Defaults to true when the extra is missing; it is null only when intent is null, and
        // then the URL is loaded only for a non-bridge WebView.
        val needLoadUrl = intent?.getBooleanExtra("NEED_LOAD_URL", true)
        DefenceHelper.log("needLoadUrl = $needLoadUrl")
        // The launchers pass false after they have already loaded the URL into the existing
        // sub-app WebView, so it is not loaded a second time here.
        if (needLoadUrl == true || !webViewManager.isBridgeWebView()) {
            webViewManager.loadUrl(webUrl)
        }
        // Only events whose url equals webUrl count; they are treated like a restored network,
        // which hides the loading state and may cancel the retry.
        FlowEventBus.observe<RouterEvent.H5UIFinish>(lifecycleOwner = this@CommonDHBridgeWebActivity,
                minState = Lifecycle.State.CREATED
        ) { onH5UIFinish ->
            if (onH5UIFinish is RouterEvent.H5UIFinish && onH5UIFinish.url == webUrl) {
                DefenceHelper.log("observe onH5UIFinish, hideLoading")
                onNetworkRestored()
            }
        }
    }

    override fun onBackPressed() {
        val canGoBack = webView?.canGoBack()
        NorveBexLogger.debug(msg = "YLWebActivity onBackPressed...canGoBack:$canGoBack")
        // A null result (no WebView) is treated like no history and finishes through the manager.
        if (canGoBack == true) {
            super.onBackPressed()
        } else {
            webViewManager.finishWithResult()
        }
    }

    override fun onUnhandledCall(message: String) { // js的call调用被拦截
    }

    override fun onNetworkRestored() { // 关闭loading框
        // The retry stays pending while the sub-app is still not loaded, so a restored network
        // alone does not cancel the rebuild.
        if (MicroAppManager.isSubAppLoaded(webUrl)) {
            mainHandler.removeCallbacks(retryLoadRunnable)
        }
        super.onNetworkRestored()
    }

    /**
     * 是否需要挂载子应用
     * */
    override fun shouldShowLoading(): Boolean {
        // Reads the same YL_WEB_URL_NEED_MOUNTED extra that onCreate stores in needMounted, and is
        // false when it is missing.
        return intent?.getBooleanExtra("YL_WEB_URL_NEED_MOUNTED", false) ?: false
    }

    /**
     * 子应用加载超时后重建webview并重新加载，子应用已加载则取消
     */
    private val retryLoadRunnable = Runnable {
        // This property is initialized when the object is constructed, before onCreate, so it
        // exists when initViewSMB posts it. It clears the container, creates a fresh WebView,
        // re-initializes the manager with it, adds JSBridge again, loads webUrl, and then destroys
        // the sub-app entry for that path.
        val contentView = findViewById<ViewGroup>(R.id.fl_container)
        contentView.removeAllViews() // 移除所有子视图
        val newWebView = WebView(this)
        contentView.addView(newWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webViewManager.init(this, newWebView, this)
        webViewManager.getWebView()?.addJavascriptInterface(this, "JSBridge")
        webViewManager.loadUrl(webUrl)
        webView = newWebView
        MicroAppManager.destroyBySubAppPath(this, webUrl)
        DefenceHelper.log("retry load webUrl")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that the appBarConfig override already returns it if the
        // base class reads it during creation.
        intentAppBarConfig = intent?.getParcelableExtra<AppBarConfig>("YL_WEB_APP_BAR_CONFIG")
        setPageUrl(intent?.getStringExtra("YL_WEB_URL_TITEL") ?: "")
        super.onCreate(savedInstanceState)
        needMounted = intent?.getBooleanExtra("YL_WEB_URL_NEED_MOUNTED", false) ?: false
        DefenceHelper.log("needMounted = $needMounted")
    }

    override fun onDestroy() {
        // The shared main-thread handler outlives this activity, so this instance's pending retry
        // is removed here.
        super.onDestroy()
        // 清除本页面挂起的任务
        mainHandler.removeCallbacks(retryLoadRunnable)
    }

    companion object {
        /**
         * Shared by all instances and by the static launchers; each removeCallbacks call passes a
         * specific Runnable, so it only cancels that one.
         */
        val mainHandler = Handler(Looper.getMainLooper())

        fun isBelowAndroid9(): Boolean {
            // True for SDK levels below 28.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        }

        private fun buildIntent(
                context: Context,
                webUrl: String,
                title: String?,
                needControl: Boolean?,
                appBarConfig: AppBarConfig?,
                needMounted: Boolean?,
                showFrameLoading: Boolean?,
                needLoadUrl: Boolean,
        ): Intent {
            return Intent(context, CommonDHBridgeWebActivity::class.java).apply {
                // Lets the activity be started from a non-Activity context, such as an application
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("YL_WEB_URL_NEED_MOUNTED", needMounted)
                putExtra("YL_WEB_URL_KEY", webUrl)
                putExtra("YL_WEB_URL_TITEL", title)
                putExtra("YL_WEB_URL_BACK_CONTROL", needControl)
                putExtra("SHOW_FRAME_LOADING", showFrameLoading)
                // False means the URL was already loaded into the existing sub-app WebView; see
                // initViewSMB.
                putExtra("NEED_LOAD_URL", needLoadUrl)
                appBarConfig?.let { putExtra("YL_WEB_APP_BAR_CONFIG", it) }
            }
        }

        /**
         * 注册onH5UIFinish回调
         */
        private fun attachFinishCallback(webView: MicroWebView, webUrl: String) {
            // Registers onH5UIFinish again, this time with a handler whose body is empty, after a
            // launch has been triggered.
            webView.registerHandler("onH5UIFinish", object : MessageCallback {
                override fun onMessage(data: String, result: CallBackFunction?) {
                }
            })
        }

        @JvmStatic
        fun openWebPage(
                context: Context?,
                webUrl: String?,
                title: String? = "",
                needControl: Boolean? = false,
                appBarConfig: AppBarConfig? = null,
                needMounted: Boolean? = !MicroAppManager.isSubAppLoaded(webUrl),
                showFrameLoading: Boolean? = true,
        ) {
            // Null context or null/empty URL silently does nothing.
            if (context == null || webUrl.isNullOrEmpty()) return
            val option = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left)
            // Android 9以下且子应用webview已存在时，先加载url，等待onH5UIFinish或超时后再打开
            if (isBelowAndroid9() && MicroAppManager.hasWebView(webUrl) && MicroAppManager.getWebViewForSubApp(webUrl) != null) {
                val webView = MicroAppManager.getWebViewForSubApp(webUrl) as MicroWebView
                // Fallback: if no onH5UIFinish arrives within 1500 ms, the page is opened anyway.
                val timeoutRunnable = Runnable {
                    attachFinishCallback(webView, webUrl)
                    DefenceHelper.log("version under android 9, waiting time out and jump, needMounted = $needMounted")
                    context.startActivity(buildIntent(context, webUrl, title, needControl, appBarConfig, needMounted, showFrameLoading, false), option.toBundle())
                }
                mainHandler.postDelayed(timeoutRunnable, 1500)
                webView.registerHandler("onH5UIFinish", object : MessageCallback {
                    override fun onMessage(data: String, result: CallBackFunction?) {
                        // The first finish message cancels the timeout, so the activity is not
                        // started twice by the two paths.
                        mainHandler.removeCallbacks(timeoutRunnable)
                        attachFinishCallback(webView, webUrl)
                        context.startActivity(buildIntent(context, webUrl, title, needControl, appBarConfig, needMounted, showFrameLoading, false), option.toBundle())
                    }
                })
                webView.loadUrl(webUrl)
            } else {
                // In every other case the activity is started at once and loads the URL itself
                // (NEED_LOAD_URL true).
                context.startActivity(buildIntent(context, webUrl, title, needControl, appBarConfig, needMounted, showFrameLoading, true), option.toBundle())
            }
        }

        fun openWebPageForResult(
                context: Context?,
                webUrl: String?, title: String? = "",
                needControl: Boolean? = false,
                launcher: ActivityResultLauncher<Intent>?,
                appBarConfig: AppBarConfig? = null,
                needMounted: Boolean? = !MicroAppManager.isSubAppLoaded(webUrl),
                showFrameLoading: Boolean? = true,
        ) {
            // Same flow as openWebPage, except the activity is started through the launcher, with
            // no custom animation; nothing is started if launcher is null.
            if (context == null || webUrl.isNullOrEmpty()) return
            if (isBelowAndroid9() && MicroAppManager.hasWebView(webUrl) && MicroAppManager.getWebViewForSubApp(webUrl) != null) {
                val webView = MicroAppManager.getWebViewForSubApp(webUrl) as MicroWebView
                val timeoutRunnable = Runnable {
                    attachFinishCallback(webView, webUrl)
                    launcher?.launch(buildIntent(context, webUrl, title, needControl, appBarConfig, needMounted, showFrameLoading, false))
                }
                mainHandler.postDelayed(timeoutRunnable, 1500)
                webView.registerHandler("onH5UIFinish", object : MessageCallback {
                    override fun onMessage(data: String, result: CallBackFunction?) {
                        mainHandler.removeCallbacks(timeoutRunnable)
                        attachFinishCallback(webView, webUrl)
                        // Unlike the timeout path, this path passes false for needMounted, because
                        // the sub-app has reported that its UI finished.
                        launcher?.launch(buildIntent(context, webUrl, title, needControl, appBarConfig, false, showFrameLoading, false))
                    }
                })
                webView.loadUrl(webUrl)
            } else {
                launcher?.launch(buildIntent(context, webUrl, title, needControl, appBarConfig, needMounted, showFrameLoading, true))
            }
        }
    }
}
