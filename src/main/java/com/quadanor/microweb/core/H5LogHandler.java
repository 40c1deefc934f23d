package com.quadanor.microweb.core;

import bridge.CallBackFunction;
import support.DefenceHelper;

/** Writes the log lines that a page sends (h5Log2NativeOut) to the app's log. */
public final class H5LogHandler implements bridge.MessageCallback {

    @Override
    public void onMessage(String data, CallBackFunction result) {
        DefenceHelper.log("h5: " + data);
        if (result != null) {
            result.onCallBack("");
        }
    }
}
