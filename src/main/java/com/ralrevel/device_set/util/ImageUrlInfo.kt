/*
 * Pairs a full signed URL with the part before its query string and the time, in milliseconds, at
 * which the signature expires.
 */
package com.ralrevel.device_set.util

data class ImageUrlInfo(
    val url: String,
    val path: String,
    val expiresTime: Long
)
