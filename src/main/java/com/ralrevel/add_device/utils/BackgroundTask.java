/*
 * A Runnable base that submits itself to AddDeviceThreadPool when it is constructed, so that
 * creating one starts it. The pool thread calls execute, and a failure is reported to the handler
 * as a message with what 2. A successful run sends nothing, so execute must post its own result.
 * When the handler is null, failures are dropped.
 */
package com.ralrevel.add_device.utils;

import android.os.Message;

import com.talberel.base.business.BusinessException;

import java.util.concurrent.Future;

public abstract class BackgroundTask implements Runnable {
    private MessageHandler handler;
    private Future<?> future;

    public abstract void execute() throws BusinessException;

    public BackgroundTask(MessageHandler handler) {
        this.handler = handler;
        this.future = AddDeviceThreadPool.submit(this);
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            execute();
        } catch (BusinessException e) {
            if (this.handler == null) {
                return;
            }
            // The BusinessException error and expand codes go through Integer.parseInt into arg1
            // and arg2, so they must be decimal strings. Any other exception sends arg1 and arg2
            // of 1.
            Message msg = this.handler.obtainMessage(2, Integer.parseInt(e.getErrorCode()), Integer.parseInt(e.getExpandCode()), e.getErrorMessage());
            msg.sendToTarget();
        } catch (Exception e2) {
            if (this.handler == null) {
                return;
            }
            Message msg2 = this.handler.obtainMessage(2, 1, 1);
            msg2.sendToTarget();
        }
    }
}
