/*
 * Holds the outcome of a password check, with optional psk and pwd values.
 */
package com.ralrevel.bean.play

data class VerifyPasswordResult(
    val success: Boolean,
    val verifyByPsk: Boolean = false,
    val psk: String? = null,
    val pwd: String? = null
)
