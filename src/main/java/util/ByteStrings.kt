package util

import app.bytes.trimBytesToString

/**
 * Text of the device SDK's fixed-size byte fields: UTF-8, with the NUL padding and the blanks
 * around the text cut off.
 */
object ByteStrings {
    @JvmStatic
    fun toText(bytes: ByteArray): String = bytes.trimBytesToString()

    @JvmStatic
    fun fromBytes(bytes: ByteArray): String = toText(bytes)

    @JvmStatic
    fun bytesToString(bytes: ByteArray): String = toText(bytes)

    @JvmStatic
    fun decode(bytes: ByteArray): String = toText(bytes)
}
