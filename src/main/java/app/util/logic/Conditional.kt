package app.util.logic

/**
 * 实现条件操作
 * @receiver 条件
 * @param valueTrue 满足条件的值
 * @param valueFalse 不满足条件时候的值
 */
fun <T> Boolean?.select(
    valueTrue: T, valueFalse: T
): T {
    // A null receiver counts as false and yields valueFalse.
    return if (this == true) {
        valueTrue
    } else {
        valueFalse
    }
}
