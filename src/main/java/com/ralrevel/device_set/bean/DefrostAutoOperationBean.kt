package com.ralrevel.device_set.bean

/**
 * description:  除霜自动开关
 */
data class DefrostAutoOperationBean(var enable: Boolean = false, var timeSectionList: List<String>? = arrayListOf())
