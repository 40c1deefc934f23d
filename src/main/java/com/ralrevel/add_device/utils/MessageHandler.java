/*
 * A Handler base that passes each message reaching it on its Looper to the subclass's onMessage,
 * unless the cancelled flag is set, in which case the message is dropped without notice.
 */
package com.ralrevel.add_device.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MessageHandler extends Handler {
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public abstract void onMessage(Message message);

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!this.cancelled.get()) {
            onMessage(msg);
        }
    }
}
