package com.mm.android.mobilecommon.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for background work that the screens hand off.
 */
public class DMSSThreadPool {
    private static final DMSSThreadPool INSTANCE = new DMSSThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    protected DMSSThreadPool() {
    }

    public static DMSSThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
