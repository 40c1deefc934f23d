/*
 * Binds an activity's WebView to a JS bridge, configures it and routes messages both ways: H5
 * calls arrive through handlers registered under string names, and native results go back through
 * invokePluginMethod with a result name and a JSON string. init or attachWebView must run first,
 * because they set the lateinit activity and bridge that most other methods use, and each of them
 * runs setupWebView before registerJSHandler. The WebViewClient installed here keeps pageError
 * current. onBackPressed reads pageError together with inForeground and needRefresh to choose
 * between closing the activity and asking the page to go back. Two custom URL schemes for local
 * images are served from native bytes instead of being loaded normally.
 */
package com.mm.android.webview.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.landatix.DHBWebViewBridge
import com.google.gson.Gson
import com.quadanor.microweb.core.H5LogHandler
import com.quadanor.microweb.core.MicroAppManager
import com.quadanor.microweb.core.MicroWebView
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.getDeviceImageUrlByType
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.ralrevel.constant.DeviceModelImageType
import com.mm.android.mobilecommon.entity.webview.AppState
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.ext.isARC3000H
import com.mm.android.mobilecommon.ext.isARC3800H
import com.mm.android.mobilecommon.utils.NetWorkHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.galtedex.core.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logger2.NorveBexLogger
import res.Colors
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Manages WebView lifecycle and JSBridge communication for H5 pages.
 */
class WebViewManager {
    private val tag = "WebViewProxy"

    /**
     * Set by init or attachWebView and used for network checks, colors, intents and finishing;
     * reading it before either call throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: FragmentActivity
    /**
     * Receives page start, finish and error callbacks; it may be null, so every use goes through
     * ?.
     */
    private var webViewState: WebPageListener? = null
    /**
     * Sent as the activity_result_message_page_refresh extra when finishWithResult closes the
     * activity.
     */
    private var refreshCode = false

    /**
     * Holds either a pooled MicroWebView from attachWebView or a new bridge that wraps the given
     * WebView; it is public because the callback classes call invokePluginMethod on it directly.
     */
    lateinit var mDhBridgeWebView: DHBWebViewBridge

    /**
     * The main page URL; onReceivedError compares request URLs against it so that only a failure
     * of the main page marks an error.
     */
    private var webUrl: String? = null

    /**
     * True when the main page failed or started without a network connection; while it is true, a
     * back press closes the activity directly.
     */
    private var pageError = false
    /**
     * While this is false, a back press closes the activity instead of sending GoBackMsg to the
     * page.
     */
    private var needRefresh = false
    private var orientation: String? = null
    /**
     * Follows onForeground and onBackground; GoBackMsg is sent only while this is true.
     */
    private var inForeground = false

