/*
 * Runs posted Runnables one at a time on a single background HandlerThread that every instance
 * shares, and each getInstance call builds a new Handler on it.
 */
package com.mm.android.mobilecommon.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * <p>
 * 异步执行任务的工具类。
 * </p>
 *
 */
public class AsynHandleTask {
    private static HandlerThread handlerThread;

    static {
        handlerThread = new HandlerThread("handlerThread");
        handlerThread.start();
    }

    private Handler handler;

    private AsynHandleTask() {
        // getLooper waits for the started thread and returns null once it is no longer alive, so
        // instances made after quit post to the calling thread's looper.
        if (handlerThread.getLooper() != null) {
            handler = new Handler(handlerThread.getLooper());
        } else {
            handler = new Handler();
        }
    }


    public static AsynHandleTask getInstance() {
        return new AsynHandleTask();
    }

    public void clearTask() {
        // Removes only this instance's pending tasks and does not stop a running task.
        handler.removeCallbacksAndMessages(null);
    }

    public void handleTask(Runnable task) {
        handler.post(task);
    }

    /**
     * Stops the shared thread for every instance.
     */
    public void quit() {
        handlerThread.quit();
    }
    
}
