/*
 * Reads and post-processes player screenshots, with the stored format depending on the API level.
 * Reading starts from a subclass-supplied path for a window cell. Below API 30 the file is
 * decrypted through the play API before decoding; from API 30 on it is decoded directly. After a
 * successful capture, handleResult rewrites the file in the matching format: encrypted JPEG below
 * 30, or half-resolution JPEG from 30 on. Reads and writes therefore stay compatible only on the
 * same API level.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.fendarel.RouterProviders
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

abstract class ScreenshotProvider : IPlayerScreenshotProvider {

    /**
     * An empty path means no screenshot, so null is returned without touching the disk.
     */
    override fun getScreenshotBitmap(winIndex: Int, subIndex: Int): Bitmap? {
        val screenshotFilePath = getScreenshotFilePath(winIndex, subIndex)
        return if (!TextUtils.isEmpty(screenshotFilePath)) {
            getScreenshotBitmap(screenshotFilePath)
        } else null
    }

    override fun handleResult(path: String?, success: Boolean) {
        if (success) {
            // The file is first renamed to "<path>.temp" so the processed output can be written
            // back under the original path. If the rename fails, the file is left as captured.
            if (Build.VERSION.SDK_INT < 30) {
                path?.let { it ->
                    val file = File(it)
                    if (file.exists() && file.renameTo(File("$it.temp"))) {
                        // encrypt file
                        encryptFile("$it.temp", it)
                    }
                }
            } else {
                path?.let { it ->
                    val file = File(it)
                    if (file.exists() && file.renameTo(File("$it.temp"))) {
                        // compress file
                        compressFile("$it.temp", it)
                    }
                }
            }
        }
    }

    /**
     * Chooses the decoder that matches the format handleResult writes for this API level.
     */
    override fun getScreenshotBitmap(filePath: String): Bitmap? {
        return if (Build.VERSION.SDK_INT < 30) {
            loadDecryptedBitmap(filePath)
        } else {
            BitmapFactory.decodeFile(filePath)
        }
    }


    /**
     * Returns null when the file is missing or decryption yields null. decodeStream also returns
     * null for bytes that are not an image.
     */
    private fun loadDecryptedBitmap(filePath: String): Bitmap? {
        val file = File(filePath)
        if (file.exists()) {
            val bytes = readDecryptedBytes(file)
            if (bytes != null) {
                return BitmapFactory.decodeStream(ByteArrayInputStream(bytes), null, null)
            }
        }
        return null
    }

    /**
     * Loads the whole file into memory and hands it to the play API, which returns the plain image
     * bytes or null.
     */
    private fun readDecryptedBytes(inputFile: File): ByteArray? {
        return inputFile.inputStream()
            .use { inputStream ->
                val buffer = inputStream.readBytes()
                return RouterProviders.factory.playApi().decryptScreenShotImage(buffer)
            }
    }

    /**
     * The target stream is opened before the source is checked, so the target file is created or
     * truncated either way. If the temp file cannot be decoded, the target is left empty and the
     * temp file is still deleted. IOException reaches the caller of handleResult wrapped in
     * RuntimeException.
     */
    private fun compressFile(sourcePath: String, targetPath: String) {
        try {
            val file = File(sourcePath)
            FileOutputStream(targetPath).use { encryptedStream ->
                if (file.exists()) {
                    val options = BitmapFactory.Options().apply {
                        // Each side is halved, so a 1920x1080 capture decodes to 960x540.
                        inSampleSize = 2 // 如果需要压缩分辨率，可以设置较大的值（如 2、4、8）
                    }
                    val bitmap = BitmapFactory.decodeFile(sourcePath, options)
                    bitmap?.let {
                        ByteArrayOutputStream().apply {
                            it.compress(Bitmap.CompressFormat.JPEG, 50, this) // 压缩质量为 50%
                            val compressedBytes = this

                            compressedBytes.toByteArray().let { it1 ->
                                encryptedStream.write(it1)
                            }
                        }
                    }

                    file.delete()
                }
            }
        } catch (ioException: IOException) {
            throw RuntimeException(ioException)
        }
    }

    /**
     * Re-encodes the temp image as JPEG at quality 50, then encrypts the bytes through the play
     * API. If encryption returns null, the target is left empty.
     */
    private fun encryptFile(sourcePath: String, targetPath: String) {
        val file = File(sourcePath)
        if (file.exists()) {

            file.inputStream().use { inputStream ->

                FileOutputStream(targetPath).use { encryptedStream ->
                    BitmapFactory.decodeFile(sourcePath).let {
                        ByteArrayOutputStream().apply {
                            it.compress(Bitmap.CompressFormat.JPEG, 50, this)
                            val wholeBuffer = this.toByteArray()
                            val sdkProvider = RouterProviders.factory.playApi()
                            val encryptedBuffer = sdkProvider.encryptScreenShotImage(wholeBuffer)
                            if (encryptedBuffer != null) {
                                encryptedStream.write(encryptedBuffer)
                            }
                        }
                    }

                }
            }
            // The temp file is removed after the streams close, whatever the outcome of
            // encryption.
            file.delete()
        }
    }

}
