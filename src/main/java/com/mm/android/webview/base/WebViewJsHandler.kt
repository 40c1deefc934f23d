package com.mm.android.webview.base

import android.os.Handler
import android.os.Looper
import bridge.CallBackFunction
import bridge.MessageCallback
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.mm.android.mobilecommon.ext.copyStr
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The native side of a message that the page of a [WebViewManager] sends under [name] (its
 * registerJSHandler names them): each does the work that the manager holds for it. A name whose
 * work the manager doesn't hold is not answered.
 */
class WebViewJsHandler(private val manager: WebViewManager, private val name: String) : MessageCallback {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onMessage(data: String, result: CallBackFunction?) {
        mainHandler.post {
            when (name) {
                "close" -> manager.finishWithResult()
                "onH5UIFinish" -> FlowEventBus.post(RouterEvent.H5UIFinish(manager.getWebUrl() ?: ""))
                "getImgUrlByDeviceId" -> MainScope().launch { manager.handleGetImageUrlDeviceId(data) }
                "scanCode" -> manager.startCaptureActivity()
                "copyToClipboard" -> manager.getWebView()?.context?.copyStr(data)
            }
        }
    }
}
