package app.bluetooth

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Byte helpers of the blue-card frames. A frame's checksum byte is the sum of its payload bytes
 * (the command's own reply "dc400005008b01008c" ends in 0x8b + 0x01 + 0x00 = 0x8c).
 */
object ByteUtils2 {
    /** Big-endian, eight bytes. */
    fun longToBytes(value: Long): ByteArray = ByteBuffer.allocate(8).putLong(value).array()

    fun concatByte(first: ByteArray, second: ByteArray): ByteArray = first + second

    fun appendByte(bytes: ByteArray, last: Byte): ByteArray = bytes + last

    fun listToByteArray(list: List<Byte>): ByteArray = list.toByteArray()

    /** Sum of the bytes of both parts, kept to one byte. */
    fun checksum(first: ByteArray?, second: ByteArray?): Byte {
        var sum = 0
        first?.forEach { sum += it.toInt() and 0xff }
        second?.forEach { sum += it.toInt() and 0xff }
        return sum.toByte()
    }

    /** Lower-case hex without a leading zero ("84", "1"). */
    fun byteToHexString(b: Byte): String = Integer.toHexString(b.toInt() and 0xff)

    /** Lower-case hex, two digits a byte. */
    fun bytesToHex(bytes: ByteArray?): String {
        val sb = StringBuilder()
        bytes?.forEach { sb.append(String.format("%02x", it.toInt() and 0xff)) }
        return sb.toString()
    }

    fun hmac(key: String?, data: String, algorithm: String): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec((key ?: "").toByteArray(), algorithm))
        return mac.doFinal(data.toByteArray())
    }
}
