/*
 * Builds random lowercase hexadecimal strings from one shared SecureRandom, with 16- and
 * 32-character shortcuts for trace ids.
 */
package com.mm.android.sassmodule.okhttp

import java.security.SecureRandom

object TraceIdGenerator {
    private const val HEX = "0123456789abcdef"
    private val secureRandom = SecureRandom()

    @JvmStatic
    fun random16(): String = randomHex(16)
    @JvmStatic
    fun random32(): String = randomHex(32)

    @JvmStatic
    fun randomHex(length: Int): String {
        // Each character is drawn uniformly from 16 digits, so 16 characters carry 64 random bits
        // and 32 carry 128; a zero or negative length throws IllegalArgumentException.
        require(length > 0) { "length must be > 0" }
        val buf = CharArray(length)
        for (i in 0 until length) {
            buf[i] = HEX[secureRandom.nextInt(16)]
        }
        return String(buf)
    }
}
