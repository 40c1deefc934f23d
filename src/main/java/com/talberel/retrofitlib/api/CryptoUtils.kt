package com.talberel.retrofitlib.api

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    private val LOWER_HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    private val HEX_DIGITS: CharArray

    /*数组赋值*/
    init {
        HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    }

    private fun toLowerHexChars(data: ByteArray): CharArray {
        return toHexChars(data, true)
    }

    private fun toHexChars(data: ByteArray, toLowerCase: Boolean): CharArray {
        return encodeHex(data, if (toLowerCase) LOWER_HEX_DIGITS else HEX_DIGITS)
    }

    private fun encodeHex(data: ByteArray, toDigits: CharArray): CharArray {
        val l = data.size
        val out = CharArray(l shl 1)
        var i = 0
        var j = 0
        while (i < l) {
            out[j++] = toDigits[(240 and data[i].toInt()) ushr 4]
            out[j++] = toDigits[15 and data[i].toInt()]
            i++
        }
        return out
    }

    /**
     * 将Hash值转换成字符（小写）串。
     *
     * @param data hash值
     * @return Hash值的字符串
     */
    private fun toHexString(data: ByteArray): String {
        return String(toLowerHexChars(data))
    }

    /**
     * 获取指定算法的 [MessageDigest] 实例。
     *
     * @param algorithm
     * 算法名称
     * @return 算法名称对应的 message digest 实例
     */
    private fun getDigest(algorithm: String): MessageDigest {
        return try {
            MessageDigest.getInstance(algorithm)!!
        } catch (ex: NoSuchAlgorithmException) {
            throw IllegalArgumentException(ex)
        }
    }

    /**
     * 获取 SHA-256 [MessageDigest] 实例。
     *
     * @return SHA-256 MessageDigest 实例
     */
    private fun getSha256Digest(): MessageDigest {
        return getDigest("SHA-256")
    }

    /**
     * 计算给定值的 SHA-256 哈希值。
     *
     * @param data
     * 数据字符串
     * @return SHA-256 哈希值
     */
    private fun sha256Bytes(data: String): ByteArray {
        return sha256(data.toByteArray())
    }

    /**
     * 计算给定值的摘要算法（SHA-256）。
     *
     * @param data
     * 输入数据
     * @return 摘要
     */
    private fun sha256(data: ByteArray): ByteArray {
        return getSha256Digest().digest(data)
    }

    /**
     * 创建key值
     *
     * @param input         input string
     * @param key           key string
     * @param cryptoMethod 加密算法
     * @return output string
     */
    fun hmacEncode(input: String, key: String, cryptoMethod: String?): String {
        try {
            val hmac: SecretKeySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), cryptoMethod)
            val mac: Mac = Mac.getInstance(cryptoMethod)
            mac.init(hmac)

            val raw: ByteArray = mac.doFinal(input.toByteArray(StandardCharsets.UTF_8))
            return toHexString(raw)
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
        } catch (ex: InvalidKeyException) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * 对给定数据执行 SHA-256 哈希并将结果编码为Hex (64)字符串。
     *
     * @param data
     * 输入数据
     * @return Hex (64)哈希值
     * @see CryptoUtils.sha256
     */
    fun sha256Hex(data: String): String {
        return toHexString(sha256Bytes(data))
    }

}
