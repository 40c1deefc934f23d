/*
 * Loading-indicator settings: whether to show it, optional text, and cancelability, which is off
 * by default.
 */
package com.ralrevel.play.bean

data class LoadingProgressConfig(
    val show: Boolean,
    val content: String? = null,
    val cancelable: Boolean = false
)
