package app.audio.source

import android.media.MediaDataSource
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
class ByteArrayDataSource(private val data: ByteArray) : MediaDataSource() {

    /**
     * Reads a chunk of the data at the `position` into the `buffer`.
     */
    @Synchronized
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // A position at or past the end returns -1, which MediaDataSource treats as end of stream.
        if (position >= data.count()) return -1
        // Trims the read to the bytes left: with 100 bytes, position 90 and size 20, it copies 10.
        val clampedSize =
            if (position + size > data.size) (size.toLong() - (position + size - data.size)).toInt() else size
        System.arraycopy(data, position.toInt(), buffer, offset, clampedSize)
        return clampedSize
    }

    /**
     * The current size of input
     *
     * @return size
     */
    @Synchronized
    override fun getSize(): Long = data.count().toLong()

    /**
     * Nothing to release.
     */
    @Synchronized
    override fun close() = Unit
}
