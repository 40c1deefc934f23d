package com.mm.android.care.common.entity

/**
 * A new instance is disabled, with empty names and -1 codes.
 */
class Resolution {
    var enable: Boolean = false
    var mode = "" //分辨率分类
    var streamType = -1 //码流类型
    var name = ""//分辨率名称
    var imageSize = -1 //分辨率编码
}
