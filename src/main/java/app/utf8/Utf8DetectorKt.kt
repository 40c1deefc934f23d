/*
 * Guesses whether an okio Buffer holds text by decoding up to 16 code points from a copy of its
 * first 64 bytes.
 */
package app.utf8

import java.io.EOFException
import okio.Buffer

internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64L)
        // Copies into a separate buffer, so the receiver's bytes are not consumed.
        copyTo(prefix, 0, byteCount)
        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Control characters that are not whitespace, such as NUL, mean binary. Tab and
            // newline pass.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 char at the end in the peek.
    }
}