    /**
     * Passed to onPageError and never null, because setDeviceImageUrl stores an empty string in
     * place of null.
     */
    private var deviceImageUrl: String = ""
    private val params: HashMap<String, Any> = HashMap()
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Reads both mActivity and mDhBridgeWebView, so it must run only after both are assigned.
     */
    private fun setupWebView() {
        // Remote debugging is turned on only when the FLAG_DEBUGGABLE bit is set in the
        // application flags.
        WebView.setWebContentsDebuggingEnabled((mActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        mDhBridgeWebView.webView?.apply {
            setBackgroundColor(mActivity.getColor(Colors.webBackground))
        }

        mDhBridgeWebView.webView?.setScrollBarSize(0)
        mDhBridgeWebView.webView?.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)

        mDhBridgeWebView.webView?.settings?.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        mDhBridgeWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webViewState?.onPageFinish()
                NorveBexLogger.debug(tag, "onPageFinished=${url}")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A page that starts without a network connection is reported as an error right
                // away, so the listener shows the error state instead of a loading state.
                if (NetWorkHelper.isConnected(mActivity)) {
                    pageError = false
                    webViewState?.onPageStart()
                } else {
                    pageError = true
                    webViewState?.onPageError(deviceImageUrl)
                }
                NorveBexLogger.debug(tag, "onPageStarted=${url}")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only an error for the request whose URL equals webUrl counts. For example, a
                // failed image inside the page leaves pageError unchanged, and while webUrl is
                // null no error counts at all.
                if (webUrl != null && webUrl == request?.url?.toString()) {
                    pageError = true
                    webViewState?.onPageError(deviceImageUrl)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                val uri = request?.url
                when {
                    // A yllocalimage URL carries a file path on the device; the whole file is read
                    // into memory and served only if its header decodes as an image.
                    uri?.scheme == "yllocalimage" -> {
                        try {
                            val path = uri?.path
                            val bytesArray = FileInputStream(path).use { readStream(it) }
                            // inJustDecodeBounds reads only the width and height without
                            // allocating pixels; a size of zero or less means the bytes are not a
                            // decodable image, so the request falls back to default handling.
                            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            BitmapFactory.decodeByteArray(bytesArray, 0, bytesArray.size, bounds)
                            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                                return super.shouldInterceptRequest(view, request)
                            }
                            val base64 =
                                Base64.encodeToString(bytesArray, Base64.DEFAULT)
                            return WebResourceResponse("image/png", "UTF-8", ByteArrayInputStream(bytesArray))
                        }  catch (e: Exception) {
                            NorveBexLogger.info(
                                "406176",
                                "RNCWebViewManager === shouldInterceptRequest === e:$e"
                            )
                        }
                    }
                    "DMSSLocalImage".equals(uri?.scheme, ignoreCase = true) -> {
                        try {
                            val host = uri?.host
                            Log.d("V2.1.0", "host = $host")
                            val img = UIUtils.getDeviceIconDrawable(host, view?.context)
                            return WebResourceResponse("image/png", "UTF-8", ByteArrayInputStream(img))
                        } catch (e: Exception) {
                            NorveBexLogger.info(
                                "406176",
                                "RNCWebViewManager === shouldInterceptRequest === e:$e"
                            )
                        }
                    }
                }
                // Unmatched schemes and failed local reads end here and are loaded the normal way.
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    NorveBexLogger.debug(tag, "shouldOverrideUrlLoading=${it.url}")
                    val url = it.url.toString()
                    // mailto, geo, tel and smsto links go to an external app through ACTION_VIEW.
                    // Returning true keeps the WebView on its current page, even when no app can
                    // handle the link.
                    if ((url.startsWith("mailto:") ||
                                (url.startsWith("geo:") ||
                                        (url.startsWith("tel:") ||
                                                (url.startsWith("smsto:")))))
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            mActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            NorveBexLogger.debug(tag, "no activity for url=${url}")
                        }
                        return true
                    }
                }

