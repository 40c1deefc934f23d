/*
 * Turns a string into a black-and-white QR code bitmap and draws a view into a bitmap.
 * generateQRCode encodes with UTF-8, the highest error correction level and no margin. It then
 * trims any white border through deleteWhite and maps each module to one opaque pixel.
 */
package com.mm.android.mobilecommon.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.QRCodeWriter as QrCodeEncoder
import java.util.EnumMap
import com.google.zxing.common.BitMatrix

/**
 * Copies only the area inside enclosingRectangle (left, top, width, height) into a new matrix that
 * starts at (0,0). For example, a rectangle of 2,2,5,5 moves bit (2,2) to (0,0).
 */
private fun BitMatrix.deleteWhite(): BitMatrix? {
    val arr = enclosingRectangle
    val leftX = arr[0]
    val topY = arr[1]
    val width = arr[2]
    val height = arr[3]
    val tempMatrix = BitMatrix(width, height)
    tempMatrix.clear()
    for (i in 0 until width) {
        for (j in 0 until height) {
            if (get(leftX + i, topY + j)) {
                tempMatrix[i] = j
            }
        }
    }
    return tempMatrix
}

fun generateQRCode(data: String, width: Int, height: Int): Bitmap? {
    if (TextUtils.isEmpty(data)) {
        return null
    }
    try {
        val qrCodeEncoder = QrCodeEncoder()
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // 设置编码方式
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 0
        // Because of this crop, the bitmap can be smaller than the requested width and height.
        val bitMatrix = qrCodeEncoder.encode(data, BarcodeFormat.QR_CODE, width, height, hints)?.deleteWhite()
        bitMatrix?.let {
            val w = bitMatrix.width
            val h = bitMatrix.height
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (bitMatrix.get(x, y)) {
                        // 0xFF000000 is opaque black and 0xFFFFFFFF is opaque white.
                        pixels[y * w + x] = -0x1000000
                    } else {
                        pixels[y * w + x] = -0x1
                    }
                }
            }
            return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, w, 0, 0, w, h)
            }
        }
    } catch (e: Exception) {
        // Any encoding failure falls through to the null return.
        e.printStackTrace()
    }
    return null
}

/**
 * Returns null for a null view. The view should already be laid out, since a zero width or height
 * makes createBitmap throw.
 */
fun View?.getViewBitmap(): Bitmap?{
    return this?.let {
        val bitmap = Bitmap.createBitmap(
            width,
            height, Bitmap.Config.ARGB_8888
        )
        draw(Canvas(bitmap))
        bitmap
    }
}
