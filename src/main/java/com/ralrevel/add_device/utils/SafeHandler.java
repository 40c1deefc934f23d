/*
 * A Handler base that passes each message to processMessage on the looper's thread, unless the
 * stopped flag is set.
 */
package com.ralrevel.add_device.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SafeHandler extends Handler {
    private AtomicBoolean stopped = new AtomicBoolean(false);

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!stopped.get()) {
            processMessage(msg);
        }
    }

    /**
     * Subclasses handle messages here instead of overriding handleMessage, so that the stopped
     * check still applies.
     */
    public abstract void processMessage(Message msg);
}
