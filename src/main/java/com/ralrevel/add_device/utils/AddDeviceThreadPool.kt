/*
 * Provides one shared cached thread pool, a coroutine scope that runs on it, and a submit helper
 * for plain Runnables.
 */
package com.ralrevel.add_device.utils

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

object AddDeviceThreadPool {
    private val threadCounter = AtomicInteger(0)

    /**
     * 缓存线程池
     */
    val cachedThreadPool by lazy {
        // Threads are named ThreadPool_0, ThreadPool_1 and so on, and the atomic counter keeps the
        // names unique.
        Executors.newCachedThreadPool { r: Runnable ->
            Thread(r, "ThreadPool_" + threadCounter.getAndIncrement())
        }
    }

    private val dispatcher: CoroutineDispatcher = cachedThreadPool.asCoroutineDispatcher()

    /**
     * Because of the SupervisorJob, a failing child does not cancel the scope or its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * 提交线程
     */
    @JvmStatic
    fun submit(mRunnable: Runnable): Future<*> {
        return cachedThreadPool.submit(mRunnable)
    }
}
