/*
 * Exposes one method to web page scripts, forwarding each action string unchanged to the
 * WebViewHost supplied at construction.
 */
package com.landatix;

import bridge.WebViewHost;

import android.webkit.JavascriptInterface;

/**
 * Web内置JS接口
 */
public class DHBridgeJsInterface {
    WebViewHost bridge;

    DHBridgeJsInterface(WebViewHost bridge) {
        super();
        this.bridge = bridge;
    }

    /**
     * JS调用原生方法
     *
     * @param action 动作
     */
    @JavascriptInterface
    public void dhBridge(String action) {
        // WebView calls this on a background thread, so handleJsCall also runs off the UI thread.
        bridge.handleJsCall(action);
    }
}
