// Stand-in for the play SDK class com.android.dhsdk.play.windowcomponent.utils.ThreadPool (outside code, not served): the play windows' shared background threads.
package com.android.dhsdk.play.windowcomponent.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() { return INSTANCE; }

    public Future<?> submit(Runnable task) { return executor.submit(task); }
}
