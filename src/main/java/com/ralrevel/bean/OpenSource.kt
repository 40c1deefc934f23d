package com.ralrevel.bean

/** Where a device screen was opened from. */
enum class OpenSource {
    HOME_PAGE,
    DEVICE_MORE
}
