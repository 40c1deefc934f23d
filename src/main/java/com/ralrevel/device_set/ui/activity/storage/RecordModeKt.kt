package com.ralrevel.device_set.ui.activity.storage

// 忽略大小写匹配录像模式
fun findRecordMode(mode: String?): RecordMode? =
    RecordMode.values().find { it.mode.equals(mode, ignoreCase = true) }
