/*
 * Holds stateless helpers for QR decoding from image files, an uppercase MD5 hex digest, saving
 * images and copying files into shared storage, turning URIs into file paths, filling login
 * fields, and creating SSL sockets. QR decoding runs from the public decodeBarcodeRGB(path)
 * through needCropBitmap to either cropQRIBitmap or decodeBitmapFromFilePath, then into the
 * private decodeBarcodeRGB(Bitmap), which recycles the bitmap it is given. Storage writes use the
 * MediaStore Downloads collection from Android Q on, and direct file writes or MediaStore.Images
 * below Q. Every createSocket overload delegates to the given factory and passes any SSLSocket
 * through upgradeTLS.
 */
package com.mm.android.mobilecommon.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.mm.android.mobilecommon.retrofitlib.api.SSLSocketFactoryCompat
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import com.mm.android.unifiedapimodule.ProviderManager

import com.google.zxing.qrcode.QRCodeReader

import com.google.zxing.common.GlobalHistogramBinarizer

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.InetAddress
import java.net.Socket
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Hashtable
import java.util.Locale

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object TranslateJavaUtils {
    /**
     * Returns a power of two for BitmapFactory.Options.inSampleSize, read from bounds already
     * decoded into options; 1 means no downsampling.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val rawHeight = options.outHeight
        val rawWidth = options.outWidth
        var inSampleSize = 1
        if (rawHeight > reqHeight || rawWidth > reqWidth) {

            // The raw size is divided by 1.75 before the loop compares it. Example: raw 4000x3000
            // with a request of 800x800 gives about 2286x1714; 1 doubles to 2 (1143x857), then to
            // 4 (571 is not above 800), so the result is 4.
            val scaledHeight = rawHeight / 1.75f
            val scaledWidth = rawWidth / 1.75f

            // Grow the sample size while both scaled dimensions still exceed the requested size
            while (scaledHeight / inSampleSize > reqHeight && scaledWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Decodes in two passes, first only the bounds and then sampled pixels; returns null when the
     * file cannot be decoded.
     */
    fun decodeBitmapFromFilePath(
        path: String?,
        reqWidth: Int,
        reqHeight: Int,
    ): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)//不解析图片，只返回尺寸
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Returns null for an empty path, an image that cannot be decoded, or an image with no
     * readable QR code.
     */
    fun decodeBarcodeRGB(path: String): Result? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var bitmap: Bitmap? = null
        // Only images of exactly 400x400 skip cropping; they are sampled against 800x800, which
        // leaves inSampleSize at 1. Every other size is decoded at full resolution and then
        // cropped.
        bitmap = if (needCropBitmap(path)) {
            val bitmapOld = BitmapFactory.decodeFile(path)
            bitmapOld?.let { cropQRIBitmap(it) }
        } else {
            decodeBitmapFromFilePath(path, 800, 800)
        }
        if (bitmap == null) {
            return null
        }
        // The private overload recycles bitmap itself before returning.
        val result = decodeBarcodeRGB(bitmap)
        bitmap.recycle()
        return result
    }

    /**
     * Converts the bitmap to ARGB ints, binarizes them with a global histogram, and runs ZXing's
     * QRCodeReader; a missing, corrupt or malformed code yields null.
     */
    private fun decodeBarcodeRGB(barcode: Bitmap?): Result? {
        val hints =
            Hashtable<DecodeHintType, Any>()
        hints[DecodeHintType.CHARACTER_SET] = "utf-8" // 设置二维码内容的编码
        // PURE_BARCODE lets ZXing treat the whole image as the code itself, without searching for
        // finder patterns.
        hints[DecodeHintType.PURE_BARCODE] = "true"
        val width = barcode!!.width
        val height = barcode.height
        // One Int per pixel, so a 1080x1920 image needs 2,073,600 ints, about 8 MB.
        val pixels = IntArray(width * height)
        barcode.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val bitmap =
            BinaryBitmap(GlobalHistogramBinarizer(source))
        val reader = QRCodeReader()
        var res: Result? = null
        try {
            res = reader.decode(bitmap, hints)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }
        // The caller's bitmap is unusable after this call.
        barcode.recycle()
        return res
    }

    /**
     * Returns a new white ARGB_8888 bitmap of the same size in which only a fixed proportional
     * rectangle keeps the source pixels.
     */
    fun cropQRIBitmap(bitmap: Bitmap): Bitmap {
        val conf = Bitmap.Config.ARGB_8888
        val bitmapNew = bitmap.copy(conf, true)
        val width = bitmapNew.width
        val height = bitmapNew.height
        val croppedBitmap = Bitmap.createBitmap(width, height, conf)
        val canvas = Canvas(croppedBitmap)
        // The white fill happens before the clip, so everything outside the rectangle stays white.
        canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF)
        // For a 287x407 image the kept rectangle is left 25, top 101, right 255, bottom 350; other
        // sizes scale it proportionally.
        val left = 25 * width / 287.0f
        val top = 101 * height / 407.0f
        val right = width * 255 / 287.0f
        val bottom = height * 350 / 407.0f
        canvas.clipRect(left, top, right, bottom)
        canvas.drawBitmap(bitmapNew, 0f, 0f, Paint())
        return croppedBitmap
    }

    /**
     * Reads only the bounds; an unreadable file never reports 400x400, so it goes to the crop
     * path, where decodeFile returns null.
     */
    private fun needCropBitmap(path: String): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        return width != 400 || height != 400
    }


    /**
     * Returns null for null or empty input, otherwise the MD5 of the UTF-8 bytes as hex from
     * MD5Helper.
     */
    fun encode(rawString: String): String? {
        if (TextUtils.isEmpty(rawString)) {
            return null
        }
        var outString: String? = null
        try {
            val instance = MessageDigest.getInstance("MD5")
            try {
                val inputData =
                    rawString.toByteArray(charset("UTF-8"))
                instance.update(inputData)
            } catch (unsupportedEncodingException: UnsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace()
            }
            val digest = instance.digest()
            outString = MD5Helper.convertToHexString(digest)
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace()
        }
        // Upper-casing uses the default locale; a failed digest stays null.
        outString = outString?.uppercase(Locale.getDefault())
        return outString
    }

    /**
     * Returns false when the MediaStore insert returns null, the qrcode directory cannot be made,
     * or the legacy file write throws; every other path returns true.
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap, fileName: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            // The ".jpg" suffix is appended here, so fileName must not already include it.
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName + ".jpg")
            contentValues.put(MediaStore.Downloads.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.Downloads.TITLE, fileName + ".jpg")
            contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/DMSSBackstage")
            val externContentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val resolver = context.contentResolver
            val insertUri = resolver.insert(externContentUri, contentValues)
            if (insertUri == null) {
                LogHelper.d("blue", "error: insertUri = NULL!", null)
                return false
            }
            var os: OutputStream? = null
            try {
                os = resolver.openOutputStream(insertUri)
                if (os != null) {
                    // Quality 100 is the maximum JPEG quality; if openOutputStream returns null,
                    // nothing is written.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, os)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            if (SDCardUtil.hasSDCardExist()) {
                val appDir = File(Environment.getExternalStorageDirectory(), "qrcode")
                if (!appDir.exists()) {
                    if (!appDir.mkdir()) return false
                }
                val imageName = "$fileName.jpg"
                val file = File(appDir, imageName)
                try {
                    val fos = FileOutputStream(file)
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }

                // 最后通知图库更新
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.absolutePath)
                    )
                )
            } else {
                // Without an SD card, MediaStore stores the image with an empty title and
                // description, and the return value is ignored.
                MediaStore.Images.Media.insertImage(context.contentResolver, bmp, "", "")
            }
        }
        // Also reached when Q-path stream errors occurred, because those are only printed.
        return true
    }

    /**
     * Fills each field only when the account provider returns a non-empty value; otherwise the
     * field keeps its current text.
     */
    fun initUserNameAndPwd(
        mUserNameEdt: ClearPasswordEditText,
        mPasswordEdt: ClearPasswordEditText
    ) {
        val userName = ProviderManager.getAccountProvider().getLoginUserName()
        val userPwd = ProviderManager.getAccountProvider().getLoginPassword()
        if (userName != null && userName.isNotEmpty()) {
            mUserNameEdt.setText(userName)
        }
        if (userPwd != null && userPwd.isNotEmpty()) {
            mPasswordEdt.setText(userPwd)
        }
    }


    /**
     * Does nothing unless saveToDownload is true and oldPath is non-null; I/O failures are printed
     * and not reported to the caller.
     */
    fun copyFile(oldPath: String?, saveToDownload: Boolean, savePath: String?, fileName: String?) {
        if (!saveToDownload) {
            return
        }
        if (oldPath == null) {
            return
        }
        // Plain concatenation, so savePath must end with a separator: "/sdcard/Download/" +
        // "a.mp4" works, while "/sdcard/Download" + "a.mp4" does not.
        val newPath = savePath + fileName
        val oldFile = File(oldPath)
        // These checks only log; the copy below is still attempted and then fails inside the try.
        if (!oldFile.exists()) {
            LogHelper.e("blue", "copyFile:  oldFile not exist.", null)
        } else if (!oldFile.isFile) {
            LogHelper.e("blue", "copyFile:  oldFile not file.", null)
        } else if (!oldFile.canRead()) {
            LogHelper.e("blue", "copyFile:  oldFile cannot read.", null)
        }
        val filePath = File(savePath)
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        try {
            // use closes both streams even when read or write throws.
            FileInputStream(oldPath).use { fosfrom ->
                FileOutputStream(newPath).use { fosto ->
                    val bt = ByteArray(1024)
                    var c: Int
                    while (fosfrom.read(bt).also { c = it } != -1) {
                        fosto.write(bt, 0, c)
                    }
                    fosto.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only acts from Android Q on; below Q the call does nothing. Copies the file into
     * Downloads/DMSSBackstage under fileName with the given MIME type.
     */
    fun copyPrivateToDownload(context: Context, filePath: String?, fileName: String?, mimeType: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Downloads.MIME_TYPE, mimeType)
            contentValues.put(MediaStore.Downloads.TITLE, fileName)
            contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/DMSSBackstage")
            val externContentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val resolver = context.contentResolver
            val insertUri = resolver.insert(externContentUri, contentValues)
            var os: OutputStream? = null
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(File(filePath))
                // When the insert returns null, os stays null and the loop is skipped, so nothing
                // is copied.
                if (insertUri != null) {
                    os = resolver.openOutputStream(insertUri)
                }
                if (os != null) {
                    val buffer = ByteArray(4096)
                    var read: Int
                    while (fis.read(buffer).also { read = it } != -1) {
                        os.write(buffer, 0, read)
                    }
                }
            } catch (e: IOException) {
                // copy failures are ignored
            } finally {
                try {
                    fis?.close()
                    os?.close()
                } catch (e: IOException) {
                    // close failures are ignored
                }
            }
        }
    }

    /**
     * Returns the DATA column for content URIs, the URI path for file URIs, and null for other
     * schemes or a failed query.
     */
    fun getPathWithUri(uri: Uri, mContext: Context): String? {
        var cursor: Cursor? = null
        val scheme = uri.scheme
        var data: String? = null
        if (ContentResolver.SCHEME_CONTENT == scheme) {
            val IMG_PROJECTION = arrayOf(MediaStore.Images.Media.DATA)
            cursor = mContext.contentResolver.query(uri, IMG_PROJECTION, null, null, null)
            if (null == cursor) {
                return null
            }
            // An empty cursor leaves data null even when the column exists.
            val hasRow = cursor!!.moveToFirst()
            val index = cursor!!.getColumnIndex(IMG_PROJECTION[0])
            if (index >= 0) {
                if (hasRow) data = cursor!!.getString(index)
            } else if (TextUtils.equals(uri.authority, getFileProviderName(mContext))) {
                data = parseOwnUri(mContext, uri)
            }
            cursor!!.close()
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        }
        return data
    }

    /**
     * context must be non-null whenever uri is non-null.
     */
    fun parseOwnUri(context: Context?, uri: Uri?): String? {
        if (uri == null) {
            return null
        }

        var path: String? = null
        if (TextUtils.equals(uri.authority, getFileProviderName(context!!))) {
            // A path such as "/camera_photos/IMG_1.jpg" becomes "/IMG_1.jpg" before being made
            // absolute.
            path = uri.path!!.replace("camera_photos/", "")
            path = File(path).absolutePath
        } else {
            path = uri.path
        }
        return path
    }

    /**
     * Must match the authority the app's FileProvider is registered under, or own URIs are not
     * recognised.
     */
    private fun getFileProviderName(context: Context): String {
        return context.packageName + ".fileprovider"
    }

    /**
     * Each overload mirrors an SSLSocketFactory createSocket signature; IOException from the
     * factory propagates unchanged.
     */
    @Throws(IOException::class)
    fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean, defaultFactory: SSLSocketFactory): Socket {
        val sock = defaultFactory.createSocket(s, host, port, autoClose)
        if (sock is SSLSocket) {
            upgradeTLS(sock)
        }
        return sock
    }

    @Throws(IOException::class)
    fun createSocket(host: String?, port: Int, defaultFactory: SSLSocketFactory): Socket {
        val sock = defaultFactory.createSocket(host, port)
        if (sock is SSLSocket) {
            upgradeTLS(sock)
        }
        return sock
    }

    @Throws(IOException::class)
    fun createSocket(host: InetAddress?, port: Int, defaultFactory: SSLSocketFactory): Socket {
        val sock = defaultFactory.createSocket(host, port)
        if (sock is SSLSocket) {
            upgradeTLS(sock)
        }
        return sock
    }

    /**
     * Same wrapping for the form that also binds a local address and port.
     */
    @Throws(IOException::class)
    fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int, defaultFactory: SSLSocketFactory): Socket {
        val sock = defaultFactory.createSocket(host, port, localHost, localPort)
        if (sock is SSLSocket) {
            upgradeTLS(sock)
        }
        return sock
    }

    @Throws(IOException::class)
    fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int, defaultFactory: SSLSocketFactory): Socket {
        val sock = defaultFactory.createSocket(address, port, localAddress, localPort)
        if (sock is SSLSocket) {
            upgradeTLS(sock)
        }
        return sock
    }

    /**
     * Replaces the socket's enabled protocols with SSLSocketFactoryCompat.protocols when that list
     * is non-null; otherwise the socket keeps its defaults.
     */
    private fun upgradeTLS(ssl: SSLSocket) {
        val protocols = SSLSocketFactoryCompat.protocols
        if (protocols != null) {
            ssl.enabledProtocols = protocols
        }
    }
}
