package com.mm.android.mobilecommon.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs background work on one shared pool; the returned Future cancels it. */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
