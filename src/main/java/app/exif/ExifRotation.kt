/*
 * Reads an image's EXIF orientation as a rotation in degrees, either from a file path or from an
 * in-memory byte array; both public readers return 0 when reading throws.
 */
package app.exif

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File

/***
 * 读取图片旋转角度
 */
object ExifRotation {

    private fun readRotationFromStream(byteArray: ByteArray): Int {
        val io = ExifInterface(ByteArrayInputStream(byteArray)).rotationDegrees
        return io
    }

    fun readRotationFromFile(file: File): Int = try {
        ExifInterface(file.absolutePath).rotationDegrees
    } catch (_: Exception) {
        0
    }

    fun readRotationFromBytes(bytes: ByteArray): Int = try {
        readRotationFromStream(bytes)
    } catch (_: Exception) {
        0
    }
}
