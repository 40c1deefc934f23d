/*
 * Adds a `String.md5` extension that returns the MD5 digest as lowercase hex, or an empty string
 * if hashing throws.
 */
package com.ralrevel.eventtracking

import java.security.MessageDigest

private val digest = MessageDigest.getInstance("MD5")

/**
 * 计算字符串的 MD5 摘要（小写十六进制）
 */
fun String.md5(): String {
    return try {
        val byteArray = this.toByteArray()
        val md5Bytes = digest.digest(byteArray)
        var result = ""
        for (i in md5Bytes.indices) {
            // Each byte becomes two hex digits, with negative bytes formatted as unsigned, so the
            // result is 32 characters.
            result += String.format("%02x", md5Bytes[i])
        }
        result
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
