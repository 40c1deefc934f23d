/*
 * Guesses whether a buffer holds text. It decodes up to 16 code points from a copy of at most the
 * first 64 bytes and rejects any control character that is not whitespace.
 */
package text.utf8

import okio.Buffer
import java.io.EOFException

/**
 * 检测缓冲区内容是否可能为基于utf8的文本
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64)
        // Copying into prefix leaves this buffer's contents and read position untouched.
        this.copyTo(prefix, 0, byteCount)

        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
