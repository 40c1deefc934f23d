/*
 * Exposes one page-callable method, dhBridge, which passes the raw JSON string straight to
 * WebViewHost.handleJsCall.
 */
package com.landatix;

import android.webkit.JavascriptInterface;

import bridge.WebViewHost;

public class JsBridgeInterface {

    WebViewHost messageHandler;
   JsBridgeInterface(WebViewHost handler){
       messageHandler = handler;
    }

    @JavascriptInterface
    public void dhBridge(String jsonString){
       messageHandler.handleJsCall(jsonString);
    }

}
