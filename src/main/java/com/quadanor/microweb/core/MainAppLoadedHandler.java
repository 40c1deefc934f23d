/*
 * Bridge handler registered under mainAppLoaded when MicroAppManager creates a main app's web
 * view. It keeps that app's path, its wrapper and the time the view was created.
 */
package com.quadanor.microweb.core;

import bridge.CallBackFunction;
import support.DefenceHelper;

public final class MainAppLoadedHandler implements bridge.MessageCallback {
    public final String path;
    public final MicroWebView webView;
    public final long startTime;

    public MainAppLoadedHandler(String path, MicroWebView webView, long startTime) {
        this.path = path;
        this.webView = webView;
        this.startTime = startTime;
    }

    /** The main app's page has loaded: its web view serves the sub apps from now on. */
    @Override
    public void onMessage(String data, CallBackFunction result) {
        DefenceHelper.log("main app loaded, path: " + path + " in " + (System.currentTimeMillis() - startTime) + " ms");
        // Moves the wrapper from the loading set into the ready map. Until this runs,
        // obtainWebView finds nothing for this main app.
        MicroAppManager.putWebView(path, webView);
        if (result != null) {
            result.onCallBack("");
        }
    }
}
