/*
 * Adds an md5 extension on String that hashes its UTF-8 bytes and returns lowercase hex, or an
 * empty string if anything throws.
 */
package com.ralrevel.eventtracking

import java.security.MessageDigest

private val digest = MessageDigest.getInstance("MD5")

fun String.md5(): String {
    return try {
        val bytes = digest.digest(this.toByteArray())
        var str = ""
        for (i in bytes.indices) {
            // Each byte becomes exactly two hex digits, so byte -1 gives "ff" and the 16-byte
            // digest yields 32 characters.
            str += String.format("%02x", bytes[i])
        }
        str
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
