package com.landatix;

import jsbridge.WebBridgeHost;

import android.webkit.JavascriptInterface;

/**
 * Web内置JS接口
 */
public class DHBridgeJsInterface {
    WebBridgeHost bridge;

    DHBridgeJsInterface(WebBridgeHost bridge) {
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
        bridge.handleMessage(action);
    }
}
