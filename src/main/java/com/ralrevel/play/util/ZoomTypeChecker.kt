/*
 * Accepts a numeric sub-type for zoom operations when its integer value is one of two fixed codes.
 */
package com.ralrevel.play.util

/**
 * 实现具体的类型检查
 */
class ZoomTypeChecker : ZoomInOutTouchHelper<Any>() {
    override fun supportsOperation(subType: Any): Boolean {
        // An argument that is not a Number throws ClassCastException, and fractions are truncated,
        // so 4.7 becomes 4 and is accepted.
        val type = (subType as Number).toInt()
        return isZoomType(type)
    }

    fun isZoomType(type: Int): Boolean {
        // 根据类型判断是否进行放大/缩小操作
        return type == 5 || type == 4 // 类型为5或4时支持放大/缩小
    }
}
