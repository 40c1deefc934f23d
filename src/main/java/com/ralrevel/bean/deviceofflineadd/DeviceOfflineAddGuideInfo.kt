package com.ralrevel.bean.deviceofflineadd

/**
 * The guide shown when a device is added offline: its pictures and its introductions. Either list
 * may be null.
 */
data class DeviceOfflineAddGuideInfo(
    val imageGuides: List<ImageGuide>?,
    val introduceGuides: List<IntroduceGuide>?
)
