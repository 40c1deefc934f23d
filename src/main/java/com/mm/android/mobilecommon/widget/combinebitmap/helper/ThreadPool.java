package com.mm.android.mobilecommon.widget.combinebitmap.helper;

/**
 * The shared background pool as one instance: execute hands the work to the module's pool
 * (com.mm.android.mobilecommon.base.ThreadPool).
 */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        com.mm.android.mobilecommon.base.ThreadPool.submit(task);
    }
}
