/*
 * Post-processes saved player screenshots and decodes them back into bitmaps, choosing the storage
 * format by API level. After a successful capture, handleResult renames the file to a .temp
 * sibling and rewrites the original path from it. Below API 30 the rewrite is an encrypted JPEG,
 * and otherwise it is a downscaled JPEG. getScreenshotBitmap reads with the same API-level split,
 * so the write and read sides must stay in step. Subclasses supply the path through
 * getScreenshotFilePath.
 */
package screenshot

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.fendarel.AppRouter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

abstract class ScreenshotFileProvider : IPlayerScreenshotProvider {

    /**
     * inSampleSize 2 halves each dimension, so a 1920x1080 capture decodes at 960x540 before JPEG
     * quality-50 compression. The output stream opens first, so a failed decode leaves the output
     * file empty. The temp input is deleted either way.
     */
    private fun compressToFile(inputFile: String, outputFile: String) {
        try {
            val file = File(inputFile)
            FileOutputStream(outputFile).use { outputStream ->
                if (file.exists()) {
                    val options = BitmapFactory.Options()
                    options.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeFile(inputFile, options)
                    if (bitmap != null) {
                        val outPhotoArray = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outPhotoArray)
                        outputStream.write(outPhotoArray.toByteArray())
                    }
                    file.delete()
                }
            }
        } catch (e: IOException) {
            // An IOException from opening or writing is rethrown unchecked, so it propagates out
            // of handleResult.
            throw RuntimeException(e)
        }
    }

    private fun decodeEncryptedFile(filePath: String): Bitmap? {
        val file = File(filePath)
        if (file.exists()) {
            // Reads the whole file into memory and lets the play module decrypt it. A null result
            // yields a null bitmap.
            val byteArray = readDecryptedBytes(file)
            if (byteArray != null) {
                val inputStream = ByteArrayInputStream(byteArray)
                return BitmapFactory.decodeStream(inputStream, null, null)
            }
        }

        return null
    }


    private fun readDecryptedBytes(inputFile: File): ByteArray? {
        FileInputStream(inputFile).use { inputStream ->
            return (inputStream.readBytes()).let {
                AppRouter.getPlay().decryptScreenShotImage(it)
            }
        }
    }

    private fun encryptToFile(inputFile: String, outputFile: String) {
        val file = File(inputFile)
        if (file.exists()) {
            FileInputStream(file).use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    val bitmap = BitmapFactory.decodeFile(inputFile) ?: return@use
                    val outPhotoArray = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outPhotoArray)
                    val bytes = outPhotoArray.toByteArray()
                    val encryptScreenShotImage =
                        AppRouter.getPlay().encryptScreenShotImage(bytes)
                    // A null from encryption also leaves the output file empty.
                    if (encryptScreenShotImage != null) {
                        outputStream.write(encryptScreenShotImage)
                    }
                }
            }
            file.delete()
        }
    }

    override fun getScreenshotBitmap(winIndex: Int, subIndex: Int): Bitmap? {
        val screenshotFilePath = getScreenshotFilePath(winIndex, subIndex)
        // A null or empty path means no screenshot for that window, so null is returned without
        // touching the file system.
        return if (!TextUtils.isEmpty(screenshotFilePath)) {
            getScreenshotBitmap(screenshotFilePath!!)
        } else {
            null
        }
    }

    override fun handleResult(filePath: String?, success: Boolean) {
        if (success) {
            if (Build.VERSION.SDK_INT < 30) {
                filePath?.let {
                    val file = File(it)
                    // Renaming frees the original path for the rewritten file. If the rename
                    // fails, the file stays as captured.
                    if (file.exists() && file.renameTo(File("$it.temp"))) {
                        encryptToFile("$it.temp", it)
                    }
                }
            } else {
                filePath?.let {
                    val file = File(it)
                    if (file.exists() && file.renameTo(File("$it.temp"))) {
                        compressToFile("$it.temp", it)
                    }
                }
            }
        }
    }


    override fun getScreenshotBitmap(filePath: String): Bitmap? {
        // Must mirror handleResult: files written below API 30 are encrypted and need decrypting,
        // while newer ones are plain JPEGs.
        return if (Build.VERSION.SDK_INT < 30) {
            decodeEncryptedFile(filePath)
        } else {
            BitmapFactory.decodeFile(filePath)
        }
    }
}
