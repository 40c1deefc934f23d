/*
 * Hosts the web slider captcha and bridges its JavaScript calls back to Kotlin callbacks. The init
 * block sets the view up to run scripts with DOM storage, no cache and a transparent background,
 * and keeps every link inside the view. buildParams then registers a JsInterface under the name
 * "androidInterface", which the page calls as it initializes, closes, fails or finishes
 * verification. buildParams must run before the page is loaded, because Android exposes added
 * interfaces only from the next page load on.
 */
package com.mm.android.mobilecommon.slider_verify

import android.content.Context
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mm.android.unifiedapimodule.ProviderManager

class SliderVerifyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : WebView(context, attrs, defStyle) {

    /**
     * Any callback may be null, and then the matching page event is ignored. JavascriptInterface
     * methods run on WebView's background bridge thread, so callbacks that touch views or set
     * LiveData .value must switch to the main thread.
     */
    class JsInterface(private val initSuccess: (() -> Unit)?,
                      private val close: (() -> Unit)?,
                      private val error:((errorCode: String?) -> Unit)?,
                      private val verifyResult: ((String) -> Unit)?) {
        @JavascriptInterface
        fun Jump(msg: String) {
            // Matching ignores case, and any other message is ignored.
            when {
                msg.equals("initSuccess", true) -> initSuccess?.invoke()
                msg.equals("backNative", true) -> close?.invoke()
                else -> {}
            }
        }

        @JavascriptInterface
        fun VerifyCaptcha(msg: String) {
            // The page's message is passed on as it is, without parsing.
            verifyResult?.invoke(msg)
        }

        @JavascriptInterface
        fun CaptchaError(errorMessage: String?) {
            error?.invoke(errorMessage)
        }
    }

    init {
        settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        setBackgroundColor(0)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Remote debugging is on only in debug mode; the setting is static and applies to every
        // WebView in the process.
        setWebContentsDebuggingEnabled(ProviderManager.getDMSSMainProvider().isDebugMode)
        webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps navigation in this view instead of
            // handing it to an external browser.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
    }

    fun buildParams(initSuccess: (() -> Unit)?,
                    close: (() -> Unit)?,
                    error: ((errorCode: String?) -> Unit)?,
                    verifyResult: ((String) -> Unit)?
    ) {

        addJavascriptInterface(
            JsInterface(initSuccess, close, error, verifyResult),
            "androidInterface"
        )
        // Console messages are left to the default handling.
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {

                return super.onConsoleMessage(consoleMessage)
            }
        }
    }
}
