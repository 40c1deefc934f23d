/*
 * Runs posted Runnables one at a time on a single background HandlerThread that starts when the
 * class loads and is shared by every instance. getInstance creates a new instance with its own
 * Handler on each call. clearTask drops only that Handler's pending work, while quit stops the
 * shared thread for all instances.
 */
package com.mm.android.care.common.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class AsynHandleTask {
    private static HandlerThread handlerThread = new HandlerThread("handlerThread");

    static {
        handlerThread.start();
    }

    private Handler handler;

    private AsynHandleTask() {
        // getLooper returns null once the thread has stopped, and then the Handler binds to the
        // calling thread's Looper instead.
        handler = handlerThread.getLooper() != null ? new Handler(handlerThread.getLooper()) : new Handler();
    }

    public static AsynHandleTask getInstance() {
        return new AsynHandleTask();
    }

    public void clearTask() {
        handler.removeCallbacksAndMessages(null);
    }

    public void handleTask(Runnable runnable) {
        handler.post(runnable);
    }

    public void quit() {
        handlerThread.quit();
    }

}
