/*
 * Holds fixed integer codes and short read-only code lists in one singleton object, created once
 * on first use, so callers compare against shared names.
 */
package com.ralrevel.common

object DeviceConstants {
    /**
     * This is a plain val rather than const val, so Java callers read it through
     * DeviceConstants.INSTANCE getters.
     */
    val ZERO = 0
    val ONE = 1
    val EIGHT = 8
    val TEN = 10
    val ELEVEN = 11
    val THIRTEEN = 13
    val TWENTY_ONE = 21
    val NINE_HUNDRED = 900
    val EIGHTY_SEVEN = 87
    /**
     * MINUS_ONE and DEFAULT_INVALID both hold -1, so a value equal to one equals the other.
     */
    val MINUS_ONE = -1
    val TWO_AND_THIRTY_THREE_LIST: List<Int> = listOf(2, 33)
    val ONE_LIST: List<Int> = listOf(1)
    val TWO_LIST: List<Int> = listOf(2)
    val THREE_LIST: List<Int> = listOf(3)
    val FIVE_LIST: List<Int> = listOf(5)
    val MULTI_CODE_LIST: List<Int> = listOf(1, 6, 10, 32, 36)
    val TWENTY_THREE_LIST: List<Int> = listOf(23)
    val ONE_HUNDRED_ONE_LIST: List<Int> = listOf(101)
    val ONE_THIRTY_ONE_LIST: List<Int> = listOf(131)
    val TWO_ALT_LIST: List<Int> = listOf(2)
    val THREE_ALT_LIST: List<Int> = listOf(3)
    val ZERO_LIST: List<Int> = listOf(0)
    val TWO_ALT2_LIST: List<Int> = listOf(2)
    val FOUR_LIST: List<Int> = listOf(4)
    val SEVEN_THOUSAND_LIST: List<Int> = listOf(7136)
    val FIVE_THOUSAND_LIST: List<Int> = listOf(5136)
    val DEFAULT_INVALID = -1
}
