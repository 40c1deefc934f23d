package com.mm.android.mobilecommon.widget.filter

/**
 * 过滤器的实体类
 */
class FilterEntity(var code: String, var name: String)
