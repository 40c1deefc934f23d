package convert

/**
 * 判断 Boolean 获取整数
 */
internal fun Boolean.booleanToInt(): Int {
    // Round trip keeps the value: true becomes 1, and 1 becomes true again.
    return if (this) 1 else 0
}

/**
 * 判断整数获取 Boolean
 */
internal fun Int.intToBoolean(): Boolean {
    // Any non-zero value, negatives included, is true; for example, 5 and -1 both give true.
    return this != 0
}
