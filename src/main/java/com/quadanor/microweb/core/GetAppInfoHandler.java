/*
 * Bridge handler that MicroAppManager registers under getAppInfo on each main-app web view. It
 * ignores the request data, reads the shared app info, and sends no reply when the callback is
 * null.
 */
package com.quadanor.microweb.core;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import bridge.CallBackFunction;

public final class GetAppInfoHandler implements bridge.MessageCallback {
    public final FragmentActivity activity;

    public GetAppInfoHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Answers the app information that the app set (MicroAppManager.setAppInfo), or {}. */
    @Override
    public void onMessage(String data, CallBackFunction result) {
        JSONObject appInfo = MicroAppManager.getAppInfo();
        if (result != null) {
            result.onCallBack(appInfo != null ? appInfo.toString() : "{}");
        }
    }
}
