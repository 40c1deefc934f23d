package com.mm.android.dhqrscanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Decodes camera frames on its own looper. Message 1 carries a frame (width in arg1, height in
 * arg2, data in obj); the text found, or null, goes back to the result handler as message 2.
 */
public class DecodeHandler extends Handler {

    public interface DecodeCallback {
        String onHandleData(byte[] data, int width, int height, boolean fullDecode);
    }

    private final Handler resultHandler;
    private final DecodeCallback callback;

    public DecodeHandler(Context context, Looper looper, Handler resultHandler, DecodeCallback callback) {
        super(looper);
        this.resultHandler = resultHandler;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) return;
        String text = callback.onHandleData((byte[]) msg.obj, msg.arg1, msg.arg2, true);
        resultHandler.obtainMessage(2, text).sendToTarget();
    }
}
