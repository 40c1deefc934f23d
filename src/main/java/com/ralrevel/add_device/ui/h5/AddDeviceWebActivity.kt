/*
 * Shows the add-device help and setup pages in a WebView, using the URL, title and mode flags that
 * the companion starters put into the intent. initView reads those extras, sets up a JavaScript
 * bridge and a WebViewClient, then calls openUrl. openUrl either loads the URL as given or builds
 * a full address from the REST base URL, the relative path and query parameters. The WebViewClient
 * switches between the loading and error overlays as pages start, finish or fail. Two page actions
 * are handled natively: one closes the screen and one restarts the setup guide.
 */
package com.ralrevel.add_device.ui.h5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talberel.retrofitlib.api.RetrofitClient
import com.landatix.DHBWebViewBridge
import com.fendarel.RouterProviders
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.DrawableRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceWebActivityBinding
import com.ralrevel.add_device.flow.AddDeviceFlowProvider
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity
import com.ralrevel.add_device.ui.record.DeviceAddRecordActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.clickWithTrigger
import org.json.JSONObject

class AddDeviceWebActivity : BaseVMActivity<SmbAddDeviceWebActivityBinding,BaseAddViewModel>(SmbAddDeviceWebActivityBinding::inflate) {


    /**
     * Exposed to page scripts as "JSBridge" in initView; pages call callNative with a JSON string
     * such as {"action":"backNative"}.
     */
    inner class JsBridge(private var activity: AddDeviceWebActivity) {
        private val BACK = "backNative"
        private val RESET = "deviceAddApReset"
        /**
         * The WebView calls this on its own thread, not the main thread. A message without
         * "action", or with an unknown action, does nothing. Malformed JSON throws inside the try
         * and is only logged.
         */
        @JavascriptInterface
        fun callNative(message: String) {
            AppLogger.logWarn(this.getClassSimpleName(),"JSBridge $message")
            try {
                val json = JSONObject(message)
                if (json.has("action")){
                    val action = json.getString("action")
                    when (action) {
                        BACK -> {
                            // 处理返回事件
                            activity.finish()
                        }

                        // isFromArcDhcp here is the outer activity's field, read when the page
                        // sends the action, so it reflects the extra that startHotspot passed.
                        RESET -> {
                            // 处理重置事件
                            SmbAddDeviceGuideActivity.start(
                                activity,
                                AddDeviceFlowProvider.getProcessState(),
                                clearTop = false,
                                isFromArcDhcp = isFromArcDhcp,
                                isFromH5RestAction = true
                            )
                        }
                    }
                }
            } catch (e:Throwable){
                AppLogger.logErrorWithStack(this.getClassSimpleName(),"callNative e",e)
            }
        }
    }


    private lateinit var dhBridgeWebView: DHBWebViewBridge

    private var isCommonProblem = false
    private var isFromArcDhcp = false
    private val viewModel: BaseAddViewModel by viewModels()
    /**
     * Sent to the page as isDarkMode=1 or isDarkMode=0.
     */
    private val nightModeFlag: String?
        get() = when {
            RouterProviders.factory.getAppBridge().isNightMode(this) -> "1"
            else -> "0"
        }

    /**
     * A null value would appear in the query as the text "null", because the string template
     * prints it that way.
     */
    private val language: String?
        get() = RouterProviders.factory.getAppBridge().getLanguageStr()

    override fun getBarColor(): Int {
        return ColorRes2.webBarColor
    }

    override fun createViewModel(): BaseAddViewModel{
        return viewModel
    }

    /**
     * dhBridgeWebView is lateinit and is set here, so onActivityResult and onDestroy depend on
     * initView having run first.
     */
    override fun initView() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        isFromArcDhcp = intent.getBooleanExtra("isFromArcDhcp",false)
        val isGeneralUrl = intent.getBooleanExtra("isGeneralUrl",false)
        isCommonProblem = intent.getBooleanExtra("isCommonProblem",false)
        // With no "title" extra the title bar keeps its default text.
        title?.let {
            titleView?.setTitle(it)
        }
        dhBridgeWebView = DHBWebViewBridge(actViewBinding.webView, this, lifecycle)
        actViewBinding.webView.addJavascriptInterface(JsBridge(this), "JSBridge")


        actViewBinding.layoutTitle.viewStatusBar.setBackgroundColor(ContextCompat.getColor(this,ColorRes2.webBarColor))
        // Retry reloads the same URL in the same mode. If the intent had no URL, tapping retry
        // does nothing.
        actViewBinding.layoutError.tvRetry.clickWithTrigger {
            if (url != null) {
                openUrl(url,isGeneralUrl)
            }
        }
        actViewBinding.webView.setVerticalScrollBarEnabled(false) // 隐藏垂直方向滚动条
        actViewBinding.webView.setHorizontalScrollBarEnabled(false) // 隐藏水平方向滚动条
        actViewBinding.webView.webViewClient = object : WebViewClient(){
            // Tracks only the current load. It is reset on each page start, so one failed load
            // does not keep later loads on the error screen.
            private var hasError = false
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                hasError = false
            }

