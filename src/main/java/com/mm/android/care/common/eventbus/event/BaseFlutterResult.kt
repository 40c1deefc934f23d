/*
 * Subclasses implement fromJsonStr to fill their own fields from that string.
 */
package com.mm.android.care.common.eventbus.event

abstract class BaseFlutterResult {

    /**
     * flutter端传递过来的数据是json类型的String
     */
    abstract fun fromJsonStr(jsonStr: String)
}
