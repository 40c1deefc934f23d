/*
 * Enumerates password-related play key error kinds plus a NONE value.
 */
package com.ralrevel.common

enum class PlayKeyErrorType {
    NONE,
    CUSTOM_PWD,
    DEVICE_PWD,
    NVR_CHANNEL_PWD,
}
