/*
 * Decodes a QR code from an image URI by loading the image at decreasing sizes until one attempt
 * gives a usable result. decodeWithStrategy loads a bitmap for one entry of decodeStrategies and
 * passes it to notifyDecoded, which wraps the caller's listener in DecodeResultListener. That
 * listener reports true or false to a DecodeRetryCallback, which on false or error recycles the
 * bitmap and calls decodeWithStrategy again with the next index. The caller's callback gets true
 * on the first success, or false once every strategy has failed, and callers start at index 0.
 */
package com.ralrevel.add_device.scan.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.mm.android.dhqrscanner.DHScannerViewEx
import com.mm.android.dhqrscanner.DecodeResult
import com.ralrevel.add_device.utils.BitmapLoader
import com.ralrevel.add_device.utils.DeviceLog
import com.galtedex.core.utils.ResultCallback
import decoder.BitmapDecoder
import decoding.DecodeListener
import logging.LogTag

object ImageDecoder2 {
    /**
     * One decoder instance, shared by every call because this is an object.
     */
    private val bitmapDecoder = BitmapDecoder()

    /**
     * The strategies are tried in index order: ORIGINAL passes a null maxSize, then 1024, then
     * 720. After index 2 fails, index 3 reaches the size check and ends the chain with false.
     */
    private val decodeStrategies = listOf(
        DecodeStrategy(null, "ORIGINAL"),
        DecodeStrategy(1024, "MAX_1024"),
        DecodeStrategy(720, "MAX_720")
    )

    private data class DecodeStrategy(val maxSize: Int?, val name: String)

    /**
     * Passes results to the caller's listener only when they are non-empty. Empty results are
     * reported only as false, which moves the chain on to the next size.
     */
    private class DecodeResultListener(
        private val listener: DecodeListener,
        private val callback: ResultCallback<Boolean>
    ) : DecodeListener {
        override fun onMultipleResults(results: List<DecodeResult>?) {
            if (!results.isNullOrEmpty()) {
                listener.onMultipleResults(results)
                callback.onSuccess(true)
            } else {
                callback.onSuccess(false)
            }
        }

        override fun onSingleResult(results: DecodeResult?) {
            // A result with null or empty text counts as a failed attempt.
            if (results != null && !TextUtils.isEmpty(results.text)) {
                listener.onSingleResult(results)
                callback.onSuccess(true)
            } else {
                callback.onSuccess(false)
            }
        }
    }

    /**
     * Carries everything needed to restart decodeWithStrategy at strategyIndex + 1, plus the
     * bitmap just tried so it can be freed.
     */
    private class DecodeRetryCallback(
        private val callback: ResultCallback<Boolean>,
        private val bitmap: Bitmap,
        private val context: Context,
        private val imageUri: Uri,
        private val strategyIndex: Int,
        private val dhScannerViewEx: DHScannerViewEx?,
        private val handleDecodeResultListener: DecodeListener
    ) : ResultCallback<Boolean> {
        override fun onError(throwable: Throwable) {
            // The failed bitmap is recycled before the next size is loaded.
            bitmap.recycle()
            decodeWithStrategy(
                context,
                imageUri,
                strategyIndex + 1,
                dhScannerViewEx,
                handleDecodeResultListener,
                callback
            )
        }

        override fun onSuccess(success: Boolean?) {
            // A null success is treated the same as false.
            if (success == true) {
                callback.onSuccess(true)
            } else {
                bitmap.recycle()
                decodeWithStrategy(
                    context,
                    imageUri,
                    strategyIndex + 1,
                    dhScannerViewEx,
                    handleDecodeResultListener,
                    callback
                )
            }
        }
    }

    private fun notifyDecoded(
        bitmap: Bitmap?,
        dhScannerViewEx: DHScannerViewEx?,
        handleDecodeResultListener: DecodeListener,
        callback: ResultCallback<Boolean>
    ) {
        // A missing bitmap is reported as a failed attempt rather than an error.
        if (bitmap == null) {
            callback.onSuccess(false)
            return
        }
        bitmapDecoder.decode(
            bitmap,
            dhScannerViewEx,
            DecodeResultListener(handleDecodeResultListener, callback)
        )
    }

    fun decodeWithStrategy(
        context: Context,
        imageUri: Uri,
        strategyIndex: Int,
        dhScannerViewEx: DHScannerViewEx?,
        handleDecodeResultListener: DecodeListener,
        callback: ResultCallback<Boolean>
    ) {
        // Ends the chain, and is also the result when the index starts past the list.
        if (strategyIndex >= decodeStrategies.size) {
            callback.onSuccess(false)
            return
        }

        val strategy = decodeStrategies[strategyIndex]
        // Logs a 1-based attempt number, for example "decode try 2: MAX_1024" for index 1.
        DeviceLog.logDebug(LogTag.tagOf(this), "decode try ${strategyIndex + 1}: ${strategy.name}")

        var scaledBitmap: Bitmap?
        try {
            // Any loading exception is treated like a null bitmap, so that size is skipped without
            // trying to decode it.
            scaledBitmap = BitmapLoader.loadScaledBitmap(context, imageUri, strategy.maxSize)
        } catch (e: Throwable) {
            scaledBitmap = null
        }

        if (scaledBitmap == null) {
            decodeWithStrategy(
                context,
                imageUri,
                strategyIndex + 1,
                dhScannerViewEx,
                handleDecodeResultListener,
                callback
            )
            return
        }

        // The retry callback wraps the same outer callback, so the final answer reaches the
        // original caller whichever attempt succeeds.
        notifyDecoded(
            scaledBitmap,
            dhScannerViewEx,
            handleDecodeResultListener,
            DecodeRetryCallback(
                callback, scaledBitmap, context, imageUri, strategyIndex,
                dhScannerViewEx, handleDecodeResultListener
            )
        )
    }
}