                // Every other URL is left to the default WebViewClient behavior.
                return super.shouldOverrideUrlLoading(view, request)
            }

        })

    }

    /**
     * Always wraps the given WebView in a new bridge. Unlike attachWebView it does not set webUrl,
     * so onReceivedError ignores all errors until loadUrl is called.
     */
    fun init(
        fragmentActivity: FragmentActivity,
        webView: WebView,
        webViewState: WebPageListener
    ) {
        this.mActivity = fragmentActivity
        this.webViewState = webViewState
        this.mDhBridgeWebView = DHBWebViewBridge(webView, fragmentActivity)

        setupWebView()
        registerJSHandler()

    }

    /**
     * 优先使用 MicroAppManager 提供的 MicroWebView，否则包装传入的 WebView。
     */
    fun attachWebView(
        fragmentActivity: FragmentActivity,
        webView: WebView,
        webViewState: WebPageListener,
        initialUrl: String
    ) {
        // A pooled MicroWebView for initialUrl is tried first; markActive flags it as in use until
        // finishWithResult calls markAvailable.
        val pooled = MicroAppManager.obtainWebView(fragmentActivity, initialUrl)
        this.mDhBridgeWebView = if (pooled != null) {
            pooled.markActive()
            pooled
        } else {
            DHBWebViewBridge(webView, fragmentActivity)
        }
        this.mActivity = fragmentActivity
        this.webViewState = webViewState

        setupWebView()
        registerJSHandler()

        // Records initialUrl as the main page for error matching; nothing is loaded here.
        this.webUrl = initialUrl
    }

    /**
     * True only for a pooled bridge; loadUrl and finishWithResult choose their path on this.
     */
    fun isBridgeWebView(): Boolean = mDhBridgeWebView is MicroWebView

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mDhBridgeWebView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when screen is null. Otherwise it changes the activity orientation only when
     * the orientation field is fullSensor or sensor, and leaves it as it is for any other value.
     */
    fun setOrientation(screen: Int?) {
        screen ?: return
        mActivity.requestedOrientation = when ("fullSensor" == orientation) {
            true -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else -> when ("sensor" == orientation) {
                true -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else -> return
            }
        }
    }

    fun onEvent(event: BaseEvent) {
        if (event is DMSSCommonEvent){
            // Sends the results of native screens back to H5; a scan result is always sent, with
            // an empty string when the bundle has no result.
            when (event.code) {
                "h5_share_device_scan" -> {
                    val scanResult = event.bundle?.getString("result")
                    val data = Gson().toJson(mapOf("data" to (scanResult ?: "")))
                    mDhBridgeWebView.invokePluginMethod(
                        "scanCodeResult",
                        data
                    ) { }
                }
                "h5_select_region" -> {
                    val bundle = event.bundle ?: return
                    val regionCode = bundle.getString("result") ?: return
                    // The region result must split on ';' into at least two parts. For example,
                    // "1;North" sends areaCode 1 and region North, while a value without ';' sends
                    // nothing.
                    val codes = regionCode.split(";")
                    if (codes.size < 2) return
                    val data = Gson().toJson(mapOf("areaCode" to codes[0], "region" to codes[1]))
                    mDhBridgeWebView.invokePluginMethod(
                        "selectRegionResult",
                        data
                    ) { }
                }
            }
        }
    }

    fun onForeground() {
        // Records the state for back handling and tells the page through the AppState plugin
        // method.
        inForeground = true
        setAppState("active")
    }

    fun onBackground() {
        inForeground = false
        setAppState("background")
    }

    /**
     * 注册 H5 调用的 JSBridge 方法。
     */
    fun registerJSHandler() {
        // Each H5 method name goes to a WebViewJsHandler built with the same string, except
        // h5Log2NativeOut, which goes to H5LogHandler; this needs mDhBridgeWebView to be assigned
        // already.
        mDhBridgeWebView.registerHandler("devicesImageList", WebViewJsHandler(this, "devicesImageList"))
        mDhBridgeWebView.registerHandler("h5Log2NativeOut", H5LogHandler())
        mDhBridgeWebView.registerHandler("loginException", WebViewJsHandler(this, "loginException"))
        mDhBridgeWebView.registerHandler("getStatusBarInfo", WebViewJsHandler(this, "getStatusBarInfo"))
        mDhBridgeWebView.registerHandler("close", WebViewJsHandler(this, "close"))
        mDhBridgeWebView.registerHandler("onH5Mounted", WebViewJsHandler(this, "onH5Mounted"))
        mDhBridgeWebView.registerHandler("onH5UIFinish", WebViewJsHandler(this, "onH5UIFinish"))
        mDhBridgeWebView.registerHandler("queryInfoByDeviceId", WebViewJsHandler(this, "queryInfoByDeviceId"))
        mDhBridgeWebView.registerHandler("queryHttpHeaders", WebViewJsHandler(this, "queryHttpHeaders"))
        mDhBridgeWebView.registerHandler("updateMessageSub", WebViewJsHandler(this, "updateMessageSub"))
        mDhBridgeWebView.registerHandler("scanCode", WebViewJsHandler(this, "scanCode"))
        mDhBridgeWebView.registerHandler("selectRegion", WebViewJsHandler(this, "selectRegion"))
        mDhBridgeWebView.registerHandler("getImgUrlByDeviceId", WebViewJsHandler(this, "getImgUrlByDeviceId"))
        mDhBridgeWebView.registerHandler("updateByDeviceId", WebViewJsHandler(this, "updateByDeviceId"))
        mDhBridgeWebView.registerHandler("goHelpCenter", WebViewJsHandler(this, "goHelpCenter"))
        mDhBridgeWebView.registerHandler("goFAQ", WebViewJsHandler(this, "goFAQ"))
        mDhBridgeWebView.registerHandler("goFeedback", WebViewJsHandler(this, "goFeedback"))
        mDhBridgeWebView.registerHandler("handleShareLink", WebViewJsHandler(this, "handleShareLink"))
        mDhBridgeWebView.registerHandler("handleRequestedOrientation", WebViewJsHandler(this, "handleRequestedOrientation"))
        mDhBridgeWebView.registerHandler("updateDeviceExperienceProgram", WebViewJsHandler(this, "updateDeviceExperienceProgram"))
        mDhBridgeWebView.registerHandler("copyToClipboard", WebViewJsHandler(this, "copyToClipboard"))
    }

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    fun setPageError(pageError: Boolean) {
        this.pageError = pageError
    }

    fun setDeviceImageUrl(url: String?) {
        deviceImageUrl = url ?: ""
    }

    /**
     * Starts the capture screen with type homeDeviceShare through the app context; starting an
     * activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
     */
    fun startCaptureActivity() {
        val intent = Intent(
            mActivity,
            ProviderManager.getDMSSDeviceCompatibleProvider().getCaptureActivityClass()
        )
        intent.putExtra("type", "homeDeviceShare")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ProviderManager.getAppProvider().getAppContext()?.startActivity(intent)
    }

    /**
     * Serializes an AppState holding the given state string and pushes it as AppState; the empty
     * callback ignores any reply.
     */
    private fun setAppState(state: String) {
        val appState = AppState()
        appState.state = state
        val appStateData = Gson().toJson(appState)
        mDhBridgeWebView.invokePluginMethod(
            "AppState",
            appStateData
        ) { }
    }

    /**
     * Asks the page to handle back navigation itself, sending an empty payload.
     */
    private fun sendGoBackMsg() {
        mDhBridgeWebView.invokePluginMethod(
            "GoBackMsg",
            ""
        ) { }
    }

    /**
     * A null url is stored in webUrl as an empty string; a pooled view receives the null as it is,
     * while a plain WebView is given an empty string.
     */
    fun loadUrl(url: String?) {
        webUrl = url ?: ""
        if (isBridgeWebView()) {
            (mDhBridgeWebView as MicroWebView).loadUrl(url)
        } else {
            mDhBridgeWebView.webView?.loadUrl(url ?: "")
        }
        NorveBexLogger.debug(tag, "webUrl = $url")
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read returns -1, so an empty stream
     * gives an empty array; the caller opens and closes the stream.
     */
    @Throws(IOException::class)
    fun readStream(inputStream: InputStream): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) {
                break
            }
            outputStream.write(buffer, 0, read)
        }
        return outputStream.toByteArray()
    }

    /**
     * Parses a JSON array of strings and removes every double quote inside each element; input
     * that Gson parses to null, such as the literal null, gives an empty list.
     */
    fun parseJsonArray(jsonArrayStr: String): ArrayList<String> {
        return Gson().fromJson(jsonArrayStr, Array<String>::class.java)
            ?.map { it.replace("\"", "") }
            ?.toCollection(ArrayList()) ?: ArrayList()
    }

    fun refresh() {
        mDhBridgeWebView.destroy()
    }

    /**
     * Returns RESULT_OK with the refresh flag, finishes the activity, and then releases a pooled
     * view back to its pool by marking it available.
     */
    fun finishWithResult() {
        mActivity.run {
            setResult(
                Activity.RESULT_OK,
                Intent().also { intent ->
                    intent.putExtra("activity_result_message_page_refresh", refreshCode)
                })
            finish()
        }
        if (isBridgeWebView()) {
            (mDhBridgeWebView as MicroWebView).markAvailable()
        }
    }

    private fun buildMessageListUrl(deviceEntity: DeviceEntity): String {
        val url = when {
            isARC3000H(deviceEntity.hwid) -> "message_list_alarmbox"
            isARC3800H(deviceEntity.hwid) -> "message_list_alarmbox2"
            else -> when (deviceEntity.deviceType) {
                3 -> "message_list_nvr"
                5, 15 -> "message_list_2kdoorbell"
                6 -> "message_list_ds11"
                7 -> "message_list_ball"
                8 -> "message_list_c26"
                9 -> "message_list_l26"
                12 -> "message_list_vto"
                13, 14 -> "message_list_f46f"
                16 -> "message_list_smoke"
                17 -> "message_list_access"
                19 -> "message_list_vth"
                20 -> "message_list_asc"
                21 -> "message_list_l46"
                23 -> "common_list_bluetoothcard_n"
                24 -> "message_list_ds21"
                25, 32 -> "message_list_a42"
                26 -> "message_list_h2c"
                27 -> "message_list_h3b"
                28 -> "message_list_p3b"
                29 -> "message_list_c3a"
                31 -> "message_list_t3d"
                33 -> "message_list_h3d"
                34 -> "message_list_p3d"
                35 -> "message_list_c2k_c4k"
                36 -> "message_list_p2ae_p4ae"
                37, 38 -> "message_list_p4b_p2b"
                39 -> "message_list_hfw"
                11 -> "message_list_alarmbox"
                else -> "message_list_wiredcam"
            }
        }
        return "DMSSLocalImage://$url"
    }

    /**
     * 在后台查询设备图片地址，并将结果回传给 H5。
     */
    suspend fun handleGetImageUrlDeviceId(message: String) {
        // The database lookups run on the IO dispatcher; withContext then returns to the caller's
        // context for the Gson step and the bridge call.
        val imgUrlList = withContext(Dispatchers.IO) { queryImgUrls(message) }
        val result = Gson().toJson(GetImgUrlByDeviceIdParams(imgUrlList))
        Log.d("v2.1.00", "callbackName = getImgUrlByDeviceIdResult , result = $result")
        mDhBridgeWebView.invokePluginMethod("getImgUrlByDeviceIdResult", result) { }
    }

    private suspend fun queryImgUrls(message: String): ArrayList<GetImgUrlByDeviceIdResult> {
        val imgUrlList = ArrayList<GetImgUrlByDeviceIdResult>()
        // Each serial in the JSON array is looked up; a serial with no DAO or no stored device is
        // skipped, so the result can be shorter than the input.
        val querySnList = parseJsonArray(message)

        for (sn in querySnList) {
            // The DAO is fetched again for each serial, using the app context and the username
            // from the account provider.
            val deviceDao = DeviceDao.getInstance(
                ProviderManager.getAppProvider().getAppContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3)
            )
            val item = deviceDao?.getDeviceBySN(sn) ?: continue
            // Uses the model image URL of type v2CommonList; when that is empty, the local icon
            // URL from buildMessageListUrl is used instead.
            val imgUrl = getDeviceImageUrlByType(
                item.deviceModelImageJson,
                DeviceModelImageType.v2CommonList
            ).ifEmpty { buildMessageListUrl(item) }

            imgUrlList.add(GetImgUrlByDeviceIdResult(sn, imgUrl))
        }
        return imgUrlList
    }


    fun getWebUrl(): String? {
        return webUrl
    }

    fun getWebViewState(): WebPageListener? {
        return webViewState
    }

    fun getWebView(): WebView? {
        return mDhBridgeWebView.webView
    }

    fun onBackPressed() {
        // Closes the activity when the page failed, when the app is in the background, or when no
        // refresh is needed. Only a foreground page with no error and needRefresh set gets
        // GoBackMsg, for example pageError false, inForeground true and needRefresh true.
        if (pageError || !inForeground || !needRefresh) {
            finishWithResult()
        } else {
            sendGoBackMsg()
        }
    }

    fun notifyActive(active: String) {
        // Sends a JSON object with the single key active through the H5Active plugin method.
        val data = GsonUtils.toJson3(mapOf("active" to active))
        mDhBridgeWebView.invokePluginMethod(
            "H5Active",
            data
        ) { }
    }

    @Keep
    data class GetImgUrlByDeviceIdParams(
        var param: List<GetImgUrlByDeviceIdResult>
    )

    @Keep
    data class GetImgUrlByDeviceIdResult(
        var sn: String,
        var imgUrl: String
    )

}
