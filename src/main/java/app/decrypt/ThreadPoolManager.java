/*
 * Owns one thread pool and a main-looper Handler, reached through a lazily built singleton.
 * Callers obtain the instance with getInstance, submit background work with execute2, and post
 * results back with getMainHandler. The pool keeps one core thread, grows to twice the processor
 * count only once its small bounded queue is full, and silently drops anything beyond that. Each
 * submission logs the active thread count, pool size and queue length.
 */
package app.decrypt;

import android.os.Handler;
import android.os.Looper;

import logger2.NorveBexLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static String TAG = "c";

    /**
     * Built on the first getInstance call and reused afterwards.
     */
    private static ThreadPoolManager instance;

    /**
     * Static, but assigned from the private constructor, so it exists once an instance exists.
     */
    private static ExecutorService executor;

    private Handler mainHandler;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors(); //获取处理器数量

    /**
     * For example, 4 processors allow up to 8 threads.
     */
    private static final int maxPoolSize = cpuCount * 2;//最大线程池容量

    /**
     * Queue capacity equals the processor count: with 4 processors, 4 tasks can wait and 8 can
     * run, so a 13th concurrent task is dropped.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(cpuCount);//创建一个队列

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Counting starts at 1, so the first worker is named with "#1".
        private final AtomicInteger counter = new AtomicInteger(1);
        @Override public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "ThreadPoolsManagerTask #"+counter.getAndIncrement());
        }
    };

    // 线程池已满时直接丢弃任务
    private static class SilentRejectionHandler implements RejectedExecutionHandler {
        /**
         * The empty body drops the rejected task with no log, exception or notice to the
         * submitter.
         */
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) { }
    }

    private ThreadPoolManager() {
        initThreadPool();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance and one pool.
     */
    public static synchronized ThreadPoolManager getInstance(){
        if (instance == null){
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    private void initThreadPool(){
        NorveBexLogger.instance.debug(TAG,"initThreadPool: " + cpuCount);
        /***
         * 核心线程数为1，最大线程数为处理器数量的2倍，空闲线程10秒后回收。
         * 当执行execute()方式提交一个新任务时，如果此时线程池中的线程数量小于corePoolSize即使线程池中的线程都处于空闲状态，也要创建新的线程来处理被添加的任务。
         * 如果此时线程池中的线程数量大于等于corePoolSize，但缓冲队列workQueue未满，则将新的任务放入到workQueue中，等待有空闲的线程去workQueue中取任务并执行。
         * 如果线程池中线程数量大于corePoolSize，缓冲队列workQueue已满，并且总的线程数量小于maximumPoolSize，则创建新的线程来处理新的任务
         * 如果线程池中的线程数量达到maximumPoolSize，缓冲队列workQueue已满，则交给handler来处理，这里直接丢弃任务
         */
        executor = new ThreadPoolExecutor(1, maxPoolSize, 10, TimeUnit.SECONDS, workQueue, threadFactory , new SilentRejectionHandler()){
            @Override
            public void execute(Runnable command) {
                // The logging runs after submission even when the task was rejected, and the
                // counts show the state right after hand-off.
                super.execute(command);
                NorveBexLogger.instance.debug(getTag(),"ActiveCount=" + getActiveCount());
                NorveBexLogger.instance.debug(getTag(),"PoolSize=" + getPoolSize());
                NorveBexLogger.instance.debug(getTag(),"Queue="  + getQueue().size());
            }
        };
    }

    /**
     * 执行任务
     */
    public void execute2(Runnable task){
        // Tasks beyond threads plus queue capacity vanish without any error reaching the caller.
        executor.execute(task);
    }

    /**
     * 获取主Handler
     */
    public Handler getMainHandler(){
        // The constructor already sets the handler, so this only rebuilds it if it has become
        // null.
        if (mainHandler == null){
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return  mainHandler;
    }

    /**
     * 获取TAG
     */
    private static String getTag(){
        return TAG;
    }

}
