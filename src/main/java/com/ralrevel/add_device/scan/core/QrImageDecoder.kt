/*
 * Decodes a QR code from an image Uri by loading it at up to three sizes in turn until one scan
 * succeeds. decodeWithStrategy loads the bitmap for the strategy at index and hands it to
 * decodeBitmap. On a failed load, an empty result or an error, decodeWithStrategy calls itself
 * with index + 1. Callers start at index 0, and the callback receives true on the first success or
 * false once every size has been tried.
 */
package com.ralrevel.add_device.scan.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.mm.android.dhqrscanner.DHScannerViewEx
import com.mm.android.dhqrscanner.ScanResult2
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.BitmapLoader
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.core.utils.ResultCallback
import listener.ScanResultListener
import app.qrscan.QrBitmapScanner

internal object QrImageDecoder {

    /**
     * maxSize goes straight to BitmapLoader.loadBitmap, and null passes no limit; name only
     * appears in the log line.
     */
    private data class DecodeStrategy(
        val maxSize: Int?,
        val name: String
    )

    /**
     * The order matters because decodeWithStrategy walks this list by index: the unlimited load
     * first, then 1024, then 720.
     */
    private val strategies = listOf(
        DecodeStrategy(null, "ORIGINAL"),
        DecodeStrategy(1024, "MAX_1024"),
        DecodeStrategy(720, "MAX_720")
    )

    private val decoder = QrBitmapScanner()

    /**
     * scan and parse QrCode from Bitmap.
     * @param ex DHScannerViewEx.
     */
    private fun decodeBitmap(
        bitmap: Bitmap?,
        ex: DHScannerViewEx?,
        listener: ScanResultListener,
        callback: ResultCallback<Boolean>
    ) {
        /**
         * A null bitmap counts as a failed decode, not as an error.
         */
        if (bitmap == null) {
            callback.onSuccess(false)
            return
        }
        decoder.scanQrAsync(bitmap, ex, object : ScanResultListener {
            // Only a non-empty list is forwarded to the caller's listener, but the callback is
            // told in every case whether anything was found.
            override fun onResultsUpdated(results: MutableList<ScanResult2>?) {
                (!results.isNullOrEmpty()).apply {
                    if (this) listener.onResultsUpdated(results)
                    callback.onSuccess(this)
                }
            }

            override fun onResultUpdated(result: ScanResult2?) {
                (result != null && !TextUtils.isEmpty(result.text)).apply {
                    if (this) listener.onResultUpdated(result)
                    callback.onSuccess(this)
                }
            }
        })
    }

    /**
     * to try decode QrCode with multiple image size and call listeners
     * for each successful decode result.
     */
    internal fun decodeWithStrategy(
        context: Context,
        imageUri: Uri,
        index: Int,
        ex: DHScannerViewEx?,
        listener: ScanResultListener,
        callback: ResultCallback<Boolean>
    ) {
        // This ends the chain: with three strategies, reaching index 3 reports false.
        if (index >= strategies.size) {
            callback.onSuccess(false)
            return
        }
        val strategy = strategies[index]
        AppLogger.logWarn(getClassSimpleName(), "decode try ${index + 1}: ${strategy.name}")
        val bitmap = runCatching {
            BitmapLoader.loadBitmap(context, imageUri, strategy.maxSize)
        }.getOrNull()
        // A load that throws or returns null skips decoding and moves straight on to the next
        // size.
        if (bitmap == null) {
            decodeWithStrategy(context, imageUri, index + 1, ex, listener, callback)
            return
        }
        decodeBitmap(bitmap, ex, listener, object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                if (data == true) {
                    callback.onSuccess(true)
                } else {
                    // The bitmap from a failed try is recycled before the next size is loaded.
                    bitmap.recycle()
                    decodeWithStrategy(context, imageUri, index + 1, ex, listener, callback)
                }
            }

            override fun onError(throwable: Throwable) {
                bitmap.recycle()
                decodeWithStrategy(context, imageUri, index + 1, ex, listener, callback)
            }
        })
    }
}
