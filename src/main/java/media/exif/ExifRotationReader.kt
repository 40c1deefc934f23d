/*
 * Reads the EXIF rotation in degrees, through ExifInterface.rotationDegrees, from an image file
 * path or an in-memory byte array. Both public methods return 0 when reading throws, so unreadable
 * input is treated as unrotated.
 */
package media.exif

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

internal object ExifRotationReader {
    /**
     * 从字节数据读取旋转角度
     * */
    @Throws(IOException::class)
    private fun readRotationFromStream(byteArray: ByteArray): Int {
        // The bytes are wrapped in a stream so ExifInterface can read them without a file.
        val stream = ByteArrayInputStream(byteArray)
        val exif = ExifInterface(stream)
        return exif.rotationDegrees
    }

    /**
     * 根据文件获取应该旋转角度
     */
    fun getRotationFromFile(file: File): Int {
        return try {
            ExifInterface(file.absolutePath).rotationDegrees
        } catch (_: Exception) {
            0
        }
    }

    /**
     * 根据byteArray获取应该旋转角度
     */
    fun getRotationFromBytes(_bytes: ByteArray): Int {
        return try {
            readRotationFromStream(_bytes)
        } catch (_: Exception) {
            0
        }
    }
}
