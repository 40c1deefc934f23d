package com.quadanor.microweb.core;

import org.json.JSONObject;

import bridge.CallBackFunction;
import support.DefenceHelper;

public final class H5UIFinishHandler implements bridge.MessageCallback {

    /**
     * A sub app's page has drawn: its name (subAppName, as goSubApp hands it) is marked loaded, so
     * that its page opens in the preloaded web view.
     */
    @Override
    public void onMessage(String data, CallBackFunction result) {
        try {
            MicroAppManager.markSubAppLoaded(new JSONObject(data).optString("subAppName"));
        } catch (Exception e) {
            DefenceHelper.logError("onH5UIFinish: " + data, e);
        }
        if (result != null) {
            result.onCallBack("");
        }
    }
}
