package com.ralrevel.play.bean

/**
 * Kind of row in channel selection; GROUP is ChannelSelectGroup's default.
 */
enum class ChannelSelectGroupType {
    // 普通设备列表
    GROUP,
    // 设备列表-全局类型
    GROUP_WHOLE,
    // 设备
    DEVICE,
    // 双摄设备
    DOUBLE_CAMERA,
    // 多镜头nvr设备
    NVR,
    // 收藏
    FAVORITE,
}
