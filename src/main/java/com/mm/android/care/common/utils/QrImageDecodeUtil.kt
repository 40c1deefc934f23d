/*
 * Decodes barcodes, mainly QR codes, from an image given as a content uri or a file path,
 * returning a ZXing Result or null. Each public decodeBarcodeRGB overload first loads a bitmap.
 * Exact 400 by 400 images load at full size, and all others are decoded whole and flattened onto
 * white. It then runs a QR-only pass on the RGB pixels. When that finds nothing, it reloads the
 * image at a smaller sample and tries a MultiFormatReader limited to one-dimensional, QR and Data
 * Matrix formats. The bitmap loaders share a two-pass pattern: read bounds only, pick
 * inSampleSize, then decode. No state is kept between calls.
 */
package com.mm.android.care.common.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.mm.android.care.common.zxing.decode.BitmapLuminanceSource
import com.mm.android.care.common.zxing.decode.DecodeFormatManager
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.IOException
import java.io.InputStream
import java.util.Hashtable
import java.util.Vector

object QrImageDecodeUtil {
    /** 计算inSampleSize  */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Returns 1 when the image already fits within reqWidth by reqHeight. Otherwise the
        // dimensions divided by 1.75 are compared against the request while the sample size is
        // scaled by 1.75.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 1.75f
            val halfWidth = width / 1.75f
            do {
                if (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth
                ) {
                    inSampleSize = (inSampleSize * 1.75f).toInt()
                } else {
                    break
                }
            } while (true)
        }
        return inSampleSize
    }

    /** 二维码图片截取  */
    private fun cropQRIBitmap(bitmap: Bitmap): Bitmap {
        // The mutable ARGB_8888 copy is drawn onto a new bitmap of the same size that was first
        // filled with opaque white, so transparent pixels end up white. The bitmap passed in is
        // not modified.
        val newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);
        val mInBmpTemp = Bitmap.createBitmap(
            newBitmap.width,
            newBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvasTemp = Canvas(mInBmpTemp)
        canvasTemp.drawARGB(255, 255, 255, 255)
        val p = Paint()
        canvasTemp.drawBitmap(newBitmap, 0f, 0f, p)
        return mInBmpTemp
    }

    @Throws(IOException::class)
    private fun decodeBarcodeNew(context: Context, uri: Uri?): Result? {
        if (null == uri) {
            return null
        }
        var result: Result? = null
        // The 400 limit keeps each side at or above 400 pixels where the source is larger; see
        // calculateInSampleSize2.
        val bitmap = decodeBitmapFromUri(context, uri, 400, 400)
        val multiFormatReader = MultiFormatReader()
        // 解码的参数
        val hints = Hashtable<DecodeHintType, Any>(2)
        // The hints restrict the reader to the one-dimensional, QR and Data Matrix format groups,
        // the same set that getHint builds.
        val vector = Vector<Any>()
        vector.addAll(DecodeFormatManager.ONE_D_FORMATS)
        vector.addAll(DecodeFormatManager.QR_CODE_FORMATS)
        vector.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        hints.put(DecodeHintType.POSSIBLE_FORMATS, vector)
        multiFormatReader.setHints(hints)
        var sourceData: BitmapLuminanceSource
        // Any exception from building the luminance source or decoding, including no code being
        // found, is caught here and the method returns null.
        try {
            sourceData = BitmapLuminanceSource(bitmap)
            result = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(sourceData)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun decodeBitmapFromFilePath(pathName: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(pathName, options)
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(pathName, options)
    }

    @Throws(IOException::class)
    private fun decodeBitmapFromUri(context: Context, uri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (null == uri) {
            return null
        }
        // 4、解析图片
        val resolver: ContentResolver = context.contentResolver
        // A uri that cannot be opened throws, and the exception propagates to the caller as
        // declared by the IOException annotation.
        var inputStream: InputStream? = resolver.openInputStream(uri)
        // 5、解析宽高
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        // 6、设置二次采样率
        options.inSampleSize = calculateInSampleSize2(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        // The bounds pass has consumed the first stream, so a fresh stream is opened for the real
        // decode.
        inputStream = resolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        return bitmap
    }

    private fun calculateInSampleSize2(options: BitmapFactory.Options, maxWidth: Int, maxHeight: Int): Int {
        // 1、取出图片的宽高
        var height: Int = options.outHeight
        var width: Int = options.outWidth

        // 2、设置一次采样率
        var inSampleSize = 1

        // 3、不断的循环缩小采样率
        while (true) {
            // Each pass halves both sides and doubles the sample only while both halves are still
            // at least the limit, so the sampled image stays at or above the limits. Example:
            // 1600x1200 with 400x400 passes once (800 and 600), giving 2; on the next pass width
            // 400 passes but height 300 fails, so the result is 2 and the decoded size is 800x600.
            // A 400x400 image with an 800 limit stops at once with 1.
            width = width shr 1
            if (width < maxWidth) {
                break
            }
            height = height shr 1
            if (height < maxHeight) {
                break
            }
            inSampleSize = inSampleSize shl 1
        }
        return inSampleSize
    }

    private fun getBitmap(filePath: String?, maxWidth: Int, maxHeight: Int): Bitmap {
        // Uses the same two-pass decode as decodeBitmapFromFilePath, but with the power-of-two
        // sampling of calculateInSampleSize2.
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, opts)
        val inSampleSize = calculateInSampleSize2(opts, maxWidth, maxHeight)
        opts.inSampleSize = inSampleSize
        opts.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(filePath, opts)
    }

    /**
     * The hint map lists the one-dimensional, QR and Data Matrix formats; decodeBarcodeRGB(Bitmap)
     * passes it to its QR reader.
     */
    private fun getHint(): Hashtable<DecodeHintType, Any> {
        val hints: Hashtable<DecodeHintType, Any> = Hashtable<DecodeHintType, Any>(2)
        val vector = Vector<Any>()
        vector.addAll(DecodeFormatManager.ONE_D_FORMATS)
        vector.addAll(DecodeFormatManager.QR_CODE_FORMATS)
        vector.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        hints[DecodeHintType.POSSIBLE_FORMATS] = vector
        return hints
    }

    private fun needCropBitmap(pathName: String?): Boolean {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, options)
        // Only an image of exactly 400 by 400 skips the white flattening. An unreadable file
        // reports -1 for both sides, so it also counts as needing it.
        return options.outWidth != 400 || options.outHeight != 400
    }

    /**
     * This is the entry point for an image behind a content uri. It returns null for a null uri, a
     * stream that cannot be opened, an undecodable image or no readable code.
     */
    @Throws(IOException::class)
    fun decodeBarcodeRGB(context: Context, uri: Uri?): Result? {
        if (null == uri) {
            return null
        }
        // 3、获得输入流
        val resolver: ContentResolver = context.contentResolver
        var inputStream: InputStream? = resolver.openInputStream(uri)
        if (inputStream == null) {
            return null
        }
        // 5、解析宽高
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(inputStream, null, options)
        options.inJustDecodeBounds = false
        inputStream.close()
        var bitmap: Bitmap? = null
        // Exactly 400 by 400 images go through decodeBitmapFromUri with an 800 limit. That gives a
        // sample of 1 (400 halved is 200, below 800), so they load at full size. Any other size is
        // decoded unsampled and flattened onto white.
        if (options.outWidth == 400 && options.outHeight == 400) {
            bitmap = decodeBitmapFromUri(context, uri, 800, 800)
        } else {
            inputStream = resolver.openInputStream(uri)
            val bitmapTemp = BitmapFactory.decodeStream(inputStream)
            bitmap = bitmapTemp?.let { cropQRIBitmap(it) }
            inputStream?.close()
        }
        if (null == bitmap) {
            return null
        }
        // decodeBarcodeRGB(Bitmap) recycles the bitmap it receives, so the fallback re-reads the
        // uri instead of reusing that bitmap. The fallback samples the image with a 400 limit and
        // runs the multi-format reader on it.
        var result = decodeBarcodeRGB(bitmap)
        if (null == result) {
            result = decodeBarcodeNew(context, uri)
        }
        bitmap.recycle()
        return result
    }

    private fun decodeBarcodeNew(pathName: String?): Result? {
        if (TextUtils.isEmpty(pathName)) {
            return null
        }
        var result: Result? = null
        val bitmap = getBitmap(pathName, 400, 400)
        val multiFormatReader = MultiFormatReader()
        // 解码的参数
        val hints = Hashtable<DecodeHintType, Any>(2)
        val vector = Vector<Any>()
        vector.addAll(DecodeFormatManager.ONE_D_FORMATS)
        vector.addAll(DecodeFormatManager.QR_CODE_FORMATS)
        vector.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        hints[DecodeHintType.POSSIBLE_FORMATS] = vector
        multiFormatReader.setHints(hints)
        var sourceData: BitmapLuminanceSource
        try {
            sourceData = BitmapLuminanceSource(bitmap)
            result = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(sourceData)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    // Decodes the bitmap's RGB pixels and recycles the bitmap afterwards
    private fun decodeBarcodeRGB(barcode: Bitmap): Result? {
        val hints: Hashtable<DecodeHintType, Any> = getHint()
        var result: Result? = null
        val width: Int = barcode.width
        val height: Int = barcode.height
        // One ARGB int is stored per pixel with a row stride equal to width, so an 800x800 bitmap
        // needs 640000 entries.
        val pixels = IntArray(width * height)
        barcode.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        // GlobalHistogramBinarizer thresholds from one histogram for the whole image, while the
        // decodeBarcodeNew fallback uses HybridBinarizer. The two passes therefore binarize
        // differently.
        val grayBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
        // QRCodeReader reads only QR codes, so the other symbologies in the hint list can be found
        // only by the fallback.
        val reader = QRCodeReader() //新建解码对象
        // Only the three ZXing decode exceptions are caught and turned into null. Other exceptions
        // propagate, but the finally block still recycles the bitmap.
        try {
            result = reader.decode(grayBitmap, hints) //正式开始解码了
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        } finally {
            barcode.recycle()
        }
        return result
    }

    /**
     * This is the file-path variant, with the same flow as the uri overload. It returns null for
     * an empty path, an undecodable file or no readable code.
     */
    fun decodeBarcodeRGB(pathName: String?): Result? {
        if (TextUtils.isEmpty(pathName)) {
            return null
        }
        var bitmap: Bitmap? = null
        if (needCropBitmap(pathName)) {
            val bitmapTemp = BitmapFactory.decodeFile(pathName)
            bitmap = bitmapTemp?.let { cropQRIBitmap(it) }
        } else {
            bitmap = decodeBitmapFromFilePath(pathName, 800, 800)
        }
        if (null == bitmap) {
            return null
        }
        var result = decodeBarcodeRGB(bitmap)
        if (null == result) {
            // The fallback decodes the file again through getBitmap, because the bitmap above has
            // already been recycled.
            result = decodeBarcodeNew(pathName)
        }
        bitmap.recycle()
        return result
    }
}