            // onPageFinished also fires after a failed load. The hasError check keeps the error
            // overlay visible in that case, and the overlays are hidden only 500 ms after a clean
            // finish.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!hasError) {
                    actViewBinding.webView.postDelayed({
                        actViewBinding.layoutLoading.root.isVisible = false
                        actViewBinding.layoutError.root.isVisible = false
                    }, 500)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only a failure of the main document shows the error overlay. Failed images,
                // scripts and other subresources are only logged.
                if (request?.isForMainFrame == true) {
                    hasError = true
                    actViewBinding.layoutLoading.root.isVisible = false
                    actViewBinding.layoutError.root.isVisible = true
                }
                AppLogger.logVerbose(
                    this.getClassSimpleName(),
                    """
        URL = ${request?.url}
        CODE = ${error?.errorCode}
        DESC = ${error?.description}
        IS_MAIN_FRAME = ${request?.isForMainFrame}
        """.trimIndent()
                )
            }

            // HTTP error statuses, such as 404 or 500, are only logged. The page the server
            // returned stays on screen with no error overlay.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                response: WebResourceResponse?
            ) {
                AppLogger.logVerbose(this.getClassSimpleName(),"HTTP error ${response?.statusCode} for ${request?.url}")
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                AppLogger.logVerbose( this.getClassSimpleName(),"SSL error: ${error?.primaryError}, url=${error?.url}")
                // Cancelling stops the load instead of continuing over the bad certificate, so the
                // page is shown as failed.
                handler?.cancel()
                hasError = true
                actViewBinding.layoutLoading.root.isVisible = false
                actViewBinding.layoutError.root.isVisible = true
            }
        }

        actViewBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 混合内容只放行图片等被动内容，不加载脚本
        url?.let {
            openUrl(it,isGeneralUrl)
        }
        // The record shortcut appears only on the FAQ page and only when the user is logged in at
        // the time the view is built.
        if (isCommonProblem && RouterProviders.factory.getLoginProvider().isLogin()){
            titleView?.setTitleRight(DrawableRes2.addRecord)
        }
    }


    override fun onTitleRightClick() {
        // Both conditions are checked again at tap time, so the record screen opens only if they
        // still hold then.
        if (isCommonProblem && RouterProviders.factory.getLoginProvider().isLogin())
            DeviceAddRecordActivity.start(this)
    }

    /**
     * Back steps through the WebView's history first and closes the screen only when there is no
     * earlier page.
     */
    override fun handleBack() {
        if (actViewBinding.webView.canGoBack()) {
            actViewBinding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Shows the loading overlay and hides the error overlay before each load. The load itself is
     * posted to run after the current UI work.
     */
    private fun openUrl(url: String, isGeneralUrl: Boolean) {
        actViewBinding.layoutLoading.root.isVisible = true
        actViewBinding.layoutError.root.isVisible = false
        if (isGeneralUrl) {
                actViewBinding.webView.post {
                    loadGeneralUrl(url)
                }
        } else {
            // The path is added directly after the base URL with no separator handling. For
            // example, base B and "care-h5/FAQ" give B +
            // "care-h5/FAQ?isDarkMode=0&language=<lang>&version=<ver>". A path that already has a
            // query would end up with a second "?".
            val realUrl =
                RetrofitClient.getInstance().getBaseUrl() +
                        url +
                        "?isDarkMode=${nightModeFlag}&language=${language}&version=${AddDeviceUtil.instance.getAppVersion()}"
            AppLogger.logWarn(this.getClassSimpleName(),"url:$realUrl")
            // The no-cache header applies only to the first request for the built URL. URLs passed
            // as general URLs are loaded without extra headers.
            val headers = mapOf(
                "Cache-Control" to "no-cache"
            )
            actViewBinding.webView.post {
                loadUrlWithHeaders(realUrl, headers)
            }
        }
    }

    private fun loadUrlWithHeaders(realUrl: String, headers: Map<String, String>) {
        actViewBinding.webView.loadUrl(realUrl, headers)
    }

    private fun loadGeneralUrl(url: String) {
        AppLogger.logWarn(this.getClassSimpleName(),"GeneralUrl:$url")
        actViewBinding.webView.loadUrl(url)
    }

    companion object {

        /**
         * This is the only starter that sets isGeneralUrl, so the URL is loaded exactly as given.
         * The other starters pass relative paths that openUrl adds to the base URL.
         */
        fun startWithUrl(context: Context, title:String, url: String) {
            context.startActivity(
                Intent(context, AddDeviceWebActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("isGeneralUrl", true)
                    putExtra("url", url)
                },
            )
        }

        /**
         * Setting isCommonProblem turns on the record shortcut in the title bar when the user is
         * logged in.
         */
        fun startCommonProblem(context: Context, title:String) {
            context.startActivity(
                Intent(context, AddDeviceWebActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("isCommonProblem", true)
                    putExtra("url", "care-h5/FAQ")
                },
            )
        }

        fun startConnectWifi(context: Context, title:String) {
            context.startActivity(
                Intent(context, AddDeviceWebActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("url", "care-h5/connectWifi")
                },
            )
        }

        /**
         * isFromArcDhcp is passed on to the setup guide if the page later sends the reset action.
         */
        fun startHotspot(context: Context, title:String,isFromArcDhcp:Boolean) {
            context.startActivity(
                Intent(context, AddDeviceWebActivity::class.java).apply {
                    putExtra("url", "care-h5/hotspot")
                    putExtra("title", title)
                    putExtra("isFromArcDhcp", isFromArcDhcp)
                },
            )
        }

        fun startViewHelp(context: Context, title:String) {
            context.startActivity(
                Intent(context, AddDeviceWebActivity::class.java).apply {
                    putExtra("url", "care-h5/viewHelp")
                    putExtra("title", title)
                },
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results are passed on to the web bridge so that page features started through it get
        // their results.
        dhBridgeWebView.onActivityResult(requestCode, resultCode, intent)
    }
    override fun onDestroy() {
        // The bridge is destroyed before super.onDestroy runs, while the WebView is still in
        // place.
        dhBridgeWebView.destroy()
        super.onDestroy()
    }
}
