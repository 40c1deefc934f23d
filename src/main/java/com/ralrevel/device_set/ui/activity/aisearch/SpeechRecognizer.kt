/*
 * Keeps a recognition session's listeners and two flags, along with a main-thread handler and a
 * single background thread. Listeners are set or cleared through setters. Release queues prepare
 * on the background thread, then posts the flag reset to the main thread and shuts the thread
 * down, so both flags read false once that post has run.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SpeechRecognizer(
    private val context: Context,
    private val accessToken: String,
    private val appKey: String,
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * There is one thread, so queued work runs in the order it was submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * isReady reports started, while isStarted reports running.
     */
    private var started = false
    private var running = false

    private var startListener: (() -> Unit)? = null
    private var partialResultListener: ((String) -> Unit)? = null
    private var finalResultListener: ((String) -> Unit)? = null
    private var finishListener: (() -> Unit)? = null
    private var errorListener: ((code: Int, message: String) -> Unit)? = null
    private var progressListener: ((Float) -> Unit)? = null

    fun checkAvailability(callback: (available: Boolean, reason: String?) -> Unit) {
    }

    private fun prepare() {
        // Stub
    }

    fun start() {
        // Stub
    }

    fun isStarted(): Boolean = running

    fun setPartialResultListener(listener: ((String) -> Unit)?) {
        partialResultListener = listener
    }

    fun setFinalResultListener(listener: ((String) -> Unit)?) {
        finalResultListener = listener
    }

    fun setErrorListener(listener: ((Int, String) -> Unit)?) {
        errorListener = listener
    }

    fun setFinishListener(listener: (() -> Unit)?) {
        finishListener = listener
    }

    fun setProgressListener(listener: ((Float) -> Unit)?) {
        progressListener = listener
    }

    fun setStartListener(listener: (() -> Unit)?) {
        startListener = listener
    }

    fun stop() {
        // Stub
    }

    /** Ends a session without waiting for a final result: nothing more is reported. */
    fun cancel() {
        // running is cleared after stop returns, so isStarted reads false once cancel ends.
        stop()
        running = false
    }

    /** Sets the recognizer back for a new session. */
    fun reset() {
        running = false
    }

    /** The engine was prepared and can take a session. */
    fun isReady(): Boolean = started

    fun release() {
        // A second release returns here, since execute on a shut-down executor would throw
        // RejectedExecutionException.
        if (executor.isShutdown) return
        executor.execute {
            prepare()
            // Reset the flags on the main thread
            mainHandler.post {
                started = false
                running = false
            }
        }
        // shutdown still runs the task queued above and only refuses new work.
        executor.shutdown()
    }
}
