package com.quadanor.microweb.core;

public final class MainAppLoadedHandler implements jsbridge.MessageCallback {
    public final String path;
    public final MicroWebView webView;
    public final long startTime;

    public MainAppLoadedHandler(String path, MicroWebView webView, long startTime) {
        this.path = path;
        this.webView = webView;
        this.startTime = startTime;
    }
}
