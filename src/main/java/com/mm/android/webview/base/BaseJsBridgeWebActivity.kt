/*
 * A base web screen that reads its URL, title, back-control flag and optional app bar config from
 * intent extras and hands them to webViewManager. The app bar config extra is read in onCreate
 * before super, so it is already set during base-class setup; without it a default config is
 * computed. The URL loads during view setup unless a subclass overrides shouldSkipInitialLoad to
 * return true.
 */
package com.mm.android.webview.base

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.fendarel.RouterProviders
import com.ralrevel.common.ColorIds
import com.galtedex.core.base.app.AppBarConfig
import logger2.TraceLogger

abstract class BaseJsBridgeWebActivity : BaseWebActivity() {

    private var webView: WebView? = null
    private var intentAppBarConfig: AppBarConfig? = null

    override val appBarConfig: AppBarConfig get() {
        if (intentAppBarConfig != null) {
            return intentAppBarConfig!!
        }
        // Without an intent config, a new default is built on every read, and the menu button is
        // hidden in night mode.
        return AppBarConfig(
            colorId = ColorIds.appBarColor,
            showMenuButton = RouterProviders.appProvider().isNightMode(this).not(),
            localClassName = localClassName
        )
    }

    private var webUrl: String = ""

    companion object

    /**
     * 子类可以重写此方法来决定是否跳过 WebView 的初始加载。
     * @return 如果返回 true，将跳过 webViewManager.loadUrl()。
     */
    open fun shouldSkipInitialLoad(): Boolean {
        return false
    }

    override fun initDataSMB() {
        super.initDataSMB()
        // Missing extras fall back to an empty URL, an empty title and no back control.
        this.webUrl = intent?.getStringExtra("YL_WEB_URL_KEY") ?: ""
        val webTitle = intent?.getStringExtra("YL_WEB_URL_TITEL") ?: ""
        val backControl = intent?.getBooleanExtra("YL_WEB_URL_BACK_CONTROL", false) ?: false
        webViewManager.setTitle(webTitle)
        webViewManager.setBackControl(backControl)

    }

    override fun initViewSMB() {
        super.initViewSMB()
        webView = webViewManager.getWebView()
        if (!shouldSkipInitialLoad()) {
            webViewManager.loadUrl(webUrl)
        }
    }

    override fun onBackPressed() {
        val canGoBack = webView?.canGoBack()
        TraceLogger.d(message = "BaseJsBridgeWebActivity onBackPressed...canGoBack:$canGoBack")
        // When the WebView has history, handling passes to the base class. Otherwise, including
        // when the WebView is null, the activity simply finishes.
        if (canGoBack == true) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在super.onCreate()之前获取Intent数据
        intentAppBarConfig = intent?.getParcelableExtra("YL_WEB_APP_BAR_CONFIG")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
