/*
 * Stores the recognition callbacks a caller registers and tracks active and finished flags. start
 * runs preparation on a single background thread and then resets the flags through the main
 * looper, so the flags are written only on the main thread.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SpeechRecognizerClient(
    private val context: Context,
    private val accessToken: String,
    private val appKey: String
) {
    private var active: Boolean = false

    private var finished: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With one worker thread, preparations from repeated start calls run one at a time in the
     * order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var onFinish: (() -> Unit)? = null
    private var onResult: ((String) -> Unit)? = null
    private var onPartial: ((String) -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onErrorCode: ((Int, String) -> Unit)? = null
    private var onVolume: ((Float) -> Unit)? = null

    fun setStatusCallback(callback: (Boolean, String) -> Unit) {
    }

    /**
     * This can still return true from an earlier session until the reset posted by start has run
     * on the main thread.
     */
    fun isFinished(): Boolean = finished

    /**
     * 在后台线程准备识别，随后在主线程重置状态。
     */
    fun start() {
        executor.execute {
            prepare()
            // The flags are reset only after prepare returns, and on the main thread rather than
            // on the worker thread.
            mainHandler.post {
                active = false
                finished = false
            }
        }
    }

    fun setOnVolume(callback: ((Float) -> Unit)?) {
        onVolume = callback
    }

    fun setOnClose(callback: (() -> Unit)?) {
        onClose = callback
    }

    fun setOnErrorCode(callback: ((Int, String) -> Unit)?) {
        onErrorCode = callback
    }

    fun setOnResult(callback: ((String) -> Unit)?) {
        onResult = callback
    }

    fun setOnPartial(callback: ((String) -> Unit)?) {
        onPartial = callback
    }

    fun setOnFinish(callback: (() -> Unit)?) {
        onFinish = callback
    }


    private fun prepare() {


    }




    fun release() {

    }

    fun cancel() {

    }

    companion object

}
